package com.cyvolio.pc.appserver;

import java.util.List;

/**
 * This is the read-only view shared by the message and its builder; the has methods tell an unset
 * field apart from one set to its default value.
 */
public interface Protocolinterface$QueryPhoneFileInfoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  
  // optional sint32 cookie = 1;
  boolean hasCookie();
  int getCookie();
  
  // optional string pc_peer_id = 2;
  boolean hasPcPeerId();
  String getPcPeerId();
  
  // optional string pc_client_version = 3;
  boolean hasPcClientVersion();
  String getPcClientVersion();
  
  // repeated string file_path = 4;
  List<String> getFilePathList();
  int getFilePathCount();
  /**
   * An index outside 0 to count - 1 throws, as with any List.
   */
  String getFilePath(int index);
  
  // optional sint32 tag = 5;
  boolean hasTag();
  int getTag();
}
