/*
 * Ends a dance session when it runs out, exactly as DanceTorchTimeout does: it does no work per
 * tick, then on finish it sets the flashHelper's stopRequested flag and stops the animation.
 */
package app.torch;

import android.os.CountDownTimer;

import com.bravafen.ledflashlightforalldiscolight.Discolight.DanceActivityTorch;

public class DanceTorchTimeoutAlt extends CountDownTimer {
    public final DanceActivityTorch torch;

    public DanceTorchTimeoutAlt(DanceActivityTorch torch, long millisInFuture, long countDownInterval) {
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
