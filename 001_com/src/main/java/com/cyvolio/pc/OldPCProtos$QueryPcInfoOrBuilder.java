/*
 * Read accessors that the QueryPcInfo message implements: a presence check and a getter for the
 * phone and PC peer ids.
 */
package com.cyvolio.pc;

public interface OldPCProtos$QueryPcInfoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  
  // string phone_peer_id = 1;
  boolean hasPhonePeerId();
  String getPhonePeerId();
  
  // string pc_peer_id = 2;
  boolean hasPcPeerId();
  String getPcPeerId();
}
