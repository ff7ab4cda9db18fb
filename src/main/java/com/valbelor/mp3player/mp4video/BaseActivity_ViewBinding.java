package com.valbelor.mp3player.mp4video;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.appbar.MaterialToolbar;

import s2.c_2;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    
    public BaseActivity_ViewBinding(BaseActivity baseActivity, View view) {
        this.target = baseActivity;
        baseActivity.mToolbar = c_2.b(c_2.c(view, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", MaterialToolbar.class);
    }
    
    /**
     * Clears the target first, so a second call throws.
     */
    @Override
    public void a() {
        BaseActivity baseActivity = this.target;
        if (baseActivity != null) {
            this.target = null;
            baseActivity.mToolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
