/*
 * Buckets a byte size into levels 1 to 4 at 10, 50 and 100 MiB; for example, 60 MiB gives 3.
 */
package app.core;

public class FileSizeLevel implements SizeLevelCalculator {
    @Override
    public int getSizeLevel(long sizeBytes) {
        if (sizeBytes < 10485760) {
            return 1;
        }
        if (sizeBytes < 52428800) {
            return 2;
        }
        return sizeBytes < 104857600 ? 3 : 4;
    }
}
