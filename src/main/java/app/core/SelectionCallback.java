/*
 * A callback pair a list uses to report whether all its rows are checked.
 */
package app.core;

/**
 * 列表的勾选状态变化：全部选中，或有未选中的。
 */
public interface SelectionCallback {
    void onAllSelected();

    void onNotAllSelected();
}
