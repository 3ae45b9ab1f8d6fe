/*
 * Holds a message with three optional fields, a peer id string, an ip string and a port integer,
 * and converts it to and from the protobuf wire format. Each parse method creates a builder,
 * merges the input into it and finishes with buildParsed. getSerializedSize and writeTo walk the
 * same three fields in field-number order. The bits of bitField0_ record which fields are set (1
 * peer id, 2 ip, 4 port) and gate both the size and the output, so a field at its empty or zero
 * default is written only when its bit is set. The getters keep each string field as either a
 * String or a ByteString and switch between the two forms lazily.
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

public final class PCProtos$InsertPcInfo extends GeneratedMessage implements PCProtos$InsertPcInfoOrBuilder
{
  /**
   * Shared empty message returned by getDefaultInstance. It is built with the constructor that
   * skips the builder, then filled by the static block below, and its presence bits stay clear, so
   * every has method on it returns false.
   */
  private static final PCProtos$InsertPcInfo defaultInstance = new PCProtos$InsertPcInfo(true);
  private static final long serialVersionUID = 0L;
  public static final int IP_FIELD_NUMBER = 2;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  public static final int PORT_FIELD_NUMBER = 3;
  /**
   * Presence bits for the three fields, read by the has methods, getSerializedSize and writeTo;
   * package-private and not final, so other classes in this package can assign them.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; getIp and getIpBytes replace it with whichever form
   * they last produced.
   */
  Object ip_;
  /**
   * -1 means not yet computed; isInitialized then stores 1.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; the first getSerializedSize call stores the real size and later
   * calls return it without recounting.
   */
  private int memoizedSerializedSize = -1;
  Object pcPeerId_;
  /**
   * Written as a zigzag sint32, so a small negative value costs as few bytes as a small positive
   * one.
   */
  int port_;

  static
  {
    defaultInstance.initFields();
  }

  PCProtos$InsertPcInfo(PCProtos$InsertPcInfo$Builder builder) {
    super(builder);
  }

  /**
   * Used only for defaultInstance; the fields stay null until initFields runs in the static block.
   */
  private PCProtos$InsertPcInfo(boolean noInit) {
  }

  public static PCProtos$InsertPcInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_descriptor;
  }

  /**
   * Returns the UTF-8 bytes of ip_, replacing a String with its ByteString so that later size and
   * write calls reuse the same encoding.
   */
  private ByteString getIpBytes() {
    Object value = this.ip_;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.ip_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getPcPeerIdBytes() {
    Object value = this.pcPeerId_;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pcPeerId_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Defaults for the default instance: empty peer id and ip, port 0, with no presence bit set.
   */
  private void initFields() {
    this.pcPeerId_ = "";
    this.ip_ = "";
    this.port_ = 0;
  }

  public static PCProtos$InsertPcInfo$Builder newBuilder() {
    return PCProtos$InsertPcInfo$Builder.create();
  }

  public static PCProtos$InsertPcInfo$Builder newBuilder(PCProtos$InsertPcInfo info) {
    return newBuilder().mergeFrom(info);
  }

  /**
   * Reads a length prefix and then that many bytes. Returns null instead of throwing when
   * mergeDelimitedFrom reports that the stream ended before a message began.
   */
  public static PCProtos$InsertPcInfo parseDelimitedFrom(InputStream stream) throws IOException {
    PCProtos$InsertPcInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static PCProtos$InsertPcInfo parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
    PCProtos$InsertPcInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  /**
   * The cast narrows the builder type returned by mergeFrom so that buildParsed can be called; the
   * other overloads take the same builder, merge and buildParsed path.
   */
  public static PCProtos$InsertPcInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$InsertPcInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static PCProtos$InsertPcInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$InsertPcInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static PCProtos$InsertPcInfo parseFrom(CodedInputStream stream) throws IOException {
    return ((PCProtos$InsertPcInfo$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static PCProtos$InsertPcInfo parseFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(stream, extensionRegistry).buildParsed();
  }

  public static PCProtos$InsertPcInfo parseFrom(InputStream stream) throws IOException {
    return ((PCProtos$InsertPcInfo$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static PCProtos$InsertPcInfo parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
    return ((PCProtos$InsertPcInfo$Builder)newBuilder().mergeFrom(stream, extensionRegistry)).buildParsed();
  }

  public static PCProtos$InsertPcInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((PCProtos$InsertPcInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static PCProtos$InsertPcInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$InsertPcInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public PCProtos$InsertPcInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Decodes a ByteString as UTF-8 and caches the String only when the bytes are valid UTF-8.
   * Invalid bytes are decoded again on every call and stay untouched for serialization.
   */
  @Override
  public String getIp() {
    Object value = this.ip_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.ip_ = str;
    }
    return str;
  }

  @Override
  public String getPcPeerId()
  {
    Object value = this.pcPeerId_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.pcPeerId_ = str;
    }
    return str;
  }

  @Override
  public int getPort()
  {
    return this.port_;
  }

  /**
   * Sums the tagged size of each present field plus the unknown fields, then memoizes the total.
   */
  @Override
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    // For a pcPeerId of "abc" this adds 5: one tag byte, one length byte and three data bytes.
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeBytesSize(2, getIpBytes());
    // Zigzag encoding maps a port of -1 to 1, so that field costs two bytes: one tag byte and one
    // value byte.
    if ((0x4 & this.bitField0_) == 4)
      j += CodedOutputStream.computeSInt32Size(3, this.port_);
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  public boolean hasIp() {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasPcPeerId() {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasPort() {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_fieldAccessorTable;
  }

  /**
   * No field is required, so the check always succeeds; the result is still memoized in the same
   * byte.
   */
  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public PCProtos$InsertPcInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected PCProtos$InsertPcInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new PCProtos$InsertPcInfo$Builder(parent);
  }

  @Override
  public PCProtos$InsertPcInfo$Builder toBuilder()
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
    // Called first so that the size is memoized and the String fields are turned into ByteStrings,
    // which the writes below then reuse.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getIpBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeSInt32(3, this.port_);
    // Unknown fields kept from parsing are written after the known ones, so they survive a round
    // trip.
    getUnknownFields().writeTo(output);
  }
}
