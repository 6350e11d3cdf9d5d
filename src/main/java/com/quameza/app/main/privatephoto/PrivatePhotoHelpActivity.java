/*
 * Opens a help screen for the private gallery whose content comes entirely from its layout; start
 * launches it from any context and does nothing when the context is null.
 */
package com.quameza.app.main.privatephoto;

import android.content.Context;
import android.content.Intent;

import com.quameza.app.main.base.BaseActivity;
import com.onetap.clean.guarder.R;

// 隐私图库帮助界面
public class PrivatePhotoHelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo_help;
    }

    /**
     * Nothing is wired up here because the layout holds all of the screen's content.
     */
    @Override
    public void initView() {

    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, PrivatePhotoHelpActivity.class);

        context.startActivity(intent);
    }
}
