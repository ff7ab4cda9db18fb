/*
 * Shows the device's videos as a home screen: a top row of two large items followed by a
 * two-column grid that is filled page by page from the media store. onViewCreated computes shared
 * thumbnail sizes and wires the adapter, item listener and scroll listener. When storage
 * permission is already held, it counts all videos and requests the first page; a later permission
 * grant starts the same path. loadNextPage checks isLoading and isLastPage, so only one page is in
 * flight at a time, and paging stops once the grid holds totalCount items or a page comes back
 * empty. Each item view opens an options popup or a dialog for its video.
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
import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.VideoListAdapter;

import ui.DialogActionListener;

import listeners.ScrollChangeListener;

import util.DimenUtils;
import utils.ToastUtils;

import db.Logger;

import app.player.NativeAdManager;

import app.media.MediaStoreHelper;
import app.media.Song;

import app.ui.ActionHandler;

import app.ui.handlers.HomeVideoItemListener;
import app.ui.handlers.SecondaryFragment;

import app.tracks.AsyncTaskRunner;
import app.tracks.TrackListLoader;

import app.util.MediaUtils;
import app.util.MenuTintUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HomeVideoFragment extends SecondaryFragment {
    /**
     * True from the moment a page request starts until its result has been handled, so repeated
     * scroll events cannot start a second request.
     */
    public boolean isLoading;
    /**
     * Set once the adapter count reaches totalCount or a page returns no videos; loadNextPage then
     * does nothing.
     */
    public boolean isLastPage;
    /**
     * Number of the last page requested: 0 until the first load, then 1, 2 and so on, since it is
     * incremented before each request.
     */
    public int currentPage;
    /**
     * Total videos reported by the media store, read before the first page and used as the
     * end-of-paging bound.
     */
    public int totalCount;
    public NativeAdManager adManager;
    /**
     * One instance shared by the grid adapter and the top-row thumbnails, so every thumbnail gets
     * the same 16:9 size.
     */
    public ConstraintLayout.LayoutParams thumbnailLayoutParams;
    public LinearLayout.LayoutParams itemLayoutParams;
    public VideoListAdapter videoListAdapter;
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.nestedScrollView) public NestedScrollView nestedScrollView;
    @BindView(R.id.layout2VideoTop) public LinearLayout layout2VideoTop;
    @BindView(R.id.recyclerViewVideoList) public RecyclerView recyclerViewVideoList;
    @BindView(R.id.progressBarLoading) public ProgressBar progressBarLoading;
    @BindView(R.id.linearLayoutBannerAd) public LinearLayout linearLayoutBannerAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_video, container, false);
        // ButterKnife fills the @BindView fields from the inflated view and returns the Unbinder
        // that later clears them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("onDestroyView");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Paging state is reset each time the view is created, because the new adapter below
        // starts empty and page 1 must be requested again.
        isLoading = false;
        isLastPage = false;
        currentPage = 0;
        // Two grid columns separated by 8dp spacing, thumbnails in 16:9
        int width = DimenUtils.getScreenSize(activity)[0];
        // Four 8dp gaps are removed before halving; for example, a 1080px screen at 3x density
        // gives 1080 - 24*4 = 984, so each column is 492px wide.
        width = width - DimenUtils.dpToPx(activity, 8) * 4;
        int column = 2;
        width = width / column;

        // Integer math rounds down: 492 * 9 / 16 = 276px.
        int height = (width * 9) / 16;
        thumbnailLayoutParams = new ConstraintLayout.LayoutParams(width, height);
        // Width 0 with weight 1 and height WRAP_CONTENT lets the two top items share the row
        // equally.
        itemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1.0f;

        progressBarLoading.setVisibility(View.GONE);

        videoListAdapter = new VideoListAdapter(activity, new ArrayList<>(), thumbnailLayoutParams);
        recyclerViewVideoList.setAdapter(videoListAdapter);
        recyclerViewVideoList.setLayoutManager(new GridLayoutManager(activity, column));

        videoListAdapter.itemListener = new HomeVideoItemListener(this);

        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // Without permission nothing is loaded here; onRequestPermissionsResult performs the same
        // count and first load once request 9001 is granted.
        if (MediaUtils.hasStoragePermissions(activity)) {
            // Read total count & first page
            totalCount = MediaStoreHelper.countMedia(Song.VIDEO_URI);
            loadNextPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        // The ad manager is created on the first resume and reused afterwards, while the ad is
        // shown again on every resume.
        if (adManager == null) {
            adManager = new NativeAdManager(activity);
        }
        adManager.showAd(linearLayoutBannerAd, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only index 0 is read, so this assumes the request asked for a single permission. An
        // empty grantResults array, from a cancelled request, loads nothing.
        if (requestCode == 9001 && grantResults.length > 0 && grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED) {
            // Read total count & first page
            totalCount = MediaStoreHelper.countMedia(Song.VIDEO_URI);
            loadNextPage();
        }
    }

    public final void loadNextPage() {
        // Skipped while a request is running or after the last page, so repeated calls from
        // scrolling are no-ops.
        if (isLoading || isLastPage) {
            return;
        }

        isLoading = true;
        // Incremented before the request, so the first call loads page 1.
        currentPage++;

        // Load page data
        new AsyncTaskRunner<>().execute(new TrackListLoader(Song.VIDEO_URI, currentPage), new AsyncTaskRunner.Callback() {
            @Override
            public void onPreExecute() {
                // The bindings may already be cleared if the view was destroyed, hence the null
                // check.
                if (progressBarLoading != null) {
                    progressBarLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onPostExecute(Object data) {
                List<Song> result = (List<Song>) data;
                try {
                    progressBarLoading.setVisibility(View.GONE);

                    if (result != null && !result.isEmpty()) {
                        // The top row is filled only once, from the first page with two videos
                        // or more. Later pages, and a single video, go only to the grid.
                        if (layout2VideoTop.getChildCount() <= 0 && result.size() > 1) { // Top videos
                            View vA = createVideoItemView(result.get(0));
                            View vB = createVideoItemView(result.get(1));
                            // Index 1 is removed before index 0; removing 0 first would shift the
                            // second video into slot 0 and drop the wrong item.
                            result.remove(1);
                            result.remove(DEFAULT_INDEX);
                            layout2VideoTop.addView(vA, itemLayoutParams);
                            layout2VideoTop.addView(vB, itemLayoutParams);
                        }
                        videoListAdapter.addVideos(result);
                        // The bound is the adapter's item count; for example, with totalCount 30
                        // and 28 items in the grid, another page is still allowed.
                        isLastPage = videoListAdapter.getItemCount() >= totalCount;
                    } else {
                        // A null or empty page is taken as the end of the data, so paging stops.
                        isLastPage = true;
                    }
                } catch (Exception ignored) {}
                // Cleared after the try block, so a failure while updating views, including views
                // already unbound, still lets the next page load.
                isLoading = false;
            }
        });
    }

    public final View createVideoItemView(Song media) {
        // Inflated with no parent, so the root's XML layout attributes are not applied; the top
        // row passes itemLayoutParams when it adds the view.
        View view = activity.getLayoutInflater().inflate(R.layout.item_video, null);
        view.setTag(media.id);

        ImageView imageViewVideoThumb = view.findViewById(R.id.imageViewVideoThumb);
        TextView textViewVideoName = view.findViewById(R.id.textViewVideoName);
        TextView textViewVideoDuration = view.findViewById(R.id.textViewVideoDuration);
        ImageView imageViewVideoItemMoreOption = view.findViewById(R.id.imageViewVideoItemMoreOption);

        textViewVideoName.setText(media.title);

        imageViewVideoThumb.setLayoutParams(thumbnailLayoutParams);

        // Glide loads from the path of the video's uri and first shows a preview at 20% of full
        // size while the full thumbnail loads.
        Glide.with(activity).load(media.uri.getPath()).thumbnail(0.2F)
                .into(imageViewVideoThumb);
        textViewVideoDuration.setText(media.durationText);

        imageViewVideoItemMoreOption.setOnClickListener(v -> showVideoOptionsMenu(v, media));
        // Tapping the thumbnail goes to DialogActionListener with this fragment and the video,
        // while the overflow icon opens the options menu.
        imageViewVideoThumb.setOnClickListener(new DialogActionListener(this, media));

        return view;
    }

    public final void showVideoOptionsMenu(View view, Song media) {
        PopupMenu popupMenu = ToastUtils.createPopupMenu(activity, R.menu.menu_video_option, view, R.style.Custom_PopupMenu);

        // The click handler is attached after show(), which still works because menu clicks only
        // arrive once the user taps.
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new ActionHandler(this, media));
        Menu menu = popupMenu.getMenu();
        // Only the last menu entry is tinted red.
        MenuTintUtils.tintMenuTitle(menu.getItem(menu.size() - 1), R.color.gmc_color_red_500);
    }
}
