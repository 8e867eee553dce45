package com.bravafen.ledflashlightforalldiscolight;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: `mvn test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /** Starts the activity that the manifest names as the launcher, as a phone's launcher does. */
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Started " + launch().getClass().getName());
    }
}
