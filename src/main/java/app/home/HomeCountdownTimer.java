/*
 * Drives the home screen's torch from a countdown: each tick flashes it briefly, and when the
 * countdown finishes the torch is left switched on.
 */
package app.home;

import android.os.CountDownTimer;

import com.bravafen.ledflashlightforalldiscolight.mycolortorch.MainHome.MainHome_Activity;

public class HomeCountdownTimer extends CountDownTimer {
    public final MainHome_Activity activity;

    public HomeCountdownTimer(MainHome_Activity mainHome_activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mainHome_activity;
    }

    public void onFinish() {
        activity.turnOnTorch(activity);
    }

    public void onTick(long millisUntilFinished) {
        activity.turnOnTorch(activity);
        try {
            // Each flash stays lit for this 50 ms; an interrupt only cuts the pause short before
            // the torch goes off.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.turnOffTorch(activity);
    }
}
