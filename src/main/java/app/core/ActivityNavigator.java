/*
 * Routes the app's links. The three bundled HTML pages go through openWeb, which checks canStart
 * before it builds the WebViewActivity intent. openVideo turns a file path into a content URI that
 * an outside player can read.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.WebViewActivity;

import java.io.File;

/**
 * Opens the app's web pages in WebViewActivity (extras EXTRA_URL, EXTRA_TITLE) and videos in the
 * system player.
 */
public class ActivityNavigator {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /** Whether the activity can still start another one (it is neither finishing nor destroyed). */
    public static boolean canStart(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void openContactUs(Activity activity) {
        openWeb(activity, "file:///android_asset/web/contact.html", R.string.web_title_contact);
    }

    public static void openPrivacyPolicy(Activity activity) {
        openWeb(activity, "file:///android_asset/web/privacy.html", R.string.web_title_privacy);
    }

    public static void openTermsOfService(Activity activity) {
        openWeb(activity, "file:///android_asset/web/terms.html", R.string.web_title_terms);
    }

    private static void openWeb(Activity activity, String url, int titleRes) {
        if (!canStart(activity)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // The title is resolved here from the string resource, so WebViewActivity gets a ready
        // string under EXTRA_TITLE.
        intent.putExtra(EXTRA_TITLE, activity.getString(titleRes));
        activity.startActivity(intent);
    }

    /** Plays a local video file in an installed player, through the app's FileProvider. */
    public static void openVideo(Context context, String path) {
        // The authority is the package name plus ".fileprovider". It must match the FileProvider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // Without this grant, the player app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only a context that is not an Activity needs a new task in order to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PermissionRequester.showToast(context, context.getString(R.string.no_video_player));
        }
    }
}
