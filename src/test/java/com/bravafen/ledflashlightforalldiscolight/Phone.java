package com.bravafen.ledflashlightforalldiscolight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** The phone's parts that the screens use, given to Robolectric as a phone has them. */
public final class Phone {
    private static final ArrayDeque<Runnable> backgroundTasks = new ArrayDeque<>();

    /** Gives the phone a camera with a torch; the list records each change of the torch. */
    public static List<Boolean> torch() {
        CameraManager cameraManager = cameraManager();
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        final List<Boolean> changes = new ArrayList<>();
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                changes.add(enabled);
            }
        }, new Handler(Looper.getMainLooper()));
        return changes;
    }

    public static CameraManager cameraManager() {
        return (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Holds AsyncTasks back, so that a test runs a chain of them one at a time. */
    public static void holdBackgroundTasks() {
        backgroundTasks.clear();
        ShadowPausedAsyncTask.overrideExecutor(backgroundTasks::add);
    }

    /** Runs the background tasks held back, at most the given number, with what they post. */
    public static int runBackgroundTasks(int most) {
        int ran = 0;
        for (; ran < most && !backgroundTasks.isEmpty(); ran++) {
            backgroundTasks.poll().run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ran;
    }
}
