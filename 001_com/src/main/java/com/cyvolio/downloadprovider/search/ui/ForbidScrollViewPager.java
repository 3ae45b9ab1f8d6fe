/*
 * ViewPager whose scrollTo is ignored while canScroll is false, so its scroll offset stays put.
 * SearchTabAdapter.setEditMode turns scrolling off during edit mode and back on afterwards.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ForbidScrollViewPager
  extends ViewPager
{
  private boolean canScroll = true;
  
  public ForbidScrollViewPager(Context context)
  {
    super(context);
  }
  
  public ForbidScrollViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Only the change of scroll offset is dropped; touch events are still delivered and the current
   * item index can still change.
   */
  public void scrollTo(int x, int y)
  {
    if (this.canScroll) {
      super.scrollTo(x, y);
    }
  }
  
  public void setCanScroll(boolean canScroll)
  {
    this.canScroll = canScroll;
  }
  
  /**
   * Does the same as setCanScroll.
   */
  public void setScanScroll(boolean canScroll)
  {
    this.canScroll = canScroll;
  }
}
