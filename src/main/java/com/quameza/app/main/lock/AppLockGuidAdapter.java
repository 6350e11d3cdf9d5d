/*
 * Lists apps on the guide screen, one row per AppLockItem with its icon, name and a selected-state
 * checkbox. Tapping a row flips the item's selected flag and updates the checkbox. It also adds
 * the app to, or removes it from, the shared AppLockManager, then reports the click so the host
 * screen can refresh its count.
 */
package com.quameza.app.main.lock;

import app.core.AppIconProvider;
import app.core.AppContextHolder;
import app.core.AppLockItem;
import app.core.AppLockManager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quameza.app.main.base.adapter.BaseRecyclerViewAdapter;
import com.quameza.app.main.base.adapter.BaseViewHolder;
import com.onetap.clean.guarder.R;

public class AppLockGuidAdapter extends BaseRecyclerViewAdapter<AppLockItem> {


    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning a MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        AppLockItem data = getItem(position);
        // 获取应用的 图标
        Drawable drawable = AppIconProvider.getIcon(myViewHolder.itemView.getContext(), data.getPackageName());
        myViewHolder.ivIcon.setImageDrawable(drawable);
        // 获取应用的 名字
        myViewHolder.tvTitle.setText(data.getAppName());
        // 获取应用是否是 上锁状态
        myViewHolder.checkbox.setSelected(data.isSelected());
        // The item's flag, the checkbox and the manager change together, so the row and the stored
        // lock set agree; for example, an unselected item becomes selected and is passed to
        // addLockApp.
        myViewHolder.itemView.setOnClickListener(v -> {
            AppLockManager lockManager = AppContextHolder.getInstance().getManager(AppLockManager.class);
            if (data.isSelected()) {
                data.setSelected(false);
                myViewHolder.checkbox.setSelected(false);
                lockManager.removeLockApp(data);
            } else {
                data.setSelected(true);
                myViewHolder.checkbox.setSelected(true);
                lockManager.addLockApp(data);
            }
            // No view is passed; the guide activity's listener ignores both arguments and just
            // recounts locked apps.
            onItemClickListener.onItemClick(position, null);
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_app_lock_guide;
    }


    public class MyViewHolder extends BaseViewHolder {
        public ImageView ivIcon;
        public TextView tvTitle;
        public CheckBox checkbox;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three fields through the generated MyViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
