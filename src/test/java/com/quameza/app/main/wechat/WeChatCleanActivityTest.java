/*
 * Tests drive the WeChat cleanup screen against files written under external storage, reusing the
 * write and idleUntil helpers from WeChatFileScreensTest. The scan sorts files into a first,
 * pre-selected group and a second group split by category. The button deletes only what is
 * selected, launches the course animation with type 6 and the formatted size, and finishes. Other
 * tests cover deselecting and reselecting, an empty folder that goes straight to the result, and a
 * back press before the result launch is queued.
 */
package com.quameza.app.main.wechat;

import static com.quameza.app.main.file.WeChatFileScreensTest.idleUntil;
import static com.quameza.app.main.file.WeChatFileScreensTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.onetap.clean.guarder.R;
import com.quameza.app.bean.wechat.IWeChatGroupItem;
import com.quameza.app.bean.wechat.WeChatResultChildBean;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.file.img.FileImgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WeChatCleanActivityTest {
    /**
     * MM is the root folder, and ACCOUNT is a subfolder of it, used with its name as it stands.
     */
    static final String MM = "tencent/MicroMsg/";
    static final String ACCOUNT = MM + "0123456789abcdef0123456789abcdef/";

    private WeChatCleanActivity startFromHome() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatCleanActivity.start(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(WeChatCleanActivity.class, started).setup().get();
    }

    @Test
    public void scanGroupsWeChatFilesAndCleansOnlyTheSafeGroup() throws Exception {
        File xlog = write(MM + "xlog/a.xlog", 1000);
        File cache = write("Android/data/com.tencent.mm/cache/b.tmp", 900);
        File appbrand = write(ACCOUNT + "appbrand/pkg/c.wxapkg", 2000);
        File chatImage = write(ACCOUNT + "image2/ab/d.jpg", 300);
        write(MM + "WeiXin/e.jpg", 700);
        write(ACCOUNT + "favorite/f.jpg", 800);
        File video = write(ACCOUNT + "video/g.mp4", 400);
        write(ACCOUNT + "voice2/h.amr", 500);
        File received = write(MM + "Download/i.pdf", 600);
        // This file matches no category, so it must land in no group and survive the cleanup.
        File other = write(MM + "other/j.dat", 100);
        // "draw over other apps" granted (deep boost asks for it): the page scans all the same
        ShadowSettings.setCanDrawOverlays(true);

        WeChatCleanActivity activity = startFromHome();
        idleUntil(() -> activity.resultAdapter != null);

        List<IWeChatGroupItem> groups = activity.resultAdapter.groups;
        assertEquals("放心清理", groups.get(0).getTitle());
        assertTrue(groups.get(0).isSelect());
        // The first child totals the xlog and the Android/data cache: 1000 + 900 = 1900.
        assertChild(groups.get(0).getChildAt(0), "垃圾缓存", 1900);
        assertChild(groups.get(0).getChildAt(1), "微信小程序", 2000);
        assertEquals(4, groups.get(1).getChildCount());
        assertChild(groups.get(1).getChildAt(0), "微信小视频", 400);
        // The chat-image child totals image2, WeiXin and favorite: 300 + 700 + 800 = 1800.
        assertChild(groups.get(1).getChildAt(1), "聊天图片", 1800);
        assertChild(groups.get(1).getChildAt(2), "聊天音频", 500);
        assertChild(groups.get(1).getChildAt(3), "接收的文件", 600);
        // Only the selected first group counts: 1900 + 2000 = 3900.
        assertEquals(3900, activity.resultAdapter.getCleanSize());
        TextView button = activity.findViewById(R.id.button);
        // 3900 bytes / 1024 ≈ 3.8, hence the 3.8KB label.
        assertEquals("清理3.8KB", button.getText().toString());

        // A child of another group opens its file screen by title.
        activity.groupListener.onChildClicked(groups.get(1), groups.get(1).getChildAt(1), 1);
        assertEquals(FileImgDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        button.performClick();
        // Cleaning runs in the background, so the test waits until the three files of the first
        // group are gone.
        idleUntil(() -> !xlog.exists() && !cache.exists() && !appbrand.exists());
        assertTrue(chatImage.exists() && video.exists() && received.exists() && other.exists());
        Intent anim = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), anim.getComponent().getClassName());
        assertEquals(6, anim.getIntExtra("course_anim_type", 0));
        assertEquals("3.8KB", anim.getStringExtra("clean_memory_size"));
        assertTrue(activity.isFinishing());
    }

    private static void assertChild(WeChatResultChildBean child, String title, long size) {
        assertEquals(title, child.getTitle());
        assertEquals(size, child.fileSize());
    }

    @Test
    public void unselectingTheSafeGroupLeavesNothingToClean() throws Exception {
        write(MM + "xlog/a.xlog", 1000);
        WeChatCleanActivity activity = startFromHome();
        idleUntil(() -> activity.resultAdapter != null);

        IWeChatGroupItem safe = activity.resultAdapter.groups.get(0);
        // A group click clears the selection of the group's children, and the button drops its
        // size.
        activity.groupListener.onGroupClicked(safe, 0);
        assertFalse(safe.getChildAt(0).isSelect());
        assertEquals("完成", ((TextView) activity.findViewById(R.id.button)).getText().toString());

        // Selecting the child again selects the whole group.
        activity.groupListener.onChildClicked(safe, safe.getChildAt(0), 0);
        assertTrue(safe.isSelect());
        // The only child, selected again, re-selects the group and restores 1000 bytes.
        assertEquals(1000, activity.resultAdapter.getCleanSize());
    }

    @Test
    public void emptyWeChatFolderGoesStraightToTheResult() throws Exception {
        new File(Environment.getExternalStorageDirectory(), MM).mkdirs();
        WeChatCleanActivity activity = startFromHome();
        idleUntil(() -> activity.resultAdapter != null);

        // With an empty folder, both groups report isNull and the result opens without a button
        // press.
        assertTrue(activity.resultAdapter.groups.get(0).isNull());
        assertTrue(activity.resultAdapter.groups.get(1).isNull());
        assertEquals("完成", ((TextView) activity.findViewById(R.id.button)).getText().toString());
        Intent anim = shadowOf(activity).getNextStartedActivity();
        assertNotNull(anim);
        assertEquals(6, anim.getIntExtra("course_anim_type", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheResultShowsDoesNotOpenIt() throws Exception {
        new File(Environment.getExternalStorageDirectory(), MM).mkdirs();
        // The start time is taken before the screen exists, so the scheduled-task time can be
        // measured against it.
        long start = SystemClock.uptimeMillis();
        WeChatCleanActivity activity = startFromHome();
        // the scan is done once its 3.5 s result task is queued (the countdown's last one is at 3 s)
        BooleanSupplier resultQueued = () -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis()
                - start >= 3500;
        // The loop runs up to 300 times with a 5 ms real sleep and an idle each time, until a task
        // at least 3500 ms out is queued.
        for (int i = 0; i < 300 && !resultQueued.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(resultQueued.getAsBoolean());
        // Backing out once that task is queued, then idling 4 s past it, must start nothing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
