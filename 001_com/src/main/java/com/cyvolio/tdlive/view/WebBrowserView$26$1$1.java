package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.sdk.PayManager;

class WebBrowserView$26$1$1
  implements Runnable
{
  final WebBrowserView$26$1 parent;
  final PayManager.PayListener listener;

  WebBrowserView$26$1$1(WebBrowserView$26$1 parent, PayManager.PayListener listener)
  {
    this.parent = parent;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    PayManager.getInstance().removePayListener(this.listener);
  }
}
