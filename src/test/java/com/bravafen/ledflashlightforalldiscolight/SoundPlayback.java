package com.bravafen.ledflashlightforalldiscolight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;

import com.bravafen.ledflashlightforalldiscolight.mycolortorch.services.BackgroundSoundService;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Gives Robolectric's media player media info, as a phone would have, and checks what plays. */
public final class SoundPlayback {

    /** Every source is known media; an asset's source is named by its place in the app's package. */
    public static void prepare() {
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    public static void assertPlaysLooping(BackgroundSoundService service, String track) throws Exception {
        try (AssetFileDescriptor asset = service.getAssets().openFd(track + ".ogg")) {
            assertEquals(DataSource.toDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength()),
                    shadowOf(service.player).getDataSource());
        }
        assertTrue(service.player.isPlaying());
        assertTrue(service.player.isLooping());
    }
}
