/*
 * Shows the disco hub layout and binds five buttons, each to a click listener that starts one
 * screen activity with an explicit intent.
 */
package com.bravafen.ledflashlightforalldiscolight.Discolight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravafen.ledflashlightforalldiscolight.R;

/**
 * The disco-light hub: one button for each of its screens.
 */
public class HomeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discohome);
        opens(R.id.btn_dance, DanceActivityTorch.class);
        opens(R.id.btn_strobe, StrobeLightActivityTorch.class);
        opens(R.id.btn_colorscreen, COLORSCREENACTIVITY.class);
        opens(R.id.btn_police, PoliceLightActivityTorch.class);
        opens(R.id.btn_disco, DiscoMainActivity.class);
    }

    /**
     * Must run after setContentView, since findViewById returns null for an id that is not in the
     * current layout, and the call on it would throw.
     */
    public void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HomeActivity.this is needed because a plain this inside the anonymous listener
                // would be the listener, which is not a Context.
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
