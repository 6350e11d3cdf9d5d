// Stand-in: not part of any ad SDK. The stand-in ad SDKs in stubs/ (com.bytedance.sdk.openadsdk, com.qq.e,
// com.kwad.sdk) use it to answer on the main thread, to draw their plain placeholder ad (a solid view with the
// word "Ad") and to show full-screen ads. No network is used.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdActivity extends Activity {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SparseArray<Runnable[]> OPEN = new SparseArray<>();
    private static int lastId;

    private int id;
    private Runnable[] callbacks;

    /** Runs r on the main thread after the caller has returned, as an SDK answers a load. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    /** The placeholder ad. onShow runs after it is first attached to a window, onClick on every click. */
    public static View view(Context context, final Runnable onShow, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(150);
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                // Reported after the attach, once the view is on screen.
                MAIN.post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Shows a full-screen placeholder ad; onClose runs when the user leaves it. */
    public static void open(Context context, Runnable onShow, Runnable onClick, Runnable onClose) {
        int id = ++lastId;
        OPEN.put(id, new Runnable[]{onShow, onClick, onClose});
        Intent intent = new Intent(context, AdActivity.class).putExtra("id", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        callbacks = OPEN.get(id);
        if (callbacks == null) {
            finish();
            return;
        }
        setContentView(view(this, callbacks[0], callbacks[1]));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callbacks != null && isFinishing()) {
            OPEN.remove(id);
            callbacks[2].run();
        }
    }
}
