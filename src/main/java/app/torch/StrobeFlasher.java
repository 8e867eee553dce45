/*
 * Blinks the camera flash at a slow strobe rate until stopRequested is set, then releases the
 * camera, clears its flags and posts the activity's messageTask to its handler. The volatile
 * fields let another thread retune or stop the loop while it runs, and errorMessage keeps the text
 * of the last failure.
 */
package app.torch;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.bravafen.ledflashlightforalldiscolight.Discolight.StrobeLightActivityTorch;

import java.io.IOException;

public class StrobeFlasher implements Runnable {
    public static StrobeFlasher instance = null;
    public volatile int onDuration = 10;
    public volatile int offDuration = 500;
    public volatile boolean stopRequested = false;
    public volatile boolean running = false;
    public volatile StrobeLightActivityTorch activity;
    public volatile String errorMessage = "";

    public void run() {
        // A call made while running is true does nothing.
        if (!running) {
            stopRequested = false;
            running = true;

            Camera camera = null;
            Camera.Parameters onParams = null;
            Camera.Parameters offParams = null;
            try {
                camera = Camera.open();
                try {
                    // A preview texture is attached before the flash modes are set; an IOException
                    // is printed and setup continues.
                    camera.setPreviewTexture(new SurfaceTexture(0));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                onParams = camera.getParameters();
                offParams = camera.getParameters();
                onParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                offParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } catch (RuntimeException re) {
                // No camera, or one that another app holds: the loop is skipped and the flags are
                // reset below, so a later run tries again.
                stopRequested = true;
                errorMessage = "Error connecting to camera flash.";
            }
            // Blink the flash until a stop is requested or the camera fails
            while (!stopRequested) {
                try {
                    camera.setParameters(onParams);
                    Thread.sleep(onDuration);
                    camera.setParameters(offParams);
                    // The 500 ms off time makes each cycle 10 + 500 = 510 ms, about two flashes a
                    // second, slower than the 110 ms cycle of the other flashers.
                    Thread.sleep(offDuration);
                } catch (InterruptedException ie) {
                    // ignore
                } catch (RuntimeException re) {
                    stopRequested = true;
                    errorMessage = "Error setting camera flash status. Your device may be unsupported.";
                }
            }
            if (camera != null) {
                camera.release();
            }
            running = false;
            stopRequested = false;
            // activity must be set before run is called, because this final post goes through its
            // handler, and the post happens even after a failed camera open.
            activity.handler.post(activity.messageTask);
        }
    }
}
