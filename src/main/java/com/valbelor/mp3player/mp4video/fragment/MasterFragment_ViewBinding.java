/*
 * Binds and clears MasterFragment's two ad containers and is the base binding that subclass
 * bindings extend. Unlike required bindings, these use plain findViewById, so a layout missing
 * either id leaves that field null instead of throwing.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class MasterFragment_ViewBinding implements Unbinder {
    public MasterFragment target;

    public MasterFragment_ViewBinding(MasterFragment target, View source) {
        this.target = target;
        target.linearLayoutSmallAd = Utils.castView(
                source.findViewById(R.id.linearLayoutSmallAd),
                R.id.linearLayoutSmallAd, "field 'linearLayoutSmallAd'", LinearLayout.class
        );
        target.linearLayoutMediumAd = Utils.castView(
                source.findViewById(R.id.linearLayoutMediumAd),
                R.id.linearLayoutMediumAd, "field 'linearLayoutMediumAd'", LinearLayout.class
        );
    }

    @Override
    public void unbind() {
        MasterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first makes a repeated unbind throw at the check above.
            this.target = null;
            target.linearLayoutSmallAd = null;
            target.linearLayoutMediumAd = null;
        }
    }
}
