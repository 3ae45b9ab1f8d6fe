/*
 * Same Cherry wiring and paused flag as CherryActivity, but built on ThunderTask instead of
 * BaseActivity.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;

import com.cyvolio.downloadprovider.cherry.Cherry;
import com.cyvolio.downloadprovider.task.ThunderTask;

public class CherryTaskActivity extends ThunderTask
{
  protected boolean paused;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Cherry.injectActivity(this);
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Unregisters so handler methods stop being notified once the activity is destroyed.
    Cherry.remove(this);
  }

  protected void onPause()
  {
    super.onPause();
    this.paused = true;
  }

  protected void onResume()
  {
    super.onResume();
    this.paused = false;
  }
}
