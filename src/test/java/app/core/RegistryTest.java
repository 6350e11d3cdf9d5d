package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import core.AnimManager;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

    public static class NeedsContext {
        final Context context;

        NeedsContext(Context context) {
            this.context = context;
        }
    }

    @Test
    public void everyNameGivesTheOneInstance_locatorGivesNewOnes() {
        AnimManager shared = ServiceManager.getInstance().get(AnimManager.class);
        assertSame(shared, ServiceManager.getInstance().getService(AnimManager.class));
        assertSame(shared, AppContextHolder.getInstance().getManager(AnimManager.class));
        assertSame(shared, AppContextHolder.getInstance().createInstance(AnimManager.class));
        assertSame(shared, AppContextHolder.getFactory().createInstance(AnimManager.class));
        assertSame(shared, ComponentFactory.getInstance().get(AnimManager.class));
        // 计时器各用各的：一个 stop 不能停掉别人的
        assertNotSame(ServiceLocator.getInstance().get(CountdownTimer.class),
                ServiceLocator.getInstance().get(CountdownTimer.class));

        // 接口类型由 Application 注册
        Runnable registered = () -> { };
        ServiceManager.getInstance().register(Runnable.class, registered);
        assertSame(registered, AppContextHolder.getInstance().getService(Runnable.class));

        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.get());
        assertSame(app, AppContextHolder.getInstance().get(NeedsContext.class).context);
    }

    @Test
    public void applicationWritesFirstTimeAndTracksTheFrontActivity() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(DateUtils2.getTodayAt(0, 0, 0),
                PreferenceManager.getDefaultSharedPreferences(app).getLong("first_time", -1));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ServiceManager.currentActivity);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ServiceManager.currentActivity);
    }
}
