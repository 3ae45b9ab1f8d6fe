/*
 * Declares the read accessors that QueryPhoneConnectInfoResp implements: a has/get pair for each
 * of the seven singular fields, and list, count, indexed and OrBuilder-view accessors for the
 * repeated DiskInfo entries.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface OldPCProtos$QueryPhoneConnectInfoRespOrBuilder extends MessageOrBuilder
{
    boolean hasPcPeerId();

    String getPcPeerId();

    boolean hasPhonePeerId();

    String getPhonePeerId();

    boolean hasPhoneId();

    String getPhoneId();

    boolean hasBatteryPower();

    int getBatteryPower();

    List getDiskInfosList();

    OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo getDiskInfos( int index );

    int getDiskInfosCount();

    List getDiskInfosOrBuilderList();

    OldPCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder getDiskInfosOrBuilder( int index );

    boolean hasDefaultFtpPath();

    String getDefaultFtpPath();

    boolean hasAppVersion();

    String getAppVersion();

    boolean hasPhoneConnentType();

    int getPhoneConnentType();
}
