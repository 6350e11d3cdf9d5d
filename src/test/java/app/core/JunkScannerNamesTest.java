/*
 * Writes one 20 MB log and hangs listeners on three of the AppContextHolder entries, all appending
 * to one shared event list. It then starts a scan through JunkCleaner. Sizes and the score are
 * read from every entry and must all come from the one scan of JunkScanner.shared(). After that
 * scanner cleans its log group, the file, the sizes, the score and the whole event order are
 * checked again.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import com.quameza.app.main.new_clean.JunkCleanFlowTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** JunkCleaner, JunkManager, CleanState and ScoreModel are the one shared JunkScanner under other names. */
@RunWith(RobolectricTestRunner.class)
public class JunkScannerNamesTest {

    @Test
    public void everyNameSeesTheSameScanAndClean() throws Exception {
        File log = new File(Environment.getExternalStorageDirectory(), "a/b.log");
        log.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(log)) {
            // 20 << 20 is 20 × 1,048,576 = 20,971,520 bytes, the value expected both as the junk
            // size and inside the b.log scanning event.
            out.write(new byte[20 << 20]);
        }
        AppContextHolder holder = AppContextHolder.getInstance();
        List<String> events = new ArrayList<>();
        holder.get(JunkCleaner.class).addListener(new JunkScanListener() {
            public void onScanStart() { events.add("start"); }
            public void onScanning(String path, long size) { events.add(new File(path).getName() + " " + size); }
            public void onProgress(int what) { }
            public void onScanFinish() { events.add("finish"); }
            public void onScanCancel() { }
            public void onError(String msg) { events.add("error"); }
        });
        holder.get(JunkManager.class).addListener(new JunkManager.Listener() {
            public void onDataChanged() { events.add("count " + holder.get(JunkManager.class).getJunkCount()); }
            public void onLoadStarted() { }
            public void onLoadFinished() { }
        });
        holder.get(CleanState.class).addListener(cleaning -> events.add("cleaning " + cleaning));

        holder.get(JunkCleaner.class).scan();
        JunkScanner scanner = JunkScanner.shared();
        // Every size and score read below comes from the one cached result this wait ends on.
        JunkCleanFlowTest.idleUntil(scanner::hasCachedResult);
        assertSame(scanner, holder.get(JunkScanner.class));
        assertEquals(20L << 20, holder.get(JunkCleaner.class).getJunkSize());
        assertEquals(20L << 20, holder.get(CleanState.class).getCleanSize());
        // With 20 MB found the score is 98, and after the clean it is 100. This fits the 100 - MB
        // / 10 rule stated for the older main screen: 20 / 10 takes off 2 points.
        assertEquals(98, holder.get(ScoreModel.class).getScore());

        // The clean goes straight through the shared scanner, not through any alias, so the checks
        // after it show that the aliases see a clean they did not start.
        scanner.clean(scanner.getGroup(JunkScanner.GROUP_LOG), null);
        JunkCleanFlowTest.idleUntil(() -> !scanner.isCleaning());
        assertFalse(log.exists());
        assertEquals(0, holder.get(CleanState.class).getCleanSize());
        assertEquals(100, holder.get(ScoreModel.class).getScore());
        // Only scan, count and cleaning events enter the list. Progress and cancel add nothing,
        // and an error would add "error" and break the exact match.
        assertEquals("[start, b.log " + (20 << 20) + ", finish, count 1, cleaning true, count 0, cleaning false]",
                events.toString());
    }
}
