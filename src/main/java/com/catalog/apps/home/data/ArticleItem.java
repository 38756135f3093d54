/*
 * Immutable record of one article, with all six fields set once in the constructor.
 */
package com.catalog.apps.home.data;

/**
 * An article of the catalog, shown with its image, title, description and source.
 */
public class ArticleItem {
    /**
     * Has no getter; only toString reads it.
     */
    private final String id;
    private final String title;
    private final String img;
    private final String des;
    private final String url;
    private final String src;

    public ArticleItem(String id, String title, String img, String des, String url, String src) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.des = des;
        this.url = url;
        this.src = src;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }

    public String getSrc() {
        return src;
    }

    /**
     * Joins id and title with one space; for example, id "7" and title "News" give "7 News", and a
     * null field prints as "null".
     */
    @Override
    public String toString() {
        return id + " " + title;
    }
}
