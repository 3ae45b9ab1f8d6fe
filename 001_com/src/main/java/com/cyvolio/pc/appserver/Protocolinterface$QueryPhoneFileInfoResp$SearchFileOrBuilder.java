/*
 * Read-only accessors for the fifteen SearchFile fields, implemented by the SearchFile message.
 * Each field has a has method, which reports whether the field was set, and a getter for its
 * value; string fields come back as String and numeric ones as int or long.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public interface Protocolinterface$QueryPhoneFileInfoResp$SearchFileOrBuilder extends MessageOrBuilder
{

  boolean hasName();

  String getName();

  boolean hasFileSdCardType();

  int getFileSdCardType();

  boolean hasSize();

  long getSize();

  boolean hasCreateTime();

  String getCreateTime();

  boolean hasModifyTime();

  String getModifyTime();

  boolean hasType();

  int getType();

  boolean hasFilePath();

  String getFilePath();

  boolean hasThumbnail();

  String getThumbnail();

  boolean hasThumbnailSdCardType();

  int getThumbnailSdCardType();

  boolean hasX();

  int getX();

  boolean hasY();

  int getY();

  boolean hasSinger();

  String getSinger();

  boolean hasAlbumname();

  String getAlbumname();

  boolean hasTime();

  int getTime();

  boolean hasCid();

  String getCid();
}
