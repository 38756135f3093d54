package com.flurry.android;

import android.content.Context;
import android.util.Log;

import com.flurry.android.marketing.FlurryMarketingModule;

import java.util.Map;

/**
 * Plain stand-in for the Flurry analytics client (an outside service): the members that this app
 * calls, each logged under the tag "FlurryAgent"; nothing is sent.
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void logEvent(String eventName, Map<String, String> parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + parameters);
    }

    public static void endTimedEvent(String eventName) {
        Log.i(TAG, "endTimedEvent " + eventName);
    }

    /**
     * Every with-setting ignores its argument here, and build() only logs the key, where Flurry's
     * build() starts the agent with these settings.
     */
    public static class Builder {
        public Builder withLogEnabled(boolean enabled) { return this; }
        public Builder withCaptureUncaughtExceptions(boolean capture) { return this; }
        public Builder withContinueSessionMillis(long millis) { return this; }
        public Builder withLogLevel(int level) { return this; }
        public Builder withModule(FlurryMarketingModule module) { return this; }

        public void build(Context context, String apiKey) {
            Log.i(TAG, "build " + apiKey);
        }
    }
}
