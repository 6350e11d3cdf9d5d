/*
 * Drives the progress list shown while scanning: loadItems builds one row per entry in the
 * parallel itemNames/itemIcons arrays, and markScanned flips a row from spinner to check mark.
 * Each row's state lives in a WeChatScaningBean in scanItems, which onBindViewHolder reads.
 */
package com.quameza.app.main.wechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.wechat.WeChatScaningBean;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class WeChatScaningAdapter extends RecyclerView.Adapter<WeChatScaningAdapter.ScanViewHolder> {
    public List<WeChatScaningBean> scanItems = new ArrayList<>();

    /**
     * Parallel to itemIcons by index; loadItems walks this array's length, so itemIcons must be at
     * least as long.
     */
    public String itemNames[] = new String[]{"垃圾缓存", "微信小程序", "聊天文件"};
    public int itemIcons[] = new int[]{R.drawable.icon_lajihuancun, R.drawable.icon_weixinxiaochengxu, R.drawable.icon_liaotianwenjian};

    /**
     * Appends without clearing, so a second call repeats all three rows.
     */
    public void loadItems() {
        for (int i = 0; i < itemNames.length; i++) {
            WeChatScaningBean item = new WeChatScaningBean();
            item.setScanFinish(false);
            item.setIconRes(itemIcons[i]);
            item.setName(itemNames[i]);
            scanItems.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return scanItems.size();
    }

    @NonNull
    @Override
    public ScanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_scaning, parent, false);
        return new ScanViewHolder(v);
    }

    /**
     * pos follows loadItems order (0, 1, 2); notifyDataSetChanged rebinds every row, not just the
     * one changed.
     */
    public void markScanned(int pos) {
        scanItems.get(pos).setScanFinish(true);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ScanViewHolder holder, int position) {
        WeChatScaningBean item = scanItems.get(position);
        holder.icon.setImageResource(item.getIconRes());
        // Check mark and progress bar always take opposite visibility, so exactly one shows per
        // row.
        holder.checkBox.setVisibility(item.isScanFinish() ? View.VISIBLE : View.GONE);
        holder.progressBar.setVisibility(item.isScanFinish() ? View.GONE : View.VISIBLE);
        holder.name.setText(item.getName());
    }

    public class ScanViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView checkBox;
        public ProgressBar progressBar;

        public ScanViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
            checkBox = itemView.findViewById(R.id.iv_check_box);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
