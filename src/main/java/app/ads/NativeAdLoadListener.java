/*
 * Shows a short toast on the given activity whenever c is called, appending the passed error code
 * to a fixed message.
 */
package app.ads;

import android.widget.Toast;

import b.c.b.a.a.c_2;

import com.bravafen.ledflashlightforalldiscolight.MainActivity;

public class NativeAdLoadListener extends c_2 {
    public final MainActivity activity;

    public NativeAdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int errorCode) {
        Toast.makeText(this.activity, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
    }
}
