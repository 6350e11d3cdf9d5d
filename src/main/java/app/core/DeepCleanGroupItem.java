/*
 * Owns a list of DeepCleanChildItem and an all-selected flag kept in step in both directions.
 * setSelected pushes a state down to every child, and a child's setSelected with updateGroup true
 * pulls the group state back up through updateSelectState. Sizes are summed anew on each call.
 */
package app.core;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 深度清理的一组（大文件、安装包、卸载残留）。全部子项选中时分组为选中。
 */
public class DeepCleanGroupItem implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<DeepCleanChildItem> {
    private final String title;
    private final List<DeepCleanChildItem> children = new ArrayList<>();
    private boolean selected;

    public DeepCleanGroupItem(String title, List<? extends DeepCleanChildItem> items) {
        this.title = title;
        for (DeepCleanChildItem item : items) {
            // An item placed in two groups points to the later one.
            item.group = this;
            children.add(item);
        }
        // The initial flag comes from the children, so a group of preselected items starts out
        // selected.
        updateSelectState();
    }

    public String getTitle() {
        return title;
    }

    public List<DeepCleanChildItem> getChildren() {
        // Returns the live list, not a copy.
        return children;
    }

    public long getTotalSize() {
        long size = 0;
        for (DeepCleanChildItem item : children) size += item.getSize();
        return size;
    }

    public long getSelectedSize() {
        long size = 0;
        for (DeepCleanChildItem item : children) {
            if (item.isSelected()) size += item.getSize();
        }
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * 同时勾选或取消全部子项。
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        for (DeepCleanChildItem item : children) item.setSelected(selected, false);
    }

    public void updateSelectState() {
        // An empty group counts as not selected; three children with two selected also give false.
        boolean all = !children.isEmpty();
        for (DeepCleanChildItem item : children) all &= item.isSelected();
        selected = all;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public DeepCleanChildItem getChildAt(int index) {
        return children.get(index);
    }
}
