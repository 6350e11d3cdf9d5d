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
 * totalDuration.
 */
public class SaveDialog extends BaseDialog {
    public int totalDuration;
    public TimerService timer;
    public AnimationController countDownTimer;
    public ProgressBar notificationDrinkProgress;
    public LinearLayout rgpGenderChoose;
    public int progressValue = 0;


    public SaveDialog(AppCompatActivity context, int totalDuration) {
        super(context);
        this.totalDuration = totalDuration;
    }

    public static SaveDialog newInstance(Activity activity, int totalDuration) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity instanceof AppCompatActivity) {
            return new SaveDialog((AppCompatActivity) activity, totalDuration);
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
            // Each start event counts one step toward totalDuration.
            progressValue++;
            countDownTimer = new AnimationController();
            // This is integer arithmetic. With totalDuration 3 the bar shows 33, then 66, then 100
            // on the third start. totalDuration must not be zero, or the division throws.
            countDownTimer.start(2000, 0, new CountdownListener() {
                @Override
                public void onTick(long millisLeft) {

                    // Percentage of completed steps out of totalDuration; close when done
                    int num = Math.round(progressValue * 100 / totalDuration);
                    notificationDrinkProgress.setProgress(num);
                    // Only an exact 100 dismisses, for example when progressValue equals
                    // totalDuration.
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
