package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频清理的结果分组。
 */
public class VideoGroupItem {
    private final List<VideoChildItem> children;
    private boolean selected = true;

    public VideoGroupItem(List<VideoChildItem> children) {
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

    public int getChildCount() {
        return children.size();
    }

    public VideoChildItem getChildAt(int index) {
        return children.get(index);
    }

    public boolean isExpandable() {
        return !children.isEmpty();
    }
}
