package com.quameza.app.main.file.dialog;

import app.core.AnimationController;
import app.core.AppContextHolder;
import app.core.CountdownListener;
import core.SimpleTickListener;
import core.TimerService;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.main.base.BaseDialog;
import com.onetap.clean.guarder.R;

/**
 * Shows progress driven by TimerService start events and dismisses itself once the count reaches
 * totalCount.
 */
public class SaveDialog extends BaseDialog {
    public int totalCount;
    public TimerService timer;
    public AnimationController countDownTimer;
    public ProgressBar notificationDrinkProgress;
    public LinearLayout rgpGenderChoose;
    public int progressValue = 0;


    public SaveDialog(AppCompatActivity context, int totalCount) {
        super(context);
        this.totalCount = totalCount;
    }

    public static SaveDialog newInstance(Activity activity, int totalCount) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity instanceof AppCompatActivity) {
            return new SaveDialog((AppCompatActivity) activity, totalCount);
        }
        return null;
    }

    @Override
    public void initView(View view) {
        hideCancelButton();

        hideConfirmButton();

        timer = AppContextHolder.getInstance().getService(TimerService.class);
        timer.addListener(tickListener);

    }

    @Override
    public void onStop() {
        // Unhook from the timer and stop the countdown before stopping, so no later callback
        // writes to the progress bar.
        if (timer != null) {
            timer.removeListener(tickListener);
        }

        if (countDownTimer != null) {
            countDownTimer.stop();
        }

        super.onStop();
    }

    public SimpleTickListener tickListener = new SimpleTickListener() {
        @Override
        public void onStart() {
            super.onStart();
            // Each start event counts one step toward totalCount.
            progressValue++;
            countDownTimer = new AnimationController();
            // This is integer arithmetic. With totalCount 3 the bar shows 33, then 66, then 100
            // on the third start. totalCount must not be zero, or the division throws.
            countDownTimer.start(2000, 0, new CountdownListener() {
                @Override
                public void onTick(long millisLeft) {

                    // Percentage of completed steps out of totalCount; close when done
                    int num = progressValue * 100 / totalCount;
                    notificationDrinkProgress.setProgress(num);
                    // Only an exact 100 dismisses, for example when progressValue equals
                    // totalCount.
                    if (num == 100) {
                        dismiss();
                    }
                }
            });


        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.layout_save;
    }

    @Override
    public String getTitle() {
        return "保存到手机";
    }

}
