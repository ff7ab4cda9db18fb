package navbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

import navmenu.NavigationPresenter;

public class NavigationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public NavigationLayoutListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        this.navigationView.getLocationOnScreen(this.navigationView.q);
        boolean behindStatusBar = this.navigationView.q[1] == 0;
        NavigationPresenter presenter = this.navigationView.n;
        if (presenter.behindStatusBar != behindStatusBar) {
            presenter.behindStatusBar = behindStatusBar;
            presenter.updateTopPadding();
        }
        NavigationView navigationView = this.navigationView;
        boolean drawTopInset = behindStatusBar && this.navigationView.t_3;
        navigationView.setDrawTopInsetForeground(drawTopInset);
        Context context = this.navigationView.getContext();
        Activity activity;
        // Unwrap the context until the hosting activity is found.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            } else if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        if (activity != null) {
            // 16908290 is android.R.id.content
            int height = activity.findViewById(16908290).getHeight();
            int viewHeight = this.navigationView.getHeight();
            boolean drawBottomInset = true;
            boolean fillsContent = height == viewHeight;
            boolean hasNavigationBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            NavigationView view = this.navigationView;
            if (!fillsContent || !hasNavigationBarColor || !view.u) {
                drawBottomInset = false;
            }
            view.setDrawBottomInsetForeground(drawBottomInset);
        }
    }
}
