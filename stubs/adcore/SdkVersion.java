// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the SDK's version.
package adcore;

public class SdkVersion {
    public final String versionName;

    public SdkVersion(int major, int buildVersion, boolean clientJar, boolean dynamite, boolean lite) {
        this.versionName = "sdk-" + buildVersion + "." + major + "." + (clientJar ? 1 : 0);
    }
}
