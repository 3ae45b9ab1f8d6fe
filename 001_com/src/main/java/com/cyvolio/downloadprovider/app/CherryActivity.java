/*
 * Activity base that wires itself into Cherry on creation and leaves it on destruction, keeping a
 * paused flag for subclasses.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;

import com.cyvolio.downloadprovider.cherry.Cherry;

public class CherryActivity extends BaseActivity
{
  protected boolean paused;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Cherry.injectActivity(this);
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Drops this activity from CoreManager's static maps, so it is no longer notified or held.
    Cherry.remove(this);
  }

  public void onPause()
  {
    super.onPause();
    this.paused = true;
  }

  public void onResume()
  {
    super.onResume();
    this.paused = false;
  }
}
