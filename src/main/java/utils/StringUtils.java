/*
 * Static helpers for empty checks, lookup in a string array, and formatting of durations and
 * grouped numbers. Formatting uses the US locale, so digits and separators do not follow the
 * device locale.
 */
package utils;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean contains(String[] values, String value) {
        // The array must not be null, and neither may any item reached before a match; a null
        // value matches nothing, so the method returns false.
        for (String item : values) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from one hour on; 225000 gives "3:45".
     */
    public static String formatDuration(long millis) {
        // Integer division drops the leftover milliseconds: 3725999 gives 3725 seconds, which is
        // one hour, so the result is "1:02:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Groups thousands with the given separator: 1234567 gives "1,234,567".
     */
    public static String formatNumber(int number, String separator) {
        // US grouping always writes commas, which are then swapped for the separator; a negative
        // number keeps its minus sign, so -1234 gives "-1" + separator + "234".
        return String.format(Locale.US, "%,d", number).replace(",", separator);
    }
}
