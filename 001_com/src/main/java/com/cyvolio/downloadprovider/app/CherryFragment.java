/*
 * Fragment base whose layout, view fields and listeners come from Cherry annotations, and whose
 * annotated handler methods stay registered until it is destroyed.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.cherry.Cherry;

public class CherryFragment extends Fragment
{
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Only registers UIHandler and ServiceHandler methods here; layout, views and listeners are
    // injected later in onCreateView.
    Cherry.injectObject(this);
  }

  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    // Returns null when the subclass has no ContentView annotation, which gives a fragment without
    // a view.
    return Cherry.injectFragment(this, inflater, container, savedInstanceState);
  }

  public void onDestroy()
  {
    super.onDestroy();
    Cherry.remove(this);
  }
}
