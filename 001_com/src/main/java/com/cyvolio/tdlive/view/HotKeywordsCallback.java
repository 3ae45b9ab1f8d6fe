/*
 * Receives the hot-keyword search response and, on success, stores its keys on the view and starts
 * the hint rotation that HotKeywordHintRunnable carries out.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.protocol.XLLiveGetSearchHotKeywordsRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

class HotKeywordsCallback
  implements XLLiveRequest.ObjectCallBack
{
  final WebBrowserView browserView;

  HotKeywordsCallback(WebBrowserView browserView)
  {
    this.browserView = browserView;
  }

  @Override
  public void onResponse(int ret, String msg, Object result)
  {
    XLLiveGetSearchHotKeywordsRequest.GetSearchHotKeywordsResp resp = (XLLiveGetSearchHotKeywordsRequest.GetSearchHotKeywordsResp)result;
    // Only a zero ret with a non-null response, data and key list is used; any other reply leaves
    // mHotKeys and the current hint unchanged.
    if ((ret == 0) && (resp != null) && (resp.data != null) && (resp.data.keys != null))
    {
      this.browserView.mHotKeys = resp.data.keys;
      // Rotation starts only for a non-empty list, because the runnable uses the list size as a
      // modulo.
      if (this.browserView.mHotKeys.size() > 0)
        this.browserView.post(new HotKeywordHintRunnable(this));
    }
  }
}
