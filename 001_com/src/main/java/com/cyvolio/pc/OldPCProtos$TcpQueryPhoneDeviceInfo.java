/*
 * Holds a protocol buffer message with three optional string fields: a peer id (field 1), a name
 * (2) and a version (3). Instances come from the builder or from the static parse methods, which
 * all merge input into a fresh builder and then call buildParsed. Each string field is stored as
 * either a String or its UTF-8 ByteString, and is converted lazily into whichever form a caller
 * needs, with the result cached back. Bits of bitField0_ mark which fields are present, and
 * getSerializedSize and writeTo emit only those fields, followed by any unknown fields kept from
 * parsing.
 */
package com.cyvolio.pc;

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

public final class OldPCProtos$TcpQueryPhoneDeviceInfo extends GeneratedMessage
  implements OldPCProtos$TcpQueryPhoneDeviceInfoOrBuilder
{
  /**
   * Built through the no-init constructor, so its fields stay null until the static block below
   * sets them to empty strings; that block must come after this declaration.
   */
  private static final OldPCProtos$TcpQueryPhoneDeviceInfo defaultInstance = new OldPCProtos$TcpQueryPhoneDeviceInfo(true);
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits read by the has methods and the writers: 0x1 is the peer id, 0x2 the name and
   * 0x4 the version. Package access lets the builder set them.
   */
  int bitField0_;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the same holds for pcName_ and pcVersion_.
   */
  Object pcPeerId_;
  public static final int PC_NAME_FIELD_NUMBER = 2;
  Object pcName_;
  public static final int PC_VERSION_FIELD_NUMBER = 3;
  Object pcVersion_;
  /**
   * Cached result of isInitialized: -1 means not yet computed, 1 means true.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * Cached wire size, -1 until first computed. It is never reset, so it relies on the message not
   * changing afterwards.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  // Used only to create the default instance.
  private OldPCProtos$TcpQueryPhoneDeviceInfo(boolean noInit)
  {
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public OldPCProtos$TcpQueryPhoneDeviceInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_descriptor;
  }

  OldPCProtos$TcpQueryPhoneDeviceInfo(OldPCProtos$TcpQueryPhoneDeviceInfo$Builder builder)
  {
    super(builder);
  }

  /**
   * Encodes a String value to UTF-8 once and stores the bytes back, so repeated size and write
   * calls reuse them. The two methods below work the same way.
   */
  private ByteString getPcNameBytes()
  {
    Object ref = this.pcName_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.pcName_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  private ByteString getPcPeerIdBytes()
  {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.pcPeerId_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  private ByteString getPcVersionBytes()
  {
    Object ref = this.pcVersion_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.pcVersion_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  private void initFields()
  {
    this.pcPeerId_ = "";
    this.pcName_ = "";
    this.pcVersion_ = "";
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo$Builder newBuilder()
  {
    return OldPCProtos$TcpQueryPhoneDeviceInfo$Builder.create();
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo$Builder newBuilder(OldPCProtos$TcpQueryPhoneDeviceInfo prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Returns null rather than throwing when mergeDelimitedFrom reports no message, for example when
   * the stream is already at its end.
   */
  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseDelimitedFrom(InputStream input)
    throws IOException
  {
    OldPCProtos$TcpQueryPhoneDeviceInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    OldPCProtos$TcpQueryPhoneDeviceInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$TcpQueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$TcpQueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((OldPCProtos$TcpQueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseFrom(InputStream input)
    throws IOException
  {
    return ((OldPCProtos$TcpQueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((OldPCProtos$TcpQueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$TcpQueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$TcpQueryPhoneDeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$TcpQueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  /**
   * Decodes stored bytes on demand. The decoded String replaces the bytes only when they are valid
   * UTF-8, so malformed input is decoded again on each call and keeps its original bytes for
   * reserialization. The other two getters follow the same rule.
   */
  @Override
  public String getPcName()
  {
    Object ref = this.pcName_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.pcName_ = str;
    return str;
  }

  @Override
  public String getPcPeerId()
  {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.pcPeerId_ = str;
    return str;
  }

  @Override
  public String getPcVersion()
  {
    Object ref = this.pcVersion_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.pcVersion_ = str;
    return str;
  }

  @Override
  public int getSerializedSize()
  {
    // Example: with only the peer id set to "ab", computeBytesSize gives one tag byte, one length
    // byte and two data bytes, so the cached size is 4 plus any unknown fields.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeBytesSize(2, getPcNameBytes());
    if ((0x4 & this.bitField0_) == 4)
      j += CodedOutputStream.computeBytesSize(3, getPcVersionBytes());
    // Unknown fields kept from parsing count toward the size, so that the output of writeTo
    // matches it.
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  public boolean hasPcName()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasPcPeerId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasPcVersion()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_fieldAccessorTable;
  }

  @Override
  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    // No field is required, so the message is always initialized and the answer is cached as 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected OldPCProtos$TcpQueryPhoneDeviceInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Returns a builder tied to a parent builder, used when this message sits inside another
    // message that is being built.
    return new OldPCProtos$TcpQueryPhoneDeviceInfo$Builder(parent);
  }

  @Override
  public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its side effects: it fills the size cache and turns any String fields into cached
    // UTF-8 bytes before they are written.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getPcNameBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getPcVersionBytes());
    // Unknown fields are written last, so data from fields this class does not know survives a
    // parse and rewrite.
    getUnknownFields().writeTo(output);
  }
}
