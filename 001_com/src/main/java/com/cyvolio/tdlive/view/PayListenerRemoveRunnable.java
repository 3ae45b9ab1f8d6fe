/*
 * Removes the given pay listener from PayManager when run; PayCoinsResultListener posts it to
 * unregister itself after it handles a result.
 */
package com.cyvolio.tdlive.view;

import com.cyvolio.tdlive.sdk.PayManager;

class PayListenerRemoveRunnable
  implements Runnable
{
  final PayCoinsResultListener parent;
  final PayManager.PayListener listener;

  PayListenerRemoveRunnable(PayCoinsResultListener parent, PayManager.PayListener listener)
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
