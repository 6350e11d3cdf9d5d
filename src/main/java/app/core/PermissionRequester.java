/*
 * Shows short permission toasts. request shows the same hint for every code, with the app name
 * filled into the message.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.onetap.clean.guarder.R;

/**
 * Toasts, and the guide tip shown over a system settings page the caller opens.
 */
public class PermissionRequester {

    /** Codes: 273 accessibility or notification access, 274 usage access or overlay, 275 notification access. */
    public static void request(Activity activity, int code) {
        showToast(activity, activity.getString(R.string.app_lock_permission_content,
                activity.getString(R.string.app_name)));
    }

    public static void showToast(Context context, String text) {
        // The application context keeps the toast from holding the activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    /**
     * AppContext supplies the context, so showMessage and showTip can be called from code that has
     * none.
     */
    public static void showMessage(String text) {
        showToast(AppContext.getContext(), text);
    }

    public static void showTip(int textRes) {
        showMessage(AppContext.getContext().getString(textRes));
    }
}
