// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.e.a;

/** Holds the shared client factory in j.b_4. */
public class wh2 {
    public static final wh2 j = new wh2();

    public final ph2 b_4 = new ph2();
}
