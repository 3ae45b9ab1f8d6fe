/*
 * Read-only view of the send-file response fields, with a has method for each value's presence.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public interface Protocolinterface$RequestSendFileRespOrBuilder extends MessageOrBuilder
{
  public abstract int getCookie();

  public abstract String getPhoneId();

  public abstract String getPhonePeerId();

  public abstract boolean getResult();

  public abstract boolean hasCookie();

  public abstract boolean hasPhoneId();

  public abstract boolean hasPhonePeerId();

  public abstract boolean hasResult();
}
