/*
 * Declares the read accessors for RequestSearchPhoneFilesResp, so code can read field values and
 * presence from a built message or from a builder through one type; each singular field pairs a
 * has method with a getter.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Protocolinterface$RequestSearchPhoneFilesRespOrBuilder
                   extends MessageOrBuilder {

  // sint32 cookie = 1;
  boolean hasCookie();
  int getCookie();

  // string phone_peer_id = 2;
  boolean hasPhonePeerId();
  String getPhonePeerId();

  // string phone_id = 3;
  boolean hasPhoneId();
  String getPhoneId();

  // repeated SearchFile files = 4;
  List<Protocolinterface$RequestSearchPhoneFilesResp$SearchFile> 
      getFilesList();
  Protocolinterface$RequestSearchPhoneFilesResp$SearchFile getFiles(int index);
  int getFilesCount();
  /**
   * Gives the same elements as getFilesList, typed so that a builder can return sub-builders in
   * their place.
   */
  List<? extends Protocolinterface$RequestSearchPhoneFilesResp$SearchFileOrBuilder> 
      getFilesOrBuilderList();
  Protocolinterface$RequestSearchPhoneFilesResp$SearchFileOrBuilder getFilesOrBuilder(
      int index);

  // bool end = 5;
  boolean hasEnd();
  boolean getEnd();
}
