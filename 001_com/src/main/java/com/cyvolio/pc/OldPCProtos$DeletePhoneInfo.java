/*
 * Immutable protobuf message carrying a phone peer id, a phone id, a network type, an IP address,
 * a port and a TCP port, all optional. Instances come from the static parseFrom and
 * parseDelimitedFrom methods or from a builder. A field counts as present only when its bit in
 * bitField0_ is on, and writeTo and getSerializedSize emit exactly the present fields in
 * field-number order, then any unknown fields. Each string field holds either a String or a UTF-8
 * ByteString and converts lazily to whichever form is asked for, caching the result.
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

public final class OldPCProtos$DeletePhoneInfo extends GeneratedMessage implements OldPCProtos$DeletePhoneInfoOrBuilder
{
  /**
   * Shared empty message returned by getDefaultInstance; built through the no-init constructor and
   * filled by initFields in the static block below, with no presence bits set.
   */
  private static final OldPCProtos$DeletePhoneInfo defaultInstance = new OldPCProtos$DeletePhoneInfo(true);
  /**
   * Cached wire size, where -1 means not yet computed; field values never change after
   * construction here, so the first computed size stays valid.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Tri-state cache for isInitialized: -1 unknown, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  private static final long serialVersionUID = 0L;
  /**
   * Wire field numbers matching the tags writeTo emits; changing one makes previously encoded data
   * decode into the wrong field.
   */
  public static final int IP_FIELD_NUMBER = 4;
  public static final int NET_TYPE_FIELD_NUMBER = 3;
  public static final int PHONE_ID_FIELD_NUMBER = 2;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
  public static final int PORT_FIELD_NUMBER = 5;
  public static final int TCP_PORT_FIELD_NUMBER = 6;
  /**
   * Presence bits: 0x1 phonePeerId, 0x2 phoneId, 0x4 netType, 0x8 ip, 0x10 port, 0x20 tcpPort.
   */
  int bitField0_;
  /**
   * Holds a String or a ByteString; the public string getter and the private bytes getter each
   * replace it with the form they last produced.
   */
  Object phonePeerId_;
  Object phoneId_;
  OldPCProtos$NetType netType_;
  Object ip_;
  int port_;
  int tcpPort_;

  static {
    // Needed because the no-init constructor leaves every field null; without it the string
    // getters on the default instance would throw NullPointerException and getNetType would return
    // null.
    defaultInstance.initFields();
  }

  /**
   * Only hands the builder to GeneratedMessage; no field value is assigned in this constructor.
   */
  OldPCProtos$DeletePhoneInfo(OldPCProtos$DeletePhoneInfo$Builder builder)
  {
    super(builder);
  }

  /**
   * Used only for the default instance; the flag is ignored and initFields must run afterwards.
   */
  private OldPCProtos$DeletePhoneInfo(boolean noInit)
  {
  }

  public static OldPCProtos$DeletePhoneInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  public OldPCProtos$DeletePhoneInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfo_fieldAccessorTable;
  }

  /**
   * Sets the proto defaults: empty strings, NET_WIFI and zero ports. It leaves bitField0_ alone,
   * so every has method still reports false.
   */
  private void initFields() {
    this.phonePeerId_ = "";
    this.phoneId_ = "";
    this.netType_ = OldPCProtos$NetType.NET_WIFI;
    this.ip_ = "";
    this.port_ = 0;
    this.tcpPort_ = 0;
  }
  /**
   * No field is required, so every path ends in true; the byte cache only skips the check on later
   * calls.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Calls getSerializedSize first so the size is cached and each present string field is turned
   * into its UTF-8 ByteString once, which the writes below reuse. Fields go out in number order 1
   * to 6, each only when its presence bit is set, followed by unknown fields kept from parsing.
   */
  public void writeTo(CodedOutputStream output) throws IOException { getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeBytes(1, getPhonePeerIdBytes());
    if ((this.bitField0_ & 0x2) == 2)
      output.writeBytes(2, getPhoneIdBytes());
    if ((this.bitField0_ & 0x4) == 4)
      output.writeEnum(3, this.netType_.getNumber());
    if ((this.bitField0_ & 0x8) == 8)
      output.writeBytes(4, getIpBytes());
    // Ports use zigzag sint32, so a negative value such as -1 encodes as 1 in a single varint byte
    // rather than ten.
    if ((this.bitField0_ & 0x10) == 16)
      output.writeSInt32(5, this.port_);
    if ((this.bitField0_ & 0x20) == 32)
      output.writeSInt32(6, this.tcpPort_);
    getUnknownFields().writeTo(output);
  }

  /**
   * Sums tag, length and payload for each present field. Example: phonePeerId "abc" costs 1 tag
   * byte + 1 length byte + 3 = 5; port 8080 zigzags to 16160, a 2-byte varint, plus 1 tag byte =
   * 3.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeBytesSize(1, getPhonePeerIdBytes());
    if ((this.bitField0_ & 0x2) == 2)
      size += CodedOutputStream.computeBytesSize(2, getPhoneIdBytes());
    if ((this.bitField0_ & 0x4) == 4)
      size += CodedOutputStream.computeEnumSize(3, this.netType_.getNumber());
    if ((this.bitField0_ & 0x8) == 8)
      size += CodedOutputStream.computeBytesSize(4, getIpBytes());
    if ((this.bitField0_ & 0x10) == 16)
      size += CodedOutputStream.computeSInt32Size(5, this.port_);
    if ((this.bitField0_ & 0x20) == 32)
      size += CodedOutputStream.computeSInt32Size(6, this.tcpPort_);
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Java serialization is delegated to GeneratedMessage's replacement object.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Each parseFrom merges the input into a fresh builder and finishes with buildParsed; malformed
   * input raises InvalidProtocolBufferException.
   */
  public static OldPCProtos$DeletePhoneInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePhoneInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePhoneInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfo parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePhoneInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePhoneInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfo parseFrom(InputStream input) throws IOException
  {
    return ((OldPCProtos$DeletePhoneInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((OldPCProtos$DeletePhoneInfo$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  /**
   * Reads a varint length prefix, then that many bytes; returns null when the stream is already at
   * its end, so callers reading a run of messages must check for null.
   */
  public static OldPCProtos$DeletePhoneInfo parseDelimitedFrom(InputStream input) throws IOException
  {
    OldPCProtos$DeletePhoneInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$DeletePhoneInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    OldPCProtos$DeletePhoneInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$DeletePhoneInfo parseFrom(CodedInputStream input) throws IOException
  {
    return ((OldPCProtos$DeletePhoneInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  /**
   * Every builder starts from create(); newBuilder(prototype) and toBuilder copy an existing
   * message's present fields into it without changing the original.
   */
  public static OldPCProtos$DeletePhoneInfo$Builder newBuilder() {
    return OldPCProtos$DeletePhoneInfo$Builder.create();
  }
  public OldPCProtos$DeletePhoneInfo$Builder newBuilderForType() {
    return newBuilder();
  }
  public static OldPCProtos$DeletePhoneInfo$Builder newBuilder(OldPCProtos$DeletePhoneInfo prototype) {
    return newBuilder().mergeFrom(prototype); }

  public OldPCProtos$DeletePhoneInfo$Builder toBuilder() {
    return newBuilder(this);
  }
  /**
   * Builder bound to a parent builder, for editing this message inside an enclosing message's
   * builder.
   */
  protected OldPCProtos$DeletePhoneInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    OldPCProtos$DeletePhoneInfo$Builder builder = new OldPCProtos$DeletePhoneInfo$Builder(parent);
    return builder;
  }

  public boolean hasPhonePeerId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Decodes the ByteString on first read. The String is cached only when the bytes are valid
   * UTF-8; otherwise the bytes stay so re-serializing reproduces them exactly, and each call
   * decodes again with replacement characters.
   */
  public String getPhonePeerId() {
    Object ref = this.phonePeerId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      if (Internal.isValidUtf8((ByteString)ref)) {
        this.phonePeerId_ = s;
      }
      return s;
    }
    return (String)ref;
  }

  /**
   * Reverse conversion used when writing; caches the UTF-8 bytes, so for example "é" becomes a
   * 2-byte ByteString reused by later writes.
   */
  private ByteString getPhonePeerIdBytes()
  {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phonePeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasPhoneId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public String getPhoneId() {
    Object ref = this.phoneId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      if (Internal.isValidUtf8((ByteString)ref)) {
        this.phoneId_ = s;
      }
      return s;
    }
    return (String)ref;
  }

  private ByteString getPhoneIdBytes()
  {
    Object ref = this.phoneId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phoneId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasNetType()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  /**
   * Returns NET_WIFI when never set; only hasNetType tells an explicit NET_WIFI from an absent
   * field.
   */
  public OldPCProtos$NetType getNetType() {
    return this.netType_;
  }
  public boolean hasIp() {
    return (this.bitField0_ & 0x8) == 8;
  }

  public String getIp() {
    Object ref = this.ip_;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      if (Internal.isValidUtf8((ByteString)ref)) {
        this.ip_ = s;
      }
      return s;
    }
    return (String)ref;
  }

  private ByteString getIpBytes()
  {
    Object ref = this.ip_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.ip_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasPort()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  /**
   * Returns 0 when absent, the same as an explicit 0; hasPort tells them apart.
   */
  public int getPort() {
    return this.port_;
  }
  public boolean hasTcpPort() {
    return (this.bitField0_ & 0x20) == 32;
  }

  public int getTcpPort() {
    return this.tcpPort_;
  }
}
