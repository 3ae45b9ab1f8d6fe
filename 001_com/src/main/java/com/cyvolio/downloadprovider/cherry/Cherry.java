/*
 * Static facade that forwards every call to CoreManager or InjectUtils, so callers need only this
 * class for handler registration, view injection and notifications.
 */
package com.cyvolio.downloadprovider.cherry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovidercommon.concurrent.XlCommand;

public class Cherry
{
  private Cherry()
  {
  }

  public static void injectActivity(Activity activity)
  {
    // Handler registration comes first; then InjectUtils sets the layout, views and listeners and
    // runs Injector.doInject.
    CoreManager.addClient(activity);
    InjectUtils.injectActivity(activity);
  }

  public static View injectFragment(Fragment fragment, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    return InjectUtils.injectFragment(fragment, inflater, container, savedInstanceState);
  }

  public static View injectView(Object target, Context context, @Nullable ViewGroup container, boolean attachToRoot)
  {
    return InjectUtils.injectView(target, context, container, attachToRoot);
  }

  /**
   * Despite the name, this only registers annotated handler methods; it does not call
   * InjectUtils.injectObject.
   */
  public static void injectObject(Object target)
  {
    CoreManager.addClient(target);
  }

  public static void notifyUI(XlCommand command)
  {
    CoreManager.noifyUI(command);
  }

  /**
   * Handlers run at once when called on the main thread; otherwise they are posted there.
   */
  public static void notifyUI(String key, Object... args)
  {
    CoreManager.noifyUI(key, args);
  }

  public static void postDelayed(Runnable runnable, long delayMillis)
  {
    CoreManager.postDelayed(runnable, delayMillis);
  }

  public static void removeCallbacks(Runnable runnable)
  {
    CoreManager.removeCallbacks(runnable);
  }

  /**
   * Service handlers run synchronously on the calling thread.
   */
  public static void notifyService(String key, Object... args)
  {
    CoreManager.noifyService(key, args);
  }

  /**
   * Call once the target is finished, or the static maps keep it reachable.
   */
  public static void remove(Object target)
  {
    CoreManager.remove(target);
  }
}
