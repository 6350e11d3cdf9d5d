/*
 * Formats byte counts for display as a separate number and unit; splitSize returns the same pair.
 */
package app.core;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Splits a byte count into {number, unit}, in steps of 1024, with at most one decimal and a
     * dot as the separator whatever the device locale (callers parse the number back).
     */
    public static String[] formatSize(long size) {
        // Negative sizes are treated as 0, giving {"0", "B"}.
        double value = Math.max(size, 0);
        int unit = 0;
        // Stops at TB, so anything larger shows as a number above 1024 with unit TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        // HALF_UP rounds a tie upward: 1280 bytes is 1.25 KB, shown as "1.3" where the default
        // HALF_EVEN would give "1.2".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return new String[]{format.format(value), UNITS[unit]};
    }

    public static String[] splitSize(long size) {
        return formatSize(size);
    }
}
