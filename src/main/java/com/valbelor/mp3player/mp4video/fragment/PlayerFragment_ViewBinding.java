/*
 * Connects PlayerFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view by id, casts it into the fragment's field, and attaches click listeners that call
 * the fragment's handler methods. Each view that gets a listener is also kept in one of this
 * object's own fields, because unbind needs it to detach that listener. Construction needs a
 * layout that holds every id used here. unbind may run only once: it nulls the fragment's fields,
 * drops the listeners, and then lets MasterFragment_ViewBinding finish its own cleanup.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.view.SeekBarThumbTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.davidea.flipview.FlipView;

import mehdi.sakout.fancybuttons.FancyButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends the parent binding, so super(target, source) sets up the shared bindings first and
 * super.unbind() tears them down last.
 */
public class PlayerFragment_ViewBinding extends MasterFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public PlayerFragment target;

  /**
   * Each ...View field holds a view that got a click listener here. It is kept only so unbind can
   * detach that listener, and nothing else in this class reads it.
   */
  public View btnPlayerOptionView;

  public View btnPlayView;

  public View btnShuffleView;

  public View btnPlayRepeatView;

  public View btnFavoriteView;

  public View imageViewCollapsePlaylistView;

  public View textViewUncheckedView;

  public View imageViewOptionPlaylistView;

  public View fancyButtonDeleteFromQueueView;

  public View imageViewAddToPlaylistView;

  public View textViewAddToPlaylistView;

  public View imageViewLyricsView;

  public View textViewLyricsView;

  public View imageViewEqualizerView;

  public View textViewEqualizerView;

  public View imageViewShareView;

  public View textViewShareView;

  public View imageViewSetAsRingtoneView;

  public View textViewSetAsRingtoneView;

  public View imageViewInfoView;

  public View textViewInfoView;

  public View btnPlayPrevView;

  public View btnPlayNextView;

  public View btnPlaylistView;

  /**
   * source is the root of the inflated layout. target is final so the anonymous listeners below
   * can call it.
   */
  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source, and castView throws when the view is not of the given class. A layout change that
    // drops or retypes a view therefore fails here at bind time rather than later.
    target.constraintLayoutBottom = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutBottom, "field 'constraintLayoutBottom'"), R.id.constraintLayoutBottom, "field 'constraintLayoutBottom'", ConstraintLayout.class);
    // view is reused for each clickable widget: it is looked up once, cast into the target field,
    // stored for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.btnPlayerOption, "field 'btnPlayerOption' and method 'onBtnPlayerOptionClick'");
    target.btnPlayerOption = Utils.castView(view, R.id.btnPlayerOption, "field 'btnPlayerOption'", FancyButton.class);
    // Stored so unbind can call setOnClickListener(null) on it; the target's field is nulled
    // separately.
    this.btnPlayerOptionView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while the flag shared by
    // all such listeners is still off from an earlier click. The flag is turned back on in a post
    // to the main thread, so two fast taps, even on different buttons here, run only the first
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPlayerOptionClick();
      }
    });
    target.textViewSongTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongTitle, "field 'textViewSongTitle'"), R.id.textViewSongTitle, "field 'textViewSongTitle'", TextView.class);
    target.textViewSongArtist = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongArtist, "field 'textViewSongArtist'"), R.id.textViewSongArtist, "field 'textViewSongArtist'", TextView.class);
    // castView checks against the app's own SeekBarThumbTextView, so the layout must declare that
    // class and not a plain SeekBar.
    target.seekBarPlaying = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPlaying, "field 'seekBarPlaying'"), R.id.seekBarPlaying, "field 'seekBarPlaying'", SeekBarThumbTextView.class);
    // viewCenterDisk is stored as a plain View, so no cast is needed.
    target.viewCenterDisk = Utils.findRequiredView(source, R.id.viewCenterDisk, "field 'viewCenterDisk'");
    // The layout must use the hdodenhof CircleImageView here; a plain ImageView would fail the
    // cast.
    target.circleImageViewSongArt = Utils.castView(Utils.findRequiredView(source, R.id.circleImageViewSongArt, "field 'circleImageViewSongArt'"), R.id.circleImageViewSongArt, "field 'circleImageViewSongArt'", CircleImageView.class);
    // Same lookup, cast, store and listen steps as btnPlayerOption. The description string names
    // both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onPlayClick'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", FancyButton.class);
    this.btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClick();
      }
    });
    // btnShuffle, btnPlayRepeat and btnFavorite below follow the same four steps, each wired to
    // its own no-argument handler.
    view = Utils.findRequiredView(source, R.id.btnShuffle, "field 'btnShuffle' and method 'onShuffleClick'");
    target.btnShuffle = Utils.castView(view, R.id.btnShuffle, "field 'btnShuffle'", FancyButton.class);
    this.btnShuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShuffleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayRepeat, "field 'btnPlayRepeat' and method 'onRepeatClick'");
    target.btnPlayRepeat = Utils.castView(view, R.id.btnPlayRepeat, "field 'btnPlayRepeat'", FancyButton.class);
    this.btnPlayRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFavorite, "field 'btnFavorite' and method 'onFavoriteClick'");
    target.btnFavorite = Utils.castView(view, R.id.btnFavorite, "field 'btnFavorite'", FancyButton.class);
    this.btnFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClick();
      }
    });
    // The views from here through checkBoxAll are fields only, with no listener, so this object
    // stores nothing for them.
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBarLoading = Utils.castView(Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"), R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    target.textViewPlayingQueueHeader = Utils.castView(Utils.findRequiredView(source, R.id.textViewPlayingQueueHeader, "field 'textViewPlayingQueueHeader'"), R.id.textViewPlayingQueueHeader, "field 'textViewPlayingQueueHeader'", TextView.class);
    target.textViewNoItemFound = Utils.castView(Utils.findRequiredView(source, R.id.textViewNoItemFound, "field 'textViewNoItemFound'"), R.id.textViewNoItemFound, "field 'textViewNoItemFound'", TextView.class);
    target.checkBoxAll = Utils.castView(Utils.findRequiredView(source, R.id.checkBoxAll, "field 'checkBoxAll'"), R.id.checkBoxAll, "field 'checkBoxAll'", CheckBox.class);
    // The playlist panel controls (collapse, uncheck, options and delete) each get a field on the
    // fragment and a handler.
    view = Utils.findRequiredView(source, R.id.imageViewCollapsePlaylist, "field 'imageViewCollapsePlaylist' and method 'onCollapsePlaylistClick'");
    target.imageViewCollapsePlaylist = Utils.castView(view, R.id.imageViewCollapsePlaylist, "field 'imageViewCollapsePlaylist'", ImageView.class);
    this.imageViewCollapsePlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollapsePlaylistClick();
      }
    });
    // cardViewPlaylist is a field only; clicks on it are not handled here.
    target.cardViewPlaylist = Utils.castView(Utils.findRequiredView(source, R.id.cardViewPlaylist, "field 'cardViewPlaylist'"), R.id.cardViewPlaylist, "field 'cardViewPlaylist'", CardView.class);
    view = Utils.findRequiredView(source, R.id.textViewUnchecked, "field 'textViewUnchecked' and method 'onUncheckedClick'");
    target.textViewUnchecked = Utils.castView(view, R.id.textViewUnchecked, "field 'textViewUnchecked'", TextView.class);
    this.textViewUncheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUncheckedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewOptionPlaylist, "field 'imageViewOptionPlaylist' and method 'onOptionPlaylistClick'");
    target.imageViewOptionPlaylist = Utils.castView(view, R.id.imageViewOptionPlaylist, "field 'imageViewOptionPlaylist'", ImageView.class);
    this.imageViewOptionPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionPlaylistClick();
      }
    });
    // recyclerViewPlaylist gets no adapter or listener here; only the reference is set.
    target.recyclerViewPlaylist = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewPlaylist, "field 'recyclerViewPlaylist'"), R.id.recyclerViewPlaylist, "field 'recyclerViewPlaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fancyButtonDeleteFromQueue, "field 'fancyButtonDeleteFromQueue' and method 'onDeleteFromQueueClick'");
    target.fancyButtonDeleteFromQueue = Utils.castView(view, R.id.fancyButtonDeleteFromQueue, "field 'fancyButtonDeleteFromQueue'", FancyButton.class);
    this.fancyButtonDeleteFromQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteFromQueueClick();
      }
    });
    // flipViewPlay, from the davidea flipview library, is the last field set on the fragment.
    target.flipViewPlay = Utils.castView(Utils.findRequiredView(source, R.id.flipViewPlay, "field 'flipViewPlay'"), R.id.flipViewPlay, "field 'flipViewPlay'", FlipView.class);
    // From here on, views are bound to a method only. The target gets no field for them, and only
    // this object keeps a reference, for unbind.
    view = Utils.findRequiredView(source, R.id.imageViewAddToPlaylist, "method 'onOptionClick'");
    this.imageViewAddToPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onOptionClick must tell the actions apart by
        // the view it receives.
        target.onOptionClick(v);
      }
    });
    // The add-to-playlist label is wired the same way as its icon, and onOptionClick receives this
    // TextView as v.
    view = Utils.findRequiredView(source, R.id.textViewAddToPlaylist, "method 'onOptionClick'");
    this.textViewAddToPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    // Lyrics, equalizer, share, ringtone and info, both icon and label, all route to
    // onOptionClick; each row's icon and text lead to the same handler.
    view = Utils.findRequiredView(source, R.id.imageViewLyrics, "method 'onOptionClick'");
    this.imageViewLyricsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewLyrics, "method 'onOptionClick'");
    this.textViewLyricsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewEqualizer, "method 'onOptionClick'");
    this.imageViewEqualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewEqualizer, "method 'onOptionClick'");
    this.textViewEqualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewShare, "method 'onOptionClick'");
    this.imageViewShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewShare, "method 'onOptionClick'");
    this.textViewShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSetAsRingtone, "method 'onOptionClick'");
    this.imageViewSetAsRingtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSetAsRingtone, "method 'onOptionClick'");
    this.textViewSetAsRingtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewInfo, "method 'onOptionClick'");
    this.imageViewInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewInfo, "method 'onOptionClick'");
    this.textViewInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    // The previous, next and playlist buttons call no-argument handlers, unlike the option rows
    // above.
    view = Utils.findRequiredView(source, R.id.btnPlayPrev, "method 'onPlayPrevClick'");
    this.btnPlayPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPrevClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayNext, "method 'onPlayNextClick'");
    this.btnPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlaylist, "method 'onPlaylistClick'");
    this.btnPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaylistClick();
      }
    });
  }

  /**
   * Releases every reference this binding set up and must be called at most once. Afterwards the
   * fragment's bound fields are null, so any later use of them throws NullPointerException.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the fragment's fields can still be cleared after this.target
    // is nulled.
    PlayerFragment target = this.target;
    // A second call throws instead of failing quietly, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a call that fails partway still counts as done. A retry then
    // stops at the guard instead of redoing half the cleanup.
    this.target = null;

    // Fields are nulled in the same order the constructor assigned them, covering all 23 fields
    // set on target. Method-only views were never put on target.
    target.constraintLayoutBottom = null;
    target.btnPlayerOption = null;
    target.textViewSongTitle = null;
    target.textViewSongArtist = null;
    target.seekBarPlaying = null;
    target.viewCenterDisk = null;
    target.circleImageViewSongArt = null;
    target.btnPlay = null;
    target.btnShuffle = null;
    target.btnPlayRepeat = null;
    target.btnFavorite = null;
    target.nestedScrollView = null;
    target.progressBarLoading = null;
    target.textViewPlayingQueueHeader = null;
    target.textViewNoItemFound = null;
    target.checkBoxAll = null;
    target.imageViewCollapsePlaylist = null;
    target.cardViewPlaylist = null;
    target.textViewUnchecked = null;
    target.imageViewOptionPlaylist = null;
    target.recyclerViewPlaylist = null;
    target.fancyButtonDeleteFromQueue = null;
    target.flipViewPlay = null;

    // Each listener captured target. Detaching all 24 listeners stops the views from keeping the
    // fragment reachable and from calling its handlers after unbind. Every stored view must still
    // be set here, which holds because the constructor assigned each one.
    this.btnPlayerOptionView.setOnClickListener(null);
    this.btnPlayerOptionView = null;
    this.btnPlayView.setOnClickListener(null);
    this.btnPlayView = null;
    this.btnShuffleView.setOnClickListener(null);
    this.btnShuffleView = null;
    this.btnPlayRepeatView.setOnClickListener(null);
    this.btnPlayRepeatView = null;
    this.btnFavoriteView.setOnClickListener(null);
    this.btnFavoriteView = null;
    this.imageViewCollapsePlaylistView.setOnClickListener(null);
    this.imageViewCollapsePlaylistView = null;
    this.textViewUncheckedView.setOnClickListener(null);
    this.textViewUncheckedView = null;
    this.imageViewOptionPlaylistView.setOnClickListener(null);
    this.imageViewOptionPlaylistView = null;
    this.fancyButtonDeleteFromQueueView.setOnClickListener(null);
    this.fancyButtonDeleteFromQueueView = null;
    this.imageViewAddToPlaylistView.setOnClickListener(null);
    this.imageViewAddToPlaylistView = null;
    this.textViewAddToPlaylistView.setOnClickListener(null);
    this.textViewAddToPlaylistView = null;
    this.imageViewLyricsView.setOnClickListener(null);
    this.imageViewLyricsView = null;
    this.textViewLyricsView.setOnClickListener(null);
    this.textViewLyricsView = null;
    this.imageViewEqualizerView.setOnClickListener(null);
    this.imageViewEqualizerView = null;
    this.textViewEqualizerView.setOnClickListener(null);
    this.textViewEqualizerView = null;
    this.imageViewShareView.setOnClickListener(null);
    this.imageViewShareView = null;
    this.textViewShareView.setOnClickListener(null);
    this.textViewShareView = null;
    this.imageViewSetAsRingtoneView.setOnClickListener(null);
    this.imageViewSetAsRingtoneView = null;
    this.textViewSetAsRingtoneView.setOnClickListener(null);
    this.textViewSetAsRingtoneView = null;
    this.imageViewInfoView.setOnClickListener(null);
    this.imageViewInfoView = null;
    this.textViewInfoView.setOnClickListener(null);
    this.textViewInfoView = null;
    this.btnPlayPrevView.setOnClickListener(null);
    this.btnPlayPrevView = null;
    this.btnPlayNextView.setOnClickListener(null);
    this.btnPlayNextView = null;
    this.btnPlaylistView.setOnClickListener(null);
    this.btnPlaylistView = null;

    // The parent's cleanup runs last, after this class has dropped its own references.
    super.unbind();
  }
}
