/*
 * Checks startup the way a launcher does it. The package manager's launch intent names the entry
 * screen, which is loaded by reflection and run through its whole setup. The test then asserts
 * that the application object is MyApp, which shows the manifest's application entry is used, and
 * that the screen shows its sign-in and sign-up labels.
 */
package com.lanvivo.locaality;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way a launcher does: the manifest's MAIN/LAUNCHER screen, inside MyApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheAccountScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest, so the test follows whichever screen is declared
        // as the launcher entry.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        assertEquals(MyApp.class, activity.getApplication().getClass());
        assertEquals("Sign in", ((TextView) activity.findViewById(R.id.tvSignIn)).getText().toString());
        assertEquals("Sign up", ((TextView) activity.findViewById(R.id.tvSignUp)).getText().toString());
        // Prints the started screen and application class names to the test output.
        System.out.println("Started " + activity.getClass().getSimpleName() + " in " + activity.getApplication().getClass().getSimpleName());
    }
}
