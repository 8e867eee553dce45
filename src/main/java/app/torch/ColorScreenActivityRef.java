package app.torch;

import com.bravafen.ledflashlightforalldiscolight.Discolight.COLORSCREENACTIVITY;

public class ColorScreenActivityRef implements d.a.g.a_2 {
    public final COLORSCREENACTIVITY activity;

    /**
     * Keeps the activity it was built for; the field cannot change later.
     */
    public ColorScreenActivityRef(COLORSCREENACTIVITY colorscreenactivity) {
        this.activity = colorscreenactivity;
    }
}
