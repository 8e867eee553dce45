/*
 * Blinks the camera flash in a loop until stopRequested is set, then releases the camera and
 * clears its flags so that a later run can start afresh. It records no error text and posts
 * nothing when it ends.
 */
package app.torch;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.bravafen.ledflashlightforalldiscolight.Discolight.PoliceLightActivityTorch;

import java.io.IOException;

public class PoliceLightFlasher implements Runnable {
    public static PoliceLightFlasher instance = null;
    public volatile int onDuration = 10;
    public volatile int offDuration = 100;
    public volatile boolean stopRequested = false;
    public volatile boolean running = false;
    public volatile PoliceLightActivityTorch activity;

    public void run() {
        // The running flag turns a call made during an active loop into a no-op.
        if (!running) {
            stopRequested = false;
            running = true;

            Camera camera = null;
            Camera.Parameters onParams = null;
            Camera.Parameters offParams = null;
            try {
                camera = Camera.open();
                try {
                    // The camera gets a preview texture before the flash modes are set; an
                    // IOException here is only printed, and setup goes on without the texture.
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
            }
            // Blink the flash until a stop is requested or the camera fails
            while (!stopRequested) {
                // An interrupt just cuts the current sleep short and the loop carries on; only
                // stopRequested or a camera error ends it.
                try {
                    camera.setParameters(onParams);
                    // With the default 10 ms on and 100 ms off, one blink takes 110 ms.
                    Thread.sleep(onDuration);
                    camera.setParameters(offParams);
                    Thread.sleep(offDuration);
                } catch (InterruptedException ie) {
                    // ignore
                } catch (RuntimeException re) {
                    stopRequested = true;
                }
            }
            if (camera != null) {
                camera.release();
            }
            running = false;
            stopRequested = false;
        }
    }
}
