/*
 * Shows a video player above a two-column grid of the device's videos, and fills the grid one page
 * at a time. onViewCreated pauses audio, builds a fresh ExoPlayer, plays the video whose id
 * arrives in the arguments, and starts the first page load if storage access is already granted;
 * otherwise onRequestPermissionsResult starts it. loadVideos runs TrackListLoader in the
 * background, with isLoading and hasReachedEnd keeping at most one request in flight and stopping
 * after the last page. playVideo switches the single shared player between items, and
 * onFullscreenClick toggles the player between a fixed-height portrait box and full-screen
 * landscape.
 */
package com.valbelor.mp3player.mp4video.fragment;

import util.DimenUtils;
import listeners.ScrollChangeListener;
import db.Logger;
import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.NativeAdManager;
import app.player.PlaybackManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.TrackListLoader;
import androidx.appcompat.app.ActionBar;
import app.ui.handlers.VideoItemListener;
import app.ui.handlers.VideoPlayerListener;
import app.util.MediaUtils;
import app.util.MenuTintUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.VideoListAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class VideoFragment extends MasterFragment {
    public static final int DEFAULT_INDEX = 0;
    public VideoListAdapter videoListAdapter;
    /**
     * Starts true; playVideo sets it false after preparing a new item, and while it is false a
     * repeat request for the current video is ignored.
     */
    public boolean needsPrepare = true;
    /**
     * True while a page request is in flight; loadVideos returns early while it is set, so two
     * pages never load at once.
     */
    public boolean isLoading;
    /**
     * Set once a page comes back empty or the adapter holds at least totalVideoCount items; from
     * then on loadVideos does nothing.
     */
    public boolean hasReachedEnd;
    /**
     * Number of the last requested page: it starts at 0 and is incremented before each request, so
     * the first request asks for page 1.
     */
    public int currentPage;
    /**
     * Media-store video count, read before the first load and compared with the adapter size to
     * detect the last page.
     */
    public int totalVideoCount;
    /**
     * Video currently loaded in the player; playVideo compares it by reference, not by equals.
     */
    public Song currentVideo;
    /**
     * Reset to false when the view is created; while true, playVideo ignores a repeat request for
     * the current video.
     */
    public boolean isPaused = false;
    public NativeAdManager nativeAdManager;
    public SimpleExoPlayer player;
    /**
     * Flipped by onFullscreenClick; onToolbarIconMenuClick reads it to leave full screen before
     * navigating back.
     */
    public boolean isFullscreen = false;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.playerView)
    public PlayerView playerView;
    @BindView(R.id.textViewPlayerVideoTitle)
    public TextView textViewPlayerVideoTitle;
    @BindView(R.id.recyclerViewVideoList)
    public RecyclerView recyclerViewVideoList;
    @BindView(R.id.exo_fullscreen_icon)
    public ImageView exo_fullscreen_icon;
    @BindView(R.id.progressBarLoading)
    public ProgressBar progressBarLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAdManager = new NativeAdManager(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video, container, false);
        // Fills the @BindView fields and click handlers from the inflated layout; unbinding later
        // sets those fields back to null.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        //Releasing the player
        player.release();
        //Releasing other resources
        ActionBar toolbarController = activity.getSupportActionBar();
        if (toolbarController != null) {
            toolbarController.show();
        }
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        setMenuItemsVisible(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 9001 with its first permission granted triggers the load; a denial or
        // empty result leaves the grid empty.
        if (requestCode == 9001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The total is read before loading so onPostExecute has a count to compare against.
            totalVideoCount = MediaStoreHelper.countMedia(Song.VIDEO_URI);
            loadVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the audio player bar while this screen is shown.
        activity.setPlayerBarVisible(false);
        //Show toolbar
        ActionBar toolbarController = activity.getSupportActionBar();
        if (toolbarController != null) {
            toolbarController.show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Stop other players
        PlaybackManager.getInstance().pause();
        // Besides pausing PlaybackManager directly, the pause action is also sent as a broadcast.
        activity.sendBroadcast(new Intent("music.player.button.pause"));
        isPaused = false;
        currentVideo = null;
        //Setup player
        playerView.setVisibility(View.VISIBLE);
        // A new player is built each time the view is created and released in onDestroyView, so
        // the two calls must stay paired.
        player = new SimpleExoPlayer.Builder(activity).build();
        player.setPlayWhenReady(true);
        player.addListener(new VideoPlayerListener(this));
        playerView.setPlayer(player);
        //Setup fields
        isLoading = false;
        hasReachedEnd = false;
        currentPage = 0;

        //Get video id from arguments
        Bundle args = getArguments();
        if (args != null) {
            // A missing id defaults to 0; playback starts only if getMediaById finds a video for
            // the id.
            int videoId = args.getInt("video_id", 0);

            Song video = MediaStoreHelper.getMediaById(Song.VIDEO_URI, videoId);
            if (video != null) {
                playVideo(video);
            }
        }
        //Video item width
        int padding = 2 * (2 * DimenUtils.dpToPx(activity, 8));
        int width = (DimenUtils.getScreenSize(activity)[0] - padding) / 2;
        //16:9 aspect ratio
        int height = width * 9 / 16;
        ConstraintLayout.LayoutParams itemParam = new ConstraintLayout.LayoutParams(width, height);
        //Setup recycler view
        progressBarLoading.setVisibility(View.GONE);
        // The adapter starts empty; each loadVideos page is appended to it.
        videoListAdapter = new VideoListAdapter(activity, new ArrayList<>(), itemParam);
        recyclerViewVideoList.setAdapter(videoListAdapter);
        // The span count of 2 matches the divisor used for the item width above.
        recyclerViewVideoList.setLayoutManager(new GridLayoutManager(activity, 2));
        videoListAdapter.itemListener = new VideoItemListener(this);
        //Setup scroll listener
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        //Show ad and load videos if storage permission is granted
        nativeAdManager.showAd(linearLayoutSmallAd, true);
        // Without permission nothing loads here; onRequestPermissionsResult starts the load if
        // request 9001 is granted.
        if (MediaUtils.hasStoragePermissions(activity)) {
            totalVideoCount = MediaStoreHelper.countMedia(Song.VIDEO_URI);
            loadVideos();
        }

    }

    //Load next page of videos
    public final void loadVideos() {
        //Check if still loading
        if (isLoading || hasReachedEnd) {
            return;
        }
        // The flag is set and the page advanced before the task starts, so a call during this load
        // returns early and the next call afterwards asks for the following page.
        isLoading = true;
        currentPage++;
        // The page number is passed to TrackListLoader; the callback methods update the views.
        new AsyncTaskRunner<List<Song>>().execute(new TrackListLoader(Song.VIDEO_URI, currentPage), new AsyncTaskRunner.Callback<List<Song>>() {
            @Override
            public void onPreExecute() {
                // Null check because the views can already be unbound when the task starts.
                if (progressBarLoading != null) {
                    progressBarLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPostExecute(List<Song> result) {
                // Any exception, such as a view field already cleared by unbinding, is caught
                // here, and isLoading is cleared after the try so later loads are not blocked.
                try {
                    progressBarLoading.setVisibility(View.GONE);
                    if (result == null || result.isEmpty()) {
                        hasReachedEnd = true;
                    } else {
                        videoListAdapter.addVideos(result);
                        // Example: with totalVideoCount = 45, once getItemCount reaches 45 or more
                        // the flag is set and no further page is requested; otherwise paging ends
                        // only on an empty page.
                        hasReachedEnd = videoListAdapter.getItemCount() >= totalVideoCount;
                    }
                } catch (Exception e) {
                    //Ignore
                }
                //Finished loading
                isLoading = false;
            }

        });
    }


    @Optional
    @OnClick
    public void onFullscreenClick() {
        try {
            // Leaving full screen: portrait orientation, window flags cleared, and the player
            // shrunk back to a fixed height at full width.
            if (this.isFullscreen) {
                //取消全屏操作，返回到竖屏模式
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//手动禁止横竖屏转化为竖屏
                //显示状态栏
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();//取控件playerView当前的布局参数
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                //set logical pixel height
                float scale = activity.getResources().getDisplayMetrics().density;
                // 116 * 2 = 232dp converted to pixels; at density 2.75 that is 638px after the int
                // cast.
                float pixel = 116 * 2 * scale;
                params.height = (int) pixel;// 控件的高强制设成
                playerView.setLayoutParams(params);//使设置好的布局参数应用到控件playerView
                exo_fullscreen_icon.setImageResource(R.drawable.ic_fullscreen_open);
                this.isFullscreen = false;
            } else {
                //全屏操作，则为横屏模式
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                MenuTintUtils.setImmersiveMode(activity);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();//取控件playerView当前的布局参数
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;// 控件的高强制设成
                playerView.setLayoutParams(params);//使设置好的布局参数应用到控件playerView
                exo_fullscreen_icon.setImageResource(R.drawable.ic_fullscreen_close);
                this.isFullscreen = true;
            }
        } catch (Exception e) {
            // Errors are logged and printed; the status bar steps below still run after either
            // branch.
            Logger.log(e.toString());
            e.printStackTrace();
        }
        //Dark status bar icons when systemUiMode is 0
        View decorView = activity.getWindow().getDecorView();
        int options = decorView.getSystemUiVisibility();
        if (activity.themeId == 0) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices keep
            // the default icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                options = options | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(options);
            }
        }

        //Make status bar color follow theme
        int colorSettings = MenuTintUtils.getThemeColor(activity, R.attr.colorPrimary);
        activity.getWindow().setStatusBarColor(colorSettings);
    }

    /**
     * Handles click on toolbar back/menu icon
     */
    @Optional
    @OnClick
    public void onToolbarIconMenuClick() {
        // While in full screen the button first returns to portrait instead of leaving the screen.
        if (isFullscreen) {
            onFullscreenClick();
        } else {
            //Go back
            activity.onBackPressed();
        }
    }

    /**
     * Plays selected video
     *
     * @param video Video to be played
     */
    public final void playVideo(Song video) {
        // A null video is ignored.
        if (video == null) {
            return;
        }
        //Stop audio player if playing
        if (PlaybackManager.getInstance().isPlaying()) {
            PlaybackManager.getInstance().stopPlayback(true);
        }

        // Reference comparison: the same Song object restarts from 0 only when the player still
        // needs preparing and is not paused; otherwise the call returns without changes.
        if (currentVideo == video) {
            if (!needsPrepare || isPaused) {
                return;
            }
            player.seekTo(0L);
            player.setPlayWhenReady(true);
        } else {
            // A different video replaces the media item, is prepared and autoplayed, and the
            // player is marked as prepared.
            currentVideo = video;
            textViewPlayerVideoTitle.setText(video.title);
            player.setMediaItem(MediaItem.fromUri(video.uri));
            player.prepare();
            player.setPlayWhenReady(true);
            needsPrepare = false;
        }
    }
}
