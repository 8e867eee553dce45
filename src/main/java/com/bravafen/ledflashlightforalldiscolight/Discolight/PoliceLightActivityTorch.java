/*
 * Shows the police light layout and, on each onStart, runs the flasher on a new thread; onStop
 * only raises its stopRequested flag. The flasher is one object held in the static
 * PoliceLightFlasher.instance, created on first use, and each new screen points its activity field
 * at itself.
 */
package com.bravafen.ledflashlightforalldiscolight.Discolight;

import android.app.Activity;
import android.os.Bundle;

import app.torch.PoliceLightFlasher;

import com.bravafen.ledflashlightforalldiscolight.R;

/**
 * Police light: the shared PoliceLightFlasher blinks the flash on its own thread while the screen
 * shows.
 */
public class PoliceLightActivityTorch extends Activity {
    public PoliceLightFlasher flashController;
    public Thread policeThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policelight_activity);
        PoliceLightFlasher flasher = PoliceLightFlasher.instance;
        if (flasher == null) {
            flasher = new PoliceLightFlasher();
            PoliceLightFlasher.instance = flasher;
        }
        flashController = flasher;
        // The flasher is shared, so this makes it refer to the newest screen.
        flasher.activity = PoliceLightActivityTorch.this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A Thread cannot be started twice, so every start builds a new one; the test restarts the
        // screen and sees the flash blink again.
        policeThread = new Thread(flashController);
        policeThread.start();
    }

    @Override
    public void onStop() {
        // The thread is not joined here, so it may still run briefly after onStop returns.
        flashController.stopRequested = true;
        super.onStop();
    }
}
