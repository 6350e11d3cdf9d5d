/*
 * scan runs find on a single background thread, which walks every file SpaceManager.listFiles
 * returns under external storage. fill then copies the results into items on the main thread and
 * sets scanned. Screens toggle IFile selections in place, and each change reports size and
 * selected count to the SelectionListeners. Before the first scan, getItems runs find
 * synchronously on the calling thread.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.quameza.app.bean.spaceclean.IFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The "alike" groups found on shared storage: "dim" blurry images (low Laplacian variance),
 * "shorts" screenshots (a path naming a screenshot) and "cache" files (under a cache folder).
 * Each file is in one group only; the lists are filled in place.
 */
public class AlikeManager {

    public static final String[] TYPES = {"dim", "shorts", "cache"};
    /**
     * Below this variance of the Laplacian of the grey image an image counts as blurry.
     */
    public static final double BLUR_THRESHOLD = 100;

    /**
     * Keys are always the three TYPES. The lists are made once and later refilled in place, so
     * lists handed out by getItems stay current.
     */
    public final Map<String, List<IFile>> items = new HashMap<>();
    public final List<SelectionListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single thread, so overlapping scans run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean scanned;

    public AlikeManager() {
        for (String type : TYPES) {
            items.put(type, new ArrayList<>());
        }
    }

    /**
     * Scans in the background; done runs on the main thread.
     */
    public void scan(Runnable done) {
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Map<String, List<IFile>> found = find();
            handler.post(() -> {
                fill(found);
                if (done != null) {
                    done.run();
                }
            });
        });
    }

    public Map<String, List<IFile>> find() {
        Map<String, List<IFile>> found = new HashMap<>();
        for (String type : TYPES) {
            found.put(type, new ArrayList<>());
        }
        for (File f : SpaceManager.listFiles(Environment.getExternalStorageDirectory())) {
            String path = f.getAbsolutePath().toLowerCase(Locale.US);
            String type = null;
            // The cache check comes first, so a screenshot inside a cache folder counts as cache.
            // Paths are lowercased, so "Screenshots" and "/Cache/" match too.
            if (path.contains("/cache/") || path.contains("/.cache/")) {
                type = "cache";
            } else if (SpaceManager.getType(f.getName()) == 0) {
                type = path.contains("screenshot") ? "shorts" : isBlurry(f) ? "dim" : null;
            }
            if (type != null) {
                found.get(type).add(new IFile(f));
            }
        }
        return found;
    }

    public void fill(Map<String, List<IFile>> found) {
        for (String type : TYPES) {
            items.get(type).clear();
            items.get(type).addAll(found.get(type));
        }
        scanned = true;
    }

    public static boolean isBlurry(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(file, options);
        // Samples down so the decoded image is near 200 pixels on its longer side. For example,
        // 4000x3000 gives 20, which the decoder rounds down to the power of two 16, for about
        // 250x187.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 200);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(file, options);
        // With fewer than 3 pixels a side there is no interior pixel for the Laplacian, and n
        // would stay 0.
        if (bitmap == null || bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The pixels are copied out first, so the bitmap is recycled before the long loops.
        bitmap.recycle();
        double[] grey = new double[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Grey level by the ITU-R BT.601 luma weights.
            grey[i] = 0.299 * Color.red(pixels[i]) + 0.587 * Color.green(pixels[i]) + 0.114 * Color.blue(pixels[i]);
        }
        double sum = 0;
        double sumSq = 0;
        int n = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                // A four-neighbour Laplacian is the centre times four minus left, right, up and
                // down. A flat area gives 0; a centre of 200 among neighbours of 100 gives 400.
                double lap = 4 * grey[i] - grey[i - 1] - grey[i + 1] - grey[i - w] - grey[i + w];
                sum += lap;
                sumSq += lap * lap;
                n++;
            }
        }
        double mean = sum / n;
        // The variance is the mean of squares minus the squared mean. A flat grey image gives 0,
        // under 100, so it counts as blurry.
        return sumSq / n - mean * mean < BLUR_THRESHOLD;
    }

    public static Bitmap decode(File file, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // An unreadable file gives null, which isBlurry treats as not blurry.
            return null;
        }
    }

    /**
     * The files of a group, found on the first call if no scan ran yet.
     */
    public List<IFile> getItems(String type) {
        // If scan has not finished, this walks all of storage and decodes images on the calling
        // thread.
        if (!scanned) {
            fill(find());
        }
        return items.get(type);
    }

    public void addListener(SelectionListener l) {
        listeners.add(l);
    }

    public void removeListener(SelectionListener l) {
        listeners.remove(l);
    }

    /**
     * Toggles one file; mode is not used.
     */
    public void selectItem(String type, int position, int mode) {
        // position indexes the group's list as last filled or trimmed by deleteItems.
        IFile f = items.get(type).get(position);
        f.setSelect(!f.isSelect());
        notifySelection(type);
    }

    public void setAllSelected(String type, boolean select) {
        for (IFile f : items.get(type)) {
            f.setSelect(select);
        }
        // Listeners get onSelectAllChanged with the size only, while single toggles also pass a
        // count.
        long size = SpaceManager.sizeOf(items.get(type), true);
        for (SelectionListener l : listeners) {
            l.onSelectAllChanged(size);
        }
    }

    /**
     * Deletes the selected files of the group and drops them from its list.
     */
    public void deleteItems(String type) {
        // Listeners are told afterwards, so they see the count and size of the trimmed list.
        SpaceManager.deleteSelected(items.get(type));
        notifySelection(type);
    }

    public void notifySelection(String type) {
        // For example, 5 files with 2 selected report a count of 2.
        int count = 0;
        for (IFile f : items.get(type)) {
            count += f.isSelect() ? 1 : 0;
        }
        long size = SpaceManager.sizeOf(items.get(type), true);
        for (SelectionListener l : listeners) {
            l.onSelectionChanged(size, count);
        }
    }
}
