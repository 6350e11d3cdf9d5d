/*
 * Shows one row per folder bean, each row a GroupViewHolder built from item_photo_selected.
 * setBeans copies the given list into the adapter's own list and redraws everything. replaceBean
 * swaps one entry and redraws only that row. Each bound row is told whether it is last, so it can
 * set its bottom spacing.
 */
package com.quameza.app.main.privatephoto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.privatephoto.viewholder.GroupViewHolder;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoSelectedAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    public List<IPrivatePhotoBean> beans = new ArrayList<>();

    public void setBeans(List<IPrivatePhotoBean> listInfos) {
        beans.clear();
        // Null or empty input leaves the list empty. Only the references are copied, so later
        // additions to or removals from the caller's list are not seen here.
        if (listInfos != null && listInfos.isEmpty() == false) {
            beans.addAll(listInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_selected, viewGroup, false);
        return new GroupViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder groupViewHolder, int position) {

        IPrivatePhotoBean data = null;
        if (position >= 0 && beans != null && beans.size() > position) {
            data = beans.get(position);
        }
        // A position outside the list binds null, and bindData ignores null. The last flag makes
        // the row add a 100dp bottom margin.
        groupViewHolder.bindData(data, position, position == getItemCount() - 1);
    }

    public void replaceBean(IPrivatePhotoBean item, int position) {
        if (item == null || position < 0) {
            return;
        }

        // Positions past the end are ignored here, because List.set would throw on them.
        if (beans == null || position >= beans.size()) {
            return;
        }

        beans.set(position, item);
        notifyItemChanged(position);
    }

}
