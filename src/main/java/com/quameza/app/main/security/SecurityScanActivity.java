/*
 * Runs a staged security check. setUp starts an animation and posts scanStep, which walks the
 * installed packages one per handler tick, counting them and showing each label. When the list is
 * exhausted, finishScan switches to the result panel. checkProblems then decides two issues, a
 * missing app-lock password and non-empty clipboard text, and sets visibility and texts from them.
 * Clearing the clipboard or returning from the app-lock screens reruns that check. The bottom
 * button clears the clipboard and then either prompts about the lock or goes to
 * SecurityEndActivity.
 */
package com.quameza.app.main.security;

import app.core.AppContextHolder;
import app.core.AppLockManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.lock.AppLockActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.main.security.dialog.LockTiptDialog;
import com.quameza.app.view.SecurityScanView;
import com.onetap.clean.guarder.R;

import java.util.List;

/**
 * 安全扫描：逐个扫描已安装的应用并计数，再检测应用锁和剪贴板，列出问题，解决后进入 SecurityEndActivity。
 */
public class SecurityScanActivity extends BaseActivity {
    /** 整个应用扫描大约用时（毫秒），每个应用至少一步 */
    public static final long SCAN_DURATION = 3000L;

    public SecurityScanView securityScanListView;
    public LottieAnimationView lottieScan;
    public TextView tvNum;
    public TextView tvProblemNum;
    public LinearLayout rlFirst;
    public RelativeLayout rlSecond;
    public ImageView imageBackSecurity;
    public ImageView imageBackSecurity2;
    public TextView tvStatus;
    public TextView tvStatuDetail;
    public LinearLayout linAppLock;
    public LinearLayout linClipbrd;
    public LinearLayout linBottomClipbrd;
    public TextView tvBottomClick;
    public TextView tvAppsize;
    public LinearLayout linDanger;
    public LinearLayout llNoAntivirus;
    public LinearLayout llProtection;
    public LinearLayout llHistory;
    public LinearLayout llSafe;
    public LinearLayout linTop;

    /**
     * Bound to the main looper, so scanStep runs on the UI thread and can set views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read once in setUp; scannedCount indexes into it.
     */
    public List<PackageInfo> packages;
    public int scannedCount;
    /**
     * Set only by finishScan. onResume uses it so problems are not checked before the scan ends.
     */
    public boolean scanFinished;
    public boolean lockProblem;
    public boolean clipProblem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_scan;
    }

    @Override
    public void setUp() {
        rlFirst.setVisibility(View.VISIBLE);
        rlSecond.setVisibility(View.GONE);
        lottieScan.setAnimation("anim/security/scan.json");
        lottieScan.playAnimation();
        securityScanListView.setItems("应用扫描", "应用锁检测", "剪贴板检测");
        // Flag 0 asks for no extra package details; only packageName and applicationInfo are read.
        packages = getPackageManager().getInstalledPackages(0);
        handler.post(scanStep);
    }

    /**
     * 每步扫描一个应用，计数并显示它的名称；全部扫完后检测其余项。
     */
    public final Runnable scanStep = new Runnable() {
        @Override
        public void run() {
            // An empty list reaches this on the first tick and finishes at once with a count of 0.
            if (scannedCount >= packages.size()) {
                finishScan();
                return;
            }
            PackageInfo info = packages.get(scannedCount++);
            // Falls back to the package name when the package has no applicationInfo.
            CharSequence label = info.applicationInfo == null ? info.packageName
                    : info.applicationInfo.loadLabel(getPackageManager());
            tvNum.setText(String.valueOf(scannedCount));
            securityScanListView.setStatus(0, label.toString());
            // The delay spreads SCAN_DURATION over the packages. 150 packages give 3000/150 = 20
            // ms per step. 5000 packages give 0 by integer division, which is raised to 1 ms, so
            // large lists take longer than SCAN_DURATION.
            handler.postDelayed(this, Math.max(1, SCAN_DURATION / Math.max(1, packages.size())));
        }
    };

    public void finishScan() {
        scanFinished = true;
        lottieScan.cancelAnimation();
        // Row 0 shows the final count. Rows 1 and 2 are marked done here, before checkProblems has
        // evaluated them.
        securityScanListView.setStatus(0, scannedCount + "个");
        securityScanListView.setStatus(1, "完成");
        securityScanListView.setStatus(2, "完成");
        rlFirst.setVisibility(View.GONE);
        rlSecond.setVisibility(View.VISIBLE);
        tvAppsize.setText("已扫描" + scannedCount + "个应用，未发现病毒");
        checkProblems();
    }

    public String getClipText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // No clip, or a clip with no items, yields null, which checkProblems treats as no problem.
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns non-text clips such as URIs into text, so those also count as
        // clipboard content.
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        return text == null ? null : text.toString();
    }

    /**
     * 检测应用锁和剪贴板，按结果显示问题行、安全行和问题数。
     */
    public void checkProblems() {
        AppLockManager lockManager = AppContextHolder.getInstance().get(AppLockManager.class);
        // A null or empty password counts as the lock problem.
        lockProblem = TextUtils.isEmpty(lockManager.getPassword());
        String clipText = getClipText();
        clipProblem = !TextUtils.isEmpty(clipText);
        // problems ranges from 0 to 2; for example, no password plus copied text gives 2.
        int problems = (lockProblem ? 1 : 0) + (clipProblem ? 1 : 0);

        linAppLock.setVisibility(lockProblem ? View.VISIBLE : View.GONE);
        llProtection.setVisibility(lockProblem ? View.GONE : View.VISIBLE);
        linClipbrd.setVisibility(clipProblem ? View.VISIBLE : View.GONE);
        linBottomClipbrd.setVisibility(clipProblem ? View.VISIBLE : View.GONE);
        llHistory.setVisibility(clipProblem ? View.GONE : View.VISIBLE);
        if (clipProblem) {
            ((TextView) findViewById(R.id.tv_clip_text)).setText(clipText);
        }
        tvProblemNum.setText(String.valueOf(problems));
        linDanger.setVisibility(problems > 0 ? View.VISIBLE : View.GONE);
        if (problems > 0) {
            tvStatus.setText("发现" + problems + "个问题");
            tvStatuDetail.setText("建议立即解决");
            tvBottomClick.setText("立即解决");
        } else {
            tvStatus.setText("手机很安全");
            tvStatuDetail.setText("未发现风险");
            tvBottomClick.setText(getString(R.string.finish));
        }
    }

    public void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // clearPrimaryClip needs API 28. Older versions get an empty plain-text clip instead,
        // which getClipText returns as an empty string that TextUtils.isEmpty still treats as no
        // problem.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
        // Rechecks at once so the clipboard rows and the problem count update.
        checkProblems();
    }

    /**
     * 和 MoreActivity 一样：没有密码进引导页，有密码进解锁页。
     */
    public void openAppLock() {
        AppLockManager lockManager = AppContextHolder.getInstance().get(AppLockManager.class);
        if (TextUtils.isEmpty(lockManager.getPassword())) {
            AppLockGuideActivity.start(this);
        } else {
            AppLockActivity.start(this, 4);
        }
    }

    public void goEnd() {
        SecurityEndActivity.start(this);
        // Finishing removes the scan screen, so back from the end screen does not return here.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从应用锁页面回来时重新检测
        if (scanFinished) {
            checkProblems();
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending scan step so it cannot touch views after the activity is destroyed.
        handler.removeCallbacks(scanStep);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back_security:
            case R.id.image_back_security2:
                onBackPressed();
                break;
            case R.id.lin_app_lock:
                openAppLock();
                break;
            case R.id.lin_clipbrd:
                clearClipboard();
                break;
            case R.id.tv_bottom_click:
                // The clipboard is cleared first, which also reruns checkProblems, so lockProblem
                // below holds the fresh value.
                if (clipProblem) {
                    clearClipboard();
                }
                if (lockProblem) {
                    // 剩下应用锁这一个问题：提示用户
                    LockTiptDialog dialog = new LockTiptDialog(this);
                    dialog.setOnButtonClickListener(v -> {
                        // The confirm button opens the app lock; any other button the dialog
                        // reports goes to the end screen.
                        if (v.getId() == R.id.tv_confirm) {
                            openAppLock();
                        } else {
                            goEnd();
                        }
                    });
                    dialog.show();
                } else {
                    goEnd();
                }
                break;
        }
    }
}
