/*
 * Read access to the seven optional fields: two sizes, two enums, two path strings and a port.
 * Each is a presence check paired with a getter, implemented by the DiskInfo message.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$KeepAliveResp$DiskInfoOrBuilder extends MessageOrBuilder {
   boolean hasDiskTotalSize();

   long getDiskTotalSize();

   boolean hasDiskUsedSize();

   long getDiskUsedSize();

   boolean hasDiskType();

   OldPCProtos$PhoneDiskType getDiskType();

   boolean hasDiskRwAttributes();

   OldPCProtos$PhoneDiskPermission getDiskRwAttributes();

   boolean hasFtpServerPath();

   String getFtpServerPath();

   boolean hasFtpServerPort();

   int getFtpServerPort();

   boolean hasFtpRootPath();

   String getFtpRootPath();
}
