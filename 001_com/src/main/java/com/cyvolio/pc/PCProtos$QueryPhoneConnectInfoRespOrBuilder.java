/*
 * Read-only view shared by the response message and its builder: has-methods report whether each
 * of the seven single-valued fields is present, getters return the values or their defaults, and
 * the disk entries are reachable by index, by count or as a whole list.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PCProtos$QueryPhoneConnectInfoRespOrBuilder extends MessageOrBuilder {
    String getAppVersion();

    int getBatteryPower();

    String getDefaultFtpPath();

    PCProtos$QueryPhoneConnectInfoResp$DiskInfo getDiskInfos(int index);

    int getDiskInfosCount();

    List getDiskInfosList();

    PCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder getDiskInfosOrBuilder(int index);

    List getDiskInfosOrBuilderList();

    String getPcPeerId();

    int getPhoneConnentType();

    String getPhoneId();

    String getPhonePeerId();

    boolean hasAppVersion();

    boolean hasBatteryPower();

    boolean hasDefaultFtpPath();

    boolean hasPcPeerId();

    boolean hasPhoneConnentType();

    boolean hasPhoneId();

    boolean hasPhonePeerId();
}
