/*
 * Holds a protobuf message with two optional string fields, a phone peer id (field 1) and a PC
 * peer id (field 2). Each is stored as either a String or a UTF-8 ByteString and converted lazily
 * when read. Bits in bitField0_ record which fields are set, and getSerializedSize and writeTo
 * emit only those fields plus any unknown fields. Every parse method fills a fresh builder from
 * newBuilder() and finishes with buildParsed(); the static initializer builds a shared default
 * instance.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

public final
class PCProtos$QueryPcInfo
        extends GeneratedMessage
        implements PCProtos$QueryPcInfoOrBuilder
{
  // Use PCProtos$QueryPcInfo.newBuilder() to construct.
  PCProtos$QueryPcInfo(PCProtos$QueryPcInfo$Builder builder)
  {
    super(builder);
  }
  /**
   * Used only by the static initializer; the flag is ignored, and initFields() must follow or both
   * ids would stay null.
   */
  private PCProtos$QueryPcInfo(boolean noInit) {}
  
  private static final PCProtos$QueryPcInfo defaultInstance;
  public static PCProtos$QueryPcInfo getDefaultInstance() {
    return defaultInstance;
  }
  
  public PCProtos$QueryPcInfo getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final com.google.protobuf.Descriptors.Descriptor
  getDescriptor() {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_descriptor;
  }
  
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_fieldAccessorTable;
  }
  
  /**
   * Presence bits: 0x1 marks the phone peer id as set and 0x2 the PC peer id, so a value of 3
   * means both are set and 2 means only the PC id.
   */
  int bitField0_;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
  Object phonePeerId_;
  public boolean hasPhonePeerId() { return (this.bitField0_ & 0x1) == 1; }
  /**
   * Decodes stored bytes and caches the String only when they are valid UTF-8; with invalid bytes
   * the raw ByteString is kept, so the text is decoded again on every call but the original bytes
   * are written out unchanged.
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
  /**
   * Replaces a stored String with its UTF-8 ByteString, so the size pass and the write pass reuse
   * one encoding.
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
  
  public static final int PC_PEER_ID_FIELD_NUMBER = 2;
  Object pcPeerId_;
  public boolean hasPcPeerId() { return (this.bitField0_ & 0x2) == 2; }
  public String getPcPeerId() {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.pcPeerId_ = s;
    return s;
  }
  private ByteString getPcPeerIdBytes() {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.pcPeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  /**
   * Sets both ids to empty strings without touching bitField0_, so both has-methods still report
   * false on the default instance.
   */
  private void initFields() {
    this.phonePeerId_ = "";
    this.pcPeerId_ = "";
  }
  /**
   * -1 means not yet checked and 1 means initialized; there are no required fields, so the check
   * always ends at 1.
   */
  private byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * The size pass runs first and leaves both ids cached as ByteStrings; fields are then written in
   * field-number order, followed by unknown fields.
   */
  public void writeTo(CodedOutputStream output) throws java.io.IOException
  {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPhonePeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getPcPeerIdBytes());
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * The cached size is never reset; each present field costs tag, length prefix and bytes, e.g.
   * phone id "abc" alone gives 1 + 1 + 3 = 5 bytes.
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
      size += CodedOutputStream.computeBytesSize(2, getPcPeerIdBytes());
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
  
  /**
   * Each parseFrom overload merges the input into a new builder, and malformed input ends in the
   * declared exception instead of returning a message.
   */
  public static PCProtos$QueryPcInfo parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return ((PCProtos$QueryPcInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$QueryPcInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return ((PCProtos$QueryPcInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$QueryPcInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return ((PCProtos$QueryPcInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$QueryPcInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return ((PCProtos$QueryPcInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$QueryPcInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
    return ((PCProtos$QueryPcInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$QueryPcInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return ((PCProtos$QueryPcInfo$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }
  
  /**
   * Reads one length-prefixed message and returns null when mergeDelimitedFrom reports false, as
   * it does at end of stream.
   */
  public static PCProtos$QueryPcInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
    PCProtos$QueryPcInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static PCProtos$QueryPcInfo parseDelimitedFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    PCProtos$QueryPcInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  
  public static PCProtos$QueryPcInfo parseFrom(CodedInputStream input) throws java.io.IOException {
    return ((PCProtos$QueryPcInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$QueryPcInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  
  public static PCProtos$QueryPcInfo$Builder newBuilder() {
    return PCProtos$QueryPcInfo$Builder.create();
  }
  public PCProtos$QueryPcInfo$Builder newBuilderForType() { return newBuilder(); }
  public static PCProtos$QueryPcInfo$Builder newBuilder(PCProtos$QueryPcInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public PCProtos$QueryPcInfo$Builder toBuilder() { return newBuilder(this); }
  
  protected PCProtos$QueryPcInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    PCProtos$QueryPcInfo$Builder builder = new PCProtos$QueryPcInfo$Builder(parent);
    return builder;
  }
  
  /**
   * Runs once at class load and skips the builder, so bitField0_ stays 0 and both ids read as
   * empty strings.
   */
  static
  {
    defaultInstance = new PCProtos$QueryPcInfo(true);
    defaultInstance.initFields();
  }
}
