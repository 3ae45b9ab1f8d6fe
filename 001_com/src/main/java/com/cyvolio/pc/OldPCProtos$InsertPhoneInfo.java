/*
 * Holds one immutable protobuf record describing a phone endpoint: two text identifiers, a network
 * type, an address and two port numbers. Each field has one bit in bitField0_ that marks it
 * present. getSerializedSize and writeTo test the same bits, so only fields marked present reach
 * the wire. Text fields are stored as either String or ByteString and converted lazily in
 * whichever direction a caller asks for. Every parseFrom and parseDelimitedFrom overload merges
 * its input into a fresh builder and finishes with buildParsed.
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

public final class OldPCProtos$InsertPhoneInfo extends GeneratedMessage
  implements OldPCProtos$InsertPhoneInfoOrBuilder
{
  /**
   * Shared empty message built with the constructor that skips setup, so its fields stay null
   * until the static block at the end of the class runs initFields.
   */
  private static final OldPCProtos$InsertPhoneInfo defaultInstance = new OldPCProtos$InsertPhoneInfo(true);
  /**
   * -1 means not yet computed; getSerializedSize caches its result here, which relies on the
   * fields not changing once the instance exists.
   */
  private int memoizedSerializedSize = -1;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
  public static final int PHONE_ID_FIELD_NUMBER = 2;
  public static final int NET_TYPE_FIELD_NUMBER = 3;
  public static final int IP_FIELD_NUMBER = 4;
  public static final int PORT_FIELD_NUMBER = 5;
  public static final int TCP_PORT_FIELD_NUMBER = 6;
  private static final long serialVersionUID = 0L;
  /**
   * -1 means not yet checked and 1 means initialized; isInitialized only ever stores 1.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Presence bits: 0x1 phonePeerId, 0x2 phoneId, 0x4 netType, 0x8 ip, 0x10 port, 0x20 tcpPort; for
   * example 0x11 means only phonePeerId and port are set.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; the getters below replace the stored form as they
   * convert it.
   */
  Object phonePeerId_;
  Object phoneId_;
  OldPCProtos$NetType netType_;
  Object ip_;
  int port_;
  int tcpPort_;

  OldPCProtos$InsertPhoneInfo(OldPCProtos$InsertPhoneInfo$Builder builder)
  {
    super(builder);
  }
  private OldPCProtos$InsertPhoneInfo(boolean noInit) {
  }

  public static OldPCProtos$InsertPhoneInfo getDefaultInstance() { return defaultInstance; }

  public OldPCProtos$InsertPhoneInfo getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfo_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfo_fieldAccessorTable;
  }

  public boolean hasPhonePeerId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Decodes stored bytes as UTF-8 on demand and keeps the String only when the bytes are valid
   * UTF-8; invalid bytes stay as the ByteString, so they still serialize unchanged and each call
   * decodes them again.
   */
  public String getPhonePeerId() {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.phonePeerId_ = str;
    }
    return str;
  }

  /**
   * Reverse of the getter: encodes a stored String as UTF-8 once and keeps the ByteString, so
   * repeated size and write calls do not encode again.
   */
  private ByteString getPhonePeerIdBytes() {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phonePeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasPhoneId() {
    return (this.bitField0_ & 0x2) == 2;
  }

  /**
   * Same lazy conversion and caching rule as getPhonePeerId.
   */
  public String getPhoneId() {
    Object ref = this.phoneId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.phoneId_ = str;
    }
    return str;
  }

  private ByteString getPhoneIdBytes() {
    Object ref = this.phoneId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phoneId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasNetType() {
    return (this.bitField0_ & 0x4) == 4;
  }

  /**
   * On the default instance this is NET_WIFI, set by initFields, even though hasNetType is false
   * there.
   */
  public OldPCProtos$NetType getNetType() { return this.netType_; }

  public boolean hasIp() {
    return (this.bitField0_ & 0x8) == 8;
  }

  public String getIp() {
    Object ref = this.ip_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.ip_ = str;
    }
    return str;
  }

  private ByteString getIpBytes() {
    Object ref = this.ip_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.ip_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasPort() {
    return (this.bitField0_ & 0x10) == 16;
  }

  /**
   * Sent as sint32 (zigzag), so small negative values stay short on the wire: -1 encodes as 1.
   */
  public int getPort() { return this.port_; }

  public boolean hasTcpPort()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  public int getTcpPort() { return this.tcpPort_; }

  /**
   * Fills default values only; bitField0_ is left alone, so every has method still reports false
   * for these values.
   */
  private void initFields()
  {
    this.phonePeerId_ = "";
    this.phoneId_ = "";
    this.netType_ = OldPCProtos$NetType.NET_WIFI;
    this.ip_ = "";
    this.port_ = 0;
    this.tcpPort_ = 0;
  }
  /**
   * No field is required, so the check always succeeds; the memo byte only skips repeating it.
   */
  public final boolean isInitialized() {
    byte b = this.memoizedIsInitialized;
    if (b != -1) return b == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache and, through the ...Bytes getters, swaps String fields to ByteString
    // before anything is written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeBytes(1, getPhonePeerIdBytes());
    if ((this.bitField0_ & 0x2) == 2)
      output.writeBytes(2, getPhoneIdBytes());
    // The enum is written as its protocol number from getNumber, not its ordinal.
    if ((this.bitField0_ & 0x4) == 4)
      output.writeEnum(3, this.netType_.getNumber());
    if ((this.bitField0_ & 0x8) == 8)
      output.writeBytes(4, getIpBytes());
    if ((this.bitField0_ & 0x10) == 16)
      output.writeSInt32(5, this.port_);
    if ((this.bitField0_ & 0x20) == 32)
      output.writeSInt32(6, this.tcpPort_);
    // Fields the parser did not recognise are written back after the known ones, so they survive a
    // parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * Example: with only port set to 8080, zigzag gives 16160, a 2-byte varint, plus a 1-byte tag
   * for field 5, so the result is 3 plus the unknown fields' size.
   */
  public int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      i += CodedOutputStream.computeBytesSize(1, getPhonePeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      i += CodedOutputStream.computeBytesSize(2, getPhoneIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      i += CodedOutputStream.computeEnumSize(3, this.netType_.getNumber());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      i += CodedOutputStream.computeBytesSize(4, getIpBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      i += CodedOutputStream.computeSInt32Size(5, this.port_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      i += CodedOutputStream.computeSInt32Size(6, this.tcpPort_);
    }
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static OldPCProtos$InsertPhoneInfo parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$InsertPhoneInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$InsertPhoneInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfo parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$InsertPhoneInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$InsertPhoneInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfo parseFrom(InputStream input) throws IOException
  {
    return ((OldPCProtos$InsertPhoneInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return ((OldPCProtos$InsertPhoneInfo$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  /**
   * Reads a varint length prefix and then that many bytes; returns null rather than throwing when
   * mergeDelimitedFrom reports the stream ended before a message began.
   */
  public static OldPCProtos$InsertPhoneInfo parseDelimitedFrom(InputStream input) throws IOException
  {
    OldPCProtos$InsertPhoneInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$InsertPhoneInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    OldPCProtos$InsertPhoneInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$InsertPhoneInfo parseFrom(CodedInputStream input) throws IOException
  {
    return ((OldPCProtos$InsertPhoneInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfo$Builder newBuilder() {
    return OldPCProtos$InsertPhoneInfo$Builder.create(); } 
  public OldPCProtos$InsertPhoneInfo$Builder newBuilderForType() {
    return newBuilder(); } 
  /**
   * Starts from a copy of prototype's set fields, so toBuilder yields an editable copy while this
   * instance stays unchanged.
   */
  public static OldPCProtos$InsertPhoneInfo$Builder newBuilder(OldPCProtos$InsertPhoneInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public OldPCProtos$InsertPhoneInfo$Builder toBuilder() {
    return newBuilder(this);
  }
  protected OldPCProtos$InsertPhoneInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new OldPCProtos$InsertPhoneInfo$Builder(parent);
  }

  /**
   * Runs after defaultInstance is assigned, which is why the empty constructor can leave its
   * fields unset until here.
   */
  static
  {
    defaultInstance.initFields();
  }
}
