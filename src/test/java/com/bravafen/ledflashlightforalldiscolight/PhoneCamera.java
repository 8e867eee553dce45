package com.bravafen.ledflashlightforalldiscolight;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Robolectric's camera as a phone has it: getParameters answers a copy each call, so that two sets
 * of parameters can differ. Records each flash mode set, fails while failing is set, and will not
 * open while busy, as when another app holds the camera.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    public static final List<String> flashModes = new CopyOnWriteArrayList<>();
    public static volatile Camera opened;
    public static volatile boolean failing;
    public static volatile boolean busy;

    @Implementation
    protected static Camera open() {
        if (busy) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        opened = ShadowCamera.open();
        return opened;
    }

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
                ReflectionHelpers.ClassParameter.from(Camera.class, opened));
        copy.unflatten(super.getParameters().flatten());
        return copy;
    }

    @Implementation
    @Override
    protected void setParameters(Camera.Parameters parameters) {
        if (failing) {
            throw new RuntimeException("setParameters failed");
        }
        flashModes.add(parameters.getFlashMode());
        super.setParameters(parameters);
    }

    /** Waits, a few seconds at most, until the flash has been switched to torch and off again. */
    public static boolean switchedOnAndOff() throws InterruptedException {
        for (int wait = 0; wait < 300; wait++) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                    && flashModes.lastIndexOf(Camera.Parameters.FLASH_MODE_OFF) > flashModes.indexOf(Camera.Parameters.FLASH_MODE_TORCH)) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
