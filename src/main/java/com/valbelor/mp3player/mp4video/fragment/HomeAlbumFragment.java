/*
 * Shows albums in two parts: the first page fills a top row with up to three views built by
 * createAlbumView, and the rest go to a three-column grid through AlbumListAdapter. loadAlbums
 * pages through the media query on a background runner, guarded by isLoading and isLastPage. It
 * stops once the adapter holds remainingAlbumCount items, a count reduced for each album placed in
 * the top row. onViewCreated resets paging and starts loading when storage permission is held, or
 * a granted permission result does so. A native ad is shown in the banner layout on each resume.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Album;
import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.NativeAdManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.MediaQueryTask;
import app.ui.handlers.HomeAlbumClickListener;
import app.ui.handlers.SecondaryFragment;
import app.util.MediaUtils;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.AlbumListAdapter;

import db.Logger;
import ui.DialogActionListener;
import ui.MenuActionListener;
import ui.PluralTextHelper;

import java.util.ArrayList;
import java.util.List;

import listeners.ScrollChangeListener;

@SuppressLint("NonConstantResourceId")
public class HomeAlbumFragment extends SecondaryFragment {
    public static final int INITIAL_PAGE = 0;


    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.layout3AlbumTop)
    public LinearLayout layout3AlbumTop;
    @BindView(R.id.recyclerViewAlbumList)
    public RecyclerView recyclerViewAlbumList;
    @BindView(R.id.progressBarLoading)
    public ProgressBar progressBarLoading;
    @BindView(R.id.linearLayoutBannerAd)
    public LinearLayout linearLayoutBannerAd;

    public AlbumListAdapter albumAdapter;

    /**
     * Created on the first onResume and reused on later ones.
     */
    public NativeAdManager bannerAd;
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public int pageNumber = INITIAL_PAGE;

    /**
     * Album total from the media store, minus albums moved into the top row; loadAlbums ends
     * paging when the adapter reaches it.
     */
    public int remainingAlbumCount;
    /**
     * Zero width with weight 1, so each view added to the top layout with these params gets an
     * equal share of its free space.
     */
    public LinearLayout.LayoutParams layoutParams;

    public HomeAlbumFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_album, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("onDestroyView");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted result for request code 9001 does the same count and first load as
        // onViewCreated.
        if (requestCode == 9001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                remainingAlbumCount = MediaStoreHelper.countMedia(Album.CONTENT_URI);
                loadAlbums();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        if (bannerAd == null) {
            bannerAd = new NativeAdManager(activity);
        }
        bannerAd.showAd(linearLayoutBannerAd, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Paging state is reset because the same instance can create a new view.
        isLoading = false;
        isLastPage = false;
        pageNumber = INITIAL_PAGE;

        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        progressBarLoading.setVisibility(View.GONE);

        albumAdapter = new AlbumListAdapter(activity, new ArrayList<>());
        recyclerViewAlbumList.setAdapter(albumAdapter);
        recyclerViewAlbumList.setLayoutManager(new GridLayoutManager(activity, 3));
        albumAdapter.listener = new HomeAlbumClickListener(this);
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        if (MediaUtils.hasStoragePermissions(activity)) {
            remainingAlbumCount = MediaStoreHelper.countMedia(Album.CONTENT_URI);
            loadAlbums();
        }
    }

    public final void loadAlbums() {
        Logger.log("loadAlbums!!!");
        if (isLoading || isLastPage) {
            return;
        }
        isLoading = true;
        // Incremented before the query, so the first call asks for page 1.
        pageNumber++;
        new AsyncTaskRunner<List<Album>>().execute(new MediaQueryTask(pageNumber, 0),
                new AsyncTaskRunner.Callback<List<Album>>() {
                    @Override
                    public void onPreExecute() {
                        // The field is null after the binding is unbound, so the check avoids a
                        // crash when the task starts without a view.
                        if (progressBarLoading != null) {
                            progressBarLoading.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPostExecute(List<Album> albums) {
                        try {
                            progressBarLoading.setVisibility(View.GONE);
                            // An empty or null page marks the end even if remainingAlbumCount was
                            // not reached.
                            if (albums == null || albums.isEmpty()) {
                                isLastPage = true;
                            } else {
                                // The top row is filled only while it is empty, so only the first
                                // non-empty page feeds it, and a page of fewer than three fills
                                // only that many slots. Each album taken leaves the page and
                                // lowers remainingAlbumCount, keeping the grid count and target
                                // comparable. With 10 albums and a first page of 8, three go to
                                // the top (target 7) and five to the grid, so 5 < 7 and paging
                                // continues.
                                if (layout3AlbumTop.getChildCount() <= 0) {
                                    // Fill the top row with the first three albums
                                    for (int ignored = 0; ignored < 3; ignored++) {
                                        if (albums.size() > 0) {
                                            View view = createAlbumView(HomeAlbumFragment.this, albums.get(0));
                                            albums.remove(0);
                                            layout3AlbumTop.addView(view, layoutParams);
                                            remainingAlbumCount--;
                                        }
                                    }
                                }
                                albumAdapter.addAlbum(albums);
                                isLastPage = albumAdapter.getItemCount() >= remainingAlbumCount;
                            }
                        } catch (Exception ignored) {
                        }
                        // Cleared after the try, so a failure in the callback, such as a cleared
                        // view, does not block later loads.
                        isLoading = false;
                    }
        });
    }

    /**
     * Builds one top-row album view: artwork or a default cover, the name and a plural track
     * count. It also attaches two click handlers: DialogActionListener on the item and
     * MenuActionListener on the more-options icon.
     */
    public static View createAlbumView(HomeAlbumFragment fragment, Album album) {
        // Inflated with a null parent, so the view takes its layout params from the addView call
        // in loadAlbums.
        View view = fragment.activity.getLayoutInflater().inflate(R.layout.item_album, null);
        ImageView imageViewAlbumArt = view.findViewById(R.id.imageViewAlbumArt);
        TextView albumName = view.findViewById(R.id.textViewAlbumName);
        if (album.artwork != null) {
            imageViewAlbumArt.setImageBitmap(album.artwork);
        } else {
            imageViewAlbumArt.setImageResource(R.drawable.bg_album_cover);
        }

        // Click listener for the album item
        view.setOnClickListener(new DialogActionListener(fragment, album));

        // Number of tracks in the album
        TextView textViewNumOfTracks = view.findViewById(R.id.textViewNumOfTracks);
        int count = album.numOfSongs;
        PluralTextHelper.setCountText(count, R.plurals._tracks, count, textViewNumOfTracks);

        // set Album Name
        albumName.setText(album.name);

        // More-options button for this album
        ImageView imageView = view.findViewById(R.id.imageViewAlbumItemMoreOption);
        imageView.setOnClickListener(new MenuActionListener(fragment, album));

        return view;
    }
}
