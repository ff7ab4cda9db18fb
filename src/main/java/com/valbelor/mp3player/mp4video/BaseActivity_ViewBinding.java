/*
 * ButterKnife binding for BaseActivity: the constructor finds the required toolbar in the given
 * root view and assigns it, and unbind clears it once.
 */
package com.valbelor.mp3player.mp4video;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.appbar.MaterialToolbar;

import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    
    public BaseActivity_ViewBinding(BaseActivity baseActivity, View view) {
        this.target = baseActivity;
        baseActivity.mToolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", MaterialToolbar.class);
    }
    
    @Override
    public void unbind() {
        // The first call nulls target, so a second call throws.
        BaseActivity baseActivity = this.target;
        if (baseActivity != null) {
            this.target = null;
            baseActivity.mToolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
