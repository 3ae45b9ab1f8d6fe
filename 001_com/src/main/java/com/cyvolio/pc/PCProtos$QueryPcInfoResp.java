/*
 * Holds a protobuf message with four optional fields: a phone peer id (1, string), a result (2,
 * bool), a PC IP (3, string) and a PC port (4, sint32). String fields switch lazily between String
 * and UTF-8 ByteString form. Bits 0x1, 0x2, 0x4 and 0x8 of bitField0_ record which fields are set,
 * and serialization writes only those fields in field-number order, plus unknown fields, using a
 * memoized size. Parsing always fills a fresh builder and finishes with buildParsed().
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

public final
class PCProtos$QueryPcInfoResp
        extends GeneratedMessage
        implements PCProtos$QueryPcInfoRespOrBuilder
{
  // Use PCProtos$QueryPcInfoResp.newBuilder() to construct.
  PCProtos$QueryPcInfoResp(PCProtos$QueryPcInfoResp$Builder builder)
  {
    super(builder);
  }
  /**
   * Used only by the static initializer; its body is empty, so initFields() must run afterwards to
   * replace the null strings.
   */
  private PCProtos$QueryPcInfoResp(boolean noInit) {}
  
  private static final PCProtos$QueryPcInfoResp defaultInstance;
  public static PCProtos$QueryPcInfoResp getDefaultInstance() {
    return defaultInstance;
  }
  
  public PCProtos$QueryPcInfoResp getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final com.google.protobuf.Descriptors.Descriptor
  getDescriptor() {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor;
  }
  
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_fieldAccessorTable;
  }
  
  /**
   * One presence bit per field in field-number order; e.g. 13 (0x1 | 0x4 | 0x8) means phone id, IP
   * and port are set but result is absent.
   */
  int bitField0_;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
  Object phonePeerId_;
  public boolean hasPhonePeerId() { return (this.bitField0_ & 0x1) == 1; }
  /**
   * Caches the decoded String only when the stored bytes are valid UTF-8, so invalid input is
   * still re-emitted byte for byte by getPhonePeerIdBytes.
   */
  public String getPhonePeerId() {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.phonePeerId_ = s;
    return s;
  }
  private ByteString getPhonePeerIdBytes() {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phonePeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public static final int RESULT_FIELD_NUMBER = 2;
  /**
   * getResult does not check presence, so a false result and an unset one look the same unless
   * hasResult is consulted.
   */
  boolean result_;
  public boolean hasResult() { return (this.bitField0_ & 0x2) == 2; }
  public boolean getResult() {
    return this.result_;
  }
  
  public static final int PC_IP_FIELD_NUMBER = 3;
  Object pcIp_;
  public boolean hasPcIp() { return (this.bitField0_ & 0x4) == 4; }
  /**
   * Follows the same String/ByteString rule as getPhonePeerId, applied to field 3.
   */
  public String getPcIp() {
    Object ref = this.pcIp_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.pcIp_ = s;
    return s;
  }
  private ByteString getPcIpBytes() {
    Object ref = this.pcIp_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.pcIp_ = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public static final int PC_PORT_FIELD_NUMBER = 4;
  /**
   * Encoded as sint32 with zigzag, so small negative values stay short: -1 becomes 1, and 8080
   * becomes 16160, which takes two varint bytes.
   */
  int pcPort_;
  public boolean hasPcPort() { return (this.bitField0_ & 0x8) == 8; }
  public int getPcPort() {
    return this.pcPort_;
  }
  
  /**
   * Gives the default instance empty strings, false and 0 while leaving every presence bit clear.
   */
  private void initFields() {
    this.phonePeerId_ = "";
    this.result_ = false;
    this.pcIp_ = "";
    this.pcPort_ = 0;
  }
  /**
   * -1 means unchecked; with no required fields the check below always stores and returns 1.
   */
  private byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output) throws java.io.IOException
  {
    // Computing the size first caches the ByteString forms of both strings, which the writes below
    // then reuse.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPhonePeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBool(2, this.result_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getPcIpBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeSInt32(4, this.pcPort_);
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Memoized once and never reset; e.g. result true plus port 8080 gives (1 + 1) + (1 + 2) = 5
   * bytes before unknown fields.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) { return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getPhonePeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeBoolSize(2, this.result_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getPcIpBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeSInt32Size(4, this.pcPort_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public static PCProtos$QueryPcInfoResp parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return ((PCProtos$QueryPcInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$QueryPcInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return ((PCProtos$QueryPcInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$QueryPcInfoResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return ((PCProtos$QueryPcInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$QueryPcInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return ((PCProtos$QueryPcInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$QueryPcInfoResp parseFrom(java.io.InputStream input) throws java.io.IOException {
    return ((PCProtos$QueryPcInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$QueryPcInfoResp parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return ((PCProtos$QueryPcInfoResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }
  
  /**
   * Returns null instead of throwing when mergeDelimitedFrom reports false, which happens when the
   * stream has already ended.
   */
  public static PCProtos$QueryPcInfoResp parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
    PCProtos$QueryPcInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static PCProtos$QueryPcInfoResp parseDelimitedFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    PCProtos$QueryPcInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static PCProtos$QueryPcInfoResp parseFrom(CodedInputStream input) throws java.io.IOException {
    return ((PCProtos$QueryPcInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$QueryPcInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  
  public static PCProtos$QueryPcInfoResp$Builder newBuilder() {
    return PCProtos$QueryPcInfoResp$Builder.create();
  }
  public PCProtos$QueryPcInfoResp$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's set fields into a new builder; toBuilder relies on this to start an
   * editable copy.
   */
  public static PCProtos$QueryPcInfoResp$Builder newBuilder(PCProtos$QueryPcInfoResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public PCProtos$QueryPcInfoResp$Builder toBuilder() { return newBuilder(this); }
  
  protected PCProtos$QueryPcInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    PCProtos$QueryPcInfoResp$Builder builder = new PCProtos$QueryPcInfoResp$Builder(parent);
    return builder;
  }
  
  /**
   * Builds the shared default instance once at class load, without a builder, so every has-method
   * on it returns false.
   */
  static
  {
    defaultInstance = new PCProtos$QueryPcInfoResp(true);
    defaultInstance.initFields();
  }
}
