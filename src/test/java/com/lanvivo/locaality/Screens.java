/*
 * Static helpers shared by the Robolectric tests. They seed the session, start screens through
 * their full setup and tap views, then run the work those taps post. They read back what the app
 * did through the shared WebView, the queue of started screens and view state. Within a test, the
 * WebView's URL and the started-screen queue carry over from one call to the next until they are
 * read.
 */
package com.lanvivo.locaality;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvivo.locaality.Utils.LoginSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do the way a user or Android does it. */
final class Screens {

    static LoginSession session() {
        return new LoginSession(RuntimeEnvironment.getApplication());
    }

    static void signIn(String loginMethod) {
        // Fixed details for the test user: email, password pw1 and Facebook id fb7, with no image.
        // Only the login method varies.
        session().createLoginSession("Ann", "ann@mail.example", "pw1", "", "fb7", loginMethod);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the screen is ready for
        // taps.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs anything the click posted, so assertions see its effects.
        shadowOf(getMainLooper()).idle();
    }

    /** The screen last started, or null; each call takes one. */
    static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        String name = intent.getComponent().getClassName();
        // Keeps only the simple class name. For example, a component ending in .HomeActivity gives
        // HomeActivity.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** Hands the WebView each page, which then enters its history as a page the site served. */
    static void visit(String... urls) {
        for (String url : urls) {
            MyApp.LaunchWebView(url);
            // Pushing each URL into the shadow's history gives the WebView pages to go back
            // through.
            shadowOf(MyApp._WebView).pushEntryToHistory(url);
        }
    }

    static String url() {
        return MyApp._WebView.getUrl();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int drawableRes(View view, int id) {
        // Returns the resource id the drawable was created from, so images are compared by
        // resource and not by pixels.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int background(Activity activity, int id) {
        // The cast expects a plain colour background. Any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
