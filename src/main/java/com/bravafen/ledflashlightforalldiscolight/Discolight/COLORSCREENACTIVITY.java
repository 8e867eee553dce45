/*
 * Shows a color screen with a banner ad while a background task pulses the first camera's torch on
 * and off over and over. Each finished task starts a new one. onCreate loads the banner, takes the
 * shared StrobeFlasher instance, resolves the camera id and starts that chain; the select button
 * opens a color picker dialog. onStop sets the flasher's stopRequested flag and cancels the chain,
 * and onRestart starts a fresh one. The banner's lifecycle calls follow the activity's pause,
 * resume and destroy.
 */
package com.bravafen.ledflashlightforalldiscolight.Discolight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.torch.ColorScreenActivityRef;
import app.torch.StrobeFlasher;

import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.h;

import com.bravafen.ledflashlightforalldiscolight.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class COLORSCREENACTIVITY extends Activity{

    public StrobeFlasher flashController;
    public ColorScreenTorchTask torchTask;

    public String cameraId;
    public CameraManager cameraManager;

    public RelativeLayout mainView;
    public Button selectButton;

    public h adView;

    public LinearLayout adContainer;

    public COLORSCREENACTIVITY() {
        // The handler is created but not kept
        new Handler();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_colorscreenactivity);

        adContainer = findViewById(R.id.admobbanner_container);
        adView = new h(this);
        adView.setAdSize(f.f);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainer.addView(adView);

        e adRequest = new e.a_2().a();
        adView.b(adRequest);
        // Reuses the process-wide StrobeFlasher, creating and publishing one on first use so other
        // screens get the same object.
        StrobeFlasher flasher = StrobeFlasher.instance;
        if (flasher == null) {
            flasher = new StrobeFlasher();
            StrobeFlasher.instance = flasher;
        }
        flashController = flasher;
        torchTask = new ColorScreenTorchTask();
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Assumes at least one camera: an empty id list throws here, since the catch covers
            // only CameraAccessException. If access fails, cameraId stays null and the task's
            // torch calls throw inside their own catch blocks.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // Must run after cameraManager and cameraId are set, because doInBackground reads both
        // fields.
        torchTask.execute();
        mainView = (RelativeLayout)findViewById(R.id.main_view);
        selectButton = (Button) findViewById(R.id.btn_select);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on blue, and its listener is given a reference back to this
                // activity to receive the chosen color.
                AmbilWarnaDialog colorChooser = new AmbilWarnaDialog(COLORSCREENACTIVITY.this, Color.BLUE, new ColorScreenActivityRef(COLORSCREENACTIVITY.this));
                colorChooser.show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A cancelled AsyncTask does not run onPostExecute, so no further task is queued and the
        // pulsing stops.
        torchTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public void onStop() {
        // Hiding the screen stops the flash: the shared flasher is flagged and the current link of
        // the torch chain is cancelled.
        flashController.stopRequested = true;
        torchTask.cancel(true);
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back on the screen: the torch chain that onStop cancelled starts again.
        torchTask = new ColorScreenTorchTask();
        torchTask.execute();
    }

    public class ColorScreenTorchTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // One pass is a single brief pulse, on then off. Each call has its own catch, so
                // the off call is still attempted when the on call fails.
                cameraManager.setTorchMode(cameraId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Re-queues the next pass, so pulsing lasts until a cancel. The field is replaced each
            // time so that cancel calls reach the task that is running now.
            torchTask = new ColorScreenTorchTask();
            torchTask.execute();

        }
    }
}
