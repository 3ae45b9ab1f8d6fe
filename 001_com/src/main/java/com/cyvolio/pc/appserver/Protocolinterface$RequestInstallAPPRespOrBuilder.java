/*
 * Read-only view of the install response, where each has-method reports whether a field is present
 * and its paired getter returns the value or the default.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

public abstract interface Protocolinterface$RequestInstallAPPRespOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasCookie();

  public abstract int getCookie();

  public abstract boolean hasPhonePeerId();

  public abstract String getPhonePeerId();

  public abstract boolean hasPhoneId();

  public abstract String getPhoneId();

  public abstract boolean hasResult();

  public abstract boolean getResult();
}
