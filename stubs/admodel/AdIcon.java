// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it serves no ad. Every load ends
// in its listener's failure callback; only a test's own call to AdLoader.serveNext hands it an ad.
package admodel;

import android.graphics.drawable.Drawable;

/**
 * A native ad's icon.
 */
public class AdIcon {

    private final Drawable drawable;

    public AdIcon(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
