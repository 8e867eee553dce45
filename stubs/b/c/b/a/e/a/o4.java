// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.e.a;

import android.os.RemoteException;

import b.c.b.a.a.t.j;

/** The native ad's implementation; a_5 is the part that holds its resources. */
public class o4 extends j {
    /** The ad's resources, released by destroy(). */
    public interface Engine {
        void destroy() throws RemoteException;
    }

    public final Engine a_5;

    public o4(Engine engine) {
        this.a_5 = engine;
    }
}
