/*
 * Robolectric tests of the signed-out and sign-in paths: the account screen, the sign-in and
 * sign-up forms, the screens that need a session, sign-out from the menus, and the web screen's
 * static onChangeActivity and onExit. Tests seed a session through Screens.signIn or LoginSession
 * where they need one. They then check the stored details, the URL the shared WebView last loaded
 * and the next screen started.
 */
package com.lanvivo.locaality;

import static com.lanvivo.locaality.Screens.click;
import static com.lanvivo.locaality.Screens.nextStarted;
import static com.lanvivo.locaality.Screens.visit;
import static com.lanvivo.locaality.Screens.session;
import static com.lanvivo.locaality.Screens.signIn;
import static com.lanvivo.locaality.Screens.start;
import static com.lanvivo.locaality.Screens.text;
import static com.lanvivo.locaality.Screens.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanvivo.locaality.Activity.AccountActivity;
import com.lanvivo.locaality.Activity.EventsActivity;
import com.lanvivo.locaality.Activity.HomeActivity;
import com.lanvivo.locaality.Activity.MessageActivity;
import com.lanvivo.locaality.Activity.OneWebViewActivity;
import com.lanvivo.locaality.Activity.SeatNumberActivity;
import com.lanvivo.locaality.Activity.SignInActivity;
import com.lanvivo.locaality.Activity.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Jobs 1 to 5 and 11, and the web screen's public calls. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void accountScreenOpensSignInOrSignUpAndIgnoresBack() {
        // With no session stored, the account screen stays open and starts nothing.
        Activity account = start(AccountActivity.class);
        assertNull(nextStarted());
        // Back is ignored here, so the screen must not finish.
        account.onBackPressed();
        assertFalse(account.isFinishing());
        click(account, R.id.tvSignIn);
        assertEquals("SignInActivity", nextStarted());
        assertTrue(account.isFinishing());

        // A fresh screen is started, because the sign-in tap finished the first one.
        click(start(AccountActivity.class), R.id.tvSignUp);
        assertEquals("SignUpActivity", nextStarted());
    }

    @Test
    public void storedSessionSignsInToTheSiteOnStart() {
        signIn("LOCAL");
        // With a session stored, the account screen skips its choices: it signs in to the site,
        // opens home and finishes itself.
        Activity account = start(AccountActivity.class);
        assertEquals("https://www.sample-site.example/mobile-login?email=ann%40mail.example&password=pw1", url());
        assertEquals("HomeActivity", nextStarted());
        assertTrue(account.isFinishing());

        // signIn overwrites every detail, so switching to SOCIAL replaces the password parameter
        // with the Facebook id.
        signIn("SOCIAL");
        start(AccountActivity.class);
        assertEquals("https://www.sample-site.example/mobile-login?email=ann%40mail.example&fb_id=fb7", url());
        assertEquals("HomeActivity", nextStarted());

        // Special characters must be percent-encoded: + becomes %2B, @ becomes %40, & becomes %26
        // and # becomes %23. Because of this, an & inside the password cannot split the query.
        session().createLoginSession("Ann", "ann+trips@mail.example", "p&w#1", "", "", "LOCAL");
        start(AccountActivity.class);
        assertEquals("https://www.sample-site.example/mobile-login?email=ann%2Btrips%40mail.example&password=p%26w%231", url());
    }

    @Test
    public void signInNeedsBothFieldsThenStoresALocalSessionAndOpensHome() {
        Activity signIn = start(SignInActivity.class);
        // Both fields are empty, so only the email field gets an error.
        click(signIn, R.id.btnSignIn);
        assertNotNull(((EditText) signIn.findViewById(R.id.etEmail)).getError());
        ((EditText) signIn.findViewById(R.id.etEmail)).setText("bo@mail.example");
        click(signIn, R.id.btnSignIn);
        // The email is set and the password is empty, so the password error shows and nothing is
        // stored or started.
        assertNotNull(((EditText) signIn.findViewById(R.id.etPassword)).getError());
        assertFalse(session().isLoggedIn());
        assertNull(nextStarted());

        ((EditText) signIn.findViewById(R.id.etPassword)).setText("secret");
        click(signIn, R.id.btnSignIn);
        HashMap<String, String> user = session().getUserDetails();
        assertEquals("LOCAL", user.get("login_method"));
        assertEquals("secret", user.get("user_password"));
        // Home is started separately to check that it shows the email just stored.
        Intent home = new Intent(signIn, HomeActivity.class);
        assertEquals("HomeActivity", nextStarted());
        assertEquals("bo@mail.example", text(start(HomeActivity.class, home).getWindow().getDecorView(), R.id.tvUserEmail));
    }

    @Test
    public void signUpNeedsEveryFieldThenRegistersOnTheSite() {
        // Recorded before the form is used, so the test can show that a rejected tap leaves the
        // WebView unchanged.
        String before = url();
        Activity signUp = start(SignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.etEmail)).setText("cy@mail.example");
        ((EditText) signUp.findViewById(R.id.etPassword)).setText("pw2");
        click(signUp, R.id.btnSignUp);
        assertNotNull(((EditText) signUp.findViewById(R.id.etName)).getError());
        assertFalse(session().isLoggedIn());
        assertEquals(before, url());
        assertNull(nextStarted());

        ((EditText) signUp.findViewById(R.id.etName)).setText("Cy");
        // Once the name is filled, the session is stored and the registration page is loaded, and
        // then the web screen opens.
        click(signUp, R.id.btnSignUp);
        assertEquals("Cy", session().getUserDetails().get("user_name"));
        assertEquals("https://www.sample-site.example/mobile-register?name=Cy&email=cy%40mail.example&password=pw2", url());
        assertEquals("OneWebViewActivity", nextStarted());
    }

    @Test
    public void signedOutScreensOpenTheAccountScreen() {
        // With no session stored, every detail reads as an empty string, not null.
        for (String detail : session().getUserDetails().values()) {
            assertEquals("", detail);
        }
        // Each of these four screens must send the user to the account screen when signed out. The
        // class name is the assertion message, so a failure names the screen.
        Class<?>[] gated = {HomeActivity.class, SeatNumberActivity.class, EventsActivity.class, MessageActivity.class};
        for (Class<?> screen : gated) {
            start(screen.asSubclass(Activity.class));
            assertEquals(screen.getSimpleName(), "AccountActivity", nextStarted());
        }
    }

    @Test
    public void signOutFromHomeAndGuestsClearsSessionAndWebHistory() {
        Class<?>[] menus = {HomeActivity.class, SeatNumberActivity.class};
        for (Class<?> screen : menus) {
            signIn("LOCAL");
            Activity activity = start(screen.asSubclass(Activity.class));
            // Two history entries give the WebView a page to go back to before sign-out.
            visit("http://www.tourhost.example/profile", "http://www.tourhost.example/offers/all");
            // Empties the queue of screens started so far, so the next read is the one sign-out
            // starts.
            while (nextStarted() != null) { }
            assertTrue(MyApp._WebView.canGoBack());

            // Sign-out must clear the session and the WebView history, open the account screen and
            // finish the screen.
            click(activity, R.id.llSignOut);
            assertFalse(session().isLoggedIn());
            assertEquals("", session().getUserDetails().get("user_email"));
            assertFalse(MyApp._WebView.canGoBack());
            assertEquals("AccountActivity", nextStarted());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void webScreenExitSignsOutAndChangeActivityShowsAToast() {
        signIn("LOCAL");
        Activity web = start(OneWebViewActivity.class);
        // A static call made while the web screen runs. It shows a toast with fixed text.
        OneWebViewActivity.onChangeActivity();
        assertEquals("jds", ShadowToast.getTextOfLatestToast());

        // onExit ends the session like sign-out: the flag is cleared, the account screen opens,
        // and the running web screen finishes.
        OneWebViewActivity.onExit();
        assertFalse(session().isLoggedIn());
        assertEquals("AccountActivity", nextStarted());
        assertTrue(web.isFinishing());
    }
}
