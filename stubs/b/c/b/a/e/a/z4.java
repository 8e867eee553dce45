// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.e.a;

import b.c.b.a.a.t.j;

/** Wraps the listener that hears of a loaded native ad. */
public class z4 {
    public final j.OnLoadedListener listener;

    public z4(j.OnLoadedListener listener) {
        this.listener = listener;
    }
}
