/*
 * Read-only view of the stop-query fields, pairing each value getter with a presence check.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public interface Protocolinterface$RequestStopQueryPhoneFileInfoOrBuilder extends MessageOrBuilder
{
  public abstract int getCookie();

  public abstract String getPcClientVersion();

  public abstract String getPcPeerId();

  public abstract boolean hasCookie();

  public abstract boolean hasPcClientVersion();

  public abstract boolean hasPcPeerId();
}
