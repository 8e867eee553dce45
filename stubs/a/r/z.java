// Stand-in for the ad SDK, which is not rebuilt here: no ad network answers, so every load fails
// with "no fill". Only the members the app calls, under the names it calls them by.
package a.r;

import android.util.Log;

/** The SDK's checks and logging. */
public final class z {
    /** Throws when the object is null. */
    public static void l(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void m3(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void i3(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
