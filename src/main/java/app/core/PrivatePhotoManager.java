/*
 * Manages a private album for photos (type 1) and videos (type 2). load queries MediaStore on one
 * background thread and groups files by parent folder into IPrivatePhotoBean lists. These reach
 * listeners on the main thread and are kept as photoBeans. hideSelected moves the selected files
 * under hiddenRoot(type), keeping each absolute path below it, and deletes their MediaStore rows.
 * loadHiddenBeans walks that tree back into folders and caches them in hiddenBeans, which restore,
 * delete and setMode then work on. Listener lists are copied before each callback loop, so a
 * listener may add or remove itself while being called.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.bean.privatephoto.VideoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 隐私相册。隐藏的文件移到 files/private_photo/<类型>/<原绝对路径>，并从媒体库删除，
 * 所以恢复时原路径就是私有目录下的相对路径。类型 1 为照片，2 为视频。
 */
public class PrivatePhotoManager {

    public Context context;
    /**
     * A single thread, so queued loads run and post their results in the order they were
     * requested.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Posts load results to the main thread, where photoBeans is replaced and listeners are
     * called.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public List<PrivatePhotoListener> listeners = new ArrayList<>();
    // 相册里可以隐藏的文件夹（选择界面用）
    public List<IPrivatePhotoBean> photoBeans = new ArrayList<>();
    // 已隐藏的文件夹，按类型
    public Map<Integer, List<IPrivatePhotoBean>> hiddenBeans = new LinkedHashMap<>();
    // 详情页翻看的文件
    public List<IPhotoItem> detailItems = new ArrayList<>();

    public PrivatePhotoManager(Context context) {
        // Keeping the application context means the manager never holds an activity.
        this.context = context.getApplicationContext();
    }

    public void addListener(PrivatePhotoListener listener) {
        // A listener registered twice is still called only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PrivatePhotoListener listener) {
        listeners.remove(listener);
    }

    public void loadPhotos() {
        load(1);
    }

    public void loadVideos() {
        load(2);
    }

    /**
     * 在后台读媒体库，按所在文件夹分组，结果在主线程交给监听者。
     */
    public void load(int type) {
        executor.execute(() -> {
            List<IPrivatePhotoBean> beans = queryMedia(type);
            handler.post(() -> {
                // Each finished load replaces photoBeans outright, so after loadPhotos then
                // loadVideos the list holds the later request's folders.
                photoBeans = beans;
                for (PrivatePhotoListener listener : new ArrayList<>(listeners)) {
                    listener.onPhotosLoaded(beans);
                }
            });
        });
    }

    public List<IPrivatePhotoBean> queryMedia(int type) {
        Map<String, IPrivatePhotoBean> folders = new LinkedHashMap<>();
        // Only the DATA (file path) column is read. A null cursor skips the loop, and any
        // exception stops the scan and returns the folders gathered so far.
        try (Cursor cursor = context.getContentResolver().query(mediaUri(type),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is gone from disk, are skipped.
                if (path != null && new File(path).isFile()) {
                    addItem(folders, path, path, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(folders.values());
    }

    /**
     * Groups by the parent folder of originalPath but stores filePath in the item, so hidden files
     * sort into their original folders while still pointing at their private copy. Folders are
     * keyed by full path, so two folders with the same name stay separate but show the same name.
     */
    public static void addItem(Map<String, IPrivatePhotoBean> folders, String filePath, String originalPath, int type) {
        File folder = new File(originalPath).getParentFile();
        IPrivatePhotoBean bean = folders.get(folder.getPath());
        if (bean == null) {
            bean = new IPrivatePhotoBean(folder.getName(), type);
            folders.put(folder.getPath(), bean);
        }
        // Type 1 makes an IPhotoItem; any other type makes a VideoItem.
        bean.getChildren().add(type == 1 ? new IPhotoItem(filePath, bean) : new VideoItem(filePath, bean));
    }

    public static Uri mediaUri(int type) {
        return type == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    public File hiddenRoot(int type) {
        // Any type other than 1 uses directory 2.
        return new File(context.getFilesDir(), "private_photo/" + (type == 1 ? 1 : 2));
    }

    public boolean hasPhotos() {
        return !photoBeans.isEmpty();
    }

    /**
     * True only when there is at least one folder and every folder reports all its files selected;
     * an empty list gives false.
     */
    public boolean isSelected() {
        for (IPrivatePhotoBean bean : photoBeans) {
            if (!bean.isSelectedAll()) {
                return false;
            }
        }
        return hasPhotos();
    }

    public void setAllSelected(boolean selected) {
        for (IPrivatePhotoBean bean : photoBeans) {
            bean.setSelected(selected);
        }
    }

    public List<IPrivatePhotoBean> getPhotoBeans() {
        return photoBeans;
    }

    public IPrivatePhotoBean getPhotoBean(int position) {
        return position >= 0 && position < photoBeans.size() ? photoBeans.get(position) : null;
    }

    public int getSelectedCount() {
        return selectedItems(photoBeans).size();
    }

    /**
     * 文件夹的选中状态变了：告诉监听者刷新这一行和按钮。
     */
    public void updatePhotoBean(IPrivatePhotoBean photoBean, int position) {
        for (PrivatePhotoListener listener : new ArrayList<>(listeners)) {
            listener.onPhotoUpdated(photoBean, position);
        }
    }

    /**
     * 把选中的文件移进私有目录并从媒体库删除。有一个失败就返回 false。
     */
    public boolean hideSelected(int type) {
        boolean ok = true;
        ContentResolver resolver = context.getContentResolver();
        // selectedItems builds a new list, so removing items from their folders inside this loop
        // is allowed.
        for (IPhotoItem item : selectedItems(photoBeans)) {
            String path = item.getFilePath();
            // File(parent, child) with an absolute child appends it, so
            // /storage/emulated/0/DCIM/a.jpg becomes
            // <files>/private_photo/1/storage/emulated/0/DCIM/a.jpg.
            if (move(new File(path), new File(hiddenRoot(type), path))) {
                // The MediaStore row is deleted only after the move succeeds; a failed item stays
                // where it is, and the loop carries on with the others.
                resolver.delete(mediaUri(type), MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                // The folder stays in photoBeans even when this empties it.
                item.getParent().getChildren().remove(item);
            } else {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * 从私有目录重新读出已隐藏的文件，按原文件夹分组。
     */
    public List<IPrivatePhotoBean> loadHiddenBeans(int type) {
        Map<String, IPrivatePhotoBean> folders = new LinkedHashMap<>();
        File root = hiddenRoot(type);
        // Passing the root's length keeps the leading slash in the substring, so the substring is
        // the original absolute path.
        collectHidden(root, root.getPath().length(), folders, type);
        List<IPrivatePhotoBean> beans = new ArrayList<>(folders.values());
        // Cached per type. getHiddenBeans reads this cache until loadHiddenBeans runs again, and
        // hideSelected does not update it.
        hiddenBeans.put(type, beans);
        return beans;
    }

    public static void collectHidden(File dir, int rootLength, Map<String, IPrivatePhotoBean> folders, int type) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting gives a stable name order within each directory, and the LinkedHashMap keeps
        // folders in the order they are first met.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collectHidden(file, rootLength, folders, type);
            } else {
                addItem(folders, file.getPath(), file.getPath().substring(rootLength), type);
            }
        }
    }

    public List<IPrivatePhotoBean> getHiddenBeans(int type) {
        List<IPrivatePhotoBean> beans = hiddenBeans.get(type);
        // Reads from disk only the first time a type is asked for.
        return beans == null ? loadHiddenBeans(type) : beans;
    }

    public List<IPhotoItem> getSelectedHidden(int type) {
        return selectedItems(getHiddenBeans(type));
    }

    public static List<IPhotoItem> selectedItems(List<IPrivatePhotoBean> beans) {
        List<IPhotoItem> items = new ArrayList<>();
        for (IPrivatePhotoBean bean : beans) {
            for (IPhotoItem item : bean.getChildren()) {
                if (item.isSelected()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * 对其他人可见：移回原位置并重新加入媒体库。
     */
    public boolean restore(List<IPhotoItem> items) {
        boolean ok = true;
        for (IPhotoItem item : items) {
            // The type comes from each item's folder, so a mixed list of photos and videos is
            // handled item by item.
            int type = item.getParent().getPhotoType();
            // Stripping the hidden-root prefix gives back the original path:
            // <files>/private_photo/2/storage/emulated/0/Movies/v.mp4 becomes
            // /storage/emulated/0/Movies/v.mp4.
            String original = item.getFilePath().substring(hiddenRoot(type).getPath().length());
            if (move(new File(item.getFilePath()), new File(original))) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, original);
                // Only the DATA column is set on the new MediaStore row.
                context.getContentResolver().insert(mediaUri(type), values);
                removeHidden(item);
            } else {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * 永久删除。
     */
    public boolean delete(List<IPhotoItem> items) {
        boolean ok = true;
        for (IPhotoItem item : items) {
            // A file that cannot be deleted stays in its folder and makes the result false.
            if (new File(item.getFilePath()).delete()) {
                removeHidden(item);
            } else {
                ok = false;
            }
        }
        return ok;
    }

    public void removeHidden(IPhotoItem item) {
        IPrivatePhotoBean bean = item.getParent();
        bean.getChildren().remove(item);
        List<IPrivatePhotoBean> beans = hiddenBeans.get(bean.getPhotoType());
        // A folder left with no files is dropped from the cache. beans is null when that type was
        // never loaded, and then only the item is removed.
        if (bean.getChildren().isEmpty() && beans != null) {
            beans.remove(bean);
        }
    }

    /**
     * 隐私相册的模式：1 为选择模式，0 退出并清掉选中。
     */
    public void setMode(int mode) {
        // Leaving selection mode (0) clears the selection on every cached hidden folder; mode 1
        // only notifies listeners.
        if (mode == 0) {
            for (List<IPrivatePhotoBean> beans : hiddenBeans.values()) {
                for (IPrivatePhotoBean bean : beans) {
                    bean.setSelected(false);
                }
            }
        }
        for (PrivatePhotoListener listener : new ArrayList<>(listeners)) {
            listener.onModeChanged(mode);
        }
    }

    /**
     * 打开了某个文件夹的全部列表，相册退出选择模式。
     */
    public void onGoneListOpened() {
        setMode(0);
    }

    /**
     * 详情页翻看 item 所在文件夹的全部文件，返回 item 的下标。
     */
    public int prepareDetail(IPhotoItem item, int folderPosition, int position, int photoType) {
        // indexOf gives -1 when item is not among its folder's children.
        detailItems = item.getParent().getChildren();
        return detailItems.indexOf(item);
    }

    public List<IPhotoItem> getDetailItems() {
        return detailItems;
    }

    public static boolean move(File from, File to) {
        File dir = to.getParentFile();
        // The target's folders are created first, because neither renameTo nor FileOutputStream
        // creates missing parent directories.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (from.renameTo(to)) {
            return true;
        }
        // 跨分区时 renameTo 失败，改为复制后删除
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy removes the partial target and leaves the source in place.
            to.delete();
            return false;
        }
        // After a full copy, the result is whether the source could then be deleted.
        return from.delete();
    }
}
