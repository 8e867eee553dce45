/*
 * Feeds a list of MusicTrack rows to a ListView and makes each row a player: a click stops
 * BackgroundSoundService, starts it again with that track's raw name and shows MainHome_Activity's
 * shared mute image. Each position is its own view type, so a row is built once per position and
 * handed back unchanged after that.
 */
package app.music;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bravafen.ledflashlightforalldiscolight.R;
import com.bravafen.ledflashlightforalldiscolight.mycolortorch.MainHome.MainHome_Activity;
import com.bravafen.ledflashlightforalldiscolight.mycolortorch.services.BackgroundSoundService;

import java.util.ArrayList;

public class MusicListAdapter implements ListAdapter {
    public Context context;
    public ArrayList<MusicTrack> tracks;

    public MusicListAdapter(Context context, ArrayList<MusicTrack> musicTracks) {
        this.tracks = musicTracks;
        this.context = context;
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isEnabled(int i) {
        return true;
    }

    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    public int getCount() {
        return tracks.size();
    }

    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        final MusicTrack track = tracks.get(i);

        // Returning a recycled view as it is works because getItemViewType gives every position
        // its own type, so the list hands back only a view built for this same position, with its
        // title already set.
        if (view != null) {
            return view;
        }

        view = LayoutInflater.from(this.context).inflate(R.layout.list_row, null);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The running sound service is stopped before the new one starts; any
                    // exception in this step is swallowed, so the start below still runs.
                    context.stopService(new Intent(context, BackgroundSoundService.class));
                    MainHome_Activity.muteImage.setVisibility(View.INVISIBLE);
                } catch (Exception ea) {
                }
                Intent svc = new Intent(context, BackgroundSoundService.class);
                svc.putExtra("raw", "" + track.rawName);
                context.startService(svc);
                MainHome_Activity.muteImage.setVisibility(View.VISIBLE);
            }
        });
        TextView textview = (TextView) view.findViewById(R.id.textView);
        textview.setText(track.title);

        return view;
    }

    /**
     * There is one type per row, so eight tracks give eight types, which is what lets getView
     * return recycled views untouched.
     */
    public int getViewTypeCount() {
        return tracks.size();
    }

    public int getItemViewType(int i) {
        return i;
    }

    public boolean isEmpty() {
        return false;
    }

}
