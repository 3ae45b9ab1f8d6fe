/*
 * Lets page JavaScript signal an audio check through onAudioCheck, which calls onADChanged on each
 * registered observer in the order they were added.
 */
package com.cyvolio.downloadprovider.web.base.core;

import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

public class ADJsWebViewBridge {
  private List<ADObserver> observerList = new ArrayList<ADObserver>();

  @JavascriptInterface
  public void onAudioCheck() {
    notifyADObserver(false);
  }

  public void addADObserver(ADObserver observer) {
    // Null and already-registered observers are skipped, so each observer is notified once per
    // call.
    if (observer != null && !observerList.contains(observer)) {
      observerList.add(observer);
    }
  }

  public void removeADObserver(ADObserver observer) {
    observerList.remove(observer);
  }

  public void notifyADObserver(boolean isPlay) {
    for (int i = 0; i < observerList.size(); i++) {
      observerList.get(i).onADChanged();
    }
  }

  public interface ADObserver {
    public void onADChanged();
  }
}
