/*
 * Binds the views of SpaceCleanActivity to its fields and sends clicks on the tv_space_right view
 * to its onViewClicked. unbind reverses this. The constructor needs the activity's layout to hold
 * every listed id, because each lookup is required and fails when the view is missing. unbind
 * works once. It nulls target first, so a second call throws.
 */
package com.quameza.app.main.spaceclean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.onetap.clean.guarder.R;

public class SpaceCleanActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null here means the binding has already been released.
     */
    public SpaceCleanActivity target;
    /**
     * Kept as a field because unbind has to detach the click listener from this view.
     */
    public View spaceRightView;

    @UiThread
    public SpaceCleanActivity_ViewBinding(SpaceCleanActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvSpaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_space_info, "field 'tvSpaceInfo'", TextView.class);
        target.viewPicture = Utils.findRequiredView(source, R.id.view_picture, "field 'viewPicture'");
        target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
        target.viewAudio = Utils.findRequiredView(source, R.id.view_audio, "field 'viewAudio'");
        target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
        target.viewCanUse = Utils.findRequiredView(source, R.id.view_can_use, "field 'viewCanUse'");
        spaceRightView = Utils.findRequiredView(source, R.id.tv_space_right, "method 'onViewClicked'");
        // DebouncingOnClickListener filters out clicks that come in quick succession, so a double
        // tap runs onViewClicked once.
        spaceRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpaceCleanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any repeat call reaches the exception above.
        this.target = null;

        target.recyclerView = null;
        target.tvSpaceInfo = null;
        target.viewPicture = null;
        target.viewVideo = null;
        target.viewAudio = null;
        target.viewOther = null;
        target.viewCanUse = null;

        // Removing the listener drops the anonymous class, which holds a reference to target.
        spaceRightView.setOnClickListener(null);
        spaceRightView = null;
    }
}
