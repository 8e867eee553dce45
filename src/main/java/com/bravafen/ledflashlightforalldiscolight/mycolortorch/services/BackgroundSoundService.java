/*
 * Plays one asset track on a loop from a started service. Each onStartCommand releases the current
 * player, then opens the asset named by the "raw" extra plus ".ogg" and prepares and starts a new
 * MediaPlayer in it. onDestroy releases the player too, so the player field is the only state
 * shared between the calls.
 */
package com.bravafen.ledflashlightforalldiscolight.mycolortorch.services;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays, looping, the track named by the "raw" extra: the asset of that name with ".ogg".
 */
public class BackgroundSoundService extends Service {
    public MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients reach this service only by starting and stopping it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new pick replaces the track that plays.
        release();
        try {
            // A missing "raw" extra makes the name "null.ogg"; an IOException on the way is only
            // printed.
            AssetFileDescriptor track = getAssets().openFd(intent.getStringExtra("raw") + ".ogg");
            player = new MediaPlayer();
            player.setDataSource(track.getFileDescriptor(), track.getStartOffset(), track.getLength());
            // The player no longer needs the descriptor once setDataSource has returned, so it is
            // closed at once.
            track.close();
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Nulling the field makes a second call do nothing, as when a start is followed by onDestroy.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
