/*
 * Owns every ad it creates for one screen so they can be released together. The constructor starts
 * one interstitial loading at once. Each render call makes a banner, starts its load, keeps it in
 * a list and inserts its view through addAd. showInterstitial acts only once loading has finished.
 * destroyAds releases the kept banners, so it belongs in the screen's teardown, after the last
 * render call.
 */
package com.mobile.didar.webtoapp.app;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import lite.messenger.lite.facebook.messenger.R;

/**
 * Renders the ads of one screen. An interstitial is loaded when the renderer is made; banners are
 * added into the containers that the screen hands in, at the given index (-1 for the end), with the
 * given top margin, across the container's width when fullWidth is set.
 */
public class AdRenderer {
    /**
     * Used only as the log tag, so each screen's ad messages can be told apart.
     */
    private final String screen;
    private final Activity activity;
    private final InterstitialAd interstitial;
    /**
     * Kept so destroyAds can reach every banner made by renderAdMobBanner.
     */
    private final List<AdView> banners = new ArrayList<>();
    /**
     * Same role for the native banners, which destroyAds releases one by one.
     */
    private final List<NativeBannerAd> nativeBanners = new ArrayList<>();

    public AdRenderer(String screen, Activity activity) {
        this.screen = screen;
        this.activity = activity;
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void renderAdMobBanner(int index, int topMargin, LinearLayout container, boolean fullWidth) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adView.loadAd(new AdRequest.Builder().build());
        banners.add(adView);
        addAd(adView, index, topMargin, container, fullWidth);
    }

    public void renderNativeBanner(int index, int topMargin, LinearLayout container, boolean fullWidth) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, activity.getString(R.string.fb_native_banner_id));
        nativeBannerAd.loadAd();
        nativeBanners.add(nativeBannerAd);
        View adView = NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
        addAd(adView, index, topMargin, container, fullWidth);
    }

    private void addAd(View adView, int index, int topMargin, LinearLayout container, boolean fullWidth) {
        // Width is MATCH_PARENT when fullWidth is set and WRAP_CONTENT otherwise; the height
        // always wraps the ad's own size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                fullWidth ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        // An index of -1 appends after the last child, and 0 puts the ad first and pushes the
        // other children down. An index larger than the child count throws
        // IndexOutOfBoundsException.
        container.addView(adView, index, params);
        Log.d(screen, "ad added to " + container);
    }

    public void showInterstitial() {
        // If loading hasn't finished or has failed, the call does nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Releases every banner and native banner made by the render methods; the interstitial is not
     * touched here.
     */
    public void destroyAds() {
        for (AdView banner : banners) {
            banner.destroy();
        }
        for (NativeBannerAd nativeBannerAd : nativeBanners) {
            nativeBannerAd.destroy();
        }
    }
}
