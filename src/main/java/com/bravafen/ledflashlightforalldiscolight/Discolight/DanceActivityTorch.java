/*
 * Plays a full-screen animated background and pulses the camera flash each time the accelerometer
 * reports a shake. The activity listens to the accelerometer only between onResume and onPause.
 * onSensorChanged filters shakes, then uses flashMode, fixed at creation by API level, to choose a
 * path: run the shared DanceTorchFlasher on a new thread, or run TorchTask through CameraManager.
 * Each accepted shake also starts one of two timeout objects, alternating through blinkToggle. The
 * flasher is a process-wide singleton that holds a reference to this activity, and
 * ShowMessageRunnable shows and clears its errorMessage.
 */
package com.bravafen.ledflashlightforalldiscolight.Discolight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.torch.DanceTorchFlasher;
import app.torch.DanceTorchTimeout;
import app.torch.DanceTorchTimeoutAlt;

import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.h;

import com.bravafen.ledflashlightforalldiscolight.R;

/**
 * This activity displays a party animation, and utilizes accelerometer based movement to control
 * when the flash is flashing.
 */

public class DanceActivityTorch extends android.app.Activity
        implements SensorEventListener {


    //***** ADMOB +++++
    public LinearLayout adContainer;
    public h adView;
    //***** ADMOB ---

    public View danceImage;
    public RelativeLayout danceLayout;
    public AnimationDrawable animation;
    public SensorManager sensorManager;
    /**
     * Time in milliseconds of the last accepted shake, used to drop shakes that come less than 200
     * ms later. Seeded in onCreate, so a shake right after start is also dropped.
     */
    public long lastShakeTime;

    public String cameraId;
    public CameraManager cameraManager;
    public TorchTask torchTask;

    /**
     * Picks which timeout class the next accepted shake starts; flipped after every accepted
     * shake.
     */
    public boolean blinkToggle = false;

    /**
     * 1 on API 23 and above, which uses the CameraManager torch path; 2 below that, which uses the
     * flasher thread.
     */
    public int flashMode;
    public Camera camera;

    // Flash variables

    public DanceTorchFlasher flashHelper;
    public Thread torchThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dance Layout
        super.onCreate(savedInstanceState);

        // The window flags and the no-title feature come before setContentView, because a window
        // feature must be requested before content is added.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dance_activity);

        this.adContainer = (LinearLayout) this.findViewById(R.id.admobbanner_container);
        this.adView = new h(this);
        this.adView.setAdSize(f.f);
        this.adView.setAdUnitId(this.getString(R.string.banner_home_footer));
        this.adContainer.addView(adView);

        e adRequest = new e.a_2().a();
        adView.b(adRequest);

        Toast.makeText(DanceActivityTorch.this, "Please Shake Your Mobile to Start The Disco Light", Toast.LENGTH_LONG).show();
        torchTask = new TorchTask();
        danceImage = findViewById(R.id.imgDanceAfapps);
        // CameraManager.setTorchMode exists from API 23 (M) onward, so older devices take the
        // flasher-thread path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flashMode = 1;
        } else {
            flashMode = 2;
        }
        danceLayout = (RelativeLayout) findViewById(R.id.mydanceLinearAfapps);
        danceLayout.setBackgroundResource(R.drawable.animation_torch);
        // The cast only holds because the background was just set from the animation drawable
        // resource.
        animation = (AnimationDrawable) danceLayout.getBackground();

        // Get an instance of the SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        lastShakeTime = System.currentTimeMillis();

        // Reuses the process-wide flasher, or creates and publishes one. It is then pointed at
        // this activity, so the latest created screen replaces any earlier reference.
        DanceTorchFlasher flasher = DanceTorchFlasher.instance;
        if (flasher == null) {
            flasher = new DanceTorchFlasher();
            DanceTorchFlasher.instance = flasher;
        }
        flashHelper = flasher;
        flashHelper.torchActivity = this;

        if (flashMode == 2) {
            // On older devices, when the flasher is not already running, the camera is opened and
            // released at once as a reachability check. A RuntimeException from open shows an
            // error toast instead.
            if (!flashHelper.running) {
                try {
                    camera = Camera.open();
                    if (camera != null) {
                        camera.release();
                    }
                } catch (RuntimeException e) {
                    Toast.makeText(getApplicationContext(),
                            "Error connecting to camera flash.",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Invoked when the accuracy for the sensor has changed
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        // Every accelerometer event, shake or not, forces the window to full brightness.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = 1F;
        getWindow().setAttributes(layout);

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        long currentTime = System.currentTimeMillis();

        // gForce is the squared magnitude in units of G
        float gForce = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
        // Squared magnitude in g², so 2.0 means about 1.41 g. At rest the reading is about 9.81
        // giving 1.0; z = 14 gives 196 / 96.2 ≈ 2.04, which triggers.
        if (gForce >= 2.0f) {
            // Debounce: with a shake accepted at 1000 ms, an event at 1150 ms is dropped and one
            // at 1210 ms is accepted. Only accepted shakes update lastShakeTime.
            if (currentTime - lastShakeTime < 200) {
                return;
            }
            lastShakeTime = currentTime;

            // Both branches start the flash the same way and differ only in which timeout class
            // they start, each with this activity and the values 1000 and 100.
            if (blinkToggle) {
                if (flashMode == 2) {
                    // code for lower versions
                    animation.start();
                    // A new thread runs the shared flasher on each shake; the earlier torchThread
                    // reference is overwritten and not joined.
                    torchThread = new Thread(flashHelper);
                    torchThread.start();
                } else {
                    // code for M and above
                    startTorch();
                }

                new DanceTorchTimeout(DanceActivityTorch.this, 1000, 100).start();
            } else {
                if (flashMode == 2) {
                    // code for lower versions
                    animation.start();
                    torchThread = new Thread(flashHelper);
                    torchThread.start();
                } else {
                    // code for M and above
                    startTorch();
                }
                new DanceTorchTimeoutAlt(DanceActivityTorch.this, 1000, 100).start();
            }
            blinkToggle = !blinkToggle;
        }
    }


    // get the camera
    @SuppressLint("NewApi")
    public final void startTorch() {
        // Looks up the manager and the first camera id on every call, so an empty id list throws
        // here. A new TorchTask is made because an AsyncTask instance can be executed only once.
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        try {
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        torchTask = new TorchTask();
        torchTask.execute();
        animation.start();
    }

    public class TorchTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            // Two quick on/off pulses per shake; an exception at any step skips the remaining
            // calls.
            try {
                cameraManager.setTorchMode(cameraId, true);
                cameraManager.setTorchMode(cameraId, false);
                cameraManager.setTorchMode(cameraId, true);
                cameraManager.setTorchMode(cameraId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        // torchTask is always assigned in onCreate, so it is non-null here; only the most recent
        // task is cancelled.
        torchTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
        // Unregister the listener
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register the listener
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        if (adView != null) {
            adView.d();
        }
    }

    // Variables for FLASH
    // The handler
    public final Handler handler = new Handler();

    /**
     * Shows and clears the flasher's pending error message.
     */
    public class ShowMessageRunnable implements Runnable {

        @Override
        public void run() {

            // Read-then-clear makes each message appear once, and an empty string means nothing is
            // pending. errorMessage must be non-null, or equals throws.
            String errorMessage = flashHelper.errorMessage;
            flashHelper.errorMessage = "";

            if (!errorMessage.equals("")) {
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final Runnable messageRunnable = new ShowMessageRunnable();
}
