/*
 * Receives a tapped or long-pressed photo item together with its position.
 */
package app.core;

import com.quameza.app.bean.privatephoto.IPhotoItem;

/**
 * 照片格子的点击和长按。
 */
public interface PhotoItemClickListener {

    void onItemClick(IPhotoItem item, int position);

    void onItemLongClick(IPhotoItem item, int position);
}
