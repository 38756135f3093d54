/*
 * Robolectric tests of the home screen's actions. setUp points the app at the local catalog server
 * and builds a fresh HomeScreenActivity for each test. Helpers search dialog view trees for text,
 * click drawer rows by position and step the drawer's slide until it rests. Each test drives one
 * area: the drawer items, the rating dialog, back handling and the contact buttons. The checks
 * cover dialogs, toasts, started intents and SETTINGS values.
 */
package com.mobile.didar.webtoapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mobile.didar.webtoapp.Catalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;

import lite.messenger.lite.facebook.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobsTest {
    /**
     * The same SETTINGS file the app uses, so values put here are seen by the home screen and
     * values it writes can be read here.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    private HomeScreenActivity home;

    @Before
    public void setUp() throws Exception {
        Catalog.pointAppAtStandIn();
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    /** The first view under root that passes the test, or null. */
    static View find(View root, Predicate<View> test) {
        // Pre-order depth-first search: the root is tested before its children, and children in
        // index order, so the first match in layout order wins.
        if (test.test(root)) {
            return root;
        }
        // A view that isn't a ViewGroup fails the instanceof test and has no children to search.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the dialog that shows the text. */
    static View withText(Dialog dialog, String text) {
        // contentEquals compares the text whatever CharSequence the TextView holds, such as a
        // Spannable, where equals with a String would fail.
        return find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private DrawerLayout settledDrawer() {
        DrawerLayout drawer = home.findViewById(R.id.activity_homescreen);
        // Robolectric draws no frames, so the slide is stepped by hand. There are 60 steps of 16
        // ms, about 960 ms in all, and each one idles the looper and calls computeScroll to move
        // the drawer on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer;
    }

    private Dialog clickDrawerItem(int position) {
        ((ListView) home.findViewById(R.id.list_item)).performItemClick(null, position, 0);
        // Returns the latest dialog ever shown, which is an earlier one if this click opens none.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        // Eight rows, at positions 0 to 7, which the steps below click in turn.
        assertEquals(8, ((ListView) home.findViewById(R.id.list_item)).getCount());
        DrawerLayout drawer = home.findViewById(R.id.activity_homescreen);
        // false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        clickDrawerItem(0); // Home
        assertFalse(settledDrawer().isDrawerOpen(GravityCompat.START));

        Dialog about = clickDrawerItem(2);
        assertNotNull(withText(about, home.getString(R.string.AboutText)));
        // OK must dismiss the about dialog.
        withText(about, "OK").performClick();
        assertFalse(about.isShowing());

        clickDrawerItem(3); // Call us
        assertEquals("tel:" + home.getString(R.string.ContactPhone), shadowOf(home).getNextStartedActivity().getDataString());
        clickDrawerItem(4); // Email
        assertEquals("mailto:" + home.getString(R.string.ContactMail), shadowOf(home).getNextStartedActivity().getDataString());
        assertNotNull(withText(clickDrawerItem(5), "Rate this application"));
        clickDrawerItem(6); // Share
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getPackageName()));
        assertNotNull(withText(clickDrawerItem(7), home.getString(R.string.are_you_sure)));

        // Settings goes last because it finishes the home screen, which would cut short the checks
        // above.
        clickDrawerItem(1); // Settings
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingDialogSubmitCancelLaterAndTheAutomaticPrompt() {
        // With these open counts, the first openUrl must bring up the rating prompt by itself.
        prefs.edit().putInt("appOpenCount", 3).putInt("subAppOpenCount", 4).commit();
        home.openUrl("https://blog.example/a");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        home.openUrl("https://blog.example/b");
        // The second openUrl must show no new dialog, so the latest dialog is still the prompt.
        assertSame("shown only once", prompt, ShadowDialog.getLatestDialog());
        withText(prompt, "Cancel").performClick();
        assertEquals(home.getString(R.string.rate_cancel_msg), ShadowToast.getTextOfLatestToast());
        withText(clickDrawerItem(5), "Later").performClick();
        assertEquals(home.getString(R.string.rate_later_msg), ShadowToast.getTextOfLatestToast());

        // Drops intents already recorded, such as those from openUrl, so the next read returns the
        // one started by Submit.
        shadowOf(home).clearNextStartedActivities();
        withText(clickDrawerItem(5), "Submit").performClick(); // the default 4 stars
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        // The default is true, so false shows that Submit recorded the rating.
        assertFalse(prefs.getBoolean("hasNotRated", true));

        // No app takes market: links; a browser takes https: ones.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, https);
        // With activity checks on, starting an intent that no activity can take throws
        // ActivityNotFoundException. Submit's market: link therefore fails, and the https store
        // page must open instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        withText(clickDrawerItem(5), "Submit").performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        Dialog threeStars = clickDrawerItem(5);
        ((RatingBar) find(threeStars.getWindow().getDecorView(), v -> v instanceof RatingBar)).setRating(3);
        withText(threeStars, "Submit").performClick();
        // Three stars must start nothing; the queue is empty because the earlier intent was
        // already taken.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backClosesTheDrawerElseAsksToExit() {
        DrawerLayout drawer = home.findViewById(R.id.activity_homescreen);
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open must only close it.
        home.onBackPressed();
        assertFalse(settledDrawer().isDrawerOpen(GravityCompat.START));
        // No dialog has been shown in this test, so null proves back didn't ask to exit.
        assertNull(ShadowDialog.getLatestDialog());

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // No must dismiss the question and leave the screen running.
        withText(exit, home.getString(R.string.no)).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        withText(ShadowDialog.getLatestDialog(), home.getString(R.string.yes)).performClick();
        // The farewell toast uses a custom view, so its text is read from that view's TextView.
        assertEquals(home.getString(R.string.thank_you_for_downloading),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void contactButtonsOpenTheirPagesInACustomTabAndAreCounted() {
        home.findViewById(R.id.check_msgs).performClick();
        Intent messages = shadowOf(home).getNextStartedActivity();
        // The contact page must be aimed at that browser package as a custom tab.
        assertEquals("com.android.chrome", messages.getPackage());
        assertTrue(messages.getDataString().contains("/messages/"));
        home.findViewById(R.id.check_friends).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("/friends/requests/"));
        // Each button adds one to subAppOpenCount, which starts at 0 in a fresh test, so two
        // clicks give 2.
        assertEquals(2, prefs.getInt("subAppOpenCount", 0));
    }
}
