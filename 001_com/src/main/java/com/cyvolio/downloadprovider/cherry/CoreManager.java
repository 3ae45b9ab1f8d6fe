/*
 * Reflective event bus. Clients register methods annotated with UIHandler or ServiceHandler,
 * stored per key in two static maps from client to method, and a notification by key invokes each
 * registered method with the given arguments. UI notifications reach the main thread either
 * directly or by posting to a SafeHandler on the main looper; service notifications run on the
 * caller's thread. Clients must be removed when done, because the maps hold strong references to
 * them.
 */
package com.cyvolio.downloadprovider.cherry;

import android.content.Context;
import android.os.Looper;

import com.cyvolio.downloadprovidercommon.concurrent.XlCommand;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CoreManager
{
  public static final String TAG = CoreManager.class.getSimpleName();
  public static final String TAG_EVENT = "CoreManager_Event";
  private static Context context;
  /**
   * Key to (client to handler method); since the client is the inner key, a client has at most one
   * method per key.
   */
  private static Map<String, Map<Object, Method>> keyServiceMethods = new HashMap();
  private static Map<String, Map<Object, Method>> keyUIMethods = new HashMap();
  /**
   * Built on the main looper, so posted UI work runs on the main thread.
   */
  private static SafeHandler safeHandler = new SafeHandler(Looper.getMainLooper());

  public static void addClient(Object client)
  {
    if (client == null)
      return;
    Class clientClass = client.getClass();
    if (clientClass == null)
      return;
    // Only methods declared by the client's own class are scanned; annotated methods inherited
    // from a superclass are not registered.
    Method[] methods = clientClass.getDeclaredMethods();
    // If two methods carry the same key, the one later in getDeclaredMethods order replaces the
    // earlier one, and that order is unspecified.
    for (int i = 0; i < methods.length; i++)
    {
      Method method = methods[i];
      UIHandler uiHandler = method.getAnnotation(UIHandler.class);
      if (uiHandler != null)
      {
        String uiKey = uiHandler.value();
        if (uiKey != null)
          addUIMethos(client, uiKey, method);
      }
      // A method with both annotations is registered in both maps.
      ServiceHandler serviceHandler = method.getAnnotation(ServiceHandler.class);
      if (serviceHandler != null)
      {
        String serviceKey = serviceHandler.value();
        if (serviceKey != null)
          addServiceMethos(client, serviceKey, method);
      }
    }
  }

  private static void addServiceMethos(Object client, String key, Method method)
  {
    Map map = (Map)keyServiceMethods.get(key);
    if (map == null)
    {
      map = new HashMap();
      keyServiceMethods.put(key, map);
    }
    // Re-adding the same client overwrites its method instead of duplicating it, so calling
    // addClient twice does not double deliveries.
    map.put(client, method);
  }

  private static void addUIMethos(Object client, String key, Method method)
  {
    Map map = (Map)keyUIMethods.get(key);
    if (map == null)
    {
      map = new HashMap();
      keyUIMethods.put(key, map);
    }
    map.put(client, method);
  }

  public static Context getContext()
  {
    return context;
  }

  /**
   * Invokes handlers on the calling thread; noifyUI and NotifyClientRunable are the paths that run
   * it on the main thread.
   */
  public static void notifyClients(String key, Object... args)
  {
    Map map = (Map)keyUIMethods.get(key);
    // An unknown key, or one whose clients were all removed, means nothing to deliver.
    if ((map == null) || (map.size() == 0))
      return;
    Iterator iterator = new HashMap(map).entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      // Iterates over a copy, so a handler that registers or removes clients during this loop
      // does not disturb delivery to the remaining clients.
      notify(entry.getKey(), (Method)entry.getValue(), args);
    }
  }

  private static void notify(Object client, Method method, Object... args)
  {
    if (method == null)
      return;
    try
    {
      if (method.getParameterTypes() == null)
      {
        new StringBuilder("Can't find ").append(client).append(" has method param:").append(method.getParameterTypes()).append(" for args[").append(args.length).append("]: ").append(args.toString());
      }
      else if (method.getParameterTypes().length != args.length)
      {
        new StringBuilder("Can't find ").append(client).append(" has Method ").append(method.getName()).append(" param number not matched: method(").append(method.getParameterTypes().length).append("), args(").append(args.length).append(")");
      }
      else
      {
        // Handlers whose parameter count differs from args.length are skipped, e.g. a
        // two-parameter handler notified with three args is never invoked; setAccessible lets
        // private handlers be called.
        method.setAccessible(true);
        // IllegalAccessException and InvocationTargetException, which wraps anything the handler
        // throws, are caught and dropped, so one failing handler does not stop the others.
        method.invoke(client, args);
      }
    }
    catch (IllegalAccessException e)
    {
    }
    catch (InvocationTargetException e)
    {
    }
  }

  /**
   * Same copy-and-iterate delivery as notifyClients, but over service handlers and always on the
   * caller's thread.
   */
  public static void noifyService(String key, Object... args)
  {
    Map map = (Map)keyServiceMethods.get(key);
    if ((map == null) || (map.size() == 0))
      return;
    Iterator iterator = new HashMap(map).entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      notify(entry.getKey(), (Method)entry.getValue(), args);
    }
  }

  public static void noifyUI(XlCommand command)
  {
    // Always posted, even from the main thread, so it runs after the current message finishes.
    safeHandler.post(new NotifyCommandRunable(command));
  }

  public static void noifyUI(String key, Object... args)
  {
    // On the main thread handlers finish before this returns; from other threads they run later,
    // so callers cannot rely on completion order.
    if (Looper.myLooper() == Looper.getMainLooper())
      notifyClients(key, args);
    else
      safeHandler.post(new NotifyClientRunable(key, args));
  }

  public static void postDelayed(Runnable runnable, long delayMillis)
  {
    // Runs on the main thread after delayMillis; removeCallbacks cancels it if it has not run yet.
    safeHandler.postDelayed(runnable, delayMillis);
  }

  public static void remove(Object client)
  {
    // Scans every key in both maps; emptied inner maps stay behind and are skipped by the size
    // checks when notifying.
    Iterator uiIterator = keyUIMethods.values().iterator();
    while (uiIterator.hasNext())
      ((Map)uiIterator.next()).remove(client);
    Iterator serviceIterator = keyServiceMethods.values().iterator();
    while (serviceIterator.hasNext())
      ((Map)serviceIterator.next()).remove(client);
  }

  public static void removeCallbacks(Runnable runnable)
  {
    safeHandler.removeCallbacks(runnable);
  }

  static class NotifyClientRunable
    implements Runnable
  {
    private String key;
    /**
     * Keeps the caller's array itself, so changes made to it before the post runs are seen by the
     * handlers.
     */
    private Object[] args;

    public NotifyClientRunable(String key, Object[] args)
    {
      this.key = key;
      this.args = args;
    }

    public void run()
    {
      CoreManager.notifyClients(this.key, this.args);
    }
  }

  static class NotifyCommandRunable
    implements Runnable
  {
    private XlCommand mXlCommand;

    public NotifyCommandRunable(XlCommand command)
    {
      this.mXlCommand = command;
    }

    public void run()
    {
      // A null command, or one without a handler, is ignored; data is passed on as it is.
      if (this.mXlCommand != null)
      {
        XlCommand command = this.mXlCommand;
        if (command.handler != null)
          command.handler.handle(command.data);
      }
    }
  }
}
