package com.quameza.app.main.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.SaveDialog;
import com.quameza.app.main.file.dialog.VoiceDialog;
import com.quameza.app.main.privatephoto.dialog.PrivatePhotoDeleteDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void titleComesFromWhicheverHookTheSubclassOverridesAndButtonsClose() {
        // PrivatePhotoDeleteDialog only names the media type; DeleteDialog overrides getTitle.
        PrivatePhotoDeleteDialog video = PrivatePhotoDeleteDialog.showPermanentDeleteDialog(activity, 2);
        assertEquals("视频", text(video, R.id.tv_dialog_title));
        assertEquals("稍后", text(video, R.id.tv_cancel));
        assertEquals("你确定要永久删除选中的文件吗？", text(video, R.id.rgp_gender_choose));
        video.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(video.isShowing());

        DeleteDialog delete = DeleteDialog.newInstance(activity);
        delete.show();
        assertEquals("删除文件?", text(delete, R.id.tv_dialog_title));
        assertEquals("删除", text(delete, R.id.tv_confirm));
        delete.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(delete.isShowing());

        SaveDialog save = SaveDialog.newInstance(activity, 2);
        save.show();
        assertEquals(View.GONE, save.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void oneButtonDialogIsBoundBeforeInitViewAndItsButtonCloses() {
        VoiceDialog dialog = VoiceDialog.newInstance(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("提示", text(dialog, R.id.tv_dialog_title));
        assertEquals("好的", text(dialog, R.id.tv_button));
        assertEquals("由于微信对聊天音频进行加密，暂不支持播放", dialog.rgpGenderChoose.getText().toString());
        dialog.findViewById(R.id.tv_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
