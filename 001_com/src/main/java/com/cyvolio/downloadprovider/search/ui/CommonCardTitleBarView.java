/*
 * Binds the six views of a card title bar from an Activity, a View or a ViewGroup root. Every
 * constructor caps the middle text's width at two thirds of the screen. setViewVisiable shows or
 * hides the whole layout at once.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

public class CommonCardTitleBarView
{
  public ImageView mIvGoToMoreArrow;
  public ImageView mIvResourceImage;
  public TextView mTvDivider;
  public TextView mTvMiddleText;
  public TextView mTvMore;
  public ViewGroup mViewGroup;
  
  public CommonCardTitleBarView(Activity activity)
  {
    this.mViewGroup = ((ViewGroup)activity.findViewById(R.id.common_arrow_layout));
    this.mIvResourceImage = ((ImageView)activity.findViewById(R.id.iv_resource_image));
    this.mTvMiddleText = ((TextView)activity.findViewById(R.id.tv_middle_text));
    this.mIvGoToMoreArrow = ((ImageView)activity.findViewById(R.id.iv_go_to_more_arrow));
    this.mTvDivider = ((TextView)activity.findViewById(R.id.tv_divider));
    this.mTvMore = ((TextView)activity.findViewById(R.id.tv_more_text));
    // Must run after the lookups because it uses mTvMiddleText; if tv_middle_text is absent from
    // the root, this call throws NullPointerException.
    limitMiddleTextWidth();
  }
  
  public CommonCardTitleBarView(View view)
  {
    this.mViewGroup = ((ViewGroup)view.findViewById(R.id.common_arrow_layout));
    this.mIvResourceImage = ((ImageView)view.findViewById(R.id.iv_resource_image));
    this.mTvMiddleText = ((TextView)view.findViewById(R.id.tv_middle_text));
    this.mIvGoToMoreArrow = ((ImageView)view.findViewById(R.id.iv_go_to_more_arrow));
    this.mTvDivider = ((TextView)view.findViewById(R.id.tv_divider));
    this.mTvMore = ((TextView)view.findViewById(R.id.tv_more_text));
    // Same width cap as the Activity form, applied to views found under the given view.
    limitMiddleTextWidth();
  }
  
  public CommonCardTitleBarView(ViewGroup parent)
  {
    this.mViewGroup = ((ViewGroup)parent.findViewById(R.id.common_arrow_layout));
    this.mIvResourceImage = ((ImageView)parent.findViewById(R.id.iv_resource_image));
    this.mTvMiddleText = ((TextView)parent.findViewById(R.id.tv_middle_text));
    this.mIvGoToMoreArrow = ((ImageView)parent.findViewById(R.id.iv_go_to_more_arrow));
    this.mTvDivider = ((TextView)parent.findViewById(R.id.tv_divider));
    this.mTvMore = ((TextView)parent.findViewById(R.id.tv_more_text));
    // The ViewGroup overload is chosen by static type; its behaviour matches the View form.
    limitMiddleTextWidth();
  }
  
  private void limitMiddleTextWidth()
  {
    // Multiplying before dividing keeps integer precision. A 1080 px screen gives 2160 / 3 = 720
    // px, whereas 2 / 3 first would be 0.
    this.mTvMiddleText.setMaxWidth(AndroidConfig.getScreenWidth() * 2 / 3);
  }
  
  public void setViewVisiable(boolean visible)
  {
    // Hiding uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
    if (visible)
    {
      this.mViewGroup.setVisibility(View.VISIBLE);
      return;
    }
    this.mViewGroup.setVisibility(View.GONE);
  }
}
