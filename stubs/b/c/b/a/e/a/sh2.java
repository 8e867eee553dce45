// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.e.a;

import android.content.Context;

/** Makes the native ad loader builder for an ad unit. */
public class sh2 {
    public sh2(ph2 clientFactory, Context context, String adUnitId, ta adapterCreator) {
    }

    public hi2 b(Context context, boolean unused) {
        return new hi2();
    }
}
