/*
 * Chooses set or check mode once, from whether a PIN is stored when the screen opens. The title
 * and every later submit follow that mode. A successful submit starts the next screen and then
 * finishes this one, so back doesn't return to the lock.
 */
package com.mobile.didar.webtoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lite.messenger.lite.facebook.messenger.R;

/**
 * With no PIN stored, the typed PIN is stored and protection turned on, then settings open again.
 * With a PIN stored, only that PIN opens the home screen; anything else shows a message and stays.
 */
public class PinLockActivity extends AppCompatActivity {
    /**
     * Key of the stored PIN in the "SETTINGS" preferences.
     */
    public static final String PIN_PREF_KEY = "PIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock);
        final SharedPreferences preferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Read once here and captured by the listener, so the mode stays fixed while the screen is
        // open, even after a PIN is saved.
        final String storedPin = preferences.getString(PIN_PREF_KEY, null);
        final EditText pinInput = findViewById(R.id.pin_input);
        ((TextView) findViewById(R.id.pin_title)).setText(storedPin == null ? R.string.pin_set_title : R.string.pin_enter_title);

        findViewById(R.id.pin_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = pinInput.getText().toString();
                if (storedPin == null && !pin.isEmpty()) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so SettingsActivity already sees the PIN and the protection
                    // flag.
                    preferences.edit()
                            .putString(PIN_PREF_KEY, pin)
                            .putBoolean(getString(R.string.hasUserEnabledProtection), true)
                            .apply();
                    startActivity(new Intent(PinLockActivity.this, SettingsActivity.class));
                    finish();
                } else if (storedPin != null && storedPin.equals(pin)) {
                    startActivity(new Intent(PinLockActivity.this, HomeScreenActivity.class));
                    finish();
                } else {
                    // Only two cases reach here. An empty entry with no PIN stored shows
                    // pin_empty, and a wrong entry when a PIN is stored shows pin_wrong. The field
                    // is then cleared for another try.
                    Toast.makeText(PinLockActivity.this, storedPin == null ? R.string.pin_empty : R.string.pin_wrong,
                            Toast.LENGTH_SHORT).show();
                    pinInput.setText("");
                }
            }
        });
    }
}
