// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package b.c.b.a.e.a;

import android.os.RemoteException;

/** Native ad loader builder: h2 sets the native-ad listener, i6 the ad listener, U1 builds. */
public class hi2 {
    public z4 nativeListener;
    public xg2 adListener;

    public void h2(z4 nativeListener) throws RemoteException {
        this.nativeListener = nativeListener;
    }

    public void i6(xg2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public hi2 U1() throws RemoteException {
        return this;
    }
}
