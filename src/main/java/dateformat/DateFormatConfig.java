package dateformat;

/**
 * The date pattern the app shows dates with, set when the app starts.
 */
public final class DateFormatConfig {

    /**
     * Null until it is set at startup, so read it only after that.
     */
    public static String pattern;

    private DateFormatConfig() {
    }
}
