// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.e.a;

import b.c.b.a.a.c_2;

/** Wraps an ad listener for the loader. */
public class xg2 {
    public final c_2 listener;

    public xg2(c_2 listener) {
        this.listener = listener;
    }
}
