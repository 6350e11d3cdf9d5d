/*
 * The same grid page as received files, but for TYPE_VOICE. The anonymous adapter overrides
 * onItemClick to show VoiceDialog, so files are selected only through each cell's select icon and
 * the select-all box.
 */
package com.quameza.app.main.file;

import app.core.CleanManager;

import com.quameza.app.main.file.dialog.VoiceDialog;

/**
 * 微信聊天音频：语音是加密的，点一项只弹提示，勾选框用来选择。
 */
public class GridViewChatVoiceActivity extends GridViewReceiveFilesActivity {

    @Override
    public String getBarTitle() {
        return "聊天音频";
    }

    @Override
    public FileGridAdapter createAdapter() {
        return new FileGridAdapter(this, CleanManager.TYPE_VOICE) {
            @Override
            public void onItemClick(int position) {
                // When newInstance returns null, the tap does nothing.
                VoiceDialog dialog = VoiceDialog.newInstance(activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        };
    }
}
