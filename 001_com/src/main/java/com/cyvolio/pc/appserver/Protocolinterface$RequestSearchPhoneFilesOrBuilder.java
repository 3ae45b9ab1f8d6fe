/*
 * Read-only view of the file search request: five fields, each with a has-method for presence and
 * a getter that returns the value or its default when the field is absent.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public abstract interface Protocolinterface$RequestSearchPhoneFilesOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasCookie();

  public abstract int getCookie();

  public abstract boolean hasPcPeerId();

  public abstract String getPcPeerId();

  public abstract boolean hasPcClientVersion();

  public abstract String getPcClientVersion();

  public abstract boolean hasFileType();

  public abstract int getFileType();

  public abstract boolean hasCount();

  public abstract int getCount();
}
