/*
 * Declares the read accessors that KeepAliveResp implements: a has and get pair for each of its
 * six single fields and five accessors for the repeated disk-info field, so callers can read
 * values without naming the concrete class.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface OldPCProtos$KeepAliveRespOrBuilder extends MessageOrBuilder
{
  public abstract String getAppVersion();

  public abstract int getBatteryPower();

  /**
   * The index must lie between 0 and getDiskInfosCount() minus 1.
   */
  public abstract OldPCProtos$KeepAliveResp$DiskInfo getDiskInfos(int index);

  public abstract int getDiskInfosCount();

  public abstract List<OldPCProtos$KeepAliveResp$DiskInfo> getDiskInfosList();

  public abstract OldPCProtos$KeepAliveResp$DiskInfoOrBuilder getDiskInfosOrBuilder(int index);

  public abstract List<? extends OldPCProtos$KeepAliveResp$DiskInfoOrBuilder> getDiskInfosOrBuilderList();

  public abstract String getPcPeerId();

  public abstract int getPhoneConnectType();

  public abstract String getPhoneId();

  public abstract String getPhonePeerId();

  /**
   * The has methods tell a set field from an unset one, which get cannot, since in KeepAliveResp
   * unset strings read as empty and unset numbers as 0.
   */
  public abstract boolean hasAppVersion();

  public abstract boolean hasBatteryPower();

  public abstract boolean hasPcPeerId();

  public abstract boolean hasPhoneConnectType();

  public abstract boolean hasPhoneId();

  public abstract boolean hasPhonePeerId();
}
