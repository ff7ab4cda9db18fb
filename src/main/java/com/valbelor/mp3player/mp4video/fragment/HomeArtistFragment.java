/*
 * Shows media-store artists in a three-column grid, with the first artists of the first page moved
 * into a separate top row. Once storage permission is present, either when the view is created or
 * on the permission result, the fragment counts all artists and calls loadArtists. loadArtists
 * fetches one page per call on a background task and appends it to the adapter. isLoading,
 * isEndReached, pageNumber and totalItemCount are shared between these calls and the asynchronous
 * callback, and a banner ad is shown on every resume.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.ArtistListAdapter;

import app.media.Artist;
import app.media.MediaStoreHelper;
import app.player.NativeAdManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.MediaQueryTask;
import app.ui.handlers.HomeArtistClickListener;
import app.ui.handlers.SecondaryFragment;

import db.Logger;

import java.util.ArrayList;
import java.util.List;

import ui.MenuActionListener;
import ui.DialogActionListener;
import ui.PluralTextHelper;

import app.util.MediaUtils;

import listeners.ScrollChangeListener;

@SuppressLint({"NonConstantResourceId"})
public class HomeArtistFragment extends SecondaryFragment {

    public ArtistListAdapter artistAdapter;

    // True while a page request runs; loadArtists does nothing during that time, so repeated
    // scroll events cannot start overlapping requests.
    public boolean isLoading;

    public boolean isEndReached;

    // Starts as the media-store artist count and drops by one for each artist moved into the top
    // row, so it can be compared with the adapter's count alone.
    public int totalItemCount;

    public LinearLayout.LayoutParams itemLayoutParams;

    // Raised before each query, so the first request asks for page 1.
    public int pageNumber;

    public NativeAdManager bannerAdHelper;

    @BindView(R.id.layout3ArtistTop)
    public LinearLayout layout3ArtistTop;

    @BindView(R.id.linearLayoutBannerAd)
    public LinearLayout linearLayoutBannerAd;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.progressBarLoading)
    public ProgressBar progressBarLoading;

    @BindView(R.id.recyclerViewArtistList)
    public RecyclerView recyclerViewArtistList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_artist, container, false);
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
        // Request code 9001 and a first grant result of PackageManager.PERMISSION_GRANTED start
        // the first load; a denial or an empty result array loads nothing.
        if (requestCode == 9001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.totalItemCount = MediaStoreHelper.countMedia(Artist.CONTENT_URI);
            loadArtists();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        // The ad helper is built once and reused, but showAd runs on every resume.
        if (this.bannerAdHelper == null) {
            this.bannerAdHelper = new NativeAdManager(this.activity);
        }
        this.bannerAdHelper.showAd(this.linearLayoutBannerAd, true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // These resets are needed because the fragment object outlives its view: a new view
        // restarts paging at page 0 with an empty adapter and an empty top row.
        this.isLoading = false;
        this.isEndReached = false;
        this.pageNumber = 0;
        // Width 0 with weight 1 makes the children share a horizontal row equally, so three
        // artists each take a third.
        this.itemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.itemLayoutParams.weight = 1.0f;
        this.progressBarLoading.setVisibility(View.GONE);
        this.artistAdapter = new ArtistListAdapter(this.activity, new ArrayList<>());
        this.recyclerViewArtistList.setAdapter(this.artistAdapter);
        this.recyclerViewArtistList.setLayoutManager(new GridLayoutManager(this.activity, 3));
        this.artistAdapter.listener = new HomeArtistClickListener(this);
        this.nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        if (MediaUtils.hasStoragePermissions(this.activity)) {
            this.totalItemCount = MediaStoreHelper.countMedia(Artist.CONTENT_URI);
            loadArtists();
        }
    }

    // The flag is set synchronously before the task starts, so a second call made before
    // onPostExecute returns without effect.
    public final void loadArtists() {
        if (!this.isLoading && !this.isEndReached) {
            this.isLoading = true;
            this.pageNumber++;
            new AsyncTaskRunner<>().execute(new MediaQueryTask(this.pageNumber, 1), new AsyncTaskRunner.Callback() {
                @Override
                public void onPreExecute() {
                    ProgressBar progressBar = HomeArtistFragment.this.progressBarLoading;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPostExecute(Object obj) {
                    List<Artist> list = (List<Artist>) obj;
                    try {
                        // This call sits inside the try, so a null progress bar throws and skips
                        // the list update; the catch drops the exception and only isLoading is
                        // reset below.
                        HomeArtistFragment.this.progressBarLoading.setVisibility(View.GONE);
                        if (list != null && !list.isEmpty()) {
                            // The first three artists fill the top row instead of the list
                            if (HomeArtistFragment.this.layout3ArtistTop.getChildCount() <= 0) {
                                // The row is filled only while it has no children, so only the
                                // first non-empty page feeds it; with a page of two artists, both
                                // go to the row and the adapter receives an empty list.
                                for (int i = 0; i < 3; i++) {
                                    if (list.size() > 0) {
                                        View itemView = HomeArtistFragment.createArtistItemView(HomeArtistFragment.this, list.get(0));
                                        list.remove(0);
                                        HomeArtistFragment.this.layout3ArtistTop.addView(itemView, HomeArtistFragment.this.itemLayoutParams);
                                        // With 10 artists counted and a first page of 8, three go
                                        // to the row, the total becomes 7 and the adapter gets 5,
                                        // so paging ends once the adapter reaches 7.
                                        HomeArtistFragment.this.totalItemCount--;
                                    }
                                }
                            }
                            HomeArtistFragment.this.artistAdapter.add(list);
                            HomeArtistFragment.this.isEndReached = HomeArtistFragment.this.artistAdapter.getItemCount() >= HomeArtistFragment.this.totalItemCount;
                        } else {
                            HomeArtistFragment.this.isEndReached = true;
                        }
                    } catch (Exception unused) {
                    }
                    // Placed after the try, so a failing update still clears the flag and later
                    // calls can load again.
                    HomeArtistFragment.this.isLoading = false;
                }
            });
        }
    }

    // Builds one top-row item. It is inflated without a parent, so the params passed to addView
    // set its size. Glide shows a placeholder until the cover loads, and both the item and its
    // more-option icon get their own listener bound to the artist.
    public static View createArtistItemView(HomeArtistFragment homeArtistFragment, Artist artist) {
        View view = homeArtistFragment.activity.getLayoutInflater().inflate(R.layout.item_artist, null);
        ImageView imageViewArtistArt = view.findViewById(R.id.imageViewArtistArt);
        TextView textViewArtistName = view.findViewById(R.id.textViewArtistName);
        Glide.with(homeArtistFragment.activity).load(artist.art).placeholder(R.drawable.bg_artist_cover).into(imageViewArtistArt);
        view.setOnClickListener(new MenuActionListener(homeArtistFragment, artist));
        TextView textViewNumOfTracks = view.findViewById(R.id.textViewNumOfTracks);
        textViewNumOfTracks.setText(MediaUtils.formatPlurals(R.plurals._tracks, artist.numOfSongs, artist.numOfSongs));
        TextView textViewNumOfAlbums = view.findViewById(R.id.textViewNumOfAlbums);
        int albumCount = artist.numOfAlbums;
        PluralTextHelper.setCountText(albumCount, R.plurals._albums, albumCount, textViewNumOfAlbums);
        textViewArtistName.setText(artist.name);
        view.findViewById(R.id.imageViewArtistItemMoreOption).setOnClickListener(new DialogActionListener(homeArtistFragment, artist));
        return view;
    }
}
