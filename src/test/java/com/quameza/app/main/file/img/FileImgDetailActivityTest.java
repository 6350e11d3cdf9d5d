/*
 * Checks the image screen, whose pager holds three tabs that each list one image folder, and the
 * save flow from the first tab. Files are written with the shared helpers, and each tab's fragment
 * is found through the fragment manager. The saved copy is awaited with idleUntil because the copy
 * runs off the main thread while a dialog shows progress.
 */
package com.quameza.app.main.file.img;

import static com.quameza.app.main.file.WeChatFileScreensTest.idleUntil;
import static com.quameza.app.main.file.WeChatFileScreensTest.names;
import static com.quameza.app.main.file.WeChatFileScreensTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.file.FileGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileImgDetailActivityTest {
    static final String MM = "tencent/MicroMsg/";
    static final String ACCOUNT = MM + "0123456789abcdef0123456789abcdef/";

    @Test
    public void chatImageTabsListTheirOwnFolders() throws Exception {
        write(ACCOUNT + "image2/ab/chat.jpg", 10);
        write(MM + "WeiXin/taked.jpg", 10);
        write(ACCOUNT + "favorite/saved.jpg", 10);

        FileImgDetailActivity activity = Robolectric.buildActivity(FileImgDetailActivity.class).setup().get();
        // Idling lets the pager create and attach its fragments before they are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps all three tabs; Glide adds its own fragment beside them.
        List<String> expected = Arrays.asList("chat.jpg", "taked.jpg", "saved.jpg");
        int tabs = 0;
        GridView chatGrid = null;
        // Other fragments are skipped. All three tabs pass the GridViewChatImgFragment check, and
        // the subclass checks map them to tabs 1 and 2, leaving the base class as tab 0.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GridViewChatImgFragment) {
                GridView grid = fragment.requireView().findViewById(R.id.grid_fragment);
                int tab = fragment instanceof GridViewTakedImgFragment ? 1 : fragment instanceof GridViewSaveImgFragment ? 2 : 0;
                // Each tab must list only its own folder's image; for example, tab 1 expects
                // subList(1, 2), which is taked.jpg.
                assertEquals(expected.subList(tab, tab + 1), names((FileGridAdapter) grid.getAdapter()));
                tabs++;
                if (tab == 0) {
                    chatGrid = grid;
                }
            }
        }
        assertEquals(3, tabs);

        // Saving the selected image copies it to the gallery while SaveDialog shows the progress.
        chatGrid.performItemClick(null, 0, 0);
        // The save button lives in the tab's page, two levels above the grid.
        View chatPage = (View) chatGrid.getParent().getParent();
        chatPage.findViewById(R.id.tv_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WeChat/chat.jpg");
        // Waits until the copy has all 10 bytes of the source and the progress dialog has closed.
        idleUntil(() -> saved.length() == 10 && !dialog.isShowing());
        activity.ivClose.performClick();
        assertTrue(activity.isFinishing());
    }
}
