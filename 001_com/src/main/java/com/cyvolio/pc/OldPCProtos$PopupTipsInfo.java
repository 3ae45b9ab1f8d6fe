/*
 * Holds a protobuf message with two optional fields, a peer id string and a popup flag, and
 * converts it to and from the wire format. Bits in bitField0_ record which fields are present.
 * Only present fields are sized and written, in field-number order, followed by any unknown
 * fields. The string field is stored as either a String or a ByteString and is converted lazily in
 * whichever direction a caller asks for, with the result cached in the field. Every parse method
 * works through a fresh builder from newBuilder(), and the shared default instance is created once
 * in the static block.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class OldPCProtos$PopupTipsInfo extends GeneratedMessage
    implements OldPCProtos$PopupTipsInfoOrBuilder {
  // Use OldPCProtos$PopupTipsInfo.newBuilder() to construct.
  OldPCProtos$PopupTipsInfo(OldPCProtos$PopupTipsInfo$Builder builder) {
    super(builder);
  }
  /**
   * Called only from the static block to create the default instance without a builder; the flag
   * is ignored, and initFields fills in the field values afterwards.
   */
  private OldPCProtos$PopupTipsInfo(boolean noInit) {}
  
  private static final OldPCProtos$PopupTipsInfo defaultInstance;
  public static OldPCProtos$PopupTipsInfo getDefaultInstance() {
    return defaultInstance;
  }
  
  public OldPCProtos$PopupTipsInfo getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor() {
    return OldPCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor;
  }
  
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return OldPCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_fieldAccessorTable;
  }
  
  /**
   * Presence bits: 0x1 marks pc_peer_id as set and 0x2 marks has_popup. The value is zero in the
   * default instance, so both has methods return false there.
   */
  int bitField0_;
  // string pc_peer_id = 1;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two accessors below switch it between forms and
   * keep the last conversion.
   */
  Object pcPeerId_;
  public boolean hasPcPeerId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a ByteString on first read but caches the String only when the bytes are valid UTF-8,
   * so malformed bytes stay in place and are written back unchanged. For such bytes every call
   * decodes again, and invalid sequences come out as U+FFFD.
   */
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
  /**
   * Encodes the String once and stores the bytes in the field. The size pass and the write pass in
   * writeTo then share one encoding; a later getPcPeerId decodes and caches the String again.
   */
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
  
  // bool has_popup = 2, defaults to false
  public static final int HAS_POPUP_FIELD_NUMBER = 2;
  boolean hasPopup_;
  public boolean hasHasPopup() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getHasPopup() {
    return hasPopup_;
  }
  
  /**
   * Sets empty values without touching bitField0_, so the has methods still report both fields as
   * absent.
   */
  private void initFields() {
    pcPeerId_ = "";
    hasPopup_ = false;
  }
  /**
   * -1 means not yet computed and 1 means initialized; with no required fields the check below
   * always ends in true and caches 1.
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
    // Computes and memoizes the size first, which also caches the UTF-8 bytes of pc_peer_id before
    // anything is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getPcPeerIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, hasPopup_);
    }
    // Unknown fields kept from parsing are appended after the known ones, so they survive a
    // parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means not yet computed; once set, the cached value is returned on every later call, so
   * fields must not change after the first size request.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    // Example: pc_peer_id "abc" costs a one-byte tag, a one-byte length and three data bytes, 5 in
    // all, and has_popup costs a tag byte plus one value byte, 2, giving 7 before unknown fields.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getPcPeerIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, hasPopup_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization defers to the superclass's writeReplace for the object written in place of
   * this one.
   */
  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom overload starts from a new empty builder, merges the whole input into it and
   * returns buildParsed(); malformed input surfaces as the declared exception.
   */
  public static OldPCProtos$PopupTipsInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return ((OldPCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }
  public static OldPCProtos$PopupTipsInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return ((OldPCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry))
             .buildParsed();
  }
  public static OldPCProtos$PopupTipsInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return ((OldPCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }
  public static OldPCProtos$PopupTipsInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return ((OldPCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry))
             .buildParsed();
  }
  public static OldPCProtos$PopupTipsInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return ((OldPCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }
  public static OldPCProtos$PopupTipsInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return ((OldPCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(input, extensionRegistry))
             .buildParsed();
  }
  /**
   * Reads one length-prefixed message. It returns null rather than throwing when
   * mergeDelimitedFrom reports false, which protobuf does when the stream is already at its end.
   */
  public static OldPCProtos$PopupTipsInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    OldPCProtos$PopupTipsInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static OldPCProtos$PopupTipsInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    OldPCProtos$PopupTipsInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static OldPCProtos$PopupTipsInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return ((OldPCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }
  public static OldPCProtos$PopupTipsInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static OldPCProtos$PopupTipsInfo$Builder newBuilder() { return OldPCProtos$PopupTipsInfo$Builder.create(); }
  public OldPCProtos$PopupTipsInfo$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a new builder and merges the prototype's present fields into it; toBuilder uses this to
   * get an editable copy of the current message.
   */
  public static OldPCProtos$PopupTipsInfo$Builder newBuilder(OldPCProtos$PopupTipsInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public OldPCProtos$PopupTipsInfo$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * Unlike newBuilder(), passes the given parent to the builder's constructor instead of going
   * through create().
   */
  @java.lang.Override
  protected OldPCProtos$PopupTipsInfo$Builder newBuilderForType(
      BuilderParent parent) {
    OldPCProtos$PopupTipsInfo$Builder builder = new OldPCProtos$PopupTipsInfo$Builder(parent);
    return builder;
  }
  
  static {
    // Built once at class load, before getDefaultInstance can hand it out; initFields gives it
    // empty values while its presence bits stay zero.
    defaultInstance = new OldPCProtos$PopupTipsInfo(true);
    defaultInstance.initFields();
  }
}
