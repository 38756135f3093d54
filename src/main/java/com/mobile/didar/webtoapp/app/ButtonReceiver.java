/*
 * Handles the Disable action on the ongoing notification posted by MyApplication. It stores the
 * fixed-notification toggle as false in "SETTINGS", so MyApplication.onCreate stops posting the
 * notification, then shows a toast and cancels the notification whose id arrived in the intent.
 */
package com.mobile.didar.webtoapp.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import styled.toast.widget.StyledToast;

import lite.messenger.lite.facebook.messenger.R;

@SuppressWarnings("ALL")
public class ButtonReceiver extends BroadcastReceiver{


    public ButtonReceiver() {
    }

    /**
     * Looked up again on each broadcast; nothing carries over between calls.
     */
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("jdoe","cancel button clicked");
        preferences = context.getSharedPreferences("SETTINGS",Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean(context.getResources().getString(R.string.fixedNotificationToggle),false);
        editor.apply();

        // MyApplication puts its notification id in this extra; without the extra, id 0 is
        // cancelled, which matches no notification posted by MyApplication.
        int notificationId = intent.getIntExtra("notificationId", 0);
        StyledToast.makeText(context, context.getResources().getString(R.string.disabled_fixed_notification), Toast.LENGTH_SHORT).show();
        // Handle button click
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Dismiss notification
        manager.cancel(notificationId);
    }
}
