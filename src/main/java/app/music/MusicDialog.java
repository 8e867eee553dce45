/*
 * Dialog that lists the sound tracks the user can play. It builds a fixed list of eight tracks and
 * hands it to MusicListAdapter, whose rows start the background sound service.
 */
package app.music;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.bravafen.ledflashlightforalldiscolight.R;

import java.util.ArrayList;

public class MusicDialog extends Dialog {

    public MusicDialog(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musixlyt);
        ListView listView = (ListView) findViewById(R.id.list);
        ArrayList<MusicTrack> tracks = new ArrayList<MusicTrack>();
        // Each track pairs the shown title with the raw name that a row click passes to
        // BackgroundSoundService as the "raw" extra.
        tracks.add(new MusicTrack("Beat Box", "1800008"));
        tracks.add(new MusicTrack("Boom", "1800001"));
        tracks.add(new MusicTrack("Cool", "1800003"));
        tracks.add(new MusicTrack("For pal", "1800007"));
        tracks.add(new MusicTrack("Go Bass", "1800006"));
        tracks.add(new MusicTrack("Beat Box Meme", "1800000"));
        tracks.add(new MusicTrack("Jazz", "1800002"));
        tracks.add(new MusicTrack("Tune", "1800010"));
        MusicListAdapter adapter = new MusicListAdapter(getContext(), tracks);
        listView.setAdapter(adapter);
    }
}
