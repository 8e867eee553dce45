/*
 * Reads four display settings into final fields once, at construction: whether the theme turns
 * elevation overlays on, its overlay and surface colours, and the screen density, so later code
 * reads fields and never resolves the theme again.
 */
package b.c.b.b.y;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int colorSurface;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        // Falls back to false, and the two colours below to 0, when the theme does not define the
        // attribute.
        elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        colorSurface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // Screen density factor from display metrics, read once when this object is built.
        displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
