/*
 * Immutable drawer entry with public fields; icon is a drawable resource id that DrawerMenuAdapter
 * passes to setImageResource.
 */
package com.catalog.apps.home.data;

/**
 * An entry of the drawer: its title, its icon resource, and the fixed id that the click handler
 * matches.
 */
public class DrawerMenuItem {
    public final String title;
    public final int icon;
    public final int id;

    public DrawerMenuItem(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }
}
