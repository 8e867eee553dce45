/*
 * Sets the disco layout and gives the frame animation behind its view to DiscoAnimationStarter,
 * which is posted to the view instead of being run inside onCreate.
 */
package com.bravafen.ledflashlightforalldiscolight.Discolight;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;

import app.torch.DiscoAnimationStarter;

import com.bravafen.ledflashlightforalldiscolight.R;

/**
 * Disco: the animation_torch frames fill the screen, started once the view is laid out.
 */
public class DiscoMainActivity extends Activity {
    public View discoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disco_activity);
        discoView = findViewById(R.id.disco_view);
        // The cast holds only while the layout gives disco_view an AnimationDrawable background;
        // posting makes the starter run on the main thread after onCreate has returned.
        discoView.post(new DiscoAnimationStarter(this, (AnimationDrawable) discoView.getBackground()));
    }
}
