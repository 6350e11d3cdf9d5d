/*
 * Turns JunkScanner's total junk size into a score.
 */
package app.core;

/**
 * 手机得分：100 分起，每 10MB 垃圾扣 1 分，最低 60 分。
 */
public class ScoreModel {

    public int getScore() {
        // >> 20 turns bytes into whole MB, rounded down. 250 MB scores 100 − 25 = 75, and 600 MB
        // would give 40, so it is clamped to 60.
        long mb = JunkScanner.shared().getTotalSize() >> 20;
        return (int) Math.max(60, 100 - mb / 10);
    }
}
