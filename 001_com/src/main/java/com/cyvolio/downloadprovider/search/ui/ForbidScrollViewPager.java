package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose scrolling can be switched off; while it is off, scrollTo calls are dropped.
 */
public class ForbidScrollViewPager
  extends ViewPager
{
  private boolean canScroll = true;
  
  public ForbidScrollViewPager(Context paramContext)
  {
    super(paramContext);
  }
  
  public ForbidScrollViewPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Dropping scrollTo also ignores programmatic scroll offsets while scrolling is off.
   */
  public void scrollTo(int paramInt1, int paramInt2)
  {
    if (this.canScroll) {
      super.scrollTo(paramInt1, paramInt2);
    }
  }
  
  public void setCanScroll(boolean paramBoolean)
  {
    this.canScroll = paramBoolean;
  }
  
  /**
   * Does the same as setCanScroll.
   */
  public void setScanScroll(boolean paramBoolean)
  {
    this.canScroll = paramBoolean;
  }
}
