/*
 * Calendar helper that works in the device's default time zone.
 */
package app.core;

import java.util.Calendar;

public class DateUtils2 {

    /** Today's date at the given local time, in milliseconds. */
    public static long getTodayAt(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Milliseconds are zeroed too, so getTodayAt(0, 0, 0) called at 15:42 returns today's
        // exact local midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
