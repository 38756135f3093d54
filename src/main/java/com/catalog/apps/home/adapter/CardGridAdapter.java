/*
 * Shows each CardItem as a single image cell. The inflated or recycled view is cast straight to
 * NetworkImageView, so item_card's root must be that type or getView throws ClassCastException.
 * Only the image url is bound, and it loads through the shared NetworkQueue image loader.
 */
package com.catalog.apps.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.catalog.apps.home.data.CardItem;
import com.catalog.apps.home.data.NetworkQueue;

import java.util.List;

import lite.messenger.lite.facebook.messenger.R;

/**
 * Shows cards, each as its image.
 */
public class CardGridAdapter extends ArrayAdapter<CardItem> {

    public CardGridAdapter(Context context, List<CardItem> cards) {
        super(context, R.layout.item_card, cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NetworkImageView view = (NetworkImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_card, parent, false));
        view.setImageUrl(getItem(position).getImg(), NetworkQueue.getInstance(getContext()).getImageLoader());
        return view;
    }
}
