/*
 * Robolectric tests for two tabbed screens built on the same pattern. checkScreen drives one
 * screen through its header, tabs, user panel, menu highlighting and exits, and the two tests call
 * it with each screen's view ids. Each test stores a local session first, so the screens start
 * signed in. After each exit the screen is started again, because every exit finishes it.
 */
package com.lanvivo.locaality;

import static com.lanvivo.locaality.Screens.background;
import static com.lanvivo.locaality.Screens.click;
import static com.lanvivo.locaality.Screens.drawableRes;
import static com.lanvivo.locaality.Screens.nextStarted;
import static com.lanvivo.locaality.Screens.shown;
import static com.lanvivo.locaality.Screens.signIn;
import static com.lanvivo.locaality.Screens.start;
import static com.lanvivo.locaality.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.lanvivo.locaality.Activity.EventsActivity;
import com.lanvivo.locaality.Activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13 and 14: each screen started by intent, signed in. */
@RunWith(RobolectricTestRunner.class)
public class EventsMessagesTest {

    /**
     * The eight menu rows. Tapping each in turn must highlight only that row, and none of them may
     * start a screen.
     */
    static final int[] ROWS = {R.id.llUser, R.id.llOffers, R.id.llAgenda, R.id.llCallUs, R.id.llCurrency, R.id.llChangePass, R.id.llSignOut, R.id.llHelp};

    /** The chosen tab's title is opaque and its underline and list shown; the other's title is dimmed, the rest gone. */
    static void checkTab(Activity activity, int chosen, int[] title, int[] line, int[] list) {
        // Two tabs, index 0 and 1. Alpha is a float, so it is compared with a tolerance.
        for (int t = 0; t < 2; t++) {
            assertEquals(t == chosen ? 1.0f : 0.7f, activity.findViewById(title[t]).getAlpha(), 0.001f);
            assertEquals(t == chosen, shown(activity, line[t]));
            assertEquals(t == chosen, shown(activity, list[t]));
        }
    }

    /** Checks a tabbed screen: its header, its two tabs, its panel, its menu, its icons and Back. */
    static void checkScreen(Class<? extends Activity> screen, int[] tab, int[] title, int[] line, int[] list,
                            int userIcon, int otherIcon, String otherScreen) {
        Activity activity = start(screen);
        // The decor view is the root for the helpers that look up text and drawables from a View.
        View root = activity.getWindow().getDecorView();
        assertEquals("Ann", text(root, R.id.tvUserName));
        assertEquals("ann@mail.example", text(root, R.id.tvUserEmail));
        assertEquals(R.mipmap.ic_logo, drawableRes(root, R.id.ivUserImg));

        // Tab 0 is chosen on start. Switching to 1 and back shows that each tap reveals its own
        // title, underline and list and hides the other tab's.
        checkTab(activity, 0, title, line, list);
        click(activity, tab[1]);
        checkTab(activity, 1, title, line, list);
        click(activity, tab[0]);
        checkTab(activity, 0, title, line, list);

        // The user icon toggles the info panel: the first tap shows it and the second hides it.
        click(activity, userIcon);
        assertTrue(shown(activity, R.id.llUserInfo1));
        click(activity, userIcon);
        assertFalse(shown(activity, R.id.llUserInfo1));

        // After each tap only the tapped row is coloured; for example, after the third row is
        // tapped, rows one, two and four to eight must be white.
        for (int tapped : ROWS) {
            click(activity, tapped);
            for (int row : ROWS) {
                assertEquals(row == tapped ? Color.parseColor("#2ebff0") : Color.WHITE, background(activity, row));
            }
        }
        // The menu rows only recolour here, so none of the eight taps may have started a screen.
        assertEquals(null, nextStarted());

        // Each exit is tried on a freshly started screen, because the one before is finishing
        // after it leaves.
        click(activity, R.id.imgHome);
        assertEquals("HomeActivity", nextStarted());
        assertTrue(activity.isFinishing());
        activity = start(screen);
        click(activity, otherIcon);
        assertEquals(otherScreen, nextStarted());
        assertTrue(activity.isFinishing());
        activity = start(screen);
        // Back is expected to open home and finish, not just close the screen.
        activity.onBackPressed();
        assertEquals("HomeActivity", nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventsScreen() {
        signIn("LOCAL");
        checkScreen(EventsActivity.class, new int[] {R.id.rltUpcoming, R.id.rltPrevious}, new int[] {R.id.tvUpcoming, R.id.tvPrevious},
                new int[] {R.id.viewUpcoming, R.id.viewPrevious}, new int[] {R.id.lnrUpcoming, R.id.lnrPrevious},
                R.id.imgUser1, R.id.imgMessage, "MessageActivity");
    }

    @Test
    public void messagesScreen() {
        signIn("LOCAL");
        checkScreen(MessageActivity.class, new int[] {R.id.rltAction, R.id.rltShowAll}, new int[] {R.id.tvAction, R.id.tvShowAll},
                new int[] {R.id.viewAction, R.id.viewShowAll}, new int[] {R.id.lnrAction, R.id.lnrShowAll},
                R.id.imgUser, R.id.imgEvents, "EventsActivity");
    }
}
