/*
 * Walks the two chat-app storage roots on a background thread and sorts each file into one of
 * eight categories by the directory names in its path. Results reach the attached CleanView on the
 * main thread. Every scan takes a new scanId, and both the walk and each posted update check it,
 * so a newer startScan or a stop silently cancels an older scan. The finished result is kept in
 * groups for clean to read.
 */
package app.core;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.onetap.clean.guarder.R;
import com.quameza.app.bean.wechat.IWeChatGroupItem;
import com.quameza.app.bean.wechat.WeChatResultChildBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 微信专清：在后台扫描外部存储里的微信目录，按类别分组交给 CleanView，清理"放心清理"组里选中的文件。
 */
public class CleanManager {
    public static final String SAFE_GROUP = "放心清理";
    public static final String CHAT_GROUP = "聊天文件";

    /** 文件类别 */
    public static final int TYPE_CACHE = 0;
    public static final int TYPE_APPBRAND = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_CHAT_IMG = 3;
    public static final int TYPE_TAKED_IMG = 4;
    public static final int TYPE_SAVE_IMG = 5;
    public static final int TYPE_VOICE = 6;
    public static final int TYPE_RECEIVE = 7;
    private static final int TYPE_COUNT = 8;

    /** 路径里的目录名 → 类别，先匹配的优先 */
    private static final String[][] DIR_TYPES = {
            {"appbrand", "1"}, {"wxacache", "1"}, {"wxafiles", "1"},
            {"image2", "3"}, {"weixin", "4"}, {"favorite", "5"},
            {"video", "2"}, {"voice2", "6"}, {"download", "7"},
            {"cache", "0"}, {"xlog", "0"}, {"crash", "0"}, {"checkresupdate", "0"}, {"sns", "0"}, {"tmp", "0"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CleanView view;
    /**
     * Volatile because the scanning thread reads it in isCancelled while startScan and stop
     * increment it.
     */
    private volatile int scanId;
    /**
     * Replaced only when a scan completes and is still current; until then clean works on the
     * previous result, which is empty at first.
     */
    private List<IWeChatGroupItem> groups = new ArrayList<>();

    public void attach(CleanView view) {
        this.view = view;
    }

    /**
     * 微信的两个存储根目录：旧版的 tencent/MicroMsg 和 Android/data/com.tencent.mm。
     */
    public static File[] getRoots() {
        File ext = Environment.getExternalStorageDirectory();
        return new File[]{new File(ext, "tencent/MicroMsg"), new File(ext, "Android/data/com.tencent.mm")};
    }

    /**
     * 按路径里的目录名判断类别，不属于任何类别返回 -1。
     */
    public static int getType(File root, File file) {
        // The relative part starts with a separator, so segments[0] is empty, and the last segment
        // is the file name, which is never matched. Example: root .../MicroMsg and file
        // .../MicroMsg/abc/image2/x.jpg give ["", "abc", "image2", "x.jpg"] and type 3.
        String relative = file.getAbsolutePath().substring(root.getAbsolutePath().length());
        String[] segments = relative.toLowerCase(Locale.US).split("/");
        // The outer loop walks the table, not the path, so table order decides ties. A file under
        // both a cache and a video folder gets TYPE_VIDEO because video is listed first.
        for (String[] dirType : DIR_TYPES) {
            for (int i = 0; i < segments.length - 1; i++) {
                if (segments[i].equals(dirType[0])) {
                    return Integer.parseInt(dirType[1]);
                }
            }
        }
        return -1;
    }

    /**
     * 扫描一种类别的文件（文件页面用，在调用线程上同步执行）。
     */
    public static List<File> listFiles(int type) {
        // type must be 0 to 7, or the list lookup throws. The walk has no callback, so it cannot
        // be cancelled.
        return scanAll(null).get(type);
    }

    private static List<List<File>> scanAll(FileCallback callback) {
        List<List<File>> result = new ArrayList<>();
        for (int i = 0; i < TYPE_COUNT; i++) {
            result.add(new ArrayList<>());
        }
        for (File root : getRoots()) {
            walk(root, root, result, callback);
        }
        return result;
    }

    private static void walk(File root, File dir, List<List<File>> result, FileCallback callback) {
        File[] children = dir.listFiles();
        // listFiles returns null for missing or unreadable directories, which quietly ends that
        // branch.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Checked for each entry, so a cancelled scan stops within one file, and each
            // enclosing loop then returns as well.
            if (callback != null && callback.isCancelled()) {
                return;
            }
            if (child.isDirectory()) {
                walk(root, child, result, callback);
                continue;
            }
            int type = getType(root, child);
            if (type < 0) {
                continue;
            }
            result.get(type).add(child);
            if (callback != null) {
                callback.onFile(child);
            }
        }
    }

    private interface FileCallback {
        void onFile(File file);

        boolean isCancelled();
    }

    public void startScan() {
        final int id = ++scanId;
        final CleanView target = view;
        // attach must have run first. The view is captured now, so a later stop that nulls the
        // field does not change this scan's target.
        target.startCountdown();
        new Thread(() -> {
            // total[0] is the running byte count and total[1] the uptime of the last progress
            // post; because total[1] starts at 0, the first file posts at once.
            final long[] total = {0, 0};
            List<List<File>> found = scanAll(new FileCallback() {
                @Override
                public void onFile(File file) {
                    total[0] += file.length();
                    // 路径和大小最多每 50ms 刷新一次
                    long now = SystemClock.uptimeMillis();
                    if (now - total[1] >= 50) {
                        total[1] = now;
                        postSize(id, target, file.getAbsolutePath(), total[0]);
                    }
                }

                @Override
                public boolean isCancelled() {
                    return id != scanId;
                }
            });
            final List<IWeChatGroupItem> result = buildGroups(found);
            // A final update with a null path reports the complete total, even if the last file
            // fell inside the 50 ms throttle.
            postSize(id, target, null, total[0]);
            handler.post(() -> {
                // A scan superseded while it was finishing is dropped here, so an old result never
                // replaces groups.
                if (id != scanId) {
                    return;
                }
                groups = result;
                target.showGroups(result);
                target.finishAnimation();
            });
        }).start();
    }

    private void postSize(int id, CleanView target, String path, long size) {
        final String[] split = FormatUtils.formatSize(size);
        handler.post(() -> {
            if (id == scanId) {
                target.showPath(path);
                target.showSize(split[0], split[1]);
            }
        });
    }

    private static List<IWeChatGroupItem> buildGroups(List<List<File>> found) {
        List<WeChatResultChildBean> safe = new ArrayList<>();
        addChild(safe, "垃圾缓存", "微信运行产生的缓存，可放心清理", R.drawable.icon_lajihuancun, found.get(TYPE_CACHE));
        addChild(safe, "微信小程序", "小程序缓存，清理后使用时会重新加载", R.drawable.icon_weixinxiaochengxu, found.get(TYPE_APPBRAND));
        IWeChatGroupItem safeGroup = new IWeChatGroupItem(SAFE_GROUP, safe);
        // 放心清理的组默认全选
        safeGroup.setSelect(true);
        safeGroup.changeChildStatus(true);

        // Chat, camera and saved images are merged into one child, in that order.
        List<File> images = new ArrayList<>(found.get(TYPE_CHAT_IMG));
        images.addAll(found.get(TYPE_TAKED_IMG));
        images.addAll(found.get(TYPE_SAVE_IMG));
        List<WeChatResultChildBean> chat = new ArrayList<>();
        addChild(chat, "微信小视频", "聊天中收发的小视频", R.drawable.icon_liaotianwenjian, found.get(TYPE_VIDEO));
        addChild(chat, "聊天图片", "聊天、下载和收藏的图片", R.drawable.icon_liaotianwenjian, images);
        addChild(chat, "聊天音频", "聊天中的语音", R.drawable.icon_liaotianwenjian, found.get(TYPE_VOICE));
        addChild(chat, "接收的文件", "聊天中接收的文件", R.drawable.icon_file, found.get(TYPE_RECEIVE));

        List<IWeChatGroupItem> result = new ArrayList<>();
        result.add(safeGroup);
        result.add(new IWeChatGroupItem(CHAT_GROUP, chat));
        return result;
    }

    private static void addChild(List<WeChatResultChildBean> list, String title, String subTitle, int icon, List<File> files) {
        if (!files.isEmpty()) {
            list.add(new WeChatResultChildBean(title, subTitle, icon, files));
        }
    }

    /**
     * 删除"放心清理"组里选中子项的文件（后台线程）。
     */
    public void clean() {
        final List<File> toDelete = new ArrayList<>();
        for (IWeChatGroupItem group : groups) {
            // Only SAFE_GROUP is cleaned; selections in the chat group are ignored here.
            if (!SAFE_GROUP.equals(group.getTitle())) {
                continue;
            }
            for (WeChatResultChildBean child : group.getChildBeanList()) {
                if (child.isSelect()) {
                    toDelete.addAll(child.getFiles());
                }
            }
        }
        // The file list is built on the calling thread before the deletion thread starts, so later
        // changes to groups do not affect this run.
        new Thread(() -> {
            for (File file : toDelete) {
                file.delete();
            }
        }).start();
    }

    /**
     * 页面退出：停止扫描，不再回调。
     */
    public void stop() {
        // Incrementing the id cancels the running walk and turns pending posts into no-ops.
        scanId++;
        view = null;
    }
}
