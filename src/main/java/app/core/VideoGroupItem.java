/*
 * A group of cache folders for the expandable adapter, exposing its children by count and index,
 * plus its own selected flag.
 */
package app.core;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频清理的结果分组。
 */
public class VideoGroupItem implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<VideoChildItem> {
    private final List<VideoChildItem> children;
    /**
     * This starts true and is independent of the children; setting it does not touch their flags.
     */
    private boolean selected = true;

    public VideoGroupItem(List<VideoChildItem> children) {
        // The list is copied, so later changes to the caller's list do not alter the group.
        // getChildren returns this internal list, so edits through it do change getChildCount.
        this.children = new ArrayList<>(children);
    }

    public List<VideoChildItem> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public VideoChildItem getChildAt(int index) {
        return children.get(index);
    }
}
