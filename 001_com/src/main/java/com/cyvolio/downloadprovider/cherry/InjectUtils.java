/*
 * Reflection-based view binding. A class-level ContentView annotation supplies a layout id, fields
 * marked ViewInject receive views found by id, and methods carrying an annotation that is itself
 * marked EventBase become listeners through a dynamic Proxy. Activities, fragments and plain
 * objects each have their own entry point, and they differ: the activity and fragment paths set
 * views and listeners and run Injector.doInject, while the plain-object path only fills fields.
 * Most failures are caught, so one bad binding leaves the rest in place.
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

import com.cyvolio.downloadprovider.cherry.annotation.ContentView;
import com.cyvolio.downloadprovider.cherry.annotation.DynamicHandler;
import com.cyvolio.downloadprovider.cherry.annotation.EventBase;
import com.cyvolio.downloadprovider.cherry.annotation.ViewInject;
import com.cyvolio.downloadprovider.cherry.inject.Injector;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class InjectUtils
{
  private static final String METHOD_FIND_VIEW_BY_ID = "findViewById";
  private static final String METHOD_SET_CONTENTVIEW = "setContentView";
  private static final String TAG = InjectUtils.class.getSimpleName();

  private static void injectContentView(Activity activity)
  {
    Class activityClass = activity.getClass();
    ContentView contentView = (ContentView)activityClass.getAnnotation(ContentView.class);
    if (contentView != null)
    {
      int layoutId = contentView.value();
      try
      {
        // getMethod finds only public methods, including inherited ones, so the activity's public
        // setContentView(int) is the one invoked.
        Method method = activityClass.getMethod("setContentView", new Class[] { Integer.TYPE });
        method.setAccessible(true);
        method.invoke(activity, new Object[] { Integer.valueOf(layoutId) });
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  private static View injectContentView(Fragment fragment, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = null;
    ContentView contentView = fragment.getClass().getAnnotation(ContentView.class);
    if (contentView != null)
    {
      int layoutId = contentView.value();
      try
      {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(layoutId, container, false);
        // If inflation throws, view stays null and nothing is bound; failures inside the three
        // steps are caught within each of them.
        injectViews(fragment, view);
        injectEvents(fragment, view);
        injectObject(fragment);
      }
      catch (Exception e)
      {
      }
    }
    return view;
  }

  private static View injectContentView(Object target, Context context, @Nullable ViewGroup container, boolean attachToRoot)
  {
    View view = null;
    ContentView contentView = target.getClass().getAnnotation(ContentView.class);
    if (contentView != null)
    {
      int layoutId = contentView.value();
      try
      {
        // With attachToRoot true and a non-null container, inflate returns the container, so both
        // the field lookup and the returned view are the container.
        view = LayoutInflater.from(context).inflate(layoutId, container, attachToRoot);
        // Only the target's own declared fields are filled; no listeners are attached and
        // superclasses are not scanned, unlike the fragment path.
        injectView(target, view);
      }
      catch (Exception e)
      {
      }
    }
    return view;
  }

  /**
   * The content view must be set first so the later findViewById calls see the layout's views;
   * handler registration happens in Cherry.injectActivity, not here.
   */
  public static void injectActivity(Activity activity)
  {
    injectContentView(activity);
    injectViews(activity);
    injectEvents(activity);
    injectObject(activity);
  }

  private static void injectEvents(Activity activity)
  {
    // Only methods declared by the activity's own class are scanned.
    Method[] methods = activity.getClass().getDeclaredMethods();
    for (int i = 0; i < methods.length; i++)
    {
      Method method = methods[i];
      Annotation[] annotations = method.getAnnotations();
      for (int j = 0; j < annotations.length; j++)
      {
        Annotation annotation = annotations[j];
        Class annotationType = annotation.annotationType();
        // EventBase is a meta-annotation: it marks the event annotation type, such as a click
        // annotation naming setOnClickListener, rather than the method.
        EventBase eventBase = (EventBase)annotationType.getAnnotation(EventBase.class);
        if (eventBase != null)
        {
          String listenerSetter = eventBase.listenerSetter();
          Class listenerType = eventBase.listenerType();
          String methodName = eventBase.methodName();
          try
          {
            // Every event annotation needs an int[] value() of view ids; if that lookup or the
            // cast fails, this annotation is skipped.
            Method valueMethod = annotationType.getDeclaredMethod("value", new Class[0]);
            valueMethod.setAccessible(true);
            int[] viewIds = (int[])valueMethod.invoke(annotation, new Object[0]);
            // One proxy per annotation is shared by all its view ids; calls on it go to a
            // DynamicHandler given the method under EventBase.methodName.
            DynamicHandler handler = new DynamicHandler(activity);
            handler.addMethod(methodName, method);
            Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class[] { listenerType }, handler);
            for (int k = 0; k < viewIds.length; k++)
            {
              View view = activity.findViewById(viewIds[k]);
              // A missing id makes findViewById return null, and the exception that follows skips
              // the remaining ids of this annotation; the setter must take exactly listenerType.
              view.getClass().getMethod(listenerSetter, new Class[] { listenerType }).invoke(view, new Object[] { listener });
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
  }

  private static void injectEvents(Fragment fragment, View rootView)
  {
    Method[] methods = fragment.getClass().getDeclaredMethods();
    for (int i = 0; i < methods.length; i++)
    {
      Method method = methods[i];
      Annotation[] annotations = method.getAnnotations();
      for (int j = 0; j < annotations.length; j++)
      {
        Annotation annotation = annotations[j];
        Class annotationType = annotation.annotationType();
        EventBase eventBase = (EventBase)annotationType.getAnnotation(EventBase.class);
        if (eventBase != null)
        {
          String listenerSetter = eventBase.listenerSetter();
          Class listenerType = eventBase.listenerType();
          String methodName = eventBase.methodName();
          try
          {
            Method valueMethod = annotationType.getDeclaredMethod("value", new Class[0]);
            valueMethod.setAccessible(true);
            int[] viewIds = (int[])valueMethod.invoke(annotation, new Object[0]);
            // Same as the activity version, except that views come from rootView and failures are
            // dropped without printing.
            DynamicHandler handler = new DynamicHandler(fragment);
            handler.addMethod(methodName, method);
            Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class[] { listenerType }, handler);
            for (int k = 0; k < viewIds.length; k++)
            {
              View view = rootView.findViewById(viewIds[k]);
              view.getClass().getMethod(listenerSetter, new Class[] { listenerType }).invoke(view, new Object[] { listener });
            }
          }
          catch (Exception e)
          {
          }
        }
      }
    }
  }

  public static View injectFragment(Fragment fragment, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    return injectContentView(fragment, inflater, container, savedInstanceState);
  }

  public static View injectView(Object target, Context context, @Nullable ViewGroup container, boolean attachToRoot)
  {
    return injectContentView(target, context, container, attachToRoot);
  }

  private static void injectView(Object target, View view)
  {
    Class targetClass = target.getClass();
    Field[] fields = targetClass.getDeclaredFields();
    Class viewClass = view.getClass();
    jnjectSuperView(fields, viewClass, view, target);
  }

  private static void injectViews(Activity activity)
  {
    Class activityClass = activity.getClass();
    Field[] fields = activityClass.getDeclaredFields();
    for (int i = 0; i < fields.length; i++)
    {
      Field field = fields[i];
      ViewInject viewInject = field.getAnnotation(ViewInject.class);
      if (viewInject != null)
      {
        int viewId = viewInject.value();
        // -1 is treated as "no id" and the field is left untouched.
        if (viewId != -1)
          try
          {
            Method method = activityClass.getMethod("findViewById", new Class[] { Integer.TYPE });
            // findViewById returns null for an unknown id, and that null is then stored in the
            // field.
            Object view = method.invoke(activity, new Object[] { Integer.valueOf(viewId) });
            field.setAccessible(true);
            // A type mismatch between the field and the view throws here, and only this field is
            // skipped.
            field.set(activity, view);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
      }
    }
  }

  private static void injectViews(Fragment fragment, View view)
  {
    Class fragmentClass = fragment.getClass();
    Class viewClass = view.getClass();
    jnjectSuperView(fragmentClass.getDeclaredFields(), viewClass, view, fragment);
    // Walks each superclass up to Object, so ViewInject fields declared in base fragment classes
    // are filled too.
    for (Class superClass = fragmentClass.getSuperclass(); superClass != Object.class; superClass = superClass.getSuperclass())
      jnjectSuperView(superClass.getDeclaredFields(), viewClass, view, fragment);
  }

  public static void injectObject(Object target)
  {
    try
    {
      // Exceptions from Injector.doInject are swallowed; the caller is not told whether it
      // succeeded.
      Injector.doInject(target);
      return;
    }
    catch (Exception e)
    {
    }
  }

  private static void jnjectSuperView(Field[] fields, Class<? extends View> viewClass, View view, Object target)
  {
    for (int i = 0; i < fields.length; i++)
    {
      Field field = fields[i];
      ViewInject viewInject = field.getAnnotation(ViewInject.class);
      if (viewInject != null)
      {
        int viewId = viewInject.value();
        // Same -1 rule as injectViews(Activity).
        if (viewId != -1)
          try
          {
            // View.findViewById searches the view itself and its descendants, so any child of the
            // inflated layout can be bound.
            Method method = viewClass.getMethod("findViewById", new Class[] { Integer.TYPE });
            Object child = method.invoke(view, new Object[] { Integer.valueOf(viewId) });
            field.setAccessible(true);
            field.set(target, child);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
      }
    }
  }
}
