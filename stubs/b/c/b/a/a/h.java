// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view: stays empty, and takes no room, as no ad ever loads. */
public class h extends FrameLayout {
    public h(Context context) {
        super(context);
    }

    public void setAdSize(f adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Load: nothing to show. */
    public void b(e request) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
