/*
 * Builds a home screen whose body is a vertical stack of sections, each fetched as JSON from a
 * catalog server and shown in a grid, next to a navigation drawer, banner ads, a rating prompt and
 * an exit dialog. onCreate walks the sections array. Ad entries go to showBannerAd, and the rest
 * go to loadSection, which adds a title and an empty grid to contentContainer at once and fills
 * that grid when the asynchronous response reaches parseSectionResponse. That method hands the
 * response to the card, article or app populator, and item clicks end in openUrl, a launch intent
 * or a dialog. openUrl, the card handlers and the rating callbacks share the "SETTINGS"
 * preferences through prefs and prefsEditor, which onCreate assigns before any section is
 * requested.
 */
package com.mobile.didar.webtoapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.catalog.apps.home.adapter.AppGridAdapter;
import com.catalog.apps.home.adapter.ArticleGridAdapter;
import com.catalog.apps.home.adapter.CardGridAdapter;
import com.catalog.apps.home.adapter.DrawerMenuAdapter;
import com.catalog.apps.home.data.AppItem;
import com.catalog.apps.home.data.ArticleItem;
import com.catalog.apps.home.data.CardItem;
import com.catalog.apps.home.data.DrawerMenuItem;
import com.catalog.apps.home.data.NetworkQueue;
import com.mobile.didar.webtoapp.app.AdRenderer;
import com.mobile.didar.webtoapp.app.MyApplication;
import com.mobile.didar.webtoapp.widget.CustomGridView;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lite.messenger.lite.facebook.messenger.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import styled.toast.widget.StyledToast;

public class HomeScreenActivity extends AppCompatActivity implements RatingDialogListener {
    /**
     * Renders the home banner, the native banner block and the interstitial shown by openUrl;
     * onDestroy releases its ads through destroyAds.
     */
    AdRenderer adHelper;
    SharedPreferences prefs;
    /**
     * A single editor kept for the activity's lifetime; puts made through it reach storage only
     * when a later apply runs, as at the end of openUrl and in onPositiveButtonClicked.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Holds the most recent dialog built by showExitDialog, so showThankYouAndFinish can dismiss
     * it before finishing.
     */
    ColorDialog exitDialog;
    private ListView drawerList;
    private DrawerLayout drawerLayout;
    /**
     * Title captured in onCreate and restored by the drawer toggle on close, because opening the
     * drawer replaces it with the options title.
     */
    private String actionBarTitle;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Processed in array order by onCreate. Entries containing "banner_ad_block" are passed to
     * showBannerAd instead of being requested, and every other entry becomes a catalog filter for
     * loadSection.
     */
    public String[] sections = {"native-apps", "native_banner_ad_block", "all-articles", "all-apps"};
    /**
     * Created only by createSectionGrid for "native-apps" and made visible by populateAppsGrid
     * when no listed app is installed; loadSection creates it before the request is queued, so it
     * exists when the response arrives.
     */
    TextView emptyMessage;
    /**
     * Read from a boolean resource in onCreate; when true, every openUrl call first asks adHelper
     * for an interstitial.
     */
    private boolean interEnabled;
    private long lastActionTime = 0;
    /**
     * Vertical host to which section titles, the empty message and grids are appended in the order
     * they are created.
     */
    LinearLayout contentContainer;
    private MyApplication app;

    /**
     * Routes the response by filter name. "top-cards" and "all-articles" have their own
     * populators, and any other filter, including an unknown one, is treated as an app list.
     * JSONExceptions from the card and app populators propagate to loadSection's listener, which
     * logs them.
     */
    void parseSectionResponse(String filter, GridView parentGrid, JSONObject response) throws JSONException {
        Log.d("devuser", "parsing response for " + filter);
        Log.d("devuser", "response = " + response.toString());
        switch (filter) {
            case "top-cards":
                populateCardsGrid(filter, parentGrid, response);
                break;
            case "all-articles":
                populateArticlesGrid(filter, parentGrid, response);
                break;
            default:
                populateAppsGrid(filter, parentGrid, response);
        }
    }

    /**
     * Fills an app grid in one of two modes. For "native-apps", each entry's "package" is checked
     * against the installed packages and only installed ones are kept, and a click launches that
     * package. For other filters, every entry is kept, its icon address is built from the vendor
     * field, and a click opens the entry's url. A missing key throws JSONException before any
     * adapter is set, so the whole section stays empty.
     */
    void populateAppsGrid(final String filter, GridView parentGrid, JSONObject response) throws JSONException {
        List<AppItem> apps = new ArrayList<AppItem>();
        boolean isNativeSection = filter.equals("native-apps");
        JSONArray jsonArr = response.getJSONArray("apps");

        if (isNativeSection) {
            Log.d("devuser", "-------------------installed apps--------------");
            int installed_app=0;
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject appJson = jsonArr.getJSONObject(i);
                final String title = appJson.getString("title");
                final String icon = appJson.getString("icon");
                final String appUrl = appJson.getString("package");
                final AppItem newApp = new AppItem(appUrl, icon, title);
                boolean isAppInstalled=false;
                // Any exception from the install check counts as "not installed", so one bad
                // package name skips only that entry instead of aborting the loop.
                try {
                     isAppInstalled = app.isPackageInstalled(appUrl);
                }catch (Exception e){}

                if (isAppInstalled) {
                    apps.add(newApp);
                    installed_app++;
                }
            }

            // When none of the entries is installed, for example 5 entries with 0 installed, the
            // empty message is shown and the grid keeps no adapter and no click listener.
            if (installed_app <= 0) {
                emptyMessage.setVisibility(View.VISIBLE);
                return;
            }

            AppGridAdapter appListAdapter = new AppGridAdapter(this, apps, filter);
            parentGrid.setAdapter(appListAdapter);
            parentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,final int position, long id) {
                    AppItem clickedApp = (AppItem) parent.getItemAtPosition(position);
                    String appID = clickedApp.getUrl();
                    Intent intent= getPackageManager().getLaunchIntentForPackage(appID);
                    if (intent != null) { // null for an app without a launcher activity
                        startActivity(intent);
                    }
                }
            });
        } else {
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject appJson = jsonArr.getJSONObject(i);
                final String vendor = appJson.getString("vendor");
                final String appUrl = appJson.getString("url");
                final String title = appJson.getString("title");
                // Nothing is inserted between the catalog address and the short app name, so the
                // stored address needs its own trailing slash. A vendor "v" yields the catalog
                // address, the short name, then "/icons_v2/v.jpg".
                final String icon = catalogAddress()
                        + getResources().getString(R.string.short_app_name)
                        + "/icons_v2/" + vendor + ".jpg";
                final AppItem newApp = new AppItem(appUrl, icon, title);
                apps.add(newApp);
            }

            AppGridAdapter appListAdapter = new AppGridAdapter(this, apps, filter);
            parentGrid.setAdapter(appListAdapter);
            parentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        final int position, long id) {
                    Log.d("devuser", "parent tag = " + parent.getTag() + " and position = " + position);
                    Object clicked = parent.getItemAtPosition(position);
                    Log.d("devuser", clicked + " clicked");
                    AppItem clickedApp = (AppItem) clicked;

                    String appTitle = clickedApp.getTitle();
                    // The title toast appears before openUrl, so it shows even if an interstitial
                    // or the rating dialog comes up next.
                    Toast.makeText(getApplicationContext(), appTitle, Toast.LENGTH_SHORT).show();
                    String appURL = clickedApp.getUrl();
                    openUrl(appURL);
                }
            });
        }
    }

    /**
     * Each article needs six string keys, which are read in one order and passed to ArticleItem in
     * another: id, title, img, des, url, src. This populator catches its own exceptions, so
     * loadSection's listener never receives one from it.
     */
    void populateArticlesGrid(String filter, GridView gridTobeAdded, JSONObject response) {
        List<ArticleItem> articlesList = new ArrayList<ArticleItem>();
        JSONArray jsonArr;
        try {
            jsonArr = response.getJSONArray("articles");
            // An empty array leaves the grid without an adapter. Any exception while parsing is
            // logged, and one bad article drops the whole section.
            if (jsonArr.length() > 0) {
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject article = jsonArr.getJSONObject(i);

                    String id = article.getString("id");
                    String src = article.getString("src");
                    String des = article.getString("des");
                    String url = article.getString("url");
                    String title = article.getString("title");
                    String img = article.getString("img");

                    articlesList.add(new ArticleItem(id, title, img, des, url, src));
                }

                ArticleGridAdapter articleAdapter = new ArticleGridAdapter(this, articlesList);
                gridTobeAdded.setAdapter(articleAdapter);
                gridTobeAdded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            final int position, long id) {
                        Log.d("devuser", "parent tag = " + parent.getTag() + " and position = " + position);
                        Object clicked = parent.getItemAtPosition(position);
                        Log.d("devuser", clicked + " clicked");
                        ArticleItem clickedArticle = (ArticleItem) clicked;

                        String appURL = clickedArticle.getUrl();
                        openUrl(appURL);

                        // The analytics event carries only the opened article's url and is sent
                        // after openUrl returns.
                        Map<String, String> params = new HashMap<>();
                        params.put("url", appURL);
                        app.logEvent("article_opened", params);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("HomeScreenActivity", "error parsing data");
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most three cards, in server order, skipping a "rate-us" card once the user has
     * rated and an "open-url" card whose url is in the opened set. Cards with other actions are
     * always kept. For example, with the user rated and cards [rate-us, open-url A already opened,
     * open-url B, share-us, intent C, …], B, share-us and C are kept, and the loop stops before
     * looking further.
     */
    void populateCardsGrid(final String filter, GridView cardsGrid, JSONObject response) throws JSONException {
        List<CardItem> cardsList = new ArrayList<CardItem>();
        JSONArray jsonArr = response.getJSONArray("cards");
        int cardsPopulatedCount = 0;

        // The cap counts kept cards, not examined ones, so skipped cards do not use up any of the
        // three slots.
        for (int i = 0; (i < jsonArr.length()) && (cardsPopulatedCount < 3); i++) {
            JSONObject card = jsonArr.getJSONObject(i);
            String openedCardUrl = card.getString("url");
            String openedCardImg = card.getString("img");
            String action = card.getString("action");

            // hasNotRated defaults to true, so ratedUs stays false until onPositiveButtonClicked
            // stores false.
            boolean ratedUs = !prefs.getBoolean(getResources().getString(R.string.hasNotRated), true);
            boolean rateUs = action.equalsIgnoreCase("rate-us");
            // Both preferences are read again for every card rather than once before the loop.
            Set<String> prevCardsOpenedSet = prefs.getStringSet(getResources().getString(R.string.cardsOpenedSet), null);
            boolean cardOpened = (prevCardsOpenedSet != null && prevCardsOpenedSet.contains(openedCardUrl));
            boolean openUrl = action.equalsIgnoreCase("open-url");

            // Skip the rate card once the user has rated
            if (rateUs && ratedUs) {
                continue;
            }

            // Skip url cards that were opened before
            if (openUrl && cardOpened) {
                continue;
            }
            cardsList.add(new CardItem(openedCardUrl, openedCardImg, action));
            cardsPopulatedCount++;
        }

        // With no cards kept, the grid gets no adapter; createSectionGrid adds no title for
        // "top-cards", so nothing visible is added for this section.
        if (cardsPopulatedCount > 0) {
            CardGridAdapter cardAdapter = new CardGridAdapter(this, cardsList);
            cardsGrid.setAdapter(cardAdapter);
            cardsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        final int position, long id) {
                    CardItem clickedCard = (CardItem) parent.getItemAtPosition(position);
                    String action = clickedCard.getAction();
                    String cardUrl = clickedCard.getUrl();

                    // An action matching none of these cases does nothing on click.
                    switch (action) {
                        case "open-url":
                            // The url is added to the opened set before launching, so this card is
                            // skipped the next time cards are populated. The put is committed by
                            // the apply at the end of openUrl.
                            Set<String> prevCardsOpenedSet = prefs.getStringSet(getResources().getString(R.string.cardsOpenedSet), null);

                            if (prevCardsOpenedSet == null)
                                prevCardsOpenedSet = new HashSet<String>();

                            prevCardsOpenedSet.add(cardUrl);
                            prefsEditor.putStringSet(getResources().getString(R.string.cardsOpenedSet), prevCardsOpenedSet);

                            openUrl(cardUrl);
                            break;
                        case "rate-us":
                            showRateDialog();
                            break;
                        case "share-us":
                            shareApp();
                            break;
                        case "intent":
                            // The card url is parsed as any URI and handed to whatever activity
                            // handles its scheme.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(cardUrl));
                            startActivity(intent);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Central launcher for every web link on this screen. It reads the two open counters, may show
     * an interstitial and the rating dialog, then tries up to three ways to open the url, and
     * finally increments subAppOpenCount. appOpenCount is only read here.
     */
    void openUrl(String urlTobeOpened) {
        Log.i("devuser", "Open App , url = " + urlTobeOpened);
        int appOpenedCount = prefs.getInt(getResources().getString(R.string.appOpenCount), 0);
        int subAppOpenedCount = prefs.getInt(getResources().getString(R.string.subAppOpenCount), 0);

        if (interEnabled)
            adHelper.showInterstitial();

        Log.d("devuser", "appOpenedCount = " + appOpenedCount + " ,subAppOpenedCount = " + subAppOpenedCount);
        // The counter is compared before this call's increment. With hasNotRated true,
        // appOpenCount 3 and app.initialized false, the first call that sees subAppOpenCount 4
        // (the fifth call) prompts. showRateDialog sets app.initialized, so this branch does not
        // prompt again while that flag stays true.
        if (prefs.getBoolean(getResources().getString(R.string.hasNotRated), true)
                && subAppOpenedCount >= 4 && appOpenedCount > 2 && !app.initialized) {
            showRateDialog();
        }

        // Try a Chrome Custom Tab first, then MainActivity, then any app that handles the url
        try {
            BitmapFactory.decodeResource(getResources(), R.drawable.img);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(getResources().getColor(R.color.white));
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();

            // Pinning the browser package makes launchUrl throw when that browser is not
            // installed, which sends control to the MainActivity fallback with the url under the
            // "APP_URL" extra.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(urlTobeOpened));
        } catch (Exception e) {
            try {
                Intent subActivity = new Intent(getBaseContext(),
                        MainActivity.class);
                subActivity.putExtra("APP_URL", urlTobeOpened);
                startActivity(subActivity);

                // Logged after MainActivity is started, with the message from the Custom Tab
                // failure.
                Map<String, String> params = new HashMap<String, String>();
                params.put("msg", "unable to open Chrome Custom Tab");
                params.put("reason", e.getMessage());
                app.logEvent("Exception", params);
            } catch (Exception e2) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("msg", "unable to open MainActivity intent");
                params.put("reason", e2.getMessage());
                app.logEvent("Exception", params);

                // Last resort: a plain ACTION_VIEW for any handler. An exception here is not
                // caught, so the counter update below does not run.
                Intent chromeOpen = new Intent(Intent.ACTION_VIEW, Uri.parse(urlTobeOpened));
                startActivity(chromeOpen);
            }
        }
        // Runs after whichever launch path succeeded. apply also commits other pending puts on the
        // shared editor, such as the opened-card set written by the card click handler.
        prefsEditor.putInt(getResources().getString(R.string.subAppOpenCount), subAppOpenedCount + 1);
        prefsEditor.apply();
    }

    /**
     * Each entry is added only when its boolean resource is true, so list positions do not match
     * entry ids, and the listener dispatches on id. For example, with home and settings disabled,
     * position 0 holds About Us, whose id is 2.
     */
    private void setupDrawerMenu() {
        final List<DrawerMenuItem> menuitems = new ArrayList<>();

        if (getResources().getBoolean(R.bool.home_menu_enable))
            menuitems.add(new DrawerMenuItem(getString(R.string.home), R.drawable.ic_home_black_24dp, 0));

        if (getResources().getBoolean(R.bool.settings_menu_enable))
            menuitems.add(new DrawerMenuItem(getString(R.string.settings), R.drawable.ic_build_black_24dp, 1));

        if (getResources().getBoolean(R.bool.about_us_menu_enable))
            menuitems.add(new DrawerMenuItem(getString(R.string.about_us), R.drawable.ic_info_black_24dp, 2));
            
        if (getResources().getBoolean(R.bool.call_us_menu_enable))
            menuitems.add(new DrawerMenuItem(getString(R.string.call_us), R.drawable.ic_call_black_24dp, 3));

        if (getResources().getBoolean(R.bool.mail_us_menu_enable))
            menuitems.add(new DrawerMenuItem(getString(R.string.email), R.drawable.ic_email_black_24dp, 4));

        if (getResources().getBoolean(R.bool.rate_menu_enable))
            menuitems.add(new DrawerMenuItem(getString(R.string.rate), android.R.drawable.btn_star_big_on, 5));

        if (getResources().getBoolean(R.bool.share_menu_enable))
            menuitems.add(new DrawerMenuItem(getString(R.string.share), R.drawable.ic_share_black_24dp, 6));

        if (getResources().getBoolean(R.bool.exit_menu_enable))
            menuitems.add(new DrawerMenuItem(getString(R.string.exit), R.drawable.ic_power_settings_new_black_24dp, 7));

        DrawerMenuAdapter sideMenuAdapter = new DrawerMenuAdapter(HomeScreenActivity.this, menuitems);
        drawerList.setAdapter(sideMenuAdapter);

        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                if(menuitems.get(position).id == 0) {
                    // Home
                } else if(menuitems.get(position).id == 1) {
                    // Settings
                    startActivity(new Intent(HomeScreenActivity.this, SettingsActivity.class));
                    // Finishing after starting settings removes this screen from the back stack;
                    // closeDrawers below still runs on the finishing activity.
                    finish();
                } else if(menuitems.get(position).id == 2) {
                    // About Us
                    showAboutDialog();
                } else if(menuitems.get(position).id == 3) {
                    // Call Us
                    String contactPhone = getString(R.string.ContactPhone);
                    // Uses ACTION_VIEW with a tel: URI, which opens the dialer with the number
                    // filled in rather than placing the call.
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + contactPhone));
                    try {
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException ee) {
                        ee.printStackTrace();
                    }
                } else if(menuitems.get(position).id == 4) {
                    // Mail Us
                    String contactEmail = getString(R.string.ContactMail);
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                    emailIntent.setData(Uri.parse("mailto:" + contactEmail));
                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException ee) {

                    }
                } else if(menuitems.get(position).id == 5) {
                    // Rate App
                    showRateDialog();
                } else if(menuitems.get(position).id == 6) {
                    // Share App
                    shareApp();
                } else if(menuitems.get(position).id == 7) {
                    // Exit
                    showExitDialog();
                }

                // Runs after every entry, including Home, which does nothing else.
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * The toggle shows the options title while the drawer is open and restores actionBarTitle on
     * close, rebuilding the options menu each time. It must run after onCreate has assigned
     * drawerLayout, drawerList and actionBarTitle, because the callbacks and setDrawerBackground
     * use them.
     */
    private void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle(R.string.options);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getSupportActionBar().setTitle(actionBarTitle);
                invalidateOptionsMenu();
            }
        };

        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(drawerToggle);
        setDrawerBackground();
    }

    /**
     * Sends a plain-text ACTION_SEND whose store link is built from this app's package name; the
     * intent is started directly, without a chooser.
     */
    private void shareApp() {
        String shareBody = "Download Lite Messenger & Access all Messaging apps in one - https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    /**
     * Enables the home/up affordance that drawerToggle turns into the drawer indicator.
     * getSupportActionBar must be non-null, so the theme has to provide an action bar.
     */
    void setupActionBar() {
        setTheme(R.style.WhiteTheme);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0.0f);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("devuser","creating home screen");
        super.onCreate(savedInstanceState);
        // Before setContentView, so that its WhiteTheme styles the views inflated there.
        setupActionBar();
        setContentView(R.layout.activity_homescreen);

        // prefs must be assigned before the section loop, because loadSection calls
        // catalogAddress, which reads them.
        app = MyApplication.getInstance();
        prefs = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        contentContainer = findViewById(R.id.content_container);
        interEnabled = getResources().getBoolean(R.bool.inter_enabled);

        adHelper = new AdRenderer("home", this);
        // banner ad
        adHelper.renderAdMobBanner(-1, 0, findViewById(R.id.banner_container_home), false);

        // Each section's views are appended synchronously, so their order on screen follows the
        // array even though responses can arrive in any order.
        for (int i = 0; i < sections.length; i++) {
            String section = sections[i];
            Log.d("processing section", section);

            if (section.contains("banner_ad_block")) {
                // section is an ad!
                showBannerAd(section);
                continue;
            }
            loadSection(section);
        }

        drawerLayout = findViewById(R.id.activity_homescreen);
        drawerList = findViewById(R.id.list_item);
        // Captured before the drawer toggle exists, so the first drawer close restores this value.
        actionBarTitle = getSupportActionBar().getTitle().toString();

        setupDrawerMenu();
        setupDrawerToggle();

        HashMap<String, String> params = new HashMap<>();
        MyApplication.getInstance().logEvent("HomeScreen_Opened", params);

        setupContactButtons();
    }

    /**
     * The catalog server's address, kept under the "CATALOG_URL" key of "SETTINGS" so that a run
     * can point the app at another server.
     */
    String catalogAddress() {
        return prefs.getString("CATALOG_URL", "https://www.appcatalog.example/");
    }

    /**
     * Builds a GET url from the catalog address, the short app name and the filter as an unencoded
     * query value, creates the section's grid at once, and queues the request. On success the
     * response is parsed into that grid, and JSON errors are only logged.
     */
    void loadSection(final String filter) {
        Log.d("devuser", "sending request for " + filter);

        String url = catalogAddress()
                + getResources().getString(R.string.short_app_name)
                + "/apis/get_apps.php?filter="
                + filter
                + "&build_type=release";
        final GridView parentGrid = createSectionGrid(filter);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            parseSectionResponse(filter, parentGrid, response);
                        } catch (JSONException e) {
                            Log.e("HomeScreenActivity", "error parsing data");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, so a failed section keeps its title and an empty grid.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Queued on the shared NetworkQueue; Volley delivers both listeners on the main thread, so
        // the populators can touch views directly.
        NetworkQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * For every filter except "top-cards", it appends a bold title, with unknown filters getting
     * the all-apps title. For "native-apps" it also appends a hidden empty message. Then it
     * appends the grid: one column for articles and three for everything else. The grid is tagged
     * with its filter, which the click handlers log.
     */
    GridView createSectionGrid(String filter) {
        Boolean newSection = !filter.equals("top-cards");
        if (newSection) {
            TextView sectionTitle = new TextView(this);
            int title;
            switch (filter) {
                case "native-apps":
                    title = R.string.title_installed_apps;
                    break;
                case "all-apps":
                    title = R.string.title_all_apps;
                    break;
                case "all-articles":
                    title = R.string.title_all_articles;
                    break;
                case "top-apps":
                    title = R.string.title_top_apps;
                    break;
                case "b-apps":
                    title = R.string.title_b_apps;
                    break;
                case "helix-apps":
                    title = R.string.title_helix_apps;
                    break;
                default:
                    title = R.string.title_all_apps;
            }

            sectionTitle.setText(title);
            sectionTitle.setPadding(5, 5, 5, 5);
            sectionTitle.setTextSize(20);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 20, 0, 20);
            sectionTitle.setLayoutParams(layoutParams1);
            sectionTitle.setTypeface(null, Typeface.BOLD);
            sectionTitle.setGravity(Gravity.CENTER_VERTICAL);
            contentContainer.addView(sectionTitle);

            // for native-apps, display a message when no app is installed of that type
            if (filter.equals("native-apps")) {
                emptyMessage = new TextView(this);
                emptyMessage.setText("No Emailing Apps Installed");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 20);
                emptyMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                emptyMessage.setLayoutParams(layoutParams);
                emptyMessage.setVisibility(View.GONE);
                contentContainer.addView(emptyMessage);
            }
        }

        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridParams.setMargins(0, 10, 0, 30);
        GridView gridView = new CustomGridView(this);
        gridView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (filter.equals("all-articles"))
            gridView.setNumColumns(1);
        else
            gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(30);
        gridView.setVerticalSpacing(30);
        gridView.setTag(filter);
        gridView.setLayoutParams(gridParams);
        contentContainer.addView(gridView);
        return gridView;
    }

    /**
     * Matches by substring, so "native_banner_ad_block" takes the first branch and renders into
     * contentContainer at that point of the section order. Normal and medium banners render
     * nothing, and any other name only logs a warning.
     */
    public void showBannerAd(String section) {
        if (section.contains("native_banner")) {
            adHelper.renderNativeBanner(-1, 0, contentContainer, true);
        } else if (section.contains("normal_banner") || section.contains("medium_banner")) {
            // nothing is rendered for these banner types
        } else {
            Log.w("devuser","kindly handle this "+section);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // adHelper is null if onCreate stopped before creating it.
        if (adHelper != null)
            adHelper.destroyAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer's restored open or closed state; it relies on
        // onCreate having created drawerToggle.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the configuration change so the toggle can update its indicator.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    void setDrawerBackground() {
        int myColor = getResources().getColor(R.color.colorGreyPrimaryBack);
        drawerList.setBackgroundColor(myColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection goes to the toggle, and its result is returned: true when it
        // handled the tap on the home icon, false otherwise.
        return drawerToggle.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it ask for
        // confirmation instead of finishing at once.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        showExitDialog();
    }

    @Override
    public void onPositiveButtonClicked(int stars, String feedback) {
        // Only 4 or 5 stars send the user to the store listing, trying the market: scheme first
        // and the web page if no app handles it. Any submit marks the user as rated, so 3 stars
        // opens nothing but still hides rate cards and stops the openUrl prompt.
        if (stars > 3) {
            try {
                String link = "market://details?id=" + getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        }
        prefsEditor.putBoolean(getResources().getString(R.string.hasNotRated), false);
        prefsEditor.apply();
    }

    @Override
    public void onNegativeButtonClicked() {
        // Cancelling leaves hasNotRated untouched, so rate cards and the openUrl condition still
        // treat the user as not rated.
        Toast.makeText(getApplicationContext(), R.string.rate_cancel_msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNeutralButtonClicked() {
        // "Later" also leaves hasNotRated untouched.
        Toast.makeText(getApplicationContext(), R.string.rate_later_msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Sets app.initialized before showing, which is the flag openUrl checks before prompting. The
     * five note descriptions go from the lowest rating to the highest, and the default is 4 stars.
     * The dialog cannot be cancelled or dismissed by touching outside, so it closes only through a
     * button, and each button reaches one of the callbacks above.
     */
    private void showRateDialog() {
        app.initialized = true;
        final AppRatingDialog.Builder ratingDialog = new AppRatingDialog.Builder();
        ratingDialog.setPositiveButtonText("Submit");
        ratingDialog.setNegativeButtonText("Cancel");
        ratingDialog.setNeutralButtonText("Later");
        List<String> ratingReasonList = Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!");
        ratingDialog.setNoteDescriptions(ratingReasonList);
        ratingDialog.setDefaultRating(4);
        ratingDialog.setTitle("Rate this application");
        ratingDialog.setDescription("Please select some stars and give your feedback");
        ratingDialog.setCommentInputEnabled(true);
        ratingDialog.setDefaultComment("This app is pretty cool !");
        ratingDialog.setStarColor(R.color.colorOrangePrimary);
        ratingDialog.setNoteDescriptionTextColor(R.color.colorLightWhite);
        ratingDialog.setTitleTextColor(R.color.colorLightWhite);
        ratingDialog.setDescriptionTextColor(R.color.colorLightGrey);
        ratingDialog.setHint("Please write your comment here ...");
        ratingDialog.setHintTextColor(R.color.colorLightWhite);
        ratingDialog.setCommentTextColor(R.color.colorLightGrey);
        ratingDialog.setCommentBackgroundColor(R.color.colorIndigoPrimaryDark);
        ratingDialog.setWindowAnimation(R.style.MyDialogFadeAnimation);
        ratingDialog.setCancelable(false);
        ratingDialog.setCanceledOnTouchOutside(false);
        ratingDialog.create(this)
                .show();
    }

    /**
     * Both buttons route through openUrl, so their fixed pages also count toward subAppOpenCount
     * and can trigger the interstitial and the rating prompt.
     */
    public void setupContactButtons() {
        LinearLayout btn_check_msgs = findViewById(R.id.check_msgs);
        btn_check_msgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String check_msgs = "https://www.facebook.com/messages/t";
                openUrl(check_msgs);
            }
        });

        LinearLayout btn_check_friends = findViewById(R.id.check_friends);
        btn_check_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String check_friends = "https://www.facebook.com/friends/requests/?fcref=jwl";
                openUrl(check_friends);
            }
        });
    }

    void showThankYouAndFinish() {
        // The success toast is shown before the dialog is dismissed and the activity finishes.
        StyledToast.makeSuccess(HomeScreenActivity.this, getString(R.string.thank_you_for_downloading)).show();

        // Dismiss dialog box
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        // Finish current activity
        finish();
    }

    /**
     * Builds a fresh dialog on each call and replaces the field. "Yes" goes to
     * showThankYouAndFinish, which dismisses this dialog and finishes; "No" only dismisses it.
     */
    public void showExitDialog() {
        exitDialog = new ColorDialog(this);
        exitDialog.setTitle(getString(R.string.exit_asking));

        exitDialog.setContentText(getString(R.string.are_you_sure));
        exitDialog.setContentImage(getResources().getDrawable(R.drawable.ic_warning_white_48dp));

        exitDialog.setPositiveListener(getString(R.string.yes), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                showThankYouAndFinish();
            }
        });

        exitDialog.setNegativeListener(getString(R.string.no), new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        });

        exitDialog.show();
    }

    /**
     * Shows the AboutText string with a single OK button that dismisses the dialog.
     */
    void showAboutDialog() {
        PromptDialog aboutDialog = new PromptDialog(this);
        aboutDialog.setDialogType(0);
        aboutDialog.setAnimationEnable(true);
        aboutDialog.setTitleText(R.string.about_us);
        aboutDialog.setContentText(getString(R.string.AboutText));
        aboutDialog.setPositiveListener(R.string.ok, new PromptDialog.OnPositiveListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dialog.dismiss();
            }
        });

        aboutDialog.show();
    }

}
