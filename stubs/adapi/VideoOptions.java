// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: how an ad's video plays.
package adapi;

public class VideoOptions {
    public boolean startMuted = true;
    public boolean clickToExpand;
    public boolean customControls;
}
