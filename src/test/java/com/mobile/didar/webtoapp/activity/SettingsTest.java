/*
 * Exercises SettingsActivity. Each switch shows its default and writes the flipped value as soon
 * as it is clicked, and a reopened screen reads stored values back. Location waits for a granted
 * permission. The theme picker stores a number that the next screen applies. Save only toasts,
 * while up and back both return home. Each test builds fresh screens through settings(), all over
 * the same SETTINGS preferences.
 */
package com.mobile.didar.webtoapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import lite.messenger.lite.facebook.messenger.R;
import vn.luongvo.widget.iosswitchview.SwitchView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void switchesRestoreTheirDefaultsAndStoreEachChangeAtOnce() {
        SettingsActivity settings = settings();
        // Three parallel arrays: index i pairs a switch, the preference key it writes and that
        // key's default.
        int[] ids = {R.id.switchview_cache, R.id.switchview_notification, R.id.switchview_Cookie,
                R.id.switchview_javascipt, R.id.switchview_zoom, R.id.switchview_desktop};
        String[] keys = {"CACHE", "fixedNotificationToggle", "COOCKIE", "JAVASCRIPT", "ZOOM", "DESKTOPMODE"};
        boolean[] defaults = {false, true, true, true, true, true};
        for (int i = 0; i < ids.length; i++) {
            SwitchView view = settings.findViewById(ids[i]);
            assertEquals(keys[i], defaults[i], view.isChecked());
            view.performClick();
            // A missing key would read back as the default and fail, so passing proves the click
            // wrote the opposite value.
            assertEquals(keys[i], !defaults[i], prefs.getBoolean(keys[i], defaults[i]));
        }
        // CACHE was flipped to true above, so a second screen showing it on proves the switches
        // are restored from preferences rather than from their defaults.
        assertTrue("restored from the stored value", ((SwitchView) settings().findViewById(R.id.switchview_cache)).isChecked());

        SwitchView location = settings.findViewById(R.id.switchview_loc);
        assertFalse(location.isChecked());
        // Location doesn't flip on click: it requests ACCESS_FINE_LOCATION and stores nothing yet.
        location.performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(prefs.contains("LOCATION"));
        // Robolectric records permission requests but doesn't answer them, so the result is fed in
        // by hand with request code 101; only a grant stores LOCATION as true.
        settings.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(prefs.contains("LOCATION"));
        settings.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getBoolean("LOCATION", false));
    }

    @Test
    public void themePickerStoresTheChoiceAndTheNextStartAppliesIt() {
        SettingsActivity settings = settings();
        RadioGroup themes = settings.findViewById(R.id.lblListItem);
        // Tapping the theme text toggles the radio group, opening it here and closing it again
        // below.
        settings.findViewById(R.id.theme_text).performClick();
        assertEquals(View.VISIBLE, themes.getVisibility());
        assertTrue(((RadioButton) settings.findViewById(R.id.default_theme_btn)).isChecked());
        themes.check(R.id.red_theme_btn);
        // Checking the red button stores 3 under THEME right away, with no save step.
        assertEquals(3, prefs.getInt("THEME", 0));
        settings.findViewById(R.id.theme_text).performClick();
        assertEquals(View.GONE, themes.getVisibility());

        SettingsActivity next = settings();
        TypedValue primary = new TypedValue();
        // The new screen's colorPrimary resolves to the red primary colour, so the stored theme is
        // applied when the screen is created, and reopening the picker shows red checked.
        next.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(next.getColor(R.color.colorRedPrimary), primary.data);
        next.findViewById(R.id.theme_text).performClick();
        assertTrue(((RadioButton) next.findViewById(R.id.red_theme_btn)).isChecked());
    }

    @Test
    public void saveToastsAndBackAndUpReturnHome() {
        SettingsActivity settings = settings();
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        // The save toast uses a custom view, so its text is read from that view's TextView rather
        // than as toast text.
        assertEquals(settings.getString(R.string.settings_saved), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(settings.isFinishing());

        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        SettingsActivity other = settings();
        other.onBackPressed();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
