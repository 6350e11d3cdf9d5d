/*
 * Binds the back image and animation view of SecurityEndActivity and routes clicks on the image to
 * onViewClicked. The image is also kept in imageBackView so unbind can detach its click listener
 * after the target fields are nulled.
 */
package com.quameza.app.main.security;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.onetap.clean.guarder.R;

public class SecurityEndActivity_ViewBinding implements Unbinder {
    public SecurityEndActivity target;

    public View imageBackView;

    @UiThread
    public SecurityEndActivity_ViewBinding(SecurityEndActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first so one reference serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.lottieEnd = Utils.findRequiredViewAsType(source, R.id.lottie_end, "field 'lottieEnd'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityEndActivity target = this.target;
        // Calling unbind a second time fails here, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBack = null;
        target.lottieEnd = null;

        // Removing the listener drops the path from the view back to the activity through the
        // anonymous listener.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
    }
}
