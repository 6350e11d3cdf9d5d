/*
 * Formats a millisecond time as year-month-day in the device's default time zone.
 */
package core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示，例如 "2024-05-01"。
 */
public class DateFormatter {
    public static String formatDate(long millis) {
        // A new SimpleDateFormat is made per call because the class keeps mutable state and is not
        // meant for concurrent use; Locale.US keeps the digits ASCII in every device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
