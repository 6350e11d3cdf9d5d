/*
 * Sorts every file on shared storage into five fixed lists by extension and age, and tracks
 * selection within them. scan walks the storage on a single background thread, then swaps the
 * results into the same list objects on the main thread and calls done. Selection changes go
 * through toggleSelect, setSelectAll or deleteSelected. Each ends in notifySelection, which
 * recomputes selectedAll and the selected size for one type and pushes both to listeners. The type
 * numbers 0–4 index lists everywhere.
 */
package app.core;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Files on shared storage by type: 0 images, 1 videos, 2 audio, 3 documents, 4 rarely used files
 * (any other file untouched for RARELY_USED_MS). Keeps the selection; the lists are filled in place,
 * so adapters may hold them.
 */
public class SpaceManager {

    /**
     * 30 days in milliseconds, 2,592,000,000. The 30L keeps the product in long, since it exceeds
     * Integer.MAX_VALUE.
     */
    public static final long RARELY_USED_MS = 30L * 24 * 60 * 60 * 1000;
    public static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    public static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv", "webm", "m4v");
    public static final List<String> AUDIO = Arrays.asList("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma");
    public static final List<String> DOCUMENT = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "wps");

    /**
     * Always exactly five lists whose objects never change; only their contents are replaced.
     */
    public final List<List<IFile>> lists = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    public final List<SpaceSelectionListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single thread, so overlapping scan calls run one after another rather than in parallel.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean selectedAll;

    /**
     * Walks the whole shared storage; done runs on the main thread once the lists are filled.
     */
    public void scan(Runnable done) {
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // Results gather in private lists off the main thread, so the shared lists change only
            // on the main thread.
            List<List<IFile>> found = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            long now = System.currentTimeMillis();
            for (File f : listFiles(Environment.getExternalStorageDirectory())) {
                int type = getType(f.getName());
                // A file with no known extension that changed within 30 days is skipped; older
                // ones go to list 4.
                if (type < 0 && now - f.lastModified() < RARELY_USED_MS) {
                    continue;
                }
                found.get(type < 0 ? 4 : type).add(new IFile(f));
            }
            handler.post(() -> {
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).clear();
                    lists.get(i).addAll(found.get(i));
                }
                // A fresh result starts with selectedAll false until a notifySelection recomputes
                // it.
                selectedAll = false;
                if (done != null) {
                    done.run();
                }
            });
        });
    }

    /**
     * 0..3 by extension, -1 for any other file.
     */
    public static int getType(String name) {
        // "a.JPG" gives "jpg". A name without a dot, like "README", yields the whole name,
        // "readme".
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        List<List<String>> types = Arrays.asList(IMAGE, VIDEO, AUDIO, DOCUMENT);
        for (int i = 0; i < types.size(); i++) {
            // The dot check stops a dotless name such as "mp3" from matching as audio.
            if (name.contains(".") && types.get(i).contains(ext)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every file below root, hidden folders included.
     */
    public static List<File> listFiles(File root) {
        List<File> out = new ArrayList<>();
        // A null root, or a directory listFiles cannot read (null result), contributes nothing.
        File[] children = root == null ? null : root.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    out.addAll(listFiles(child));
                } else {
                    out.add(child);
                }
            }
        }
        return out;
    }

    public List<IFile> getImageList() {
        return lists.get(0);
    }

    public List<IFile> getVideoList() {
        return lists.get(1);
    }

    public List<IFile> getAudioList() {
        return lists.get(2);
    }

    public List<IFile> getDocumentList() {
        return lists.get(3);
    }

    public List<IFile> getRarelyUsedList() {
        return lists.get(4);
    }

    /**
     * The images grouped by the date they were last modified, newest first.
     */
    public List<RecycleGroupBean> getImageGroups() {
        // The list is copied so the sort does not reorder the shared image list.
        List<IFile> images = new ArrayList<>(getImageList());
        Collections.sort(images, (a, b) -> Long.compare(b.modified, a.modified));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<RecycleGroupBean> groups = new ArrayList<>();
        for (IFile f : images) {
            String date = format.format(f.modified);
            // After the newest-first sort, equal dates are adjacent, so comparing with the last
            // group is enough. Dates are formatted in the default time zone.
            if (groups.isEmpty() || !groups.get(groups.size() - 1).getDate().equals(date)) {
                groups.add(new RecycleGroupBean(date));
            }
            groups.get(groups.size() - 1).getList().add(f);
        }
        return groups;
    }

    public long getTypeSize(int type) {
        return sizeOf(lists.get(type), false);
    }

    public static long sizeOf(List<IFile> files, boolean selectedOnly) {
        long size = 0;
        for (IFile f : files) {
            // With selectedOnly false, every file counts.
            if (!selectedOnly || f.isSelect()) {
                size += f.getSize();
            }
        }
        return size;
    }

    public void addListener(SpaceSelectionListener l) {
        listeners.add(l);
    }

    public void removeListener(SpaceSelectionListener l) {
        listeners.remove(l);
    }

    public void toggleSelect(int type, int position) {
        // position must be within the type's list, or get throws IndexOutOfBoundsException.
        IFile f = lists.get(type).get(position);
        f.setSelect(!f.isSelect());
        notifySelection(type);
    }

    public void setSelectAll(int type, boolean select) {
        for (IFile f : lists.get(type)) {
            f.setSelect(select);
        }
        // Listeners are notified once, after every file is updated.
        notifySelection(type);
    }

    /**
     * Whether every file of the type last touched is selected.
     */
    public boolean isSelectedAll() {
        return selectedAll;
    }

    public void clearSelection(int type) {
        setSelectAll(type, false);
    }

    /**
     * Deletes the selected files of the type and drops them from its list.
     */
    public void deleteSelected(int type) {
        long total = deleteSelected(lists.get(type));
        for (SpaceSelectionListener l : listeners) {
            // Listeners get the freed bytes first, then the refreshed selection.
            l.onDeleted(total);
        }
        notifySelection(type);
    }

    /**
     * Deletes the selected files and drops them from the list; returns the bytes freed.
     */
    public static long deleteSelected(List<IFile> files) {
        long total = 0;
        // The loop walks backwards so remove(i) never shifts an index still to be visited.
        for (int i = files.size() - 1; i >= 0; i--) {
            IFile f = files.get(i);
            File file = new File(f.getDeletePath());
            // A file that was already gone counts as freed and leaves the list. A selected file
            // that fails to delete stays in the list, still selected, and adds nothing to the
            // total.
            if (f.isSelect() && (file.delete() || !file.exists())) {
                total += f.getSize();
                files.remove(i);
            }
        }
        return total;
    }

    public void notifySelection(int type) {
        List<IFile> files = lists.get(type);
        long size = sizeOf(files, true);
        // An empty list is never "all selected". The flag describes only the type passed here, so
        // it reflects whichever type was last notified.
        selectedAll = !files.isEmpty() && files.stream().allMatch(IFile::isSelect);
        for (SpaceSelectionListener l : listeners) {
            l.onSelectAllChanged(selectedAll);
            l.onSelectedSizeChanged(size);
        }
    }
}
