/*
 * Checks what the Application does at start, how its analytics calls fan out, and the ads on the
 * home screen. Robolectric creates MyApplication before each test, so the channel and the fixed
 * notification already exist when the first test begins. That test then fires the notification's
 * Disable action and restarts the app by calling onCreate again.
 */
package com.mobile.didar.webtoapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mobile.didar.webtoapp.Catalog;
import com.mobile.didar.webtoapp.activity.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import lite.messenger.lite.facebook.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * ID the app posts its fixed notification under.
     */
    private static final int NOTIFICATION_ID = 1027768758;

    @Test
    public void startPostsTheUpdateNotificationUntilDisabled() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        assertNotNull(manager.getNotificationChannel("HELIX_DEFAULT_CHANNEL_ID"));
        Notification notification = notifications.getNotification(NOTIFICATION_ID);
        assertEquals("Lite Messenger", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Disable", notification.actions[0].title);
        assertEquals("View Updates", notification.actions[1].title);
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A single logEvent call is expected to reach all three analytics tags, while
        // endTimedEvent is checked on FlurryAgent only.
        app.logEvent("HomeScreen_Opened", Collections.singletonMap("k", "v"));
        for (String logger : new String[]{"FlurryAgent", "FirebaseAnalytics", "AppEventsLogger"}) {
            assertTrue(logger, ShadowLog.getLogsForTag(logger).stream().anyMatch(l -> l.msg.contains("HomeScreen_Opened")));
        }
        app.endTimedEvent("HomeScreen_Opened");
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.equals("endTimedEvent HomeScreen_Opened")));

        // Idling the main looper after sending lets the Disable intent be handled before the
        // checks: the toggle is stored off, a toast is shown and the notification is gone.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getBoolean(app.getString(R.string.fixedNotificationToggle), true));
        assertEquals(app.getString(R.string.disabled_fixed_notification),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(0, notifications.size());

        // A second onCreate acts as the next start; with the toggle stored off, nothing is posted
        // again.
        app.onCreate(); // the next start
        assertEquals(0, notifications.size());
    }

    @Test
    public void homeScreenShowsBannersAndOpeningAUrlShowsTheInterstitial() throws Exception {
        // The home screen is built with its default sections, which begin with native-apps, so the
        // native banner block is the fourth child.
        Catalog.pointAppAtStandIn();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        LinearLayout top = home.findViewById(R.id.banner_container_home);
        assertTrue(top.getChildAt(0) instanceof AdView);
        LinearLayout content = home.findViewById(R.id.content_container);
        // native-apps: title, empty message, grid; then the native banner block
        assertTrue(((TextView) content.getChildAt(3)).getText().toString().startsWith("Native ad"));

        // Clearing first means the single InterstitialAd line counted comes from the check_msgs
        // click.
        ShadowLog.clear();
        home.findViewById(R.id.check_msgs).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
