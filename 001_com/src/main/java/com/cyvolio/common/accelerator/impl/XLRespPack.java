/*
 * Holds one dispatched result: request type, sequence, error code and payload.
 */
package com.cyvolio.common.accelerator.impl;

public class XLRespPack
{
  public Object mPack;
  public int mReqType;
  public int mSeq;
  public int mError;
  
  public XLRespPack(int reqType, int seq, int error, Object pack)
  {
    // The arguments overwrite these defaults at once, so the defaults never survive construction.
    this.mSeq = 0;
    this.mReqType = 0;
    this.mError = -1;
    this.mPack = null;
    this.mReqType = reqType;
    this.mSeq = seq;
    this.mError = error;
    this.mPack = pack;
  }
}
