/*
 * Read-only view of a search file entry, shared by the message and its builder so code can read
 * fields from either. Each field has a getter returning its value or default, and a has-method
 * reporting whether it was set.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public abstract interface Protocolinterface$RequestSearchPhoneFilesResp$SearchFileOrBuilder extends MessageOrBuilder
{
  public abstract String getAlbumname();

  public abstract String getCid();

  public abstract String getCreateTime();

  public abstract String getFilePath();

  public abstract Protocolinterface$PhoneDiskType getFileSdCardType();

  public abstract String getModifyTime();

  public abstract String getName();

  public abstract String getSinger();

  public abstract long getSize();

  public abstract String getThumbnail();

  public abstract Protocolinterface$PhoneDiskType getThumbnailSdCardType();

  public abstract int getTime();

  public abstract int getType();

  public abstract int getX();

  public abstract int getY();

  /**
   * Presence checks let callers tell an explicitly set value apart from the default that the
   * getter returns for an absent field.
   */
  public abstract boolean hasAlbumname();

  public abstract boolean hasCid();

  public abstract boolean hasCreateTime();

  public abstract boolean hasFilePath();

  public abstract boolean hasFileSdCardType();

  public abstract boolean hasModifyTime();

  public abstract boolean hasName();

  public abstract boolean hasSinger();

  public abstract boolean hasSize();

  public abstract boolean hasThumbnail();

  public abstract boolean hasThumbnailSdCardType();

  public abstract boolean hasTime();

  public abstract boolean hasType();

  public abstract boolean hasX();

  public abstract boolean hasY();
}
