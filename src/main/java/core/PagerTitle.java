/*
 * The selection callbacks for one title, each given its index and the total title count.
 */
package core;

/**
 * 指示器里的一个标题：被选中或取消选中时收到通知。
 */
public interface PagerTitle {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
