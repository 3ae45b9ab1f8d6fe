/*
 * Holds a protobuf message with two optional peer id strings, one for a phone and one for a PC,
 * and converts it to and from the wire format. bitField0_ records which of the two is present.
 * getSerializedSize and writeTo handle only present fields, field 1 before field 2. Each string is
 * kept as a String or a ByteString and converted on demand, with the conversion cached in the
 * field. Every parse method feeds a fresh builder from newBuilder(), and the default instance,
 * with both strings empty, is created once in the static block.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class OldPCProtos$QueryPcInfo extends GeneratedMessage
    implements OldPCProtos$QueryPcInfoOrBuilder {
  // Use OldPCProtos$QueryPcInfo.newBuilder() to construct.
  OldPCProtos$QueryPcInfo(OldPCProtos$QueryPcInfo$Builder builder) {
    super(builder);
  }
  /**
   * Called only from the static block to create the default instance without a builder; the flag
   * has no effect.
   */
  private OldPCProtos$QueryPcInfo(boolean noInit) {}
  
  private static final OldPCProtos$QueryPcInfo defaultInstance;
  public static OldPCProtos$QueryPcInfo getDefaultInstance() {
    return defaultInstance;
  }
  
  public OldPCProtos$QueryPcInfo getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor() {
    return OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_descriptor;
  }
  
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_fieldAccessorTable;
  }
  
  /**
   * Presence bits: 0x1 marks phone_peer_id as set and 0x2 marks pc_peer_id; both are clear in the
   * default instance.
   */
  int bitField0_;
  // string phone_peer_id = 1;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, depending on which accessor last converted it.
   */
  Object phonePeerId_;
  public boolean hasPhonePeerId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes bytes to a String and stores it back only if the bytes are valid UTF-8. Invalid bytes
   * are kept as they are, so they are written out unchanged, and each read decodes them again.
   */
  public String getPhonePeerId() {
    Object ref = phonePeerId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        phonePeerId_ = s;
      }
      return s;
    }
  }
  /**
   * Replaces a String with its UTF-8 bytes, so getSerializedSize and writeTo encode the value once
   * between them.
   */
  private ByteString getPhonePeerIdBytes() {
    Object ref = phonePeerId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      phonePeerId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // string pc_peer_id = 2;
  public static final int PC_PEER_ID_FIELD_NUMBER = 2;
  /**
   * Same String-or-ByteString storage as phonePeerId_, with presence bit 0x2 instead of 0x1.
   */
  Object pcPeerId_;
  public boolean hasPcPeerId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getPcPeerId() {
    Object ref = pcPeerId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        pcPeerId_ = s;
      }
      return s;
    }
  }
  private ByteString getPcPeerIdBytes() {
    Object ref = pcPeerId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      pcPeerId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Empty strings as values while the presence bits stay clear, so the has methods return false
   * for the default instance.
   */
  private void initFields() {
    phonePeerId_ = "";
    pcPeerId_ = "";
  }
  /**
   * -1 means unchecked; there are no required fields, so the first call stores 1 and every call
   * returns true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Memoizes the size before writing; this also converts both present strings to their cached
    // byte form.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getPhonePeerIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getPcPeerIdBytes());
    }
    // Unknown fields from an earlier parse go last, so they are kept on re-serialization.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means not yet computed; after the first call the stored size is returned without looking at
   * the fields again.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    // Example: phone_peer_id "12" adds a tag byte, a length byte and 2 data bytes, 4 in all, and
    // pc_peer_id "abcd" adds 1 + 1 + 4 = 6, so the total is 10 plus any unknown fields.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getPhonePeerIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getPcPeerIdBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization uses whatever the superclass's writeReplace returns in place of this
   * object.
   */
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Every parseFrom overload merges the full input into a new builder and finishes with
   * buildParsed(); parse errors come out as the declared exception.
   */
  public static OldPCProtos$QueryPcInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPcInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }
  public static OldPCProtos$QueryPcInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPcInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry))
             .buildParsed();
  }
  public static OldPCProtos$QueryPcInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPcInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }
  public static OldPCProtos$QueryPcInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPcInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry))
             .buildParsed();
  }
  public static OldPCProtos$QueryPcInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return ((OldPCProtos$QueryPcInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }
  public static OldPCProtos$QueryPcInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return ((OldPCProtos$QueryPcInfo$Builder) newBuilder().mergeFrom(input, extensionRegistry))
             .buildParsed();
  }
  /**
   * Returns null instead of a message when mergeDelimitedFrom reports false, which protobuf does
   * when the stream ends before a length prefix.
   */
  public static OldPCProtos$QueryPcInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    OldPCProtos$QueryPcInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static OldPCProtos$QueryPcInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    OldPCProtos$QueryPcInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static OldPCProtos$QueryPcInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return ((OldPCProtos$QueryPcInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }
  public static OldPCProtos$QueryPcInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static OldPCProtos$QueryPcInfo$Builder newBuilder() { return OldPCProtos$QueryPcInfo$Builder.create(); }
  public OldPCProtos$QueryPcInfo$Builder newBuilderForType() { return newBuilder(); }
  /**
   * A new builder with the prototype merged in; toBuilder passes this message as the prototype.
   */
  public static OldPCProtos$QueryPcInfo$Builder newBuilder(OldPCProtos$QueryPcInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public OldPCProtos$QueryPcInfo$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * Passes the parent straight to the builder's constructor rather than calling create() as
   * newBuilder() does.
   */
  @java.lang.Override
  protected OldPCProtos$QueryPcInfo$Builder newBuilderForType(
      BuilderParent parent) {
    OldPCProtos$QueryPcInfo$Builder builder = new OldPCProtos$QueryPcInfo$Builder(parent);
    return builder;
  }
  
  static {
    // Runs once at class load, so getDefaultInstance and getDefaultInstanceForType always return
    // this same object with empty strings and no presence bits.
    defaultInstance = new OldPCProtos$QueryPcInfo(true);
    defaultInstance.initFields();
  }
}
