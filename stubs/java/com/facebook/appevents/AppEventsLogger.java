package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Plain stand-in for Facebook's app-events logger (an outside service): events are logged under the
 * tag "AppEventsLogger"; nothing is sent.
 */
public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEventsLogger", "logEvent " + eventName + " " + parameters);
    }
}
