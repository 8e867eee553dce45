// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Interstitial ad. */
public class k {
    public c_2 listener;

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
    }

    /** Load: fails with no fill, posted to the main thread, so a listener set after this call hears it. */
    public void b(e request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(3); // no fill
                }
            }
        });
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** isLoaded: never. */
    public boolean a() {
        return false;
    }

    /** Show: there is nothing to show. */
    public void f() {
    }
}
