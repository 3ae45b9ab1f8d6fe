/*
 * HotKeywordsCallback posts this task once a non-empty key list arrives. Each run advances the
 * view's shared mHotKeyIndex and then reposts itself whatever happened.
 */
package com.cyvolio.tdlive.view;

class HotKeywordHintRunnable
  implements Runnable
{
  final HotKeywordsCallback parent;

  HotKeywordHintRunnable(HotKeywordsCallback parent)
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
      // The increment happens before the modulo, so with 3 keys an index of 2 becomes 3 % 3 = 0
      // and wraps to the first key.
      String hint = view.mHotKeys.get(view.mHotKeyIndex = ++view.mHotKeyIndex % view.mHotKeys.size());
      if (hint.length() > 0)
        view.mEditView.setHint(hint);
    }
    catch (Throwable ignored)
    {
    }
    // This sits outside the try, so the repost happens even when the update threw, for example on
    // an empty list or a null keyword.
    this.parent.browserView.postDelayed(this, 5000L);
  }
}
