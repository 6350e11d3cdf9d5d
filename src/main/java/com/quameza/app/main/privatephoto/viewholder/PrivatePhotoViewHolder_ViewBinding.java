/*
 * Fills PrivatePhotoViewHolder's folder-name, count and grid fields from the row view and clears
 * them on unbind. ButterKnife.bind in the holder's constructor looks this class up by name.
 */
package com.quameza.app.main.privatephoto.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class PrivatePhotoViewHolder_ViewBinding implements Unbinder {
    public PrivatePhotoViewHolder target;

    @UiThread
    public PrivatePhotoViewHolder_ViewBinding(PrivatePhotoViewHolder target, View source) {
        this.target = target;

        // With the optional lookup, a missing id leaves the field null instead of throwing.
        target.tvFolderName = Utils.findOptionalViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
        target.tvSelectCount = Utils.findOptionalViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrivatePhotoViewHolder target = this.target;
        // Unbinding works once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFolderName = null;
        target.tvSelectCount = null;
        target.recyclerView = null;
    }
}
