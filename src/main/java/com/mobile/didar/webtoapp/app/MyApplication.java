/*
 * Sets up the whole process before any activity starts. onCreate stores the singleton, opens
 * "SETTINGS" and starts the trackers, then creates the notification channel and the analytics
 * clients. It next posts the ongoing update notification if the toggle allows it, and initialises
 * ads last. The channel is created before the notification is posted, because on API 26 and later
 * a notification sent to a channel that does not exist is not shown. logEvent sends one event to
 * Flurry, Firebase and the Facebook logger, and those clients exist only after initAnalytics has
 * run.
 */
package com.mobile.didar.webtoapp.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.multidex.MultiDex;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobile.didar.webtoapp.activity.HomeScreenActivity;

import java.util.Map;

import lite.messenger.lite.facebook.messenger.R;

public class MyApplication extends Application {
    public boolean initialized = false;
    private SharedPreferences preferences;

    private FirebaseAnalytics firebaseAnalytics;
    AppEventsLogger facebookLogger;

    /**
     * Set in onCreate, so getInstance returns null before that point.
     */
    private static MyApplication instance;
    public static synchronized MyApplication getInstance() {
        return instance;
    }


    /**
     * One channel id is shared by the notification builder, the channel itself and the Flurry
     * marketing options.
     */
    String defaultChannelId = "HELIX_DEFAULT_CHANNEL_ID";
    CharSequence defaultChannelName = "DEFAULT HELIX CHANNEL";

    public void showUpdateNotification() {

        String notificationText = "Click here to open Messenger & check for updates";

        NotificationManager nManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,defaultChannelId);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentText(notificationText);
        builder.setSmallIcon(R.mipmap.icon);
        builder.setColor(getResources().getColor(R.color.colorGreenPrimary)); // notification color
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.icon));
        // Ongoing and not auto-cancelled, so the user cannot swipe it away; it goes only through
        // the Disable action, which ButtonReceiver handles.
        builder.setOngoing(true);
        builder.setAutoCancel(false);

        // The same id goes into ButtonReceiver's extra and into notify, so ButtonReceiver's cancel
        // removes exactly this notification, and posting again with it replaces the old one
        // instead of adding another.
        int notificationId = 1027768758;
        Intent buttonIntent = new Intent(this, ButtonReceiver.class);
        buttonIntent.putExtra("notificationId", notificationId);

        // Request code 0 and no flags; ButtonReceiver reads only the id extra.
        PendingIntent btPendingIntent = PendingIntent.getBroadcast(this, 0, buttonIntent, 0);
        //noinspection deprecation
        builder.addAction(R.drawable.com_facebook_auth_dialog_cancel_background, "Disable", btPendingIntent);


        Intent intent = new Intent(this, HomeScreenActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Building the back stack from HomeScreenActivity's declared parents makes back, after
        // opening from the notification, lead to those parents instead of out of the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(HomeScreenActivity.class);
        stackBuilder.addNextIntent(intent);

        // The content intent and the View Updates action use the same request code and intent, so
        // both resolve to one PendingIntent that opens HomeScreenActivity.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        //noinspection deprecation
        builder.addAction(R.drawable.com_facebook_auth_dialog_cancel_background,"View Updates", stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setContentIntent(resultPendingIntent);

        nManager.notify(notificationId,builder.build());
    }

    public void endTimedEvent(String eventName){
        FlurryAgent.endTimedEvent(eventName);
    }

    /**
     * Flurry gets the map as it is, while Firebase and the Facebook logger get a Bundle copy; a
     * null map gives them an empty Bundle. initAnalytics must have set both clients first.
     */
    public void logEvent(String eventName, Map<String, String> param) {

        Bundle bundle = new Bundle();

        if (param != null) {
            for (Map.Entry<String,String> entry : param.entrySet()) {
                bundle.putString(entry.getKey(),entry.getValue());
            }
        }

        FlurryAgent.logEvent(eventName, param);
        this.firebaseAnalytics.logEvent(eventName,bundle);
        this.facebookLogger.logEvent(eventName,bundle);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, the earliest hook, so classes in secondary dex files can load
        // during onCreate on devices without native multidex.
        MultiDex.install(this);
    }

    public void createNotificationChannel(){

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }



        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(defaultChannelId, defaultChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        // Configure the notification channel.
        channel.enableLights(true);
        channel.setLightColor(getResources().getColor(R.color.colorRedPrimary));
        // VISIBILITY_SECRET keeps this channel's notifications off the secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.enableVibration(true);
        // Android reads these as alternating wait and vibrate times in milliseconds: wait 100 ms,
        // vibrate 200 ms, wait 300 ms, and so on through the nine values.
        long[] pattern = {100,200,300,400, 500, 400, 300,200,400};
        channel.setVibrationPattern(pattern);
        // Creating a channel that already exists with this id does not reset the user's changes to
        // it, so calling this on every start is harmless.
        notificationManager.createNotificationChannel(channel);


    }

    public boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // any exception is read as not installed.
            getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void initAds() {
        com.google.android.gms.ads.MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        FbAudienceInitializer.initialize(this);
    }

    void initAnalytics(){
        try {

            FlurryMarketingOptions marketingOptions = new FlurryMarketingOptions.Builder()
                    .setupMessagingWithAutoIntegration() // Enables global messaging
                    .withDefaultNotificationChannelId(defaultChannelId) // Notification channel for Android Oreo or later
                    .withDefaultNotificationIconResourceId(R.drawable.img) // Notification icon for payloads without an image url
                    .withDefaultNotificationIconAccentColor(getResources().getColor(R.color.colorLightWhite)) // Accent color applied to default notification icon in the notification center
                    .build();

            FlurryMarketingModule marketingModule = new FlurryMarketingModule(marketingOptions);

            // With a continue-session time of 10000 ms, returning within 10 seconds of leaving
            // continues the same Flurry session.
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withContinueSessionMillis(10000)
                    .withLogLevel(Log.VERBOSE)
                    .withModule(marketingModule)
                    .build(this, getResources().getString(R.string.flurry_api_key));

            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            facebookLogger = AppEventsLogger.newLogger(this);
        }catch (Error ignored){
            Log.d("jdoe","error setting up analyticcs");
        }

    }

    public void initServices(){

        // The channel comes first because the Flurry options and showUpdateNotification both refer
        // to it.
        createNotificationChannel();
        initAnalytics();

    }


    @Override
    public void onCreate() {
        super.onCreate();



        instance = this;
        this.preferences = this.getSharedPreferences("SETTINGS",Context.MODE_PRIVATE);

        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);


        initServices();



        // A stored toggle wins; the bool resource applies only when nothing is stored yet, as on a
        // first start before SplashActivity has set the key.
        boolean isFixedNotificationEnabled =  preferences.getBoolean(getResources().getString(R.string.fixedNotificationToggle),getResources().getBoolean(R.bool.fixed_notification_enabled));
        if (isFixedNotificationEnabled) {
            showUpdateNotification();
        }

        // Ads are initialised last, after the notification has been handled.
        initAds();

    }
}
