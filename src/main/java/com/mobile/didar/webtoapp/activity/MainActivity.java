/*
 * Reads the SETTINGS preferences and applies them to the WebView's settings and to the
 * process-wide cookie manager. Only then does it load the url from the APP_URL extra, so the first
 * page already runs under those settings.
 */
package com.mobile.didar.webtoapp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import lite.messenger.lite.facebook.messenger.R;

/**
 * Shows the url of the "APP_URL" extra in a WebView that keeps navigation inside it, set from the
 * "SETTINGS" keys that SettingsActivity writes, with that screen's defaults.
 */
public class MainActivity extends AppCompatActivity {
    private static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences preferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient makes clicked links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(preferences.getBoolean("JAVASCRIPT", true));
        settings.setBuiltInZoomControls(preferences.getBoolean("ZOOM", true));
        // With the cache off, which is the default when the key is absent, LOAD_NO_CACHE fetches
        // every page from the network; with it on, the normal cache rules apply.
        settings.setCacheMode(preferences.getBoolean("CACHE", false) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setGeolocationEnabled(preferences.getBoolean("LOCATION", false));
        // Desktop mode is on when the key is absent; when it is off, the WebView keeps its default
        // user agent.
        if (preferences.getBoolean("DESKTOPMODE", true)) {
            settings.setUserAgentString(DESKTOP_USER_AGENT);
        }
        // CookieManager is shared by the whole process, so this choice also holds for every other
        // WebView in the app.
        CookieManager.getInstance().setAcceptCookie(preferences.getBoolean("COOCKIE", true));

        webView.loadUrl(getIntent().getStringExtra("APP_URL"));
    }
}
