/*
 * Wraps an AnimationDrawable in a Runnable whose run starts it, so that the start can be handed to
 * a handler or a view and happen later.
 */
package app.torch;

import android.graphics.drawable.AnimationDrawable;

import com.bravafen.ledflashlightforalldiscolight.Discolight.DiscoMainActivity;

public class DiscoAnimationStarter implements Runnable {
    public final DiscoMainActivity activity;
    public final AnimationDrawable drawable;

    public DiscoAnimationStarter(DiscoMainActivity discoMainActivity, AnimationDrawable animationDrawable) {
        this.activity = discoMainActivity;
        this.drawable = animationDrawable;
    }

    public void run() {
        drawable.start();
    }
}
