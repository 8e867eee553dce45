package com.bravafen.ledflashlightforalldiscolight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainActivity() throws Exception {
        MainActivity main = (MainActivity) LaunchApp.launch();
        assertEquals(main.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(main.progressDialog.isShowing());
        assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());
        assertNotNull(main.getSupportActionBar());
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, asked);
    }
}
