/*
 * Turns a list of AppItem into item_app grid cells, each bound to its app's icon and title.
 * ArrayAdapter keeps the list and count, and only cell binding is overridden. The icon loads
 * through the image loader that all adapters share in NetworkQueue.
 */
package com.catalog.apps.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.catalog.apps.home.data.AppItem;
import com.catalog.apps.home.data.NetworkQueue;

import java.util.List;

import lite.messenger.lite.facebook.messenger.R;

/**
 * Shows the apps of one catalog section (its filter), each with its icon and title.
 */
public class AppGridAdapter extends ArrayAdapter<AppItem> {

    public AppGridAdapter(Context context, List<AppItem> apps, String filter) {
        super(context, R.layout.item_app, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the cell the grid hands back when one exists, so scrolling inflates only as many
        // cells as fit on screen. Every field is set again below because a reused cell still shows
        // its previous app.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_app, parent, false);
        AppItem app = getItem(position);
        ((NetworkImageView) view.findViewById(R.id.app_icon))
                .setImageUrl(app.getIcon(), NetworkQueue.getInstance(getContext()).getImageLoader());
        ((TextView) view.findViewById(R.id.app_title)).setText(app.getTitle());
        return view;
    }
}
