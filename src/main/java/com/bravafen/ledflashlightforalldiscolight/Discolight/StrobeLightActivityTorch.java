/*
 * Runs a disco strobe screen: on creation it sets full screen brightness, loops a sound and an
 * animated background, and flashes the camera light in one of two ways chosen by SDK level. Before
 * Android M, a shared StrobeFlasher runs on its own thread using the old camera API. From M on,
 * TorchToggleTask switches the torch on and off in the background and, when it finishes, starts a
 * fresh copy of itself, forming a loop. The lifecycle methods keep these in step: onStop sets the
 * flasher's stop flag and cancels the current task, back and onDestroy release the player, and
 * onRestart restarts the sound and the strobe in whichever mode was picked.
 */
package com.bravafen.ledflashlightforalldiscolight.Discolight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.h;
import app.torch.StrobeFlasher;

import com.bravafen.ledflashlightforalldiscolight.R;

public class StrobeLightActivityTorch extends Activity {
    public AnimationDrawable backgroundAnimation;
    public RelativeLayout tableLayout;
    public Camera camera;
    public TextView statusView;
    public TextView footerView;
    public MediaPlayer mediaPlayer;
    public StrobeFlasher flashController;
    public Thread strobeThread;

    public CameraManager cameraManager;
    public TorchToggleTask torchTask;


    /**
     * Set once in onCreate from the SDK level; onRestart reads it again to choose which strobe to
     * restart.
     */
    public int flashMode; //1-new api, 2-old api(depecrated)

    /**
     * Built when the activity is constructed, so it posts to the looper of the main thread that
     * creates activities.
     */
    public final Handler handler = new Handler();
    /**
     * Shows the flasher's pending error message at most once: errorMessage is cleared before the
     * toast, so a later run does not repeat it, and an empty string means there is nothing to
     * show.
     */
    public class MessageDisplayer implements Runnable {
        public void run() {
            String message = flashController.errorMessage;
            flashController.errorMessage = "";
            if (!message.equals("")) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
    public final Runnable messageTask = new MessageDisplayer();

    public h adView;
    public LinearLayout adContainer;
    public String cameraId;
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.strobelight_activity);


        //*************************admobstrt**********************************//
        adContainer = findViewById(R.id.admobbanner_container);
        adView = new h(this);
        adView.setAdSize(f.f);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainer.addView(adView);
        e adRequest =
                new e.a_2()
                        .a();
        adView.b(adRequest);
        //*************************admobend**********************************//

        torchTask=new TorchToggleTask();
        // Android M (API 23) added CameraManager.setTorchMode; mode 1 uses it, and mode 2 falls
        // back to the old Camera class.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // check new api
            flashMode = 1;
        } else {
            flashMode = 2;
        }

        tableLayout=findViewById(R.id.TableLayout1);
        tableLayout.setBackgroundResource(R.drawable.animation_torch);
        // The cast holds only if R.drawable.animation_torch inflates to an AnimationDrawable.
        backgroundAnimation = (AnimationDrawable) tableLayout.getBackground();
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        statusView = findViewById(R.id.TextView02);
        footerView = findViewById(R.id.TextViewHW2Afapps);
        // Shared flasher instance, created on first use
        StrobeFlasher flasher = StrobeFlasher.instance;
        if (flasher == null) {
            flasher = new StrobeFlasher();
            StrobeFlasher.instance = flasher;
        }
        flashController = flasher;
        // Points the shared flasher at this activity, replacing any activity it held before.
        flasher.activity = StrobeLightActivityTorch.this;

        if (flashMode == 2) {
            // The camera is probed only when the flasher is not already running. Opening and
            // releasing at once checks that a camera can be reached without the activity keeping
            // it. A null result or a RuntimeException shows the no-camera text and leaves onCreate
            // before the sound, animation and thread start.
            if (!flasher.running) {
                try {
                    camera = Camera.open();
                    if (camera == null) {
                        ((TextView) findViewById(R.id.TextView01)).setText(R.string.nocamera);
                        return;
                    }
                    camera.release();
                } catch (RuntimeException e) {
                    ((TextView) findViewById(R.id.TextView01)).setText(R.string.nocamera);
                    Toast.makeText(getApplicationContext(), "Error connecting to camera flash.",
                            Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Set screen brightness to full brightness
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 1F;
            getWindow().setAttributes(layout);
            mediaPlayer = MediaPlayer.create(this, R.raw.dhikchikafapps);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            backgroundAnimation.start();
            // The flasher itself is the Runnable; each start wraps it in a new Thread because a
            // Thread can be started only once.
            strobeThread = new Thread(flashController);
            strobeThread.start();


        }else {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                // The first id in the list is used. If listing fails, the exception is printed and
                // cameraId stays null.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            // Starts the self-repeating torch loop described in TorchToggleTask.
            torchTask.execute();

            // Set screen brightness to full brightness
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 1F;
            getWindow().setAttributes(layout);
            mediaPlayer = MediaPlayer.create(this, R.raw.dhikchikafapps);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            backgroundAnimation.start();
        }


    }




    /**
     * Each run is one on-off flash: doInBackground turns the torch on and straight off. Each call
     * is caught on its own, so a failure in the first call still lets the second one try.
     */
    public class TorchToggleTask extends AsyncTask<Void,Void,Void> {
        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... voids) {

            try {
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An AsyncTask can execute only once, so each cycle makes a new task and stores it in
            // torchTask. Keeping the field current lets cancel(true) elsewhere stop the loop,
            // since a cancelled task gets onCancelled instead of onPostExecute.
            torchTask = new TorchToggleTask();
            torchTask.execute();
        }
    }


    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                // The torch loop is cancelled here only when the player exists; onStop and
                // onDestroy cancel it again anyway.
                torchTask.cancel(true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }

        torchTask.cancel(true);
        // Releasing again after back's release does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.onDestroy();
    }

    public void onPause() {
        if (adView != null) {
            adView.c();
        }

        // Stop strobe when going to background
        if (mediaPlayer != null) {
            // mediaPlayer is null when onCreate returned early on a camera error, so the flag is
            // set only after a strobe was started.
            flashController.stopRequested = true;
        }
        super.onPause();

    }

    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }

    }


    public void onStop() {
        // Stops both modes: the old-API thread by flag, the new-API loop by cancelling the current
        // task. The sound pauses too, unless back has already released it.
        flashController.stopRequested = true;
        torchTask.cancel(true);
        // Calling pause on a MediaPlayer that has been released throws IllegalStateException, and
        // isFinishing is true after back.
        if (mediaPlayer != null && !isFinishing()) {
            mediaPlayer.pause();
        }
        super.onStop();
    }

    public void onRestart() {
        super.onRestart();
        // Back on the screen: the sound and the strobe that onStop ended go on.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (flashMode == 2) {
                strobeThread = new Thread(flashController);
                strobeThread.start();
            } else {
                // A fresh task is needed because the one that onStop cancelled cannot be executed
                // again.
                torchTask = new TorchToggleTask();
                torchTask.execute();
            }
        }
    }


}
