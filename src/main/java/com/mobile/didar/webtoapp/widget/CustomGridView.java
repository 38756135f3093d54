/*
 * Only measurement changes: the height spec is replaced before GridView measures itself.
 */
package com.mobile.didar.webtoapp.widget;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView measured to the full height of its items, so that inside a ScrollView every item shows
 * and the page scrolls as a whole.
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits. With AT_MOST the grid measures every row and takes their total height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
