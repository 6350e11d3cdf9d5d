package app.core;

import android.text.TextUtils;

public class LockPasswordUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
