/*
 * Forwards the dp-to-pixel conversion and the screen width to DensityUtils, so dp2px and dpToPx
 * here give the same rounded result.
 */
package app.core;

import android.content.Context;

/**
 * The same measures as DensityUtils, under the names the photo and space screens call.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
