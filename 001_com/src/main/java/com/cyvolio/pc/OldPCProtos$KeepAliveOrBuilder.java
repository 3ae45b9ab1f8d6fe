/*
 * Read access to three optional string fields, each as a presence check plus a getter, implemented
 * by the KeepAlive message.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface OldPCProtos$KeepAliveOrBuilder extends MessageOrBuilder {
   boolean hasPcName();

   String getPcName();

   boolean hasPcPeerId();

   String getPcPeerId();

   boolean hasPcVersion();

   String getPcVersion();
}
