/*
 * Robolectric tests for the main screen, opened through the manifest's launcher intent by
 * LaunchApp. They cover the toolbar, the loading dialog, the ad failure toast, the runtime
 * permission request, the buttons that open the colour torch and the disco hub, the settings item,
 * and how the screen keeps and destroys a loaded native ad.
 */
package com.bravafen.ledflashlightforalldiscolight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.ads.NativeContentAdListener;

import b.c.b.a.e.a.o4;

import com.bravafen.ledflashlightforalldiscolight.Discolight.HomeActivity;
import com.bravafen.ledflashlightforalldiscolight.mycolortorch.MainHome.MainHome_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainActivity() throws Exception {
        MainActivity main = (MainActivity) LaunchApp.launch();
        // The toolbar is the action bar, and it shows the activity's title.
        assertNotNull(main.getSupportActionBar());
        assertEquals(main.getTitle(), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        // The loading dialog showed and closed when the posted interstitial failure arrived.
        assertEquals(main.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(main.progressDialog.isShowing());
        // The failed native ad load is reported by a toast with its error code.
        assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());
        // A new app has neither permission, so launching asks for both in one request, camera
        // first.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() throws Exception {
        // Both granted beforehand: the check returns true and no request is made.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // create() alone is enough to call the permission check directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.checkAndRequestPermissions());
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void colourButtonOpensColourTorch() throws Exception {
        MainActivity main = (MainActivity) LaunchApp.launch();
        // Each button starts one activity, read back from the next started intent.
        main.findViewById(R.id.btn_color).performClick();
        assertEquals(MainHome_Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void discoButtonOpensDiscoHub() throws Exception {
        MainActivity main = (MainActivity) LaunchApp.launch();
        main.findViewById(R.id.btn_disco).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsItemOpensDeveloperPage() throws Exception {
        MainActivity main = (MainActivity) LaunchApp.launch();
        MenuItem settings = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings);
        // Returning true means the item was handled; it starts a VIEW intent for a web page.
        assertTrue(main.onOptionsItemSelected(settings));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://developer-site.example/home", page.getDataString());
    }

    @Test
    public void loadedNativeAdIsKeptAndDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final boolean[] destroyed = {false};
        // The engine sets the flag when destroy is called, so the test can see whether the stored
        // object was destroyed.
        o4 ad = new o4(new o4.Engine() {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        });
        // The listener stores the object in the activity's nativeAd field.
        new NativeContentAdListener(controller.get()).onLoaded(ad);
        assertSame(ad, controller.get().nativeAd);
        // Destroying the activity must destroy the stored ad.
        controller.destroy();
        assertTrue(destroyed[0]);
    }
}
