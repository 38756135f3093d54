/*
 * Immutable holder of one app's click url, icon url and title, set once in the constructor and
 * read through getters.
 */
package com.catalog.apps.home.data;

/**
 * An app of the catalog: the url (a package name in "native-apps") that a click opens, its icon url
 * and its title.
 */
public class AppItem {
    private final String url;
    private final String icon;
    private final String title;

    public AppItem(String url, String icon, String title) {
        this.url = url;
        this.icon = icon;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returning the title makes the item show as its title wherever it is printed or rendered
     * through toString.
     */
    @Override
    public String toString() {
        return title;
    }
}
