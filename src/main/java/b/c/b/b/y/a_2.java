package b.c.b.b.y;

import a.r.z;

import android.content.Context;

import b.c.b.b.b_2;

public class a_2 {
    public final boolean a_5;
    public final int b_4;
    public final int c;
    public final float d;

    public a_2(Context context) {
        a_5 = z.w0(context, b_2.elevationOverlayEnabled, false);
        b_4 = z.L(context, b_2.elevationOverlayColor, 0);
        c = z.L(context, b_2.colorSurface, 0);
        // Screen density factor from display metrics, read once when this object is built.
        d = context.getResources().getDisplayMetrics().density;
    }
}
