/*
 * Robolectric tests for the disco hub and its screens: the dance, strobe, colour, police and disco
 * activities. Before each test, Phone gives the phone a torch whose changes are recorded and holds
 * AsyncTasks in a queue that the test steps through. SoundPlayback gives the player media info,
 * and the PhoneCamera shadow is reset to a working camera that is free. Assertions read two
 * records: the torch changes reported by the camera2 callback, and the flash modes set through the
 * older Camera API.
 */
package com.bravafen.ledflashlightforalldiscolight.Discolight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.content.Context.SENSOR_SERVICE;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.bravafen.ledflashlightforalldiscolight.Phone;
import com.bravafen.ledflashlightforalldiscolight.PhoneCamera;
import com.bravafen.ledflashlightforalldiscolight.R;
import com.bravafen.ledflashlightforalldiscolight.SoundPlayback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class DiscoScreensTest {
    /**
     * Gets one entry for each torch change, true for on and false for off, added on the main
     * looper.
     */
    private List<Boolean> torch;

    @Before
    public void phone() {
        torch = Phone.torch();
        // Held tasks run only when a test calls runBackgroundTasks, so its return value counts
        // exactly the tasks the screen queued.
        Phone.holdBackgroundTasks();
        SoundPlayback.prepare();
        // PhoneCamera keeps its state in statics that outlive a test, so the recorded modes and
        // both failure flags are reset here.
        PhoneCamera.flashModes.clear();
        PhoneCamera.failing = false;
        PhoneCamera.busy = false;
    }

    private DanceActivityTorch openDance() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SENSOR_SERVICE);
        // The accelerometer must exist before the screen is built, so the dance screen has a
        // sensor for its shake listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return Robolectric.buildActivity(DanceActivityTorch.class).setup().get();
    }

    /** Sends an accelerometer event with the given pull along z, in g. */
    private static void shake(float g) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SENSOR_SERVICE);
        // Values are in m/s²: 1.5 g gives 1.5 × 9.80665 ≈ 14.7 along z, with x and y at zero.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0, 0, g * SensorManager.GRAVITY_EARTH}).build());
    }

    /**
     * Runs a flasher off the main thread, as the screens do, and returns the thread so that the
     * test can join it.
     */
    private static Thread runOnThread(Runnable flasher) {
        Thread thread = new Thread(flasher);
        thread.start();
        return thread;
    }

    @Test
    public void hubOpensEachScreen() {
        // Each click records one started intent, and getNextStartedActivity takes them in order,
        // so the loop checks button i against screen i.
        HomeActivity hub = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] buttons = {R.id.btn_dance, R.id.btn_strobe, R.id.btn_colorscreen, R.id.btn_police, R.id.btn_disco};
        Class<?>[] screens = {DanceActivityTorch.class, StrobeLightActivityTorch.class, COLORSCREENACTIVITY.class,
                PoliceLightActivityTorch.class, DiscoMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void danceShakePulsesTorchAndAnimatesForOneSecond() throws Exception {
        DanceActivityTorch dance = openDance();
        // The hint toast is shown as soon as the screen opens, before any shake.
        assertEquals("Please Shake Your Mobile to Start The Disco Light", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200); // the screen times shakes by the wall clock, from its start
        shake(1.5f);
        assertTrue(dance.animation.isRunning());
        // One shake queues exactly one task, though up to five could run; the task switches the
        // torch on and off twice.
        assertEquals(1, Phone.runBackgroundTasks(5));
        assertEquals(Arrays.asList(true, false, true, false), torch);
        // One second of main looper time ends the animation that the shake began.
        Phone.advance(1000);
        assertFalse(dance.animation.isRunning());
    }

    @Test
    public void danceIgnoresWeakShakesAndShakesTooSoon() throws Exception {
        DanceActivityTorch dance = openDance();
        Thread.sleep(200);
        // A 1.4 g pull leaves the animation idle, while 1.5 g starts it.
        shake(1.4f);
        assertFalse(dance.animation.isRunning());
        shake(1.5f);
        shake(1.5f);
        // Two 1.5 g shakes in quick succession queue one task, since the second comes too soon.
        assertEquals(1, Phone.runBackgroundTasks(5));
    }

    @Test
    public void olderApiFlashersBlinkUntilStopRequested() throws Exception {
        DanceActivityTorch dance = openDance();
        // The dance flasher runs until PhoneCamera records torch and then off, then is told to
        // stop and is joined; it must clear running and release the camera it opened.
        Thread danceThread = runOnThread(dance.flashHelper);
        assertTrue(PhoneCamera.switchedOnAndOff());
        dance.flashHelper.stopRequested = true;
        danceThread.join(5000);
        assertFalse(dance.flashHelper.running);
        assertTrue(shadowOf(PhoneCamera.opened).isReleased());

        // Clears the record so that the strobe's run is judged by its own modes alone.
        PhoneCamera.flashModes.clear();
        StrobeLightActivityTorch strobe = Robolectric.buildActivity(StrobeLightActivityTorch.class).setup().get();
        Thread strobeThread = runOnThread(strobe.flashController);
        assertTrue(PhoneCamera.switchedOnAndOff());
        strobe.flashController.stopRequested = true;
        strobeThread.join(5000);
        assertFalse(strobe.flashController.running);
        assertTrue(shadowOf(PhoneCamera.opened).isReleased());
    }

    @Test
    public void danceFlasherReportsCameraErrorByToast() throws Exception {
        DanceActivityTorch dance = openDance();
        PhoneCamera.failing = true;
        // With setParameters throwing, the flasher's thread ends and posts its toast to the main
        // looper, hence the idle before the text is read.
        runOnThread(dance.flashHelper).join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error setting camera flash status. Your device may be unsupported.", ShadowToast.getTextOfLatestToast());
        // The error text is empty after the toast has shown it.
        assertEquals("", dance.flashHelper.errorMessage);
    }

    @Test
    public void olderApiFlashersLeaveABusyCameraReadyForTheNextRun() throws Exception {
        DanceActivityTorch dance = openDance();
        StrobeLightActivityTorch strobe = Robolectric.buildActivity(StrobeLightActivityTorch.class).setup().get();
        // open() now throws, as when another app holds the camera, so every flasher below fails to
        // connect.
        PhoneCamera.busy = true;
        runOnThread(dance.flashHelper).join(5000);
        runOnThread(strobe.flashController).join(5000);
        // setup's onStart starts the police thread, which is joined on the next line.
        ActivityController<PoliceLightActivityTorch> police = Robolectric.buildActivity(PoliceLightActivityTorch.class).setup();
        police.get().policeThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Three toasts: the dance hint, plus one connection error from each of the dance and
        // strobe flashers that ran, since the police error is not counted separately.
        assertEquals(3, ShadowToast.shownToastCount()); // the dance screen's hint, then one error each
        assertEquals("Error connecting to camera flash.", ShadowToast.getTextOfLatestToast());
        assertFalse(dance.flashHelper.running || strobe.flashController.running || police.get().flashController.running);

        PhoneCamera.busy = false;
        // Restarting runs onStart again, whose new thread now gets the camera and blinks, so the
        // failed run left nothing in the way.
        police.pause().stop().restart().start();
        assertTrue(PhoneCamera.switchedOnAndOff());
        police.pause().stop();
        // Stops and joins so that the thread does not outlive the test.
        police.get().policeThread.join(5000);
    }

    @Test
    public void strobeStopsOnHomeAndGoesOnOnReturn() {
        ActivityController<StrobeLightActivityTorch> controller = Robolectric.buildActivity(StrobeLightActivityTorch.class).setup();
        StrobeLightActivityTorch strobe = controller.get();
        // Stopping pauses the sound, and any held task then run leaves the torch untouched.
        controller.pause().stop();
        assertFalse(strobe.mediaPlayer.isPlaying());
        Phone.runBackgroundTasks(1);
        assertTrue(torch.isEmpty());

        // Coming back plays the sound again and queues exactly one blink, an on and an off.
        controller.restart().start().resume();
        assertTrue(strobe.mediaPlayer.isPlaying());
        assertEquals(1, Phone.runBackgroundTasks(1));
        assertEquals(Arrays.asList(true, false), torch);

        controller.pause().stop().destroy();
        // After destroy the player is released, which the shadow reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(strobe.mediaPlayer).getState());
    }

    @Test
    public void strobeLoopsSoundAnimatesAndBlinksUntilBack() {
        ActivityController<StrobeLightActivityTorch> controller = Robolectric.buildActivity(StrobeLightActivityTorch.class).setup();
        StrobeLightActivityTorch strobe = controller.get();
        assertTrue(strobe.mediaPlayer.isPlaying());
        assertTrue(strobe.mediaPlayer.isLooping());
        assertTrue(strobe.backgroundAnimation.isRunning());
        // Blink tasks chain one after another: three runs give three on-off pairs.
        assertEquals(3, Phone.runBackgroundTasks(3));
        assertEquals(Arrays.asList(true, false, true, false, true, false), torch);

        // Back finishes the screen and releases the player at once, before the life cycle reaches
        // destroy.
        strobe.onBackPressed();
        assertTrue(strobe.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(strobe.mediaPlayer).getState());
        controller.pause().stop().destroy();
        Phone.runBackgroundTasks(3);
        // Tasks run after destroy add nothing, so the record stays at six entries.
        assertEquals(6, torch.size());
    }

    @Test
    public void colourScreenBlinksAndPaintsPickedColour() {
        ActivityController<COLORSCREENACTIVITY> controller = Robolectric.buildActivity(COLORSCREENACTIVITY.class).setup();
        COLORSCREENACTIVITY screen = controller.get();
        // Two tasks give two on-off pairs while the screen shows.
        assertEquals(2, Phone.runBackgroundTasks(2));
        assertEquals(Arrays.asList(true, false, true, false), torch);

        screen.findViewById(R.id.btn_select).performClick();
        // In the colour dialog the negative button paints the screen white and the positive one
        // paints it blue.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, ((ColorDrawable) screen.mainView.getBackground()).getColor());
        screen.findViewById(R.id.btn_select).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, ((ColorDrawable) screen.mainView.getBackground()).getColor());

        controller.pause().stop();
        // While stopped, running up to three tasks adds no entries, so the four remain.
        Phone.runBackgroundTasks(3);
        assertEquals(4, torch.size());
        controller.restart().start().resume();
        // Coming back queues one task again, which adds one more pair.
        assertEquals(1, Phone.runBackgroundTasks(1));
        assertEquals(6, torch.size());
    }

    @Test
    public void policeFlashBlinksWhileShown() throws Exception {
        ActivityController<PoliceLightActivityTorch> controller = Robolectric.buildActivity(PoliceLightActivityTorch.class).setup();
        // setup's onStart has started the flasher thread, which turns the flash to torch and off.
        assertTrue(PhoneCamera.switchedOnAndOff());
        controller.pause().stop();
        // Stopping sets stopRequested, and the joined thread must have cleared running and
        // released the camera.
        controller.get().policeThread.join(5000);
        assertFalse(controller.get().flashController.running);
        assertTrue(shadowOf(PhoneCamera.opened).isReleased());
    }

    @Test
    public void discoStartsItsFramesOnceShown() {
        ActivityController<DiscoMainActivity> controller = Robolectric.buildActivity(DiscoMainActivity.class).create();
        AnimationDrawable frames = (AnimationDrawable) controller.get().discoView.getBackground();
        // After create alone the frames are still: the starter is only posted, not yet run.
        assertFalse(frames.isRunning());
        controller.start().resume().visible();
        // Once the screen is visible, idling the main looper runs the posted starter.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frames.isRunning());
    }
}
