/*
 * A group row for an expandable RecyclerView adapter that holds its child items and derives its
 * total size, selected size and checked state from them.
 */
package app.core;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾清理列表的一组（如"应用缓存"），子项是 CleanChildItem。组的勾选状态由子项决定。
 */
public class ExpandableItem implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<CleanChildItem> {
    public String name;
    public List<CleanChildItem> children;
    /**
     * Public and without a setter, so it is written directly on the field; it starts false.
     */
    public boolean expanded;

    public ExpandableItem(String name) {
        // Starts with an empty mutable list so children can be added afterwards.
        this(name, new ArrayList<>());
    }

    public ExpandableItem(String name, List<CleanChildItem> children) {
        this.name = name;
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public List<CleanChildItem> getChildren() {
        return children;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public CleanChildItem getChildAt(int childIndex) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getChildCount() - 1.
        return children.get(childIndex);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Counts every child whether selected or not; with a selected 3 MB child and an unselected 2
     * MB one, getSize gives 5 MB and getSelectedSize gives 3 MB.
     */
    public long getSize() {
        long size = 0;
        for (CleanChildItem child : children) size += child.getSize();
        return size;
    }

    public long getSelectedSize() {
        long size = 0;
        for (CleanChildItem child : children) {
            if (child.isSelected()) size += child.getSize();
        }
        return size;
    }

    /** 所有子项都选中时组才算选中 */
    public boolean isSelected() {
        for (CleanChildItem child : children) {
            if (!child.isSelected()) return false;
        }
        // Reached only when no child is unselected, and an empty group still reports false.
        return !children.isEmpty();
    }

    /**
     * Writes the state into each child; on an empty group nothing changes and isSelected stays
     * false.
     */
    public void setSelected(boolean selected) {
        for (CleanChildItem child : children) child.setSelected(selected);
    }
}
