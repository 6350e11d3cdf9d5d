/*
 * Backs a grid of files from one CleanManager category. attach wires the grid and the buttons
 * found inside a root view, then reload pulls the list from CleanManager.listFiles. The selection
 * is a set of File objects; every change calls notifyDataSetChanged and then refreshViews, so the
 * cells, the totals, the select-all box and the delete button stay in agreement. Deleting goes
 * through DeleteDialog and then reloads. Saving copies the selected image files on a new thread
 * while SaveDialog is shown.
 */
package com.quameza.app.main.file;

import app.core.AppContextHolder;
import app.core.CleanManager;
import app.core.FileSizeFormatter;
import core.TimerService;

import android.os.Environment;
import android.util.Log;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.SaveDialog;
import com.onetap.clean.guarder.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 微信文件网格（接收的文件、小视频、语音、三类图片共用）：列出一类文件，勾选、全选、显示已选大小，确认后删除选中的文件；图片还可以保存到手机。
 */
public class FileGridAdapter extends BaseAdapter {
    /**
     * The current list in grid order; reload clears and refills it.
     */
    public final List<File> files = new ArrayList<>();
    /**
     * Always a subset of files: reload trims it with retainAll, and deleteSelected clears it.
     */
    public final Set<File> selected = new HashSet<>();
    public final AppCompatActivity activity;
    public final int type;
    /**
     * Null until attach runs, and refreshViews does nothing before then.
     */
    public View root;

    public FileGridAdapter(AppCompatActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * 绑定 root 里的网格、全选框、大小文字和删除按钮，然后加载文件。
     */
    public void attach(View root) {
        this.root = root;
        GridView grid = root.findViewById(R.id.grid_fragment);
        grid.setAdapter(this);
        // Taps are routed through onItemClick so a subclass can change what a tap does without
        // affecting the select icon.
        grid.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        CheckBox checkboxAll = root.findViewById(R.id.checkbox_all);
        // isChecked is read after the click has toggled the box, so a checked box means select
        // all.
        checkboxAll.setOnClickListener(v -> selectAll(checkboxAll.isChecked()));
        root.findViewById(R.id.tv_detail_delete).setOnClickListener(v -> confirmDelete());
        View save = root.findViewById(R.id.tv_save);
        // The save button is shown only for the three image categories.
        save.setVisibility(isImageType() ? View.VISIBLE : View.GONE);
        save.setOnClickListener(v -> saveSelected());
        reload();
    }

    public void reload() {
        files.clear();
        files.addAll(CleanManager.listFiles(type));
        // Drops selections whose files are no longer listed. File equality compares paths.
        selected.retainAll(files);
        notifyDataSetChanged();
        refreshViews();
    }

    /**
     * 点一项：切换勾选（语音页改为弹提示）。
     */
    public void onItemClick(int position) {
        toggle(files.get(position));
    }

    public void toggle(File file) {
        // remove returns false when the file wasn't selected, so this one call both tests and
        // unselects; in that case the file is added instead.
        if (!selected.remove(file)) {
            selected.add(file);
        }
        notifyDataSetChanged();
        refreshViews();
    }

    public void selectAll(boolean select) {
        // The set is cleared first, so false leaves it empty and true makes it exactly equal to
        // files.
        selected.clear();
        if (select) {
            selected.addAll(files);
        }
        notifyDataSetChanged();
        refreshViews();
    }

    public long getSelectedSize() {
        long size = 0;
        for (File file : selected) {
            // length is read from disk on every call, and a file that no longer exists counts as
            // 0.
            size += file.length();
        }
        return size;
    }

    public void confirmDelete() {
        if (selected.isEmpty()) {
            return;
        }
        DeleteDialog dialog = DeleteDialog.newInstance(activity);
        // When newInstance returns null, nothing is shown and nothing is deleted.
        if (dialog == null) {
            return;
        }
        dialog.setOnConfirmListener(this::deleteSelected);
        dialog.show();
    }

    public void deleteSelected() {
        // The result of delete is not used. reload then relists from disk, so a file that is still
        // there shows up again.
        for (File file : selected) {
            file.delete();
        }
        selected.clear();
        reload();
    }

    public boolean isImageType() {
        return type == CleanManager.TYPE_CHAT_IMG || type == CleanManager.TYPE_TAKED_IMG || type == CleanManager.TYPE_SAVE_IMG;
    }

    /**
     * 把选中的图片复制到相册的 WeChat 目录；每复制一张通知 TimerService 一步，SaveDialog 显示进度。
     */
    public void saveSelected() {
        // With nothing selected the dialog stays null, which takes the same early return as a
        // failed newInstance.
        SaveDialog dialog = selected.isEmpty() ? null : SaveDialog.newInstance(activity, selected.size());
        if (dialog == null) {
            return;
        }
        dialog.show();
        // A copy is taken so the worker thread doesn't iterate the live set while the UI changes
        // it.
        final List<File> toSave = new ArrayList<>(selected);
        final TimerService timer = AppContextHolder.getInstance().getService(TimerService.class);
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WeChat");
        new Thread(() -> {
            // If mkdirs fails, each open below fails and is logged.
            dir.mkdirs();
            for (File file : toSave) {
                timer.start();
                // The copy keeps the source name. An existing file with that name is overwritten,
                // because FileOutputStream truncates it.
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(dir, file.getName()))) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read reports the end of the file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A failed file is logged, and the loop goes on to the next one.
                    Log.e("FileGridAdapter", "save failed: " + file, e);
                }
            }
        }).start();
    }

    public void refreshViews() {
        if (root == null) {
            return;
        }
        // The total of every listed file, used for the count-and-size label; getSelectedSize
        // supplies the second label.
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // An empty list swaps the grid for the placeholder and hides the bottom bar. The
        // select-all box is checked only when the list is non-empty and every file is selected.
        boolean empty = files.isEmpty();
        root.findViewById(R.id.grid_fragment).setVisibility(empty ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.grid_fragment_null).setVisibility(empty ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.lin_bottom).setVisibility(empty ? View.GONE : View.VISIBLE);
        ((TextView) root.findViewById(R.id.tv_size_select)).setText("共" + files.size() + "个文件，" + FileSizeFormatter.format(total));
        ((TextView) root.findViewById(R.id.tv_select_size)).setText("已选" + selected.size() + "个，" + FileSizeFormatter.format(getSelectedSize()));
        ((CheckBox) root.findViewById(R.id.checkbox_all)).setChecked(!empty && selected.size() == files.size());
        root.findViewById(R.id.tv_detail_delete).setEnabled(!selected.isEmpty());
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled cell to reuse.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_grid, parent, false);
        }
        File file = files.get(position);
        ImageView icon = convertView.findViewById(R.id.iv_icon);
        ImageView select = convertView.findViewById(R.id.iv_select);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(file.getName());
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(FileSizeFormatter.format(file.length()));
        select.setImageResource(selected.contains(file) ? R.drawable.icon_selected : R.drawable.icon_unselected);
        // The select icon calls toggle directly and skips onItemClick, so it still selects even
        // where a subclass changes taps.
        select.setOnClickListener(v -> toggle(file));
        // Voice and received files get fixed icons. Every other category loads a Glide thumbnail,
        // with a placeholder shown while it loads.
        if (type == CleanManager.TYPE_VOICE) {
            icon.setImageResource(R.drawable.icon_space_audio);
        } else if (type == CleanManager.TYPE_RECEIVE) {
            icon.setImageResource(R.drawable.icon_file);
        } else {
            // 图片和视频显示缩略图
            Glide.with(activity).load(file).placeholder(R.drawable.icon_space_picture).into(icon);
        }
        return convertView;
    }
}
