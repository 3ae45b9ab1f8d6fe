/*
 * A tab header inflated from resource_tabhost_view into itself, with a title, an underline and a
 * divider. init looks up all three child views and every constructor calls it, so the setters can
 * use them at any time. setLineVisible and setDeivideVisible show or hide the underline and the
 * divider, and applyTabStyle restyles the underline, background and title size.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;

public class ResourceTabHostView extends RelativeLayout {
   private String title;
   private TextView titleText;
   private TextView lineText;
   private View divider;
   private RelativeLayout rootLayout;

   public ResourceTabHostView(Context context) {
      super(context);
      this.init(context);
   }

   @SuppressLint({"NewApi"})
   public ResourceTabHostView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.init(context);
   }

   public ResourceTabHostView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init(context);
   }

   /**
    * This is the only constructor that sets title before init. The others leave it null when init
    * passes it to setText.
    */
   public ResourceTabHostView(Context context, String title) {
      super(context);
      this.title = title;
      this.init(context);
   }

   private void init(Context context) {
      // Because this view is passed as the root, the layout is attached to it and inflate returns
      // this same view. rootLayout is therefore this view, and its first child is the top of the
      // inflated layout.
      this.rootLayout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.resource_tabhost_view, this);
      this.titleText = (TextView)this.rootLayout.findViewById(R.id.channel_category_text_item);
      this.titleText.setText(this.title);
      this.titleText.setTextColor(context.getResources().getColor(R.color.channel_category_title_color));
      this.lineText = (TextView)this.rootLayout.findViewById(R.id.channel_category_text_line);
      this.lineText.setTextColor(context.getResources().getColor(R.color.channel_category_title_choose_color));
      // The underline starts hidden until the tab is selected.
      this.lineText.setVisibility(View.GONE);
      this.divider = this.rootLayout.findViewById(R.id.channel_category_text_devide);
   }

   public void setLineVisible(boolean visible) {
      if(visible) {
         this.lineText.setVisibility(View.VISIBLE);
      } else {
         this.lineText.setVisibility(View.GONE);
      }

   }

   public void setTabTextColor(int color) {
      this.titleText.setTextColor(color);
   }

   public void setTabTitle(int resId) {
      this.titleText.setText(resId);
   }

   /**
    * GONE also removes the divider's space from the layout, not just its drawing.
    */
   public void setDeivideVisible(boolean visible) {
      this.divider.setVisibility(visible?View.VISIBLE:View.GONE);
   }

   /**
    * Makes the underline a bar sized by dip2px(40) by dip2px(1), placed dip2px(3) below the title.
    * Rule 14 is RelativeLayout.CENTER_HORIZONTAL and rule 3 is BELOW. It also sets the tab
    * background on the inflated top view and sets the title to 13 sp.
    */
   public void applyTabStyle(boolean dividerVisible) {
      LayoutParams params = new LayoutParams(DensityUtil.dip2px(this.getContext(), 40.0F), DensityUtil.dip2px(this.getContext(), 1.0F));
      params.topMargin = DensityUtil.dip2px(this.getContext(), 3.0F);
      params.addRule(14);
      params.addRule(3, R.id.channel_category_text_item);
      this.lineText.setLayoutParams(params);
      this.lineText.setBackgroundColor(this.getResources().getColor(R.color.tab_title_line_color));
      this.rootLayout.getChildAt(0).setBackgroundColor(this.getResources().getColor(R.color.tab_title_background_color));
      this.titleText.setTextSize(13.0F);
      this.setDeivideVisible(dividerVisible);
   }
}
