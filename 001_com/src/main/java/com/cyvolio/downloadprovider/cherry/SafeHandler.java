/*
 * Handler whose handleMessage catches and discards any Exception from the default handling; the
 * no-argument constructor binds to the calling thread's looper.
 */
package com.cyvolio.downloadprovider.cherry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler
{
  private static final String TAG = "SafeHandler";

  public SafeHandler()
  {
  }

  public SafeHandler(Looper looper)
  {
    super(looper);
  }

  public void handleMessage(Message message)
  {
    try
    {
      super.handleMessage(message);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
