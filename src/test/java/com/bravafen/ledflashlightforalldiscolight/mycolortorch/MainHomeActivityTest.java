/*
 * Robolectric tests for the colour torch home screen: fourteen Lottie pages and tab icons, a
 * background that cycles through the androidcolors array, the blinking flash button, theme
 * gradients, the speed bar that sets the colour interval, music picks that start
 * BackgroundSoundService, and the power and back buttons. Each test gives the phone a recorded
 * torch and then builds the screen with setup. Views are found by their text, timers are read by
 * reflection on CountDownTimer's private fields, and the main looper's clock is advanced to make
 * timers fire.
 */
package com.bravafen.ledflashlightforalldiscolight.mycolortorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.home.HomeCountdownTimer;
import app.lottie.LottieFragment;
import app.music.MusicDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bravafen.ledflashlightforalldiscolight.R;
import com.bravafen.ledflashlightforalldiscolight.Phone;
import com.bravafen.ledflashlightforalldiscolight.SoundPlayback;
import com.bravafen.ledflashlightforalldiscolight.mycolortorch.MainHome.MainHome_Activity;
import com.bravafen.ledflashlightforalldiscolight.mycolortorch.services.BackgroundSoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {
    /**
     * The asset names of the pages and tab icons in page order; each file is the name plus
     * ".json".
     */
    private static final String[] ASSETS = {"d", "b", "c", "dddd", "a", "bb", "cc", "dd", "aaa", "bbb", "ccc", "aa", "aaaa", "bbbb"};

    private final Application app = RuntimeEnvironment.getApplication();
    private List<Boolean> torch;
    private CameraManager cameraManager;
    private ActivityController<MainHome_Activity> controller;
    private MainHome_Activity home;

    @Before
    public void open() {
        torch = Phone.torch();
        cameraManager = Phone.cameraManager();
        controller = Robolectric.buildActivity(MainHome_Activity.class).setup();
        home = controller.get();
    }

    private void tap(String label) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the views whose text contains the label, ignoring case, and clicks the first one
        // found; if none match, get(0) throws.
        home.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private int background() {
        // Throws ClassCastException if the background is not a plain ColorDrawable, as after a
        // theme gradient.
        return ((ColorDrawable) home.backgroundLayout.getBackground()).getColor();
    }

    private boolean isColourOfTheList(int color) {
        for (int listed : home.getResources().getIntArray(R.array.androidcolors)) {
            if (listed == color) {
                return true;
            }
        }
        return false;
    }

    private static int resId(ImageView view) {
        // The resource id that the shadow says the image's drawable was made from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean cancelled(CountDownTimer timer) {
        // CountDownTimer keeps its cancelled state in a private field, read here by reflection.
        return ReflectionHelpers.getField(timer, "mCancelled");
    }

    private void releaseSpeedBar() {
        // setProgress alone does not call onStopTrackingTouch, so the callback is called by hand,
        // as if a finger lifted off.
        shadowOf(home.speedSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(home.speedSeekBar);
    }

    /** Opens the music dialog and taps a row; returns the service start that the tap asked for. */
    private Intent pickTrack(int row) {
        tap("Music");
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // getView builds a new row, so clicking it works only if the adapter puts the click
        // listener on the row itself.
        list.getAdapter().getView(row, null, list).performClick();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void opensPagesAnimatedTabsAndFlashingBackground() throws Exception {
        MainHome_Activity.TabAdapter pages = (MainHome_Activity.TabAdapter) home.viewPager.getAdapter();
        assertEquals(14, pages.getCount());
        assertEquals(14, home.tabs.getTabCount());
        for (int i = 0; i < 14; i++) {
            assertEquals(ASSETS[i], ((LottieFragment) pages.getItem(i)).animationName);
            LottieAnimationView icon = (LottieAnimationView) home.tabs.getTabAt(i).getCustomView();
            // The icon loads its composition in the background: up to 200 waits of 10 ms, about
            // two seconds, with the main looper idled after each one.
            for (int wait = 0; icon.getComposition() == null && wait < 200; wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A composition prints its layers with their colours, and each asset has its own colour.
            assertEquals(LottieCompositionFactory.fromAssetSync(home, ASSETS[i] + ".json").getValue().toString(),
                    icon.getComposition().toString());
            // Robolectric plays an endless animation once, keeping the count that was asked for.
            ValueAnimator animator = ReflectionHelpers.getField(ReflectionHelpers.getField(icon, "lottieDrawable"), "animator");
            assertEquals(ValueAnimator.INFINITE, shadowOf(animator).getActualRepeatCount());
        }
        // One second of looper time moves every tab icon past frame 0.
        Phone.advance(1000);
        for (int i = 0; i < 14; i++) {
            assertTrue(((LottieAnimationView) home.tabs.getTabAt(i).getCustomView()).getFrame() > 0);
        }
        // Page 0 already has a view, since setup laid out the pager's first page.
        assertTrue(pages.getItem(0).getView() instanceof LottieAnimationView);
        assertTrue(isColourOfTheList(background()));
    }

    @Test
    public void pagesKeepTheirAnimationsWhenRecreated() {
        MainHome_Activity again = controller.recreate().get();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // restored page 0 is found under that tag with its animationName kept.
        LottieFragment first = (LottieFragment) again.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        assertEquals("d", first.animationName);
    }

    @Test
    public void flashBlinksTheTorchUntilTappedAgain() {
        ImageView flash = home.findViewById(R.id.imgflash);
        flash.performClick();
        // The first tap starts a HomeCountdownTimer, and one idle switches the torch on and then
        // off.
        assertTrue(home.flashTimer instanceof HomeCountdownTimer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false), torch);
        assertEquals(R.drawable.flashlighton, resId(flash));

        flash.performClick();
        torch.clear();
        // After the second tap, a second of looper time adds no change, the torch stays off and
        // the off icon shows.
        Phone.advance(1000);
        assertTrue(torch.isEmpty());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(R.drawable.flashlightoff, resId(flash));
    }

    @Test
    public void themesPaintTheirGradientAndClosePanel() {
        String[] labels = {"Horizontal", "Circle", "Vertical"};
        int[] gradients = {R.drawable.gradienthorzontal, R.drawable.gradientcercle, R.drawable.gradientvertical};
        for (int i = 0; i < 3; i++) {
            tap("Theme");
            assertEquals(View.VISIBLE, home.themeLayout.getVisibility());
            // Each label paints mainLayout with its gradient and hides the panel that Theme
            // opened.
            tap(labels[i]);
            assertEquals(gradients[i], shadowOf(home.mainLayout.getBackground()).getCreatedFromResId());
            assertEquals(View.INVISIBLE, home.themeLayout.getVisibility());
        }
    }

    @Test
    public void speedBarSetsColourInterval() {
        tap("Speed");
        assertEquals(View.VISIBLE, home.speedSeekBar.getVisibility());
        releaseSpeedBar(); // touched and let go without moving: the bar's least value
        // mCountdownInterval is CountDownTimer's private interval: 20 ms when the bar sits at its
        // least value.
        assertEquals(20L, (long) ReflectionHelpers.getField(home.colorTimer, "mCountdownInterval"));
        CountDownTimer before = home.colorTimer;
        home.speedSeekBar.setProgress(300);
        releaseSpeedBar();
        // Releasing at 300 cancels the old timer and builds a new one with a 300 ms interval.
        assertTrue(cancelled(before));
        assertEquals(300L, (long) ReflectionHelpers.getField(home.colorTimer, "mCountdownInterval"));
        assertEquals(View.INVISIBLE, home.speedSeekBar.getVisibility());
    }

    @Test
    public void musicPickPlaysTrackLooping() throws Exception {
        tap("Music");
        ListAdapter rows = ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getAdapter();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MusicDialog);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            titles.add(((TextView) rows.getView(i, null, null)).getText().toString());
        }
        // The dialog lists eight titles in this order.
        assertEquals(Arrays.asList("Beat Box", "Boom", "Cool", "For pal", "Go Bass", "Beat Box Meme", "Jazz", "Tune"), titles);

        Intent start = pickTrack(4);
        // The pick stops the service before it starts it again with the new track.
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Row 4, "Go Bass", is asked for under the name 1800006.
        assertEquals("1800006", start.getStringExtra("raw"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgmute).getVisibility());

        // This test's @Before does not prepare media, so it is done here before the start intent
        // is given to a real service.
        SoundPlayback.prepare();
        BackgroundSoundService service = Robolectric.buildService(BackgroundSoundService.class, start).create().startCommand(0, 1).get();
        SoundPlayback.assertPlaysLooping(service, "1800006");
    }

    @Test
    public void muteHidesIconAndStopsMusic() {
        pickTrack(0);
        // Clears the start the pick made, so only the mute's stop is left to read.
        shadowOf(app).clearStartedServices();
        home.findViewById(R.id.imgmute).performClick();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imgmute).getVisibility());
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void powerStopsEverythingThenRestartsColours() {
        home.findViewById(R.id.imgflash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTrack(0);
        // Drains every recorded stop, so that the assertNotNull after Power sees only the stop
        // made by Power.
        while (shadowOf(app).getNextStoppedService() != null) {
            // drops the stop that the pick made before it started its track
        }
        CountDownTimer colours = home.colorTimer;
        tap("Power");
        // The first Power cancels the colour and flash timers, turns the torch off, hides the mute
        // icon and stops the music service.
        assertTrue(cancelled(colours));
        assertTrue(cancelled(home.flashTimer));
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imgmute).getVisibility());
        assertNotNull(shadowOf(app).getNextStoppedService());
        Phone.advance(1000);
        // A second later no colour timer has painted anything, so the background stays white.
        assertEquals(Color.WHITE, background());

        tap("Power");
        Phone.advance(100);
        // The second Power starts the colours again, and within 100 ms the background is a colour
        // from the list.
        assertTrue(isColourOfTheList(background()));
    }

    @Test
    public void speedChangeWhilePoweredOffIsStoppedByTheNextPowerOff() {
        tap("Power");
        home.speedSeekBar.setProgress(300);
        // While powered off, a speed change builds a new colour timer.
        releaseSpeedBar();
        tap("Power");
        // Power on and then off again must cancel that new timer too, or a colour would replace
        // white within the second.
        tap("Power");
        Phone.advance(1000);
        assertEquals(Color.WHITE, background());
    }

    @Test
    public void powerOffWithFlashNeverOn() {
        tap("Power");
        // The flash was never tapped, so flashTimer is null, and Power still sets the off icon and
        // a white background.
        assertNull(home.flashTimer);
        assertEquals(R.drawable.flashlightoff, resId(home.flashImage));
        assertEquals(Color.WHITE, background());
    }

    @Test
    public void backStopsMusicAndFinishes() {
        home.findViewById(R.id.imgflash).performClick();
        home.onBackPressed();
        // Back stops the music service and finishes the screen.
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // It also clears the static mute icon, so it no longer refers to the finished screen.
        assertNull(MainHome_Activity.muteImage);

        controller.pause().stop().destroy();
        torch.clear();
        Phone.advance(1000);
        // After destroy the torch gets no more changes and the colour timer is cancelled.
        assertTrue(torch.isEmpty());
        assertTrue(cancelled(home.colorTimer));
    }
}
