/*
 * Maps a list of items onto RecyclerView rows, with an optional single header in front. Position 0
 * is the header when one is set, and every other position is shifted back by getHeaderCount before
 * it reaches the subclass bind hook. Layout, holder creation and binding each go through a pair of
 * overridable names. addData and removeData notify with header-adjusted positions, while setData
 * notifies nothing. The selection helpers cast each item to Selectable and remember the last
 * select-all value for later inserts.
 */
package com.quameza.app.main.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SelectionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类：可加头部视图，子类只处理数据行。传给 onBindItem/bindItem 的位置是数据下标。
 * 全选相关的方法要求数据项实现 {@link Selectable}。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Negative so it cannot clash with the 0 that getItemViewType returns for data rows.
     */
    private static final int TYPE_HEADER = -1;

    /**
     * 勾选状态可以读写的数据项。
     */
    public interface Selectable {
        boolean isSelected();

        void setSelected(boolean selected);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public List<T> data = new ArrayList<>();
    public View headerView;
    public OnItemClickListener onItemClickListener;
    /**
     * 最近一次 selectAll 的值，之后加入的数据项也照此设置。
     */
    public Boolean allSelected;

    public void onBindItem(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BaseViewHolder holder, int position) {
    }

    public BaseViewHolder onCreateViewHolder(View itemView) {
        return createViewHolder(itemView);
    }

    public BaseViewHolder createViewHolder(View itemView) {
        return new BaseViewHolder(itemView);
    }

    public int getItemLayoutId(int viewType) {
        return getLayoutId(viewType);
    }

    public int getLayoutId(int viewType) {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return onCreateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header and three items, getItemCount is 4, and adapter position 2 binds
        // data index 1.
        onBindItem(holder, position - getHeaderCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size();
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    public void setData(List<T> list) {
        // The given list is kept, not copied, so later changes to it show up in the adapter.
        // Callers must send the notification themselves.
        data = list == null ? new ArrayList<>() : list;
    }

    public void addData(int index, T item) {
        // Before any selectAll, allSelected is null and a new item keeps its own state. After a
        // selectAll, new items take the last select-all value.
        if (allSelected != null) {
            ((Selectable) item).setSelected(allSelected);
        }
        data.add(index, item);
        notifyItemInserted(index + getHeaderCount());
    }

    public void removeData(T item) {
        // indexOf compares with equals, so only the first matching item is removed. An absent item
        // is ignored.
        int index = data.indexOf(item);
        if (index < 0) {
            return;
        }
        data.remove(index);
        notifyItemRemoved(index + getHeaderCount());
    }

    public void selectAll(boolean selected) {
        // No rows are notified here, so callers must refresh the list themselves.
        allSelected = selected;
        for (T item : data) {
            ((Selectable) item).setSelected(selected);
        }
    }

    public SelectionCallback selectionCallback;

    public void setSelectionCallback(SelectionCallback callback) {
        selectionCallback = callback;
    }

    /**
     * 数据项全部选中时回调 onAllSelected，否则 onNotAllSelected。
     */
    public void checkSelectionState() {
        if (selectionCallback == null) {
            return;
        }
        // An empty list has no unselected item, so it reports onAllSelected.
        for (T item : data) {
            if (!((Selectable) item).isSelected()) {
                selectionCallback.onNotAllSelected();
                return;
            }
        }
        selectionCallback.onAllSelected();
    }
}
