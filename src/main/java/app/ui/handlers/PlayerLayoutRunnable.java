/*
 * Slides a player panel out of view at once, chosen by mode. Mode 0 moves the bottom options
 * layout down but keeps a strip visible, and marks that panel closed; any other mode moves the
 * playlist card down by its full height.
 */
package app.ui.handlers;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;

public final class PlayerLayoutRunnable implements Runnable {
    public final int mode;
    public final PlayerFragment fragment;

    public PlayerLayoutRunnable(PlayerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Heights are read when this runs, so it must run after layout: a 300 px layout
                // with a 48 px offset moves down 252 px and leaves 48 px showing.
                fragment.bottomLayoutHeight = fragment.constraintLayoutBottom.getHeight() - fragment.dpOffsetPx;
                fragment.constraintLayoutBottom.animate().setDuration(0).translationYBy(fragment.bottomLayoutHeight);
                fragment.optionPanelOpen = false;
                fragment.btnPlayerOption.setIconResource(R.drawable.ic_up_arrow_12);
                break;
            default:
                fragment.playlistHeight = fragment.cardViewPlaylist.getHeight();
                fragment.cardViewPlaylist.animate().setDuration(0).translationYBy(fragment.playlistHeight);
                break;
        }
    }
}
