/*
 * Robolectric tests for BackgroundSoundService. Each test starts from a service that is already
 * playing one track, made by create and a first start command. A second start must release the old
 * player and loop the new asset, and destroy must release the player and clear the field.
 */
package com.bravafen.ledflashlightforalldiscolight.mycolortorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.bravafen.ledflashlightforalldiscolight.SoundPlayback;
import com.bravafen.ledflashlightforalldiscolight.mycolortorch.services.BackgroundSoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSoundServiceTest {
    private ServiceController<BackgroundSoundService> controller;

    private static Intent track(String raw) {
        // The service reads the track name from the "raw" extra and adds ".ogg" to make the asset
        // name.
        return new Intent().putExtra("raw", raw);
    }

    @Before
    public void playFirstTrack() {
        SoundPlayback.prepare();
        // Start id 1 here; the replacing start in the next test uses id 2.
        controller = Robolectric.buildService(BackgroundSoundService.class, track("1800008")).create().startCommand(0, 1);
    }

    @Test
    public void nextPickReplacesPlayingTrack() throws Exception {
        MediaPlayer first = controller.get().player;
        controller.withIntent(track("1800001")).startCommand(0, 2);
        // The old player has been released, which the shadow reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Checks that the data source is the new asset's place in the package, and that it plays
        // on a loop.
        SoundPlayback.assertPlaysLooping(controller.get(), "1800001");
    }

    @Test
    public void stopReleasesTrack() {
        MediaPlayer playing = controller.get().player;
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // The field is nulled, so a later release does nothing.
        assertNull(controller.get().player);
    }
}
