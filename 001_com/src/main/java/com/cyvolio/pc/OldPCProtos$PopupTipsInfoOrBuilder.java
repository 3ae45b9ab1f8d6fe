/*
 * Read accessors that the PopupTipsInfo message implements: a presence check and a value getter
 * for each field.
 */
package com.cyvolio.pc;

public interface OldPCProtos$PopupTipsInfoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  
  // string pc_peer_id = 1;
  boolean hasPcPeerId();
  String getPcPeerId();
  
  // bool has_popup = 2
  boolean hasHasPopup();
  boolean getHasPopup();
}
