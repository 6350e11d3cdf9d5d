/*
 * Exercises BaseDialog through two subclasses shown over a bare AppCompatActivity.
 * PrivatePhotoDeleteDialog is created and shown by its static factory; VoiceDialog is built with
 * newInstance and shown by hand. Each test reads texts by view id, clicks the closing view, then
 * drains the main looper before checking isShowing, so any dismissal posted to the looper has run.
 */
package com.quameza.app.main.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.onetap.clean.guarder.R;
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

    /**
     * Looks up a TextView by id in the dialog's own view tree and returns its text; an id missing
     * from the layout makes this throw NullPointerException.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void titleFallsBackToTheMediaTypeNameAndCancelCloses() {
        // PrivatePhotoDeleteDialog only overrides getMediaTypeName, which the title falls back to.
        PrivatePhotoDeleteDialog video = PrivatePhotoDeleteDialog.showPermanentDeleteDialog(activity, 2);
        // The argument 2 picks the media type whose name ends up as the title here.
        assertEquals("视频", text(video, R.id.tv_dialog_title));
        // The message view carries the id rgp_gender_choose.
        assertEquals("你确定要永久删除选中的文件吗？", text(video, R.id.rgp_gender_choose));
        video.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(video.isShowing());
    }

    @Test
    public void oneButtonDialogIsBoundBeforeInitViewAndItsButtonCloses() {
        VoiceDialog dialog = VoiceDialog.newInstance(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("提示", text(dialog, R.id.tv_dialog_title));
        assertEquals("好的", text(dialog, R.id.tv_button));
        // Reading the field rgpGenderChoose directly checks that it was bound by the time show()
        // returned, not just that the layout holds the text.
        assertEquals("由于微信对聊天音频进行加密，暂不支持播放", dialog.rgpGenderChoose.getText().toString());
        // This dialog has a single button, and that button alone must close it.
        dialog.findViewById(R.id.tv_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
