package com.cyvolio.downloadprovider.plugins.resourcehelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of the resource help screen: a title row with an open/closed indicator, and under it
 * the entry's text and picture, shown while the entry is open. An entry starts open.
 */
public class ResourceItemView extends LinearLayout {
    private final TextView titleView;
    private final ImageView indicatorView;
    private final LinearLayout detailView;
    private final TextView detailText;
    private final ImageView detailImage;
    private boolean expanded = true;

    public ResourceItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        indicatorView = new ImageView(context);
        header.addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        detailView = new LinearLayout(context);
        detailView.setOrientation(VERTICAL);
        detailText = new TextView(context);
        detailView.addView(detailText);
        detailImage = new ImageView(context);
        detailView.addView(detailImage);
        addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDetail(ResourceDetail detail) {
        detailText.setText(detail == null ? null : detail.text);
        detailImage.setImageBitmap(detail == null ? null : detail.image);
    }

    /** The indicator shows the given picture, turned over while the entry is open. */
    public void setIndicator(Bitmap indicator, ImageView placeholder) {
        indicatorView.setImageBitmap(indicator);
        indicatorView.setRotation(expanded ? 180f : 0f);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        detailView.setVisibility(View.VISIBLE);
        indicatorView.setRotation(180f);
    }

    public void collapse() {
        expanded = false;
        detailView.setVisibility(View.GONE);
        indicatorView.setRotation(0f);
    }
}
