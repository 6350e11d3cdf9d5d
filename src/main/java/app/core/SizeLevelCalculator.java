/*
 * A strategy interface turning a size in bytes into an int level.
 */
package app.core;

public interface SizeLevelCalculator {
    int getSizeLevel(long sizeBytes);
}
