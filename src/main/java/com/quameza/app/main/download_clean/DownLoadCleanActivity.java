/*
 * Reuses DeepCleanActivity's screen and delete flow and supplies its own title, course type 8 and
 * a scan. The scan walks the public Downloads folder recursively and puts every file it finds into
 * a single group.
 */
package com.quameza.app.main.download_clean;

import app.core.DeepCleanChildItem;
import app.core.DeepCleanGroupItem;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.quameza.app.main.clean.DeepCleanActivity;
import com.onetap.clean.guarder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载清理：列出下载文件夹里的文件（默认不选），删除选中的之后进入清理动画（类型 8）。
 * 界面和删除流程与深度清理相同。
 */
public class DownLoadCleanActivity extends DeepCleanActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DownLoadCleanActivity.class));
    }

    @Override
    public int getTitleRes() {
        return R.string.download_clean;
    }

    @Override
    public int getCourseType() {
        return 8;
    }

    @Override
    public List<DeepCleanGroupItem> scan() {
        List<DeepCleanChildItem> files = new ArrayList<>();
        // collect descends into every nested folder, so files at any depth are listed.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), files);
        List<DeepCleanGroupItem> groups = new ArrayList<>();
        // When nothing is found no group is added, and the caller gets an empty list.
        if (!files.isEmpty()) groups.add(new DeepCleanGroupItem(getString(R.string.download_clean), files));
        return groups;
    }

    private static void collect(File dir, List<DeepCleanChildItem> files) {
        File[] list = dir.listFiles();
        // listFiles returns null for a path that can't be read or isn't a folder, so the recursion
        // stops there.
        if (list == null) return;
        for (File file : list) {
            // Folders are only descended into and never listed themselves. Each file becomes an
            // item carrying its current length, with the last flag false so it starts unselected.
            if (file.isDirectory()) collect(file, files);
            else files.add(new DeepCleanChildItem(file, file.getName(), null, file.length(), null, false));
        }
    }
}
