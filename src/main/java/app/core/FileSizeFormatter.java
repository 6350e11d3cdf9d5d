/*
 * Joins FormatUtils' number and unit with no space: 1536 bytes gives "1.5KB".
 */
package app.core;

public class FileSizeFormatter {

    /** The size as one string, number and unit joined, e.g. "12.5MB". */
    public static String format(long bytes) {
        String[] size = FormatUtils.formatSize(bytes);
        return size[0] + size[1];
    }
}
