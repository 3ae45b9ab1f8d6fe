/*
 * Parcelable value holding one remote device's network address, identity, status, platform,
 * version and login token, so it can travel between Android components. writeToParcel and the
 * private parcel constructor must handle fields in the same order. Equality and hash code depend
 * only on deviceId, so two instances with the same non-null id count as one in sets and maps.
 */
package com.cyvolio.downloadprovider.remote.task;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteDevice
  implements Parcelable
{
  public static final Parcelable.Creator<RemoteDevice> CREATOR = new RemoteDeviceCreator();
  public int status;
  public String deviceId;
  public int port;
  public String ip;
  public String name;
  public String mac;
  public int sortOrder;
  public boolean online;
  public int platform;
  public String version;
  public String loginToken;
  
  /**
   * Defaults are overwritten at once by the reads. The read order must mirror writeToParcel:
   * status, port, ip, deviceId, online, platform, name, mac, sortOrder, version, loginToken.
   * Moving one field on either side shifts every field after it.
   */
  private RemoteDevice(Parcel parcel)
  {
    this.status = -1;
    this.deviceId = null;
    this.port = -1;
    this.ip = null;
    this.name = null;
    this.mac = null;
    this.sortOrder = -1;
    this.online = false;
    this.platform = 0;
    this.version = null;
    this.loginToken = null;
    this.status = parcel.readInt();
    this.port = parcel.readInt();
    this.ip = parcel.readString();
    this.deviceId = parcel.readString();
    // The flag travels as an int; writeToParcel writes 1 or 0, and any non-zero value reads as
    // true.
    this.online = (parcel.readInt() != 0);
    this.platform = parcel.readInt();
    this.name = parcel.readString();
    this.mac = parcel.readString();
    this.sortOrder = parcel.readInt();
    this.version = parcel.readString();
    this.loginToken = parcel.readString();
  }
  
  /**
   * The marker byte is ignored; this package-private constructor only makes the private parcel
   * constructor reachable from the same package.
   */
  RemoteDevice(Parcel parcel, byte marker)
  {
    this(parcel);
  }
  
  /**
   * status stays -1 and loginToken stays null here; the token is set later through setLoginToken.
   */
  public RemoteDevice(String deviceId, int port, String ip, String name, String mac, int sortOrder, boolean online, int platform, String version)
  {
    this.status = -1;
    this.deviceId = null;
    this.port = -1;
    this.ip = null;
    this.name = null;
    this.mac = null;
    this.sortOrder = -1;
    this.online = false;
    this.platform = 0;
    this.version = null;
    this.loginToken = null;
    this.status = -1;
    this.deviceId = deviceId;
    this.port = port;
    this.ip = ip;
    this.name = name;
    this.mac = mac;
    this.sortOrder = sortOrder;
    this.online = online;
    this.platform = platform;
    this.version = version;
  }
  
  public final void setLoginToken(String loginToken)
  {
    this.loginToken = loginToken;
  }
  
  /**
   * No file descriptors are written, so the flags are 0.
   */
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Equal when identical, or when the other is a RemoteDevice whose deviceId equals this non-null
   * deviceId; a device with a null id equals only itself.
   */
  public final boolean equals(Object other)
  {
    boolean bool = super.equals(other);
    if (!bool && (other instanceof RemoteDevice))
    {
      RemoteDevice device = (RemoteDevice)other;
      if ((this.deviceId != null) && (this.deviceId.equals(device.deviceId))) {
        bool = true;
      }
    }
    return bool;
  }
  
  public final int hashCode()
  {
    // Matches equals: equal ids give equal hashes, and every null id hashes to 0.
    return this.deviceId == null ? 0 : this.deviceId.hashCode();
  }
  
  /**
   * Fields are separated by two spaces, including a trailing pair, in an order that differs from
   * the parcel order.
   */
  public final String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(this.status).append("  ");
    builder.append(this.deviceId).append("  ");
    builder.append(this.port).append("  ");
    builder.append(this.ip).append("  ");
    builder.append(this.name).append("  ");
    builder.append(this.mac).append("  ");
    builder.append(this.sortOrder).append("  ");
    builder.append(this.online).append("  ");
    builder.append(this.platform).append("  ");
    builder.append(this.version).append("  ");
    builder.append(this.loginToken).append("  ");
    return builder.toString();
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.status);
    parcel.writeInt(this.port);
    parcel.writeString(this.ip);
    parcel.writeString(this.deviceId);
    parcel.writeInt(this.online ? 1 : 0);
    parcel.writeInt(this.platform);
    parcel.writeString(this.name);
    parcel.writeString(this.mac);
    parcel.writeInt(this.sortOrder);
    parcel.writeString(this.version);
    parcel.writeString(this.loginToken);
  }
}
