/*
 * Blinks the camera flash in a loop until stopRequested is set, then releases the camera and posts
 * the activity's message runnable to its handler. The volatile fields let another thread change
 * the timings or stop the loop while it runs, and errorMessage keeps the text of the last failure.
 */
package app.torch;

import android.hardware.Camera;

import com.bravafen.ledflashlightforalldiscolight.Discolight.DanceActivityTorch;

public class DanceTorchFlasher implements Runnable {
    public static DanceTorchFlasher instance = null;
    public volatile int onDuration = 10;
    public volatile int offDuration = 100;
    public volatile boolean stopRequested = false;
    public volatile boolean running = false;
    public volatile DanceActivityTorch torchActivity;
    public volatile String errorMessage = "";

    public void run() {
        // A call made while running is true does nothing, which leaves the camera to the loop that
        // is already going.
        if (!running) {
            stopRequested = false;
            running = true;

            Camera camera = null;
            Camera.Parameters onParams = null;
            Camera.Parameters offParams = null;
            try {
                camera = Camera.open();
                // The two copies give a ready on set and a ready off set for each blink.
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
                    // One cycle lasts onDuration plus offDuration: with the defaults, 10 + 100 =
                    // 110 ms, about nine flashes a second.
                    Thread.sleep(onDuration);
                    camera.setParameters(offParams);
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
            // torchActivity must be set before run starts, because this closing post goes through
            // its handler.
            torchActivity.handler.post(torchActivity.messageRunnable);
        }
    }
}
