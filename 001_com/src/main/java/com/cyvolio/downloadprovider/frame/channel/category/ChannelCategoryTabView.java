/*
 * Draws one channel tab: a title text and an underline inflated from a layout, starting in the
 * unselected colour with the underline hidden. The owner shows selection by calling setTitleColor
 * and setLineVisible.
 */
package com.cyvolio.downloadprovider.frame.channel.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class ChannelCategoryTabView extends RelativeLayout {
    private RelativeLayout contentView;
    private TextView lineView;
    private String title;
    private TextView titleView;

    /**
     * Sets title before initViews, which reads it to fill the text view.
     */
    public ChannelCategoryTabView(Context context, String title) {
        super(context);
        this.title = title;
        initViews(context);
    }

    /**
     * When inflated from XML no title is given, so the text view receives null.
     */
    public ChannelCategoryTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    @SuppressLint({"NewApi"})
    public ChannelCategoryTabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout to it and returns it, so
        // contentView is the tab itself.
        this.contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.channel_category_item_text, this);
        this.titleView = (TextView) this.contentView.findViewById(R.id.channel_category_text_item);
        this.titleView.setText(this.title);
        this.titleView.setTextColor(context.getResources().getColor(R.color.channel_category_title_color));
        this.lineView = (TextView) this.contentView.findViewById(R.id.channel_category_text_line);
        this.lineView.setTextColor(context.getResources().getColor(R.color.channel_category_title_choose_color));
        this.lineView.setVisibility(View.GONE);
    }

    public final void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden underline takes up no space.
     */
    public final void setLineVisible(boolean visible) {
        if (visible) {
            this.lineView.setVisibility(View.VISIBLE);
        } else {
            this.lineView.setVisibility(View.GONE);
        }
    }
}
