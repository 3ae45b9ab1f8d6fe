/*
 * Receives the right-button icon that RightButtonJsHandler asked ImageLoader for and puts it on
 * the view's right button.
 */
package com.cyvolio.tdlive.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.ViewUtils;

class RightButtonIconCallback extends ImageLoader.LoadCallback<View>
{
  final RightButtonJsHandler parent;

  RightButtonIconCallback(RightButtonJsHandler parent)
  {
    this.parent = parent;
  }

  @Override
  public void onLoadComplete(View view, String url, Bitmap bitmap, ImageLoader.LoadInfo info)
  {
    try
    {
      // A null bitmap, as from a failed load, falls back to the built-in xllive_more icon, so the
      // button gets an icon either way.
      if (bitmap != null)
      {
        BitmapDrawable drawable = new BitmapDrawable(this.parent.browserView.getResources(), bitmap);
        this.parent.browserView.setRightDrawable(drawable);
      }
      else
      {
        this.parent.browserView.setRightDrawable(ViewUtils.getDrawable(this.parent.browserView, R.drawable.xllive_more));
      }
      // The button is made visible in both branches; any exception here is swallowed, so the
      // button may stay hidden.
      this.parent.browserView.setRightVisible(true);
    }
    catch (Throwable ignored)
    {
    }
  }
}
