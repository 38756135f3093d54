package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain stand-in for the Audience Network native banner template (an outside ad service): render()
 * gives a grey box of the template's height that shows where the ad would be.
 */
public class NativeBannerAdView {

    /**
     * Only HEIGHT_100 exists here; the real SDK also offers HEIGHT_50 and HEIGHT_120.
     */
    public enum Type {
        HEIGHT_100(100);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText("Native ad: " + ad.placementId);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight((int) (type.height * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
