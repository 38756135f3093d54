/*
 * Binds DrawerMenuItem entries into item_drawer rows for the drawer list. Each row shows the
 * item's drawable resource as its icon next to its title, and the item's id is not read here.
 */
package com.catalog.apps.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.catalog.apps.home.data.DrawerMenuItem;

import java.util.List;

import lite.messenger.lite.facebook.messenger.R;

/**
 * Shows the drawer's entries, each with its icon resource and title.
 */
public class DrawerMenuAdapter extends ArrayAdapter<DrawerMenuItem> {

    public DrawerMenuAdapter(Context context, List<DrawerMenuItem> items) {
        super(context, R.layout.item_drawer, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so both the icon and the title are set again for each
        // position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_drawer, parent, false);
        DrawerMenuItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.drawer_icon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.drawer_title)).setText(item.title);
        return view;
    }
}
