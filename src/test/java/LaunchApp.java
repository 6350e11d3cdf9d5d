/*
 * A Robolectric run that starts the app's launcher activity, or the one named by the system
 * property activity. It idles the main looper while following every activity that gets started,
 * then saves a PNG and a view-tree text of the last one. With the property click, it clicks a view
 * by its id name, follows again and saves the new top activity. Screen size and density come from
 * the property qualifiers.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameza.app.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * Starts the launcher activity as Android would, follows the activities it starts and writes the top
 * one to target/app/&lt;Activity&gt;.png and .txt (view tree). Options: see README. Not a *Test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * Relative to the working directory. Files are named after the activity's simple class name,
     * so a second save of the same activity overwrites the first.
     */
    private static final File OUT = new File("target/app");

    @Test
    public void launch() throws Exception {
        // Set first, so every activity built below gets this configuration; the default is a
        // 360x640 dp xhdpi screen.
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        Application app = RuntimeEnvironment.getApplication();
        // the user has allowed storage, so the splash goes straight on
        shadowOf(app).grantPermissions(SplashActivity.STORAGE_PERMISSIONS);
        Intent intent;
        String forced = System.getProperty("activity");
        // A named class skips launcher resolution and is started with an intent that holds only
        // that component.
        if (forced != null && !forced.isEmpty()) {
            intent = new Intent().setClassName(app, forced);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Resolves the way a launcher does: ACTION_MAIN with CATEGORY_LAUNCHER, limited to the
            // app's own package.
            ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
            if (info == null) {
                throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
            }
            // NEW_TASK matches how a launcher starts an app.
            intent = main.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Activity top = follow(app, start(intent));
        OUT.mkdirs();
        save(top);
        String click = System.getProperty("click");
        if (click != null && !click.isEmpty()) {
            // getIdentifier returns 0 for an unknown name, and a known id may still be absent from
            // the top activity; both cases fail with the same message.
            int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
            View view = id == 0 ? null : top.findViewById(id);
            if (view == null) {
                throw new AssertionError("no view with id " + click + " in " + top.getClass().getName());
            }
            System.out.println("click " + click + " in " + top.getClass().getSimpleName());
            // The click may start activities or post work, so the looper is followed again before
            // the second save. If no activity starts, the same activity is saved again over its
            // first files.
            view.performClick();
            top = follow(app, top);
            save(top);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component; asSubclass throws
        // ClassCastException when it is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + cls.getName());
        // setup drives create, start and resume and makes the window visible, so the view tree is
        // measured and laid out before it is saved.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the looper until 10 s of app time pass with no new activity; returns the top one. */
    private static Activity follow(Application app, Activity top) throws ClassNotFoundException {
        // quiet counts consecutive seconds without a new activity and resets when one starts, so
        // the loop ends 10 s after the last start. For example, a splash that opens the main
        // screen at 3 s stops the loop at about 13 s.
        for (int quiet = 0; quiet < 10; ) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are dropped and count as quiet seconds.
            if (next == null || next.getComponent() == null) {
                quiet++;
                continue;
            }
            // The earlier activity is left as it is; only the newest one is tracked.
            top = start(next);
            quiet = 0;
        }
        return top;
    }

    private static void save(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from failing on a decor view that has no size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // The copy completes through a main-looper task, so the looper is idled before the bitmap
        // is written; the empty callback ignores the result code.
        PixelCopy.request(activity.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper();
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            dump(decor, "", out);
        }
        System.out.println("wrote " + new File(OUT, name + ".png") + " and .txt");
    }

    private static void dump(View view, String indent, PrintWriter out) {
        String id = "";
        try {
            // getResourceEntryName throws for ids not backed by a resource, such as ids generated
            // in code; those views are written without an id.
            id = view.getId() == View.NO_ID ? "" : " id/" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ignored) {
        }
        // Writes one line per view, e.g. android.widget.TextView id/title [0,0 360x48] "Hello",
        // with left and top relative to the parent.
        out.println(indent + view.getClass().getName() + id + " [" + view.getLeft() + "," + view.getTop() + " "
                + view.getWidth() + "x" + view.getHeight() + "]" + (view.getVisibility() == View.GONE ? " GONE"
                : view.getVisibility() == View.INVISIBLE ? " INVISIBLE" : "")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
