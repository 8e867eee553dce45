package app.ads;

import b.c.b.a.a.t.j;

import com.bravafen.ledflashlightforalldiscolight.MainActivity;

public class NativeContentAdListener implements j.OnLoadedListener {
    public final MainActivity activity;

    public NativeContentAdListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the loaded ad in the activity, which destroys it in onDestroy.
     */
    @Override
    public void onLoaded(j ad) {
        this.activity.nativeAd = ad;
    }
}
