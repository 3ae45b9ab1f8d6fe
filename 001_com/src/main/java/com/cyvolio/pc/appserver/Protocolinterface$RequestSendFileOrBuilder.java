/*
 * Declares the read accessors for RequestSendFile, shared by the message and its builder, giving
 * field values, presence checks and indexed access to the file paths.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Protocolinterface$RequestSendFileOrBuilder
                   extends MessageOrBuilder {

  // sint32 cookie = 1;
  boolean hasCookie();
  int getCookie();

  // string pc_peer_id = 2;
  boolean hasPcPeerId();
  String getPcPeerId();

  // string pc_client_version = 3;
  boolean hasPcClientVersion();
  String getPcClientVersion();

  // repeated string file_path = 4;
  List<String>
      getFilePathList();
  int getFilePathCount();
  /**
   * Throws for an index outside 0 to getFilePathCount() - 1.
   */
  String getFilePath(int index);
}
