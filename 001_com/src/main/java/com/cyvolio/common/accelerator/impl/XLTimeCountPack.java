/*
 * Plain holder for a finish flag, a remaining time and a total time.
 */
package com.cyvolio.common.accelerator.impl;

public class XLTimeCountPack
{
  public boolean mFinish = false;
  public int mRemainTime = 0;
  public int mTotalTime = 0;
}
