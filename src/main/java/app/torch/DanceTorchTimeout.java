/*
 * One-shot timer for the dance screen: its ticks do nothing, and when it finishes it sets
 * stopRequested on the activity's flashHelper and stops the activity's animation.
 */
package app.torch;

import android.os.CountDownTimer;

import com.bravafen.ledflashlightforalldiscolight.Discolight.DanceActivityTorch;

public class DanceTorchTimeout extends CountDownTimer {
    public final DanceActivityTorch torch;

    public DanceTorchTimeout(DanceActivityTorch torch, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.torch = torch;
    }

    public void onFinish() {
        torch.flashHelper.stopRequested = true;
        torch.animation.stop();
    }

    public void onTick(long millisUntilFinished) {
    }
}
