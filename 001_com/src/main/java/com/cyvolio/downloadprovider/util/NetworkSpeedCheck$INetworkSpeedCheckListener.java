/*
 * Callbacks a NetworkSpeedCheck reports to: check start, running speed, final result code with
 * average speed, and the start and end of config fetching and task stopping.
 */
package com.cyvolio.downloadprovider.util;

public abstract interface NetworkSpeedCheck$INetworkSpeedCheckListener
{
  public abstract void onCheckStart();

  public abstract void onCurrentSpeed(long speed);

  public abstract void onCheckResult(int result, long speed);

  public abstract void onGetCheckConfigInfoStart();

  public abstract void onGetCheckConfigInfoEnd();

  public abstract void onStopDownloadingEngineStart();

  public abstract void onStopDownloadingEngineEnd();
}
