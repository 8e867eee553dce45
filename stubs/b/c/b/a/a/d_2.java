// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.c.b.a.e.a.hi2;

/** Native ad loader, built from the loader builder's settings. */
public class d_2 {
    public final hi2 settings;

    public d_2(Context context, hi2 settings) {
        this.settings = settings;
    }

    /** Load: fails with no fill, posted to the main thread, to the ad listener the builder was given. */
    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (settings.adListener != null) {
                    settings.adListener.listener.c(3); // no fill
                }
            }
        });
    }
}
