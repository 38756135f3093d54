/*
 * Builds HomeScreenActivity under Robolectric with a chosen list of sections, then checks what the
 * content container shows and what clicks start, toast and log. home() puts the sections on the
 * activity before setup() runs its lifecycle. loadedGrid() waits until a given child of the
 * container is a GridView with an adapter, then returns it. Each section is expected to add a
 * title TextView followed by its grid, so in the first test the titles sit at 0, 2 and 4 and the
 * grids at 1, 3 and 5. native-apps puts an empty-message view between its title and its grid. All
 * tests share the SETTINGS preferences that the activities read and write.
 */
package com.mobile.didar.webtoapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.catalog.apps.home.data.AppItem;
import com.catalog.apps.home.data.CardItem;
import com.mobile.didar.webtoapp.Catalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;

import lite.messenger.lite.facebook.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        Catalog.pointAppAtStandIn();
    }

    private HomeScreenActivity home(String... sections) {
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class);
        // The field is set on the built but not yet set-up instance, because setup() runs onCreate
        // through onResume and the sections have to be in place by then.
        controller.get().sections = sections;
        return controller.setup().get();
    }

    private static GridView loadedGrid(HomeScreenActivity home, int child) throws InterruptedException {
        LinearLayout content = home.findViewById(R.id.content_container);
        // The child-count check comes first so getChildAt is never asked for an index that doesn't
        // exist yet; the cast assumes that child is a GridView.
        Catalog.idleUntil(() -> content.getChildCount() > child && ((GridView) content.getChildAt(child)).getAdapter() != null);
        return (GridView) content.getChildAt(child);
    }

    @Test
    public void sectionsShowInOrderAndTheirClicksOpenAndLog() throws Exception {
        HomeScreenActivity home = home("top-apps", "all-apps", "all-articles");
        LinearLayout content = home.findViewById(R.id.content_container);
        // Only the all-apps and articles grids are waited for; the top-apps grid at 1 is expected
        // to stay without an adapter, so it can't be waited on this way.
        GridView apps = loadedGrid(home, 3);
        GridView articles = loadedGrid(home, 5);
        assertEquals("Top Apps", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("All Apps", ((TextView) content.getChildAt(2)).getText().toString());
        assertEquals("Articles", ((TextView) content.getChildAt(4)).getText().toString());
        assertNull("a failed request leaves its grid empty", ((GridView) content.getChildAt(1)).getAdapter());
        assertEquals(1, articles.getNumColumns());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a layout pass
        assertEquals("the grid is as tall as all its items", 2, articles.getChildCount());
        // The expected icon is the stored CATALOG_URL with the icon path appended, so the check
        // doesn't depend on a fixed address.
        String port = prefs.getString("CATALOG_URL", null);
        assertEquals(port + "litemessenger/icons_v2/chatone.jpg", ((AppItem) apps.getItemAtPosition(0)).getIcon());

        // performItemClick takes a view, a position and an id. Here there is no view, and position
        // 1 is the second all-apps item, whose click toasts its name and starts a view intent for
        // its URL aimed at the Chrome package.
        apps.performItemClick(null, 1, 0);
        assertEquals("Mailbox Web", ShadowToast.getTextOfLatestToast());
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals("https://mailbox.example/inbox", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());

        // Clearing first makes get(0) the first FlurryAgent line written by the article click
        // rather than one left from loading.
        ShadowLog.clear();
        articles.performItemClick(null, 0, 0);
        assertEquals("https://blog.example/privacy", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.contains("article_opened"));
    }

    @Test
    public void nativeAppsListsOnlyInstalledAppsAndLaunchesThem() throws Exception {
        // With no launcher activity registered, the test waits for the empty-message view at child
        // 1 to show, and the grid at 2 keeps no adapter.
        HomeScreenActivity none = home("native-apps");
        LinearLayout content = none.findViewById(R.id.content_container);
        Catalog.idleUntil(() -> content.getChildAt(1).getVisibility() == View.VISIBLE);
        assertNull(((GridView) content.getChildAt(2)).getAdapter());

        // Both the activity and a MAIN plus LAUNCHER filter for it are registered, and a new
        // screen is then built so the list is read again.
        ComponentName launcher = new ComponentName("com.example.mailbox", "com.example.mailbox.Main");
        shadowOf(none.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(none.getPackageManager()).addIntentFilterForActivity(launcher, main);
        HomeScreenActivity one = home("native-apps");
        GridView grid = loadedGrid(one, 2);
        assertEquals(1, grid.getCount());
        assertEquals(View.GONE, ((LinearLayout) one.findViewById(R.id.content_container)).getChildAt(1).getVisibility());
        grid.performItemClick(null, 0, 0);
        assertEquals("com.example.mailbox", shadowOf(one).getNextStartedActivity().getComponent().getPackageName());

        // This package is installed with no launcher activity, and a click at position 0 is
        // expected to start nothing for it.
        PackageInfo noLauncher = new PackageInfo();
        noLauncher.packageName = "com.example.chatone";
        shadowOf(one.getPackageManager()).installPackage(noLauncher);
        HomeScreenActivity two = home("native-apps");
        loadedGrid(two, 2).performItemClick(null, 0, 0);
        assertNull("an installed app without a launcher activity opens nothing", shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void topCardsShowAtMostThreeSkippingRatedAndOpenedOnes() throws Exception {
        GridView cards = loadedGrid(home("top-cards"), 0);
        assertEquals(3, cards.getCount()); // open-url, rate-us, share-us; the intent card is the fourth
        assertEquals("rate-us", ((CardItem) cards.getItemAtPosition(1)).getAction());

        // With hasNotRated false the rate-us card is skipped, so the intent card moves up into
        // third place.
        prefs.edit().putBoolean("hasNotRated", false).commit();
        HomeScreenActivity home = home("top-cards");
        cards = loadedGrid(home, 0);
        assertEquals("intent", ((CardItem) cards.getItemAtPosition(2)).getAction());

        cards.performItemClick(null, 0, 0); // open-url: remembered, then opened
        // The set holds the opened card's URL, which later builds use to skip that card.
        assertEquals(Collections.singleton("https://blog.example/new"), prefs.getStringSet("cardsOpenedSet", null));
        assertEquals("https://blog.example/new", shadowOf(home).getNextStartedActivity().getDataString());
        cards.performItemClick(null, 1, 0); // share-us
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
        cards.performItemClick(null, 2, 0); // intent
        assertEquals("geo:0,0", shadowOf(home).getNextStartedActivity().getDataString());

        // A fresh screen now skips the opened open-url card and, since hasNotRated is still false,
        // the rate-us card too, leaving two.
        cards = loadedGrid(home("top-cards"), 0);
        assertEquals(2, cards.getCount()); // share-us, intent

        // Resetting both preferences brings back open-url, rate-us and share-us, so position 1 is
        // rate-us again and its click shows a dialog.
        prefs.edit().putBoolean("hasNotRated", true).putStringSet("cardsOpenedSet", new HashSet<>()).commit();
        cards = loadedGrid(home("top-cards"), 0);
        cards.performItemClick(null, 1, 0); // rate-us
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
