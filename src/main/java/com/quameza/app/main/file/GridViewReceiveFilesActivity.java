/*
 * Hosts a FileGridAdapter on activity_grid_view_files. Subclasses override getBarTitle and
 * createAdapter to change the title, the file category and the tap behavior. initViews sets the
 * title and the close action, then attaches the adapter to the window's decor view, and the
 * adapter finds the grid, labels and buttons there by id.
 */
package com.quameza.app.main.file;

import app.core.CleanManager;

import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.app.main.base.BaseActivity;
import com.onetap.clean.guarder.R;

/**
 * 微信接收的文件：网格、全选、已选大小、删除。小视频和语音页面沿用这个页面，只换类别和标题。
 */
public class GridViewReceiveFilesActivity extends BaseActivity {
    /**
     * initViews uses tvBarTitle and ivClose, so both must be set before it runs. The adapter looks
     * up its own views.
     */
    public GridView gridFragment;
    public TextView tvSizeSelect;
    public TextView tvSelectSize;
    public CheckBox checkboxAll;
    public TextView tvBarTitle;
    public ImageView ivClose;
    public TextView tvDetailDelete;
    public RelativeLayout gridFragmentNull;
    public LinearLayout linBottom;

    public FileGridAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grid_view_files;
    }

    public String getBarTitle() {
        return "接收的文件";
    }

    public FileGridAdapter createAdapter() {
        return new FileGridAdapter(this, CleanManager.TYPE_RECEIVE);
    }

    @Override
    public void initViews() {
        tvBarTitle.setText(getBarTitle());
        ivClose.setOnClickListener(v -> finish());
        // The hook that subclasses override to pick the category and the tap behavior.
        adapter = createAdapter();
        // The decor view is passed as root because attach and refreshViews find every view by id
        // inside it.
        adapter.attach(getWindow().getDecorView());
    }
}
