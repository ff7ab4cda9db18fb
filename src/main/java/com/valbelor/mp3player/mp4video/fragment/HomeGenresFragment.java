/*
 * Lists media-store genres in a vertical list, one page per loadGenres call on a background task.
 * After storage permission is confirmed, either when the view is created or through
 * onRequestPermissionsResult, the genre count is stored and the first page is fetched. The
 * adapter's listener and the scroll listener are both HomeGenreScrollListener instances that
 * receive the fragment itself, with different second arguments. A banner ad is shown on each
 * resume.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.GenreListAdapter;

import app.media.Genre;
import app.media.MediaStoreHelper;
import app.player.NativeAdManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.MediaQueryTask;
import app.ui.handlers.HomeGenreScrollListener;
import app.ui.handlers.SecondaryFragment;

import db.Logger;

import java.util.ArrayList;
import java.util.List;

import app.util.MediaUtils;

@SuppressLint({"NonConstantResourceId"})
public class HomeGenresFragment extends SecondaryFragment {

    public GenreListAdapter genreAdapter;

    public boolean isLoading;

    public boolean isEndReached;

    // onViewCreated sets this back to 0 for every new view, overriding the initializer.
    public int pageNumber = 0;

    // Media-store count taken before the first load; paging stops when the adapter holds exactly
    // this many genres.
    public int totalGenreCount;

    public NativeAdManager bannerAdHelper;

    @BindView(R.id.linearLayoutBannerAd)
    public LinearLayout linearLayoutBannerAd;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.progressBarLoading)
    public ProgressBar progressBarLoading;

    @BindView(R.id.recyclerViewGenreList)
    public RecyclerView recyclerViewGenreList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_genres, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("onDestroyView");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 9001 with a granted first entry counts the genres and loads them; a
        // denial or an empty grant array loads nothing here.
        if (requestCode == 9001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.totalGenreCount = MediaStoreHelper.countMedia(Genre.CONTENT_URI);
            loadGenres();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        if (this.bannerAdHelper == null) {
            this.bannerAdHelper = new NativeAdManager(this.activity);
        }
        // The helper is built once and reused, but showAd runs on every resume.
        this.bannerAdHelper.showAd(this.linearLayoutBannerAd, true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The fragment's fields survive its view, so resetting here lets a recreated view start
        // again from page 0 with a new empty adapter.
        this.isLoading = false;
        this.isEndReached = false;
        this.pageNumber = 0;
        this.progressBarLoading.setVisibility(View.GONE);
        this.genreAdapter = new GenreListAdapter(this.activity, new ArrayList<>());
        this.recyclerViewGenreList.setAdapter(this.genreAdapter);
        this.recyclerViewGenreList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.genreAdapter.listener = new HomeGenreScrollListener(this, 0);
        this.nestedScrollView.setOnScrollChangeListener(new HomeGenreScrollListener(this, 1));
        if (MediaUtils.hasStoragePermissions(this.activity)) {
            this.totalGenreCount = MediaStoreHelper.countMedia(Genre.CONTENT_URI);
            loadGenres();
        }
    }

    public final void loadGenres() {
        // isLoading is set before the task starts and cleared only in onPostExecute, which
        // prevents overlapping requests; pageNumber is raised first, so the first query asks for
        // page 1.
        if (!this.isLoading && !this.isEndReached) {
            this.isLoading = true;
            this.pageNumber++;
            new AsyncTaskRunner<>().execute(new MediaQueryTask(this.pageNumber, 3), new AsyncTaskRunner.Callback() {
                @Override
                public void onPreExecute() {
                    ProgressBar progressBar = HomeGenresFragment.this.progressBarLoading;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPostExecute(Object obj) {
                    List<Genre> list = (List<Genre>) obj;
                    // The progress bar is null-checked outside the try, so a cleared view binding
                    // does not stop the genres from being added.
                    ProgressBar progressBar = HomeGenresFragment.this.progressBarLoading;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    try {
                        if (list != null && !list.isEmpty()) {
                            HomeGenresFragment.this.genreAdapter.add(list);
                            // With 12 genres counted, paging ends once the adapter holds 12; if
                            // its count never equals the total exactly, paging ends only on a null
                            // or empty page.
                            HomeGenresFragment.this.isEndReached = HomeGenresFragment.this.genreAdapter.getItemCount() == HomeGenresFragment.this.totalGenreCount;
                        } else {
                            HomeGenresFragment.this.isEndReached = true;
                        }
                    } catch (Exception unused) {
                    }
                    // Placed after the try, so an exception in the update still frees the next
                    // call to load.
                    HomeGenresFragment.this.isLoading = false;
                }
            });
        }
    }
}
