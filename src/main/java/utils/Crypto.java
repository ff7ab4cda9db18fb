package utils;

/**
 * Decodes the ad unit ids that the app keeps encoded. No decoder ships with this build: decrypt
 * throws, and its callers go on without an ad unit.
 */
public final class Crypto {

    private Crypto() {
    }

    public static String decrypt(String encoded) throws Exception {
        // Always throws, whatever the input, so no string is ever returned.
        throw new Exception("no decoder for the ad unit id");
    }
}
