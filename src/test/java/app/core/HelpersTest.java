package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void formatSizeStepsBy1024RoundsToOneDecimalWithADot() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        assertArrayEquals(new String[]{"1023", "B"}, FormatUtils.formatSize(1023));
        assertArrayEquals(new String[]{"1", "KB"}, FormatUtils.formatSize(1024));
        assertArrayEquals(new String[]{"1.5", "KB"}, FormatUtils.formatSize(1536));
        assertArrayEquals(new String[]{"1.1", "KB"}, FormatUtils.formatSize(1076)); // 1.0508
        assertArrayEquals(new String[]{"1000", "MB"}, FormatUtils.formatSize(1000L << 20));
        assertArrayEquals(new String[]{"2.4", "GB"}, FormatUtils.formatSize(2500L << 20));
        assertEquals("12.5MB", FileSizeFormatter.format(12800L << 10));
        Locale.setDefault(locale);
    }

    @Test
    public void timerTicksOnTheMainThreadAfterTheDelayThenEveryPeriodUntilStopped() throws Exception {
        List<Thread> ticks = Collections.synchronizedList(new ArrayList<>());
        CountdownTimer timer = new CountdownTimer();
        Thread starter = new Thread(() -> timer.start(500, 200, elapsed -> ticks.add(Thread.currentThread())));
        starter.start();
        starter.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, ticks.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(401));
        assertEquals(3, ticks.size());
        assertSame(Looper.getMainLooper().getThread(), ticks.get(0));
        timer.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, ticks.size());

        // period 0: once
        timer.start(100, 0, elapsed -> ticks.add(Thread.currentThread()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, ticks.size());
    }

    @Test
    public void asyncLoaderRunsOffTheMainThreadAndCompletesOnIt() throws Exception {
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        new AsyncIconLoader().execute(new AsyncTaskCallback() {
            @Override
            public void doInBackground() {
                threads.add(Thread.currentThread());
            }

            @Override
            public void onComplete() {
                threads.add(Thread.currentThread());
            }
        });
        for (int i = 0; i < 200 && threads.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, threads.size());
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }

    @Test
    public void videoOpensInAPlayerThroughTheAppsFileProvider() throws Exception {
        // FileProvider keeps its roots statically: another test's temp dirs would not match
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Context context = RuntimeEnvironment.getApplication();
        File video = new File(context.getFilesDir(), "private_photo/2/a.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        ActivityNavigator.openVideo(context, video.getPath());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertEquals("content://com.onetap.clean.guarder.fileprovider/files/private_photo/2/a.mp4",
                intent.getData().toString());
    }

    @Test
    public void accessibilityNeedsTheOwnServiceEnabledAndRunning() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName own = new ComponentName(context, PermissionChecker.SERVICE_CLASS);
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Service");
        assertFalse(PermissionChecker.isAccessibilityEnabled(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Service:" + own.flattenToString());
        assertTrue(PermissionChecker.isAccessibilitySettingOn(context));
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        assertFalse(PermissionChecker.isAccessibilityEnabled(context));

        assertFalse(PermissionChecker.isServiceRunning(context));
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = own;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        assertTrue(PermissionChecker.isAccessibilityServiceRunning(context));
    }
}
