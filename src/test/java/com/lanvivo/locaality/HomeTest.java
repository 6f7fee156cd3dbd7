/*
 * Robolectric tests of the signed-in flow from the home screen on: the city list, the guest-count
 * screen, the header icons, the menu rows, and the web screen that shows MyApp's shared WebView.
 * Each test signs in through Screens.signIn. It then checks, through the Screens helpers, the URL
 * the shared WebView last loaded and the screen the app last started. The WebView is static and
 * outlives every screen, so tests load a known page or empty the started-screen queue before they
 * assert.
 */
package com.lanvivo.locaality;

import static android.os.Looper.getMainLooper;
import static com.lanvivo.locaality.Screens.background;
import static com.lanvivo.locaality.Screens.click;
import static com.lanvivo.locaality.Screens.drawableRes;
import static com.lanvivo.locaality.Screens.nextStarted;
import static com.lanvivo.locaality.Screens.visit;
import static com.lanvivo.locaality.Screens.shown;
import static com.lanvivo.locaality.Screens.signIn;
import static com.lanvivo.locaality.Screens.start;
import static com.lanvivo.locaality.Screens.text;
import static com.lanvivo.locaality.Screens.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvivo.locaality.Activity.HomeActivity;
import com.lanvivo.locaality.Activity.OneWebViewActivity;
import com.lanvivo.locaality.Activity.SeatNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Jobs 6 to 10 and 12, signed in, from the home screen on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The city page prefix that the guest screen receives as its URL extra. The chosen guest count
     * is appended to it.
     */
    static final String CITY = "http://www.tourhost.example/experiences/india/mumbai?guests=";

    /**
     * Starts the guest-count screen with the URL extra set, as the home screen's city choice does.
     */
    static Activity guests() {
        return start(SeatNumberActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeatNumberActivity.class).putExtra("URL", CITY));
    }

    @Test
    public void homeShowsTheUserSignsInAndTogglesListAndPanel() {
        signIn("LOCAL");
        // The screen is built in steps so the logo animation can be checked right after onCreate,
        // before start and resume run.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        Activity home = controller.get();
        assertNotNull(home.findViewById(R.id.tvLogoName).getAnimation());
        controller.start().resume().visible();
        View root = home.getWindow().getDecorView();
        assertEquals("Ann", text(root, R.id.tvUserName));
        assertEquals("ann@mail.example", text(root, R.id.tvUserEmail));
        assertEquals(R.mipmap.ic_logo, drawableRes(root, R.id.ivUserImg));
        // Opening home signs in to the site with the stored email and password, with the @ encoded
        // as %40.
        assertEquals("https://www.tourhost.example/mobile-login?email=ann%40mail.example&password=pw1", url());
        // Another page is loaded, then the screen is paused and resumed. The sign-in page coming
        // back shows that resuming loads it again, not just the first start.
        MyApp.LaunchWebView("http://www.tourhost.example/profile");
        controller.pause().resume();
        assertEquals("https://www.tourhost.example/mobile-login?email=ann%40mail.example&password=pw1", url());

        click(home, R.id.ivUserAccount);
        assertTrue(shown(home, R.id.llUserInfo));
        click(home, R.id.ivUserAccount);
        assertFalse(shown(home, R.id.llUserInfo));

        // The city list starts hidden. Tapping the search box shows it and hides the logo.
        assertFalse(shown(home, R.id.listView));
        click(home, R.id.rlSearchBox);
        ListView list = home.findViewById(R.id.listView);
        assertTrue(shown(home, R.id.listView));
        assertFalse(shown(home, R.id.tvLogoName));
        // The list has 17 cities. Row 5 pairs its city name with its country's flag through
        // CountryAdapter's parallel lists.
        assertEquals(17, list.getAdapter().getCount());
        View row = list.getAdapter().getView(5, null, list);
        assertEquals("Kuala-Lumpur", text(row, R.id.tvCityName));
        assertEquals(R.drawable.malasya, drawableRes(row, R.id.ivFlag));

        // With both the list and the user panel open, a tap on the screen's root layout closes
        // both and brings the logo back.
        click(home, R.id.ivUserAccount);
        click(home, R.id.rlHomeActivity);
        assertFalse(shown(home, R.id.listView));
        assertFalse(shown(home, R.id.llUserInfo));
        assertTrue(shown(home, R.id.tvLogoName));
        // Back on home is expected to be ignored, so the screen stays open.
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void homeSignsInWithFacebookIdForASocialSession() {
        // A SOCIAL session signs in with the stored Facebook id in place of the password.
        signIn("SOCIAL");
        start(HomeActivity.class);
        assertEquals("https://www.tourhost.example/mobile-login?email=ann%40mail.example&fb_id=fb7", url());
    }

    @Test
    public void choosingACityOpensGuestsForItsCountry() {
        signIn("LOCAL");
        // Each list position maps to a country and city path. Positions 0, 3, 5, 12 and 16 cover
        // five countries, and 16 is the last of the 17 rows.
        String[] expected = {
                "india/mumbai", "singapore/singapore-city", "malaysia/kuala-lumpur", "thailand/bangkok", "vietnam/hanoi"};
        int[] positions = {0, 3, 5, 12, 16};
        for (int i = 0; i < positions.length; i++) {
            // A fresh home screen is started for each choice, because each choice finishes the
            // screen.
            Activity home = start(HomeActivity.class);
            ListView list = home.findViewById(R.id.listView);
            list.performItemClick(null, positions[i], positions[i]);
            // The intent is read directly instead of through nextStarted, so its URL extra can be
            // checked as well as its target.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SeatNumberActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://www.tourhost.example/experiences/" + expected[i] + "?guests=", intent.getStringExtra("URL"));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void guestsHandTheCityPageWithTheNumberAndBackOpensHome() {
        signIn("LOCAL");
        Activity guests = guests();
        ListView list = guests.findViewById(R.id.listView);
        // Ten rows labelled 1 to 10, so position 2 stands for three guests.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("1", text(list.getAdapter().getView(0, null, list), R.id.tvNumber));
        assertEquals("10", text(list.getAdapter().getView(9, null, list), R.id.tvNumber));
        // Tapping position 2 appends 3 to the city prefix, and the resulting page is loaded in the
        // WebView before the web screen opens.
        list.performItemClick(null, 2, 2);
        // performItemClick does not idle the looper as Screens.click does, so posted work is run
        // here before the URL is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(CITY + "3", url());
        assertEquals("OneWebViewActivity", nextStarted());
        assertTrue(guests.isFinishing());

        Activity again = guests();
        // Back on the guest screen opens home and finishes the screen.
        again.onBackPressed();
        assertEquals("HomeActivity", nextStarted());
        assertTrue(again.isFinishing());
    }

    @Test
    public void headerIconsOpenMessagesAndSchedule() {
        signIn("LOCAL");
        // Both screens carry the same header, but each loads pages from its own site, so the
        // expected host differs per screen.
        Activity[] screens = {start(HomeActivity.class), guests()};
        String[] sites = {"http://www.tourhost.example", "http://www.cityseats.example"};
        for (int i = 0; i < screens.length; i++) {
            // The message icon loads that site's messages page and then opens the web screen. The
            // calendar icon below does the same with the schedule page.
            click(screens[i], R.id.ivMessage);
            assertEquals(sites[i] + "/messages", url());
            assertEquals("OneWebViewActivity", nextStarted());
            click(screens[i], R.id.ivCalender);
            assertEquals(sites[i] + "/schedule", url());
            assertEquals("OneWebViewActivity", nextStarted());
        }
    }

    @Test
    public void menuRowsHighlightAndOpenTheirPages() {
        // Sign-out comes last and has no entry in pages. The loop stops before it, so the session
        // stays in place for both screens.
        int[] rows = {R.id.llUser, R.id.llOffers, R.id.llAgenda, R.id.llCallUs, R.id.llCurrency, R.id.llChangePass, R.id.llHelp, R.id.llSignOut};
        // A null entry marks a row that only highlights. Agenda, call-us and currency load nothing
        // and start no screen.
        String[] pages = {"/profile", "/offers/all", null, null, null, "/change-password", "/info/index.php/home/how-it-works/"};
        signIn("LOCAL");
        Activity[] screens = {start(HomeActivity.class), guests()};
        String[] sites = {"http://www.tourhost.example", "http://www.cityseats.example"};
        for (int s = 0; s < screens.length; s++) {
            // Empties the queue of screens started so far, so nextStarted below sees only what
            // each tap opens.
            while (nextStarted() != null) { }
            for (int i = 0; i < pages.length; i++) {
                // Loading a blank page first lets a row that loads nothing be told apart from one
                // that reloads the page before it.
                MyApp.LaunchWebView("about:blank");
                click(screens[s], rows[i]);
                for (int row : rows) {
                    // Only the tapped row takes the highlight colour. This colour differs from the
                    // one the tabbed screens use.
                    assertEquals(row == rows[i] ? Color.parseColor("#5ae8f2") : Color.WHITE, background(screens[s], row));
                }
                // For example, the change-password row on the guest screen gives the second site's
                // host followed by the change-password path.
                assertEquals(pages[i] == null ? "about:blank" : sites[s] + pages[i], url());
                assertEquals(pages[i] == null ? null : "OneWebViewActivity", nextStarted());
            }
        }
    }

    @Test
    public void webScreenShowsTheLastPageAfterTheOverlayAndStepsBack() {
        signIn("LOCAL");
        // Two pages enter the history, so the web screen has one page to step back to.
        visit("http://www.tourhost.example/profile", "http://www.tourhost.example/offers/all");
        Activity web = start(OneWebViewActivity.class);
        // The web screen puts the shared WebView into its own container instead of creating a new
        // one.
        assertSame(web.findViewById(R.id.rl), ((ViewGroup) MyApp._WebView.getParent()));
        assertEquals("http://www.tourhost.example/offers/all", url());
        // A progress overlay hides the main layout at first. After five seconds of looper time the
        // overlay is gone and the layout shows.
        assertTrue(shown(web, R.id.rlProgressDialog));
        assertFalse(shown(web, R.id.llLayMain));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shown(web, R.id.rlProgressDialog));
        assertTrue(shown(web, R.id.llLayMain));

        // The back icon steps back through WebView history while there is any. Only with none left
        // does it open home and finish.
        click(web, R.id.imgBack);
        assertEquals("http://www.tourhost.example/profile", url());
        assertNull(nextStarted());
        click(web, R.id.imgBack);
        assertEquals("HomeActivity", nextStarted());
        assertTrue(web.isFinishing());

        visit("http://www.tourhost.example/schedule");
        web = start(OneWebViewActivity.class);
        // The hardware Back key follows the same rule and reports that it handled the key. The
        // schedule page just visited steps back to the profile page.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("http://www.tourhost.example/profile", url());
        assertNull(nextStarted());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("HomeActivity", nextStarted());

        // The home icon opens home directly, whatever the history holds.
        click(start(OneWebViewActivity.class), R.id.imgHome);
        assertEquals("HomeActivity", nextStarted());
    }
}
