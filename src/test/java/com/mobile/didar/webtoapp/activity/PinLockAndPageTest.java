/*
 * Follows launches from SplashActivity through PinLockActivity, or straight to HomeScreenActivity,
 * and from a home-screen link to MainActivity, building each next activity from the intent the
 * previous one started. launch() runs the splash and returns the intent it started. submitPin()
 * types a PIN, taps submit and returns the started intent, or null when the lock stays where it
 * is. The first test sets a PIN in settings, checks that it is asked at launch, then switches it
 * off. The second checks that the in-app page takes its settings from the stored switches.
 */
package com.mobile.didar.webtoapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.mobile.didar.webtoapp.Catalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lite.messenger.lite.facebook.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class PinLockAndPageTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        Catalog.pointAppAtStandIn();
    }

    private static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock by one second so the splash's delayed start runs before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Intent submitPin(PinLockActivity lock, String pin) {
        ((EditText) lock.findViewById(R.id.pin_input)).setText(pin);
        lock.findViewById(R.id.pin_submit).performClick();
        return shadowOf(lock).getNextStartedActivity();
    }

    @Test
    public void pinSetInSettingsIsAskedAtLaunchUntilSwitchedOff() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.switchview_pin).performClick();
        Intent toLock = shadowOf(settings).getNextStartedActivity();
        assertEquals(PinLockActivity.class.getName(), toLock.getComponent().getClassName());
        // This lock is built from the settings switch's intent: a good PIN is stored there and
        // leads back to settings instead of home.
        PinLockActivity setting = Robolectric.buildActivity(PinLockActivity.class, toLock).setup().get();
        assertNull("an empty PIN is not stored", submitPin(setting, ""));
        assertEquals(SettingsActivity.class.getName(), submitPin(setting, "1234").getComponent().getClassName());
        assertTrue(prefs.getBoolean("hasUserEnabledProtection", false));

        Intent atLaunch = launch();
        assertEquals(PinLockActivity.class.getName(), atLaunch.getComponent().getClassName());
        PinLockActivity asking = Robolectric.buildActivity(PinLockActivity.class, atLaunch).setup().get();
        // A wrong PIN starts nothing, toasts and leaves the lock open; only the stored PIN goes
        // home and finishes it.
        assertNull(submitPin(asking, "0000"));
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(asking.isFinishing());
        assertEquals(HomeScreenActivity.class.getName(), submitPin(asking, "1234").getComponent().getClassName());
        assertTrue(asking.isFinishing());

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.switchview_pin).performClick(); // restored on, now off
        // Switching off removes the stored PIN itself, not just the flag, and launch then skips
        // the lock.
        assertFalse(prefs.contains(PinLockActivity.PIN_PREF_KEY));
        assertEquals(HomeScreenActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void articleOpensInTheInAppPageWithTheStoredSettingsWhenNoBrowserTakesIt() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.switchview_javascipt).performClick(); // JavaScript off
        settings.findViewById(R.id.switchview_cache).performClick(); // cache on

        // No PIN was set in this test, so launch() leads straight to the home screen, and its
        // intent builds it.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, launch()).setup().get();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, so the browser intent fails and openUrl falls back to the
        // in-app page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.openUrl("https://blog.example/privacy");
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, page).setup().get();
        WebView webView = main.findViewById(R.id.webview);
        assertEquals("https://blog.example/privacy", shadowOf(webView).getLastLoadedUrl());
        WebSettings webSettings = webView.getSettings();
        assertFalse(webSettings.getJavaScriptEnabled());
        // Zoom and cookies were left untouched, so these are their defaults, both on; cache turned
        // on maps to LOAD_DEFAULT.
        assertTrue(webSettings.getBuiltInZoomControls());
        assertEquals(WebSettings.LOAD_DEFAULT, webSettings.getCacheMode());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertFalse("desktop mode is forced off at launch", webSettings.getUserAgentString().contains("X11"));
    }
}
