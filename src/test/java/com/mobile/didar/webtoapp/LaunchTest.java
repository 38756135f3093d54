/*
 * Robolectric tests of how the app starts. The first test runs the splash against the local
 * catalog server and checks what it writes to SETTINGS and which screen it starts. It then opens
 * the home screen with that intent and waits for the last grid to fill. The second test uses a
 * launcher whose UseSplash resource reads false and checks that the protection flag decides the
 * next screen.
 */
package com.mobile.didar.webtoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.mobile.didar.webtoapp.activity.HomeScreenActivity;
import com.mobile.didar.webtoapp.activity.PinLockActivity;
import com.mobile.didar.webtoapp.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import lite.messenger.lite.facebook.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLeadsToTheHomeScreenWithItsSections() throws Exception {
        Catalog.pointAppAtStandIn();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Set to true first, so the later assertFalse proves the splash wrote false and not merely
        // that the key is missing.
        prefs.edit().putBoolean("DESKTOPMODE", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by one second, so work the splash schedules within that
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The default is 0, so reading 1 proves exactly one open was counted.
        assertEquals(1, prefs.getInt(splash.getString(R.string.appOpenCount), 0));
        assertFalse(prefs.getBoolean("DESKTOPMODE", true));
        // The default is false, so true shows the splash stored the toggle.
        assertTrue(prefs.getBoolean(splash.getString(R.string.fixedNotificationToggle), false));

        // Building with next passes the splash's intent and its extras to the home screen.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        LinearLayout content = home.findViewById(R.id.content_container);
        // Takes the grid as the content container's last child, which relies on the home screen
        // adding it last.
        GridView allApps = (GridView) content.getChildAt(content.getChildCount() - 1);
        // The adapter is set only after the catalog response arrives, so the test waits for it
        // instead of asserting at once.
        Catalog.idleUntil(() -> allApps.getAdapter() != null);
        // Two apps are expected from the catalog file the server returns.
        assertEquals(2, allApps.getAdapter().getCount());
    }

    /** The launcher as a build with the UseSplash flag set to false has it. */
    public static class NoSplashActivity extends SplashActivity {
        /**
         * Built once and cached, so every getResources call returns the same wrapped object.
         */
        private Resources withoutSplash;

        @Override
        public Resources getResources() {
            if (withoutSplash == null) {
                Resources base = super.getResources();
                withoutSplash = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        // Only UseSplash is forced to false; every other boolean resource reads as
                        // in the real resources.
                        return id != R.bool.UseSplash && super.getBoolean(id);
                    }
                };
            }
            return withoutSplash;
        }
    }

    @Test
    public void withoutTheSplashLaunchGoesOnAtOnceToTheHomeOrPinScreen() {
        // setup() runs create, start and resume, and no looper idling follows, so the hand-off
        // must happen inside those calls.
        NoSplashActivity launch = Robolectric.buildActivity(NoSplashActivity.class).setup().get();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // With protection on, a second launch must go to the PIN screen instead of the home
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean(launch.getString(R.string.hasUserEnabledProtection), true).commit();
        NoSplashActivity locked = Robolectric.buildActivity(NoSplashActivity.class).setup().get();
        assertEquals(PinLockActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
    }
}
