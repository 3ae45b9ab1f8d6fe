package com.cyvolio.tdlive.view;

class WebBrowserView$12$1
  implements Runnable
{
  final WebBrowserView$12 parent;

  WebBrowserView$12$1(WebBrowserView$12 parent)
  {
    this.parent = parent;
  }

  // Rotates the search box hint through the hot keywords every five seconds.
  @Override
  public void run()
  {
    try
    {
      WebBrowserView view = this.parent.browserView;
      String hint = (String)view.mHotKeys.get(view.mHotKeyIndex = ++view.mHotKeyIndex % view.mHotKeys.size());
      if (hint.length() > 0)
        view.mEditView.setHint(hint);
    }
    catch (Throwable ignored)
    {
    }
    this.parent.browserView.postDelayed(this, 5000L);
  }
}
