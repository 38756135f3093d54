/*
 * Process-wide holder of the trackers. initialize must run before getInstance, which returns null
 * until then, and a second initialize replaces the holder and its cached trackers. getTracker
 * fills the map the first time each Target is requested and returns the cached tracker after that.
 */
package com.mobile.didar.webtoapp.app;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's analytics trackers, one for each target, each made on its first request.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers instance;

    public static synchronized void initialize(Context context) {
        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        return instance;
    }

    private final Map<Target, FirebaseAnalytics> trackers = new HashMap<>();
    private final Context context;

    private AnalyticsTrackers(Context context) {
        // Keeps the application context, so the holder never pins an activity.
        this.context = context.getApplicationContext();
    }

    public synchronized FirebaseAnalytics getTracker(Target target) {
        // Synchronized with the map, so two threads asking at once still store one tracker per
        // target.
        if (!trackers.containsKey(target)) {
            trackers.put(target, FirebaseAnalytics.getInstance(context));
        }
        return trackers.get(target);
    }
}
