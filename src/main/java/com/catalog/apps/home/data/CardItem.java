/*
 * Immutable card record; its url, image url and action name are fixed at construction and only
 * read.
 */
package com.catalog.apps.home.data;

/**
 * A card of the catalog: the url that its action uses, its image and the action
 * ("open-url", "rate-us", "share-us" or "intent").
 */
public class CardItem {
    private final String url;
    private final String img;
    private final String action;

    /**
     * Any action string is kept as given; nothing here checks it against the listed names.
     */
    public CardItem(String url, String img, String action) {
        this.url = url;
        this.img = img;
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getAction() {
        return action;
    }
}
