/*
 * Read-only accessors for the six optional storage fields, each paired with a has method that
 * reports whether the field was set; the message class implements them.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder extends MessageOrBuilder {
   PCProtos$PhoneDiskPermission getDiskRwAttributes();

   long getDiskTotalSize();

   PCProtos$PhoneDiskType getDiskType();

   long getDiskUsedSize();

   String getFtpServerPath();

   int getFtpServerPort();

   boolean hasDiskRwAttributes();

   boolean hasDiskTotalSize();

   boolean hasDiskType();

   boolean hasDiskUsedSize();

   boolean hasFtpServerPath();

   boolean hasFtpServerPort();
}
