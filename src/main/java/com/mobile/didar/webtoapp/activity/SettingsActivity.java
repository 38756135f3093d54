/*
 * Shows the settings screen and writes each choice straight into the "SETTINGS" shared
 * preferences, the same file that SplashActivity, ButtonReceiver and MyApplication read. onCreate
 * applies the stored theme, binds the views and loads every switch from preferences, and only then
 * attaches the listeners. Each listener writes its own key through one shared editor as soon as
 * the control changes. Turning PIN protection on hands off to PinLockActivity, while turning
 * location on first asks for the runtime permission and stores the flag in
 * onRequestPermissionsResult once it is granted. Back and the up arrow both return to
 * HomeScreenActivity, and a new theme takes effect the next time this activity is created.
 */
package com.mobile.didar.webtoapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import styled.toast.widget.StyledToast;

import lite.messenger.lite.facebook.messenger.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

@SuppressWarnings("FieldCanBeLocal")
public class SettingsActivity extends AppCompatActivity {

    /**
     * Reassigned each time the theme list opens, to the radio button for the stored theme.
     */
    RadioButton themeButton;
    RadioGroup themeGroup;
    TextView themeText;

    SwitchView cacheSwitch, locationSwitch, pinSwitch, notificationSwitch;
    SwitchView cookieSwitch, javascriptSwitch, zoomSwitch, desktopSwitch;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Tracks whether the theme radio group is on screen; every tap on themeText flips it.
     */
    boolean themeGroupVisible = false;

    /**
     * Nothing is left to save, because every control has already applied its value; the toast only
     * confirms that before going to HomeScreenActivity and closing this screen.
     */
    @Override
    public void onBackPressed() {
        StyledToast.makeSuccess(this, getString(R.string.settings_saved)).show();
        startActivity(new Intent(SettingsActivity.this, HomeScreenActivity.class));
        SettingsActivity.this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = this.getSharedPreferences("SETTINGS",Context.MODE_PRIVATE);
        // setTheme has to run before setContentView, because views that are already inflated keep
        // the previous theme.
        applyTheme();
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A single editor serves every listener, and each apply() writes in the background, so a
        // change is kept even if the user leaves right after toggling.
        editor = preferences.edit();
        cacheSwitch = findViewById(R.id.switchview_cache);
        themeGroup = findViewById(R.id.lblListItem);
        themeText = findViewById(R.id.theme_text);
        locationSwitch = findViewById(R.id.switchview_loc);
        javascriptSwitch=findViewById(R.id.switchview_javascipt);
        zoomSwitch=findViewById(R.id.switchview_zoom);
        cookieSwitch=findViewById(R.id.switchview_Cookie);
        desktopSwitch=findViewById(R.id.switchview_desktop);

        themeButton = findViewById(R.id.default_theme_btn);
        pinSwitch = findViewById(R.id.switchview_pin);
        notificationSwitch = findViewById(R.id.switchview_notification);

        // Switch states are restored before any listener is attached, so these setChecked calls
        // cannot reach the handlers below; a stored PIN state cannot reopen PinLockActivity and
        // nothing is written back.
        restoreSwitchStates();
        cacheSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {
                editor.putBoolean("CACHE", isChecked);
                editor.apply();
            }
        });

        pinSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {
                // Enabling stores nothing here: PinLockActivity is started and this screen
                // finishes.
                if (isChecked) {
                    Intent intent = new Intent(getApplicationContext(), PinLockActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Disabling clears both the protection flag that SplashActivity checks and the
                    // stored PIN, so the next launch goes straight to HomeScreenActivity.
                    editor.putBoolean(getResources().getString(R.string.hasUserEnabledProtection), false);
                    editor.remove(PinLockActivity.PIN_PREF_KEY);
                    editor.apply();
                }
            }
        });

        notificationSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {

                editor.putBoolean(getResources().getString(R.string.fixedNotificationToggle), isChecked);
                editor.apply();

            }
        });

        locationSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {
                if (isChecked) {
                    // Without the permission, the request is sent with code 101 and the method
                    // returns before apply(), so only onRequestPermissionsResult can set LOCATION
                    // to true; if the user denies, the key keeps its previous value.
                    if (ContextCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SettingsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                        return;
                    } else {
                        editor.putBoolean("LOCATION", true);
                    }

                }else {
                    editor.putBoolean("LOCATION",false);
                }
                editor.apply();
            }
        });





        cookieSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {

                // The key "COOCKIE" must stay identical to the one read in restoreSwitchStates, or
                // the switch will not show the stored value.
                editor.putBoolean("COOCKIE", isChecked);
                editor.apply();
            }
        });

        javascriptSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {

                editor.putBoolean("JAVASCRIPT", isChecked);
                editor.apply();
            }
        });
        zoomSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {

                editor.putBoolean("ZOOM", isChecked);
                editor.apply();
            }
        });

        desktopSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, boolean isChecked) {

                editor.putBoolean("DESKTOPMODE", isChecked);
                editor.apply();
            }
        });


        themeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the list; opening it also reads the stored theme again and
                // registers the listener again.
                if( themeGroupVisible ){
                    themeGroup.setVisibility(View.GONE);
                }else{
                    themeGroup.setVisibility(View.VISIBLE);

                    // Falls back to 1, the default theme, when THEME is absent. The try also
                    // covers a non-int value stored under that key, because getInt then throws
                    // ClassCastException.
                    int themeInt = 1;
                    try {
                        themeInt = preferences.getInt("THEME", 1);
                    }catch (Exception e){}
                    // Relies on the group's children being in the same order as the numbers below,
                    // so THEME 3 picks child index 2, which must be red_theme_btn; stored values
                    // are expected to be 1 to 6.
                    themeButton = (RadioButton)themeGroup.getChildAt(themeInt - 1);
                    themeButton.setChecked(true);

                    // Each choice is saved at once as a number from 1 to 6, and applyTheme maps
                    // those numbers back to styles, so both lists must stay in step.
                    themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if(checkedId == R.id.default_theme_btn){
                                editor.putInt("THEME",1).apply();
                            } else if( checkedId == R.id.blue_theme_btn ){
                                editor.putInt("THEME",2).apply();
                            } else if( checkedId == R.id.red_theme_btn ){
                                editor.putInt("THEME",3).apply();
                            } else if( checkedId == R.id.orange_theme_btn ){
                                editor.putInt("THEME",4).apply();
                            } else if( checkedId == R.id.purple_theme_btn ){
                                editor.putInt("THEME",5).apply();
                            } else if( checkedId == R.id.indigo_theme_btn ){
                                editor.putInt("THEME",6).apply();
                            }
                        }
                    });
                }

                // Flipped after either branch, so the next tap does the opposite.
                themeGroupVisible = !themeGroupVisible;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            // A failed inflate is swallowed and true is still returned, so the bar shows whatever
            // items were added before the failure.
            getMenuInflater().inflate(R.menu.settings, menu);
        }catch (Exception e){}

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The save item only confirms, since the listeners have already stored every value.
        if (id == R.id.menu_save) {
            StyledToast.makeSuccess(this, getString(R.string.settings_saved)).show();
            return true;
        } else if (id == android.R.id.home){
            StyledToast.makeSuccess(this, getString(R.string.settings_saved)).show();
            startActivity(new Intent(SettingsActivity.this, HomeScreenActivity.class));
            SettingsActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Only code 101 from the location switch is handled; an empty grantResults, as
                // from a cancelled request, or a denial stores nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    editor.putBoolean("LOCATION", true);
                    editor.apply();
                }
        }

    }

    /**
     * Loads each switch with its own default: CACHE, PIN protection and LOCATION default to off,
     * while the notification toggle, COOCKIE, JAVASCRIPT, ZOOM and DESKTOPMODE default to on.
     * SplashActivity writes false to DESKTOPMODE at each start, so that default shows only if the
     * key was never written.
     */
    void restoreSwitchStates(){
        if( preferences.getBoolean("CACHE",false) ) {
            cacheSwitch.setChecked(true);
        } else {
            cacheSwitch.setChecked(false);
        }

        if( preferences.getBoolean(getResources().getString(R.string.hasUserEnabledProtection),false) ) {
            pinSwitch.setChecked(true);
        } else {
            pinSwitch.setChecked(false);
        }

        if( preferences.getBoolean(getResources().getString(R.string.fixedNotificationToggle),true) ) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }


        if( preferences.getBoolean("LOCATION",false) ) {
            locationSwitch.setChecked(true);
        } else {
            locationSwitch.setChecked(false);
        }

        if( preferences.getBoolean("COOCKIE",true) ) {
            cookieSwitch.setChecked(true);
        } else {
            cookieSwitch.setChecked(false);
        }


        if( preferences.getBoolean("JAVASCRIPT",true) ) {
            javascriptSwitch.setChecked(true);
        } else {
            javascriptSwitch.setChecked(false);
        }


        if( preferences.getBoolean("ZOOM",true) ) {
            zoomSwitch.setChecked(true);
        } else {
            zoomSwitch.setChecked(false);
        }

        if( preferences.getBoolean("DESKTOPMODE",true) ) {
            desktopSwitch.setChecked(true);
        } else {
            desktopSwitch.setChecked(false);
        }

    }

    /**
     * Maps THEME 1 to 6 onto the six styles. The default here is 0, so when nothing is stored no
     * branch matches and the activity keeps its declared theme, whereas the picker treats a
     * missing value as 1.
     */
    void applyTheme(){
        if( preferences.getInt("THEME",0) == 1 ){
            setTheme(R.style.AppTheme);
        } else if( preferences.getInt("THEME",0) == 2 ){
            setTheme(R.style.BlueTheme);
        } else if( preferences.getInt("THEME",0) == 3 ){
            setTheme(R.style.RedTheme);
        } else if( preferences.getInt("THEME",0) == 4 ){
            setTheme(R.style.OrangeTheme);
        } else if( preferences.getInt("THEME",0) == 5 ){
            setTheme(R.style.PurpleTheme);
        } else if( preferences.getInt("THEME",0) == 6 ){
            setTheme(R.style.IndigoTheme);
        }
    }
}
