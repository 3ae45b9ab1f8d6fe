/*
 * Protobuf message carrying a peer id string (field 1), an IP string (field 2) and a sint32 port
 * (field 3), with presence of each tracked in bitField0_. Every static parse method merges input
 * into a fresh builder and finishes with buildParsed; the shared default instance is built once in
 * the static block. The string fields are stored as Object and switch between String and
 * ByteString: the getters decode and keep the text, while serialization keeps the UTF-8 bytes.
 * getSerializedSize caches its result, and writeTo emits set fields in field-number order, then
 * any unknown fields.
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

public final class OldPCProtos$DeletePcInfo extends GeneratedMessage
    implements OldPCProtos$DeletePcInfoOrBuilder
{
  /**
   * These numbers match the tags getSerializedSize and writeTo use; they are declared by name, not
   * by number.
   */
  public static final int IP_FIELD_NUMBER = 2;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  public static final int PORT_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  /**
   * Made with the no-init constructor, so its fields stay unset until the static block below runs
   * initFields.
   */
  private static final OldPCProtos$DeletePcInfo defaultInstance = new OldPCProtos$DeletePcInfo(true);
  /**
   * Presence bits are 0x1 for pcPeerId, 0x2 for ip and 0x4 for port. Nothing in this class sets
   * them, so the default instance reports every field absent; the has* methods, getSerializedSize
   * and writeTo all test them.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; getIp stores the String form and getIpBytes stores the
   * byte form.
   */
  Object ip_;
  Object pcPeerId_;
  int port_;
  /**
   * -1 means not yet checked; isInitialized stores 1 on its first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; any other value is the byte count getSerializedSize returns from
   * then on.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  OldPCProtos$DeletePcInfo(OldPCProtos$DeletePcInfo$Builder builder)
  {
    super(builder);
  }

  /**
   * The flag is ignored. This form bypasses the builder and leaves every field unset; within this
   * class only the default instance uses it.
   */
  private OldPCProtos$DeletePcInfo(boolean noInit)
  {
  }

  public static OldPCProtos$DeletePcInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  // Caches the UTF-8 bytes in place of the string
  private ByteString getIpBytes()
  {
    Object value = this.ip_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.ip_ = bytes;
      value = bytes;
    }
    return (ByteString)value;
  }

  private ByteString getPcPeerIdBytes()
  {
    Object value = this.pcPeerId_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pcPeerId_ = bytes;
      value = bytes;
    }
    return (ByteString)value;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfo_descriptor;
  }

  /**
   * Sets empty strings and a zero port without touching bitField0_, so the getters return these
   * values while every has* method stays false.
   */
  private void initFields()
  {
    this.pcPeerId_ = "";
    this.ip_ = "";
    this.port_ = 0;
  }

  public static OldPCProtos$DeletePcInfo$Builder newBuilder()
  {
    return OldPCProtos$DeletePcInfo$Builder.create();
  }

  public static OldPCProtos$DeletePcInfo$Builder newBuilder(OldPCProtos$DeletePcInfo prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Reads one length-prefixed message. Returns null when mergeDelimitedFrom reports false, which
   * happens when the stream ends before a length prefix.
   */
  public static OldPCProtos$DeletePcInfo parseDelimitedFrom(InputStream input)
    throws IOException
  {
    OldPCProtos$DeletePcInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$DeletePcInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    OldPCProtos$DeletePcInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$DeletePcInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePcInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePcInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfo parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((OldPCProtos$DeletePcInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$DeletePcInfo parseFrom(InputStream input)
    throws IOException
  {
    return ((OldPCProtos$DeletePcInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((OldPCProtos$DeletePcInfo$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePcInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePcInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public OldPCProtos$DeletePcInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getIp()
  {
    // When the stored form is bytes, they are decoded. The String replaces the bytes only if they
    // are valid UTF-8. Otherwise the bytes are kept, so invalid input is decoded again on each
    // call and writes back unchanged.
    Object value = this.ip_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.ip_ = str;
    return str;
  }

  @Override
  public String getPcPeerId()
  {
    Object value = this.pcPeerId_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.pcPeerId_ = str;
    return str;
  }

  @Override
  public int getPort()
  {
    return this.port_;
  }

  @Override
  public int getSerializedSize()
  {
    // Example: pcPeerId "ab" costs 1 tag byte, 1 length byte and 2 data bytes, so 4. Port 80 is
    // zigzag-encoded to 160, which is a 2-byte varint, plus 1 tag byte, so 3. With no unknown
    // fields the total is 7, and it is cached.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeBytesSize(2, getIpBytes());
    if ((0x4 & this.bitField0_) == 4)
      j += CodedOutputStream.computeSInt32Size(3, this.port_);
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  public boolean hasIp()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasPcPeerId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasPort()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfo_fieldAccessorTable;
  }

  /**
   * No field is required, so this always returns true; the cached byte only skips the check on
   * later calls.
   */
  @Override
  public final boolean isInitialized()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1)
      return state == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public OldPCProtos$DeletePcInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected OldPCProtos$DeletePcInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder linked to a parent builder, so that edits can be reported upward.
    return new OldPCProtos$DeletePcInfo$Builder(parent);
  }

  @Override
  public OldPCProtos$DeletePcInfo$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization uses the superclass's replacement object rather than this class's fields.
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its side effects: it fills memoizedSerializedSize and turns both string fields
    // into ByteString, so the writes below use the stored bytes.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getIpBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeSInt32(3, this.port_);
    // Unknown fields kept from parsing are written after the known ones, so a parse-and-write
    // round trip keeps them.
    getUnknownFields().writeTo(output);
  }
}
