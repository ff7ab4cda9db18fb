/*
 * On each layout pass, adjusts a NavigationView's inset drawing to where it sits on screen. A top
 * edge at screen y 0 means the view lies behind the status bar. That flag goes to the view's menu
 * presenter, which is reached by reflection, and to the top inset foreground. The bottom inset
 * foreground is drawn only when the view is exactly as tall as the activity's content and the
 * window's navigation bar colour is not fully transparent. If no Activity is found in the context
 * chain, the bottom setting is left as it was.
 */
package navbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;

public class NavigationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;
    /**
     * Reused on every pass to avoid an allocation per layout. Index 0 holds x and index 1 holds y.
     */
    private final int[] location = new int[2];

    public NavigationLayoutListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        this.navigationView.getLocationOnScreen(this.location);
        // Example: y 0 gives true, so the view is behind the status bar; y 63 gives false.
        boolean behindStatusBar = this.location[1] == 0;
        NavigationMenuPresenter presenter = presenterOf(this.navigationView);
        // The presenter updates its top padding itself when the value changes.
        presenter.setBehindStatusBar(behindStatusBar);
        // Material 1.4 always draws the inset scrims.
        this.navigationView.setDrawTopInsetForeground(behindStatusBar);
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
            int height = activity.findViewById(android.R.id.content).getHeight();
            int viewHeight = this.navigationView.getHeight();
            boolean drawBottomInset = true;
            boolean fillsContent = height == viewHeight;
            boolean hasNavigationBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            // Example: content height 1920 and view height 1920 with a nav bar alpha of 255 draws
            // the bottom inset. The same heights with alpha 0 do not, and neither does a view 1800
            // tall.
            if (!fillsContent || !hasNavigationBarColor) {
                drawBottomInset = false;
            }
            this.navigationView.setDrawBottomInsetForeground(drawBottomInset);
        }
    }

    // The view keeps its menu presenter to itself.
    private static NavigationMenuPresenter presenterOf(NavigationView view) {
        try {
            // The name must match the library's private field. If the field is missing,
            // getDeclaredField throws, and onGlobalLayout fails with IllegalStateException.
            Field field = NavigationView.class.getDeclaredField("presenter");
            field.setAccessible(true);
            return (NavigationMenuPresenter) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
