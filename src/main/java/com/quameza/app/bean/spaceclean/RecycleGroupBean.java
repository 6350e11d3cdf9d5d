/*
 * Groups IFile entries under one date key and derives the group's select flag from its children.
 * The list is public and filled by the caller.
 */
package com.quameza.app.bean.spaceclean;

import java.util.ArrayList;
import java.util.List;

/**
 * Files taken on one date (yyyy-MM-dd); the group is selected when all its files are.
 */
public class RecycleGroupBean {

    public String date;
    public List<IFile> list = new ArrayList<>();
    public boolean select;

    public RecycleGroupBean(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public List<IFile> getList() {
        return list;
    }

    public int getChildCount() {
        return list.size();
    }

    public boolean isSelect() {
        return select;
    }

    public int getSelectChildCount() {
        int count = 0;
        for (IFile f : list) {
            if (f.isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Called after the child was toggled: only recomputes the group flag.
     */
    public void changeStateFromChild(IFile child) {
        // An empty group is never selected. With 4 files of which 4 are selected the flag becomes
        // true; with 3 selected it becomes false.
        select = !list.isEmpty() && getSelectChildCount() == list.size();
    }
}
