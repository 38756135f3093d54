/*
 * Decides where the app goes at startup. It first sets two preferences in "SETTINGS", then either
 * shows a timed splash that leads on or starts the next activity at once. That next activity is
 * PinLockActivity when PIN protection is on and HomeScreenActivity otherwise. Any exception along
 * the way sends the user to HomeScreenActivity.
 */
package com.mobile.didar.webtoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lite.messenger.lite.facebook.messenger.R;

import splash.screen.view.builder.SplashScreenBuilder;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_home);
            getSupportActionBar().hide();

            SharedPreferences preferences = this.getSharedPreferences("SETTINGS",Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();

            // Desktop mode is reset to off on every launch, whatever was chosen in
            // SettingsActivity.
            editor.putBoolean("DESKTOPMODE",false);
            editor.apply();

            // Seeds the notification toggle as true only when the key is absent, so an explicit
            // off from ButtonReceiver or the settings screen survives.
            if (!preferences.contains(getResources().getString(R.string.fixedNotificationToggle))) {
                editor.putBoolean(getResources().getString(R.string.fixedNotificationToggle), true);
                editor.apply();
            }

            boolean shouldShowSetupScreen = getResources().getBoolean(R.bool.UseSplash);
            if( shouldShowSetupScreen ){ // only if splash is supposed to be shown
                SplashScreenBuilder splash = new SplashScreenBuilder(this);
                splash.setFullScreen();
                splash.setTimeOut(1000); // please change this milliseconds for the splash screen time.
                splash.setBackgroundResource(android.R.color.white);
                splash.setLogo(R.drawable.img);
                Class<?> targetActivity = HomeScreenActivity.class;
                boolean hasUserEnabledProtection = preferences.getBoolean(getResources().getString(R.string.hasUserEnabledProtection), false);
                if( hasUserEnabledProtection ){ // if user has set a Passcode
                    targetActivity = PinLockActivity.class;
                }
                splash.setTargetActivity(targetActivity);
                setContentView(splash.create());

                // Counts only launches that go through the splash, and the skip branch leaves the
                // count unchanged; for example, a stored 4 becomes 5.
                int appOpenCount = preferences.getInt(getResources().getString(R.string.appOpenCount), 0);
                appOpenCount++;
                editor.putInt(getResources().getString(R.string.appOpenCount), appOpenCount);
                editor.apply();

            } else { // without the splash, go on at once, to PinLockActivity when a PIN is set
                boolean hasUserEnabledProtection = preferences.getBoolean(getResources().getString(R.string.hasUserEnabledProtection), false);
                startActivity(new Intent(this, hasUserEnabledProtection ? PinLockActivity.class : HomeScreenActivity.class));
                finish();
            }
        } catch ( Exception e ){
            startActivity(new Intent(SplashActivity.this, HomeScreenActivity.class));
            SplashActivity.this.finish();
        }
    }
}
