/*
 * Holds a protobuf message with three optional fields: a cookie as a zigzag sint32 (field 1), a PC
 * peer id string (field 2) and a PC client version string (field 3). Parsing goes through static
 * overloads that fill a fresh builder. writeTo emits only fields whose bit in bitField0_ is set,
 * in field-number order, then any unknown fields. Both string fields switch lazily between String
 * and ByteString form and keep whichever form was last requested. getSerializedSize memoizes its
 * result, so it assumes the fields stay fixed after building.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Protocolinterface$RequestStopQueryPhoneFileInfo extends GeneratedMessage
  implements Protocolinterface$RequestStopQueryPhoneFileInfoOrBuilder
{
  public static final int COOKIE_FIELD_NUMBER = 1;
  public static final int PC_CLIENT_VERSION_FIELD_NUMBER = 3;
  public static final int PC_PEER_ID_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  private static final Protocolinterface$RequestStopQueryPhoneFileInfo defaultInstance;
  /**
   * Presence bits: 0x1 cookie, 0x2 PC peer id, 0x4 PC client version. They stay 0 on the default
   * instance, so its has methods all return false.
   */
  int bitField0_;
  int cookie_;
  /**
   * Holds either a String or a ByteString; getPcClientVersion and getPcClientVersionBytes each
   * store the form they return.
   */
  Object pcClientVersion_;
  Object pcPeerId_;
  /**
   * -1 means unchecked and 1 means initialized; this class never stores any other value.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until the first getSerializedSize call and is reused afterwards.
   */
  private int memoizedSerializedSize = -1;

  Protocolinterface$RequestStopQueryPhoneFileInfo(Protocolinterface$RequestStopQueryPhoneFileInfo$Builder builder)
  {
    super(builder);
  }

  /**
   * Bypasses builder setup for the static default instance; initFields must run afterwards to fill
   * the fields.
   */
  private Protocolinterface$RequestStopQueryPhoneFileInfo(boolean noInit)
  {
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return Protocolinterface.requestStopQueryPhoneFileInfoDescriptor;
  }

  /**
   * Encodes a String value once and keeps the bytes: "1.0" becomes three bytes. A later
   * getPcClientVersion call decodes them and caches the String again.
   */
  private ByteString getPcClientVersionBytes()
  {
    Object value = this.pcClientVersion_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.pcClientVersion_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  private ByteString getPcPeerIdBytes()
  {
    Object value = this.pcPeerId_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.pcPeerId_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  private void initFields()
  {
    this.cookie_ = 0;
    this.pcPeerId_ = "";
    this.pcClientVersion_ = "";
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo$Builder newBuilder()
  {
    return Protocolinterface$RequestStopQueryPhoneFileInfo$Builder.create();
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo$Builder newBuilder(Protocolinterface$RequestStopQueryPhoneFileInfo prototype)
  {
    // Merges every set field of prototype into a new builder, which is how toBuilder gets an
    // editable copy.
    return newBuilder().mergeFrom(prototype);
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    Protocolinterface$RequestStopQueryPhoneFileInfo$Builder builder = newBuilder();
    // Null signals that the stream had no further message, so callers reading a sequence can loop
    // until null.
    return builder.mergeDelimitedFrom(stream) ? builder.buildParsed() : null;
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    Protocolinterface$RequestStopQueryPhoneFileInfo$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(stream, extensionRegistry) ? builder.buildParsed() : null;
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Merges the data into a new builder and completes through buildParsed; the other parseFrom
    // overloads differ only in their input source.
    return ((Protocolinterface$RequestStopQueryPhoneFileInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((Protocolinterface$RequestStopQueryPhoneFileInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((Protocolinterface$RequestStopQueryPhoneFileInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseFrom(InputStream stream)
    throws IOException
  {
    return ((Protocolinterface$RequestStopQueryPhoneFileInfo$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((Protocolinterface$RequestStopQueryPhoneFileInfo$Builder)newBuilder().mergeFrom(stream, extensionRegistry)).buildParsed();
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((Protocolinterface$RequestStopQueryPhoneFileInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static Protocolinterface$RequestStopQueryPhoneFileInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((Protocolinterface$RequestStopQueryPhoneFileInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public int getCookie()
  {
    return this.cookie_;
  }

  @Override
  public Protocolinterface$RequestStopQueryPhoneFileInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getPcClientVersion()
  {
    Object value = this.pcClientVersion_;
    String result;
    if ((value instanceof String))
      result = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      result = bytes.toStringUtf8();
      // Invalid UTF-8 is not cached as a String, so the original bytes survive serialization and
      // each call decodes them again.
      if (Internal.isValidUtf8(bytes))
        this.pcClientVersion_ = result;
    }
    return result;
  }

  @Override
  public String getPcPeerId()
  {
    Object value = this.pcPeerId_;
    String result;
    if ((value instanceof String))
      result = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      result = bytes.toStringUtf8();
      if (Internal.isValidUtf8(bytes))
        this.pcPeerId_ = result;
    }
    return result;
  }

  @Override
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    // Cookie 0 zigzags to 0 and costs 2 bytes. Cookie -65 zigzags to 129, which needs two varint
    // bytes, 3 bytes in all.
    if ((this.bitField0_ & 0x1) == 1)
      i += CodedOutputStream.computeSInt32Size(1, this.cookie_);
    // A 20-character ASCII peer id costs 1 tag byte, 1 length byte and 20 data bytes, 22 in all. A
    // length of 128 or more needs a two-byte prefix.
    if ((this.bitField0_ & 0x2) == 2)
      i += CodedOutputStream.computeBytesSize(2, getPcPeerIdBytes());
    if ((this.bitField0_ & 0x4) == 4)
      i += CodedOutputStream.computeBytesSize(3, getPcClientVersionBytes());
    // Adds unknown fields kept from parsing so that the size matches what writeTo emits.
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  public boolean hasCookie()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public boolean hasPcClientVersion()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public boolean hasPcPeerId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Protocolinterface.requestStopQueryPhoneFileInfoFieldTable;
  }

  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    // No required fields exist, so the result is always true.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected Protocolinterface$RequestStopQueryPhoneFileInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Builds a builder attached to a parent builder, which the library uses when this message is
    // edited inside an enclosing builder.
    return new Protocolinterface$RequestStopQueryPhoneFileInfo$Builder(parent);
  }

  @Override
  public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Keeps Java serialization on the superclass's replacement object.
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Run first so that the size memo is filled and the string fields are held as ByteString
    // before the writes below reuse them.
    getSerializedSize();
    // Field order and presence checks must stay in step with getSerializedSize for the output to
    // match the computed size.
    if ((this.bitField0_ & 0x1) == 1)
      output.writeSInt32(1, this.cookie_);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeBytes(2, getPcPeerIdBytes());
    if ((this.bitField0_ & 0x4) == 4)
      output.writeBytes(3, getPcClientVersionBytes());
    getUnknownFields().writeTo(output);
  }

  static
  {
    defaultInstance = new Protocolinterface$RequestStopQueryPhoneFileInfo(true);
    // Default values: cookie 0 and empty strings for both ids. This instance is shared through
    // getDefaultInstance and getDefaultInstanceForType.
    defaultInstance.initFields();
  }
}
