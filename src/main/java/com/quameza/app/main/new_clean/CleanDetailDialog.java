/*
 * Shows the details of one CleanItem in a dialog, either as a cache entry or as an APK file on
 * disk. onCreate binds the views, toggles the cache-only and file-only rows by isCache, and fills
 * size and path. For a file it also reads the package label, icon, version, modification date and
 * install state. onStart widens the window to 90% of the screen, and the install and clean buttons
 * hand off to an optional CleanDetailCallback.
 */
package com.quameza.app.main.new_clean;

import app.core.AppIconProvider;
import core.CleanItem;
import core.DateFormatter;
import app.core.FormatUtils;
import core.PackageUtils;
import core.ScreenUtils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.main.view.FixLineTextView;
import com.onetap.clean.guarder.R;

import java.io.File;

public class CleanDetailDialog extends CMDialog {
    public ImageView mIvAppIcon;
    public TextView mTvAppName;
    public TextView mTvInstall;
    public TextView mTvSize;
    public TextView mTvVersion;
    public TextView mTvDate;
    public TextView mTvPath;
    public TextView mTvCancel;
    public TextView mTvClean;
    public TextView mTvCacheText;
    public TextView mTvCache;
    public RelativeLayout mRlClean;
    public FixLineTextView tvPathName;
    public LinearLayout container;
    public NestedScrollView mScrollView;
    /**
     * Used for strings, drawables and the package manager while onCreate fills the fields.
     */
    public Activity activity;
    /**
     * Selects the layout mode. True shows the cache text and cache size and hides the date,
     * version and clean row; false does the reverse.
     */
    public boolean isCache;

    public CleanItem item;
    public CleanDetailCallback callback;

    /**
     * Only stores its arguments; no view exists until onCreate runs.
     */
    public CleanDetailDialog(AppCompatActivity activity, boolean isCache, CleanItem item) {
        super(activity);
        this.activity = activity;
        this.isCache = isCache;
        this.item = item;
    }

    /**
     * Sizes the path view from the hint text. measure(0, 0) passes a spec of size 0 in UNSPECIFIED
     * mode for both axes, so the container reports its natural height, and that becomes the fixed
     * height of tvPathName. onCreate calls this before setting the real path, so the height
     * reflects the hint rather than the path.
     */
    public final void setPathHintHeight() {
        tvPathName.setText(R.string.clean_detail_dialog_path_hint);
        container.measure(0, 0);
        int measuredHeight = container.getMeasuredHeight();
        tvPathName.setFixHeight(measuredHeight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clean_detail);
        // Fills the view fields through CleanDetailDialog_ViewBinding, so it must follow
        // setContentView.
        ButterKnife.bind(this);
        // With no item, the dialog keeps the layout's default texts and visibility.
        if (item == null) {
            return;
        }
        setPathHintHeight();
        mTvCacheText.setVisibility(isCache ? View.VISIBLE : View.GONE);
        mTvCache.setVisibility(isCache ? View.VISIBLE : View.GONE);
        mTvDate.setVisibility(isCache ? View.GONE : View.VISIBLE);
        mTvVersion.setVisibility(isCache ? View.GONE : View.VISIBLE);
        mRlClean.setVisibility(isCache ? View.GONE : View.VISIBLE);
        ResourcesCompat.getColor(activity.getResources(), R.color.clean_detail_dialog_blue_text, null);
        // formatSize returns the value in parts; the first two are joined with no separator before
        // going into the size string.
        String[] split = FormatUtils.formatSize(item.getSize());
        String size = split[0] + split[1];
        String pathName = item.getPath();
        tvPathName.setText(pathName);
        mTvSize.setText(String.format(activity.getString(R.string.clean_detail_dialog_size), size));
        if (!isCache) {
            // Any exception in this block is swallowed. Fields set before the failure keep their
            // new text, and the rest keep the layout defaults.
            try {
                PackageManager pm = activity.getApplicationContext().getPackageManager();
                String appName;
                Drawable appIcon;
                // A file that does not parse as an APK gives null here, and the name and icon fall
                // back to the unknown label and the virus_default drawable. A parsed app with a
                // blank label or no icon gets the same fallbacks, one at a time.
                ApplicationInfo info = PackageUtils.getApkInfo(activity, pathName);
                if (info != null) {
                    appName = info.loadLabel(pm).toString();
                    if (TextUtils.isEmpty(appName)) appName = activity.getString(R.string.unknow);
                    appIcon = info.loadIcon(pm);
                    if (appIcon == null) appIcon = activity.getDrawable(R.drawable.virus_default);
                } else {
                    appName = activity.getString(R.string.unknow);
                    appIcon = activity.getDrawable(R.drawable.virus_default);
                }
                String version = PackageUtils.getApkVersion(activity, pathName);
                // A null path is replaced before the File is built, since the File constructor
                // throws NullPointerException on null.
                String date = DateFormatter.formatDate(new File(pathName == null ? "" : pathName).lastModified());

                mTvAppName.setText(appName);
                if (appIcon != null) mIvAppIcon.setImageDrawable(appIcon);

                mTvDate.setText(String.format(activity.getString(R.string.clean_detail_dialog_date), date));
                mTvVersion.setText(String.format(activity.getString(R.string.clean_detail_dialog_version), version));

                // An unparsable file has no package, so it counts as not installed.
                String name = info == null ? null : info.packageName;
                // isAppInstalled is asked only with a real package name.
                boolean installed = name != null && AppIconProvider.isAppInstalled(activity, name);
                // An installed app gets a disabled grey label with no icon; otherwise the blue
                // install label is shown with its left drawable.
                if (installed) {
                    mTvInstall.setEnabled(false);
                    mTvInstall.setTextColor(Color.parseColor("#ff999999"));
                    mTvInstall.setText(R.string.install_yes);
                    mTvInstall.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mTvInstall.setTextColor(Color.parseColor("#0F7FE7"));
                    mTvInstall.setText(R.string.clean_detail_dialog_install);
                    mTvInstall.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clean_detail_dialog_install, 0, 0, 0);
                }
            } catch (Exception ignored) {

            }
        } else {
            mTvCacheText.setText(activity.getString(R.string.clean_detail_dialog_cache_text));
            mTvCache.setText(item.getCacheSize());
        }
        // From Android O on, the install row is hidden in both modes, after it has been filled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mTvInstall.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The transparent background means only the layout's own drawing is visible around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 90% of the screen width, cut to an int: a 1080 px wide screen gives 972 px.
            // Height follows the content.
            lp.width = (int) (ScreenUtils.getScreenWidth(window.getContext()) * 0.9f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Install and clean notify the callback only when one is set, and dismiss either way. A tap on
     * the path does nothing, and cancel only dismisses.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_install:
                if (callback != null) {
                    callback.onInstall();
                }
                dismiss();
                break;
            case R.id.tv_path:
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_clean:
                if (callback != null) {
                    callback.onClean();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * May be left unset or set to null, in which case the buttons only dismiss.
     */
    public void setCallback(CleanDetailCallback callback) {
        this.callback = callback;
    }


    /**
     * Each method runs just before the dialog dismisses itself.
     */
    public interface CleanDetailCallback {

        void onInstall();

        void onClean();
    }
}
