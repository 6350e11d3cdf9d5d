/*
 * Group row of the expandable WeChat result list, exposing its children to
 * BaseExpandableRecyclerViewAdapter through getChildCount and getChildAt. Selection flows both
 * ways: changeChildStatus copies a group choice onto every child, and changeStatusFromChild
 * recomputes the group flag after one child changed. The child list is kept as passed in, so
 * outside changes to it show up here.
 */
package com.quameza.app.bean.wechat;

import com.quameza.app.main.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

/**
 * 微信扫描结果的一组。没有子项的组是占位行（isNull）。
 */
public class IWeChatGroupItem implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<WeChatResultChildBean> {
    private final String title;
    private final List<WeChatResultChildBean> childBeanList;
    private boolean select;

    public IWeChatGroupItem(String title, List<WeChatResultChildBean> childBeanList) {
        this.title = title;
        this.childBeanList = childBeanList;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNull() {
        return childBeanList.isEmpty();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 组的勾选状态下发给所有子项。
     */
    public void changeChildStatus(boolean select) {
        for (WeChatResultChildBean child : childBeanList) {
            child.setSelect(select);
        }
    }

    /**
     * 子项已经切换过，这里只按子项重新算组的状态：全选才算选中。
     */
    public void changeStatusFromChild(WeChatResultChildBean child) {
        boolean all = true;
        for (WeChatResultChildBean item : childBeanList) {
            // &= keeps the loop going over every child, and a single unselected child makes the
            // group false.
            all &= item.isSelect();
        }
        select = all;
    }

    public List<WeChatResultChildBean> getChildBeanList() {
        return childBeanList;
    }

    @Override
    public int getChildCount() {
        return childBeanList.size();
    }

    @Override
    public WeChatResultChildBean getChildAt(int childIndex) {
        // Indexes straight into the list, so an index outside 0..size-1 throws.
        return childBeanList.get(childIndex);
    }
}
