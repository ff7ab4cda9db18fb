/*
 * Builds one process-wide AdsManager at class initialisation. It holds a fresh AdsUtil, an
 * AdConfig over new service objects, a session id derived from a random UUID, a fixed SdkVersion
 * and a Random. Other classes, such as AdConfig.reportFallback, read these fields through
 * INSTANCE.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdsUtil;

import adcore.AdAttributes;
import adcore.AdClock;
import adcore.CacheStore;
import adcore.EventLog;
import adcore.SdkVersion;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

/**
 * Holds the shared ad service, configuration, session id and SDK version.
 */
public final class AdsManager {

    public static final AdsManager INSTANCE;

    static {
        try {
            INSTANCE = new AdsManager();
        } catch (Throwable thrown) {
            // Any throwable from construction, checked or not, leaves the static block unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    public final AdsUtil adsUtil;

    public final AdConfig config;
    public final String sessionId;

    public final SdkVersion versionInfo;
    public final Random random;

    public AdsManager() throws NoSuchAlgorithmException {
        AdsUtil adsUtil = new AdsUtil();
        AdConfig config = new AdConfig(
                new LocalAdFactory(),
                new ClientFactory(),
                new AdHelper(),
                new CacheStore(),
                new EventLog(),
                new AdAttributes(),
                new AdClock());
        UUID uuid = UUID.randomUUID();
        byte[] leastBitsBytes = BigInteger.valueOf(uuid.getLeastSignificantBits()).toByteArray();
        byte[] mostBitsBytes = BigInteger.valueOf(uuid.getMostSignificantBits()).toByteArray();

        // Used if MD5 is unavailable: the low UUID bits' bytes, read as an unsigned decimal
        // number.
        String sessionId = new BigInteger(1, leastBitsBytes).toString();
        MessageDigest md5 = null;
        // Each pass takes a new MD5 digest over the low and then the high UUID bytes and keeps its
        // first 8 bytes as an unsigned decimal id; both passes hash the same input.
        for (int i = 0; i < 2; i++) {
            try {
                md5 = MessageDigest.getInstance("MD5");
                md5.update(leastBitsBytes);
                md5.update(mostBitsBytes);
                byte[] hash = new byte[8];
                System.arraycopy(md5.digest(), 0, hash, 0, 8);
                sessionId = new BigInteger(1, hash).toString();
            } catch (NoSuchAlgorithmException e) {
                // A missing MD5 provider leaves sessionId at its earlier value.
                continue;
            }
        }
        this.adsUtil = adsUtil;
        this.config = config;
        this.sessionId = sessionId;
        this.versionInfo = new SdkVersion(0,
                223712000,
                true,
                false,
                false);
        this.random = new Random();
    }

    /**
     * Rethrows the given throwable unchanged, without wrapping checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
