/*
 * Binds ArticleItem entries into item_article cells. The image comes over the network through the
 * shared NetworkQueue image loader, and the title, description and source go into three text
 * views. ArrayAdapter reads the count and items from the list passed to the constructor.
 */
package com.catalog.apps.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.catalog.apps.home.data.ArticleItem;
import com.catalog.apps.home.data.NetworkQueue;

import java.util.List;

import lite.messenger.lite.facebook.messenger.R;

/**
 * Shows articles, each with its image, title, description and source.
 */
public class ArticleGridAdapter extends ArrayAdapter<ArticleItem> {

    public ArticleGridAdapter(Context context, List<ArticleItem> articles) {
        super(context, R.layout.item_article, articles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, so all four views are overwritten for the new position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_article, parent, false);
        ArticleItem article = getItem(position);
        ((NetworkImageView) view.findViewById(R.id.article_img))
                .setImageUrl(article.getImg(), NetworkQueue.getInstance(getContext()).getImageLoader());
        ((TextView) view.findViewById(R.id.article_title)).setText(article.getTitle());
        ((TextView) view.findViewById(R.id.article_des)).setText(article.getDes());
        ((TextView) view.findViewById(R.id.article_src)).setText(article.getSrc());
        return view;
    }
}
