package com.mobile.didar.webtoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.didar.webtoapp.activity.HomeScreenActivity;
import com.mobile.didar.webtoapp.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import lite.messenger.lite.facebook.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLeadsToTheHomeScreenWithItsSections() throws Exception {
        Catalog.pointAppAtStandIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, splash.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getInt(splash.getString(R.string.appOpenCount), 0));

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        LinearLayout content = home.findViewById(R.id.content_container);
        GridView allApps = (GridView) content.getChildAt(content.getChildCount() - 1);
        Catalog.idleUntil(() -> allApps.getAdapter() != null);
        // sections: native-apps (title, empty message, grid), the native banner, all-articles, all-apps
        assertEquals("Installed Apps", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Articles", ((TextView) content.getChildAt(4)).getText().toString());
        assertEquals("All Apps", ((TextView) content.getChildAt(6)).getText().toString());
        assertEquals(2, allApps.getAdapter().getCount());
    }
}
