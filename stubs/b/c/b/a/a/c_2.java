// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.a;

/** Ad listener: b() when the ad closes, c(errorCode) when the load fails, g() when it loads. */
public abstract class c_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }

    public void g() {
    }
}
