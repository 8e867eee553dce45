package app.torch;

import com.bravafen.ledflashlightforalldiscolight.Discolight.COLORSCREENACTIVITY;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorScreenActivityRef implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final COLORSCREENACTIVITY activity;

    /**
     * Keeps the activity it was built for; the field cannot change later.
     */
    public ColorScreenActivityRef(COLORSCREENACTIVITY colorscreenactivity) {
        this.activity = colorscreenactivity;
    }

    /**
     * Paints the screen's main view with the colour picked in the dialog.
     */
    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.mainView.setBackgroundColor(color);
    }

    /**
     * A cancelled dialog leaves the screen's colour as it is.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
