/*
 * Protocol buffer message with one optional string field, number 1, the PC peer id, written on the
 * wire as length-delimited UTF-8 bytes. Instances come from the builder or from the static parse
 * methods, which merge input into a fresh builder and then call buildParsed. The field lives in
 * one Object slot that switches between String and ByteString as the getters are called. One
 * presence bit in bitField0_ decides whether the field is written or counted in the size.
 * Serialized size and initialization state are memoized in fields that start at -1, meaning not
 * yet computed.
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

public final class OldPCProtos$QueryPopupTips extends GeneratedMessage implements OldPCProtos$QueryPopupTipsOrBuilder
{
  /**
   * Shared empty instance returned by both default-instance getters; the static block below fills
   * it, so its field reads as an empty string while its presence bit stays clear.
   */
  private static final OldPCProtos$QueryPopupTips defaultInstance = new OldPCProtos$QueryPopupTips(true);
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  /**
   * Presence bits for the fields; bit 0x1 marks pcPeerId as set, and only a set field is written
   * or sized.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString for the same value; each getter converts lazily and
   * caches the form it produced.
   */
  Object pcPeerId_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; 0 is a valid cached size for a message with nothing set.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static {
    // Runs after defaultInstance is assigned, so the default's field is "" rather than null.
    defaultInstance.initFields();
  }

  /**
   * Used only to create the default instance, which needs no builder.
   */
  private OldPCProtos$QueryPopupTips(boolean noInit)
  {
  }

  OldPCProtos$QueryPopupTips(OldPCProtos$QueryPopupTips$Builder builder)
  {
    super(builder);
  }

  public static OldPCProtos$QueryPopupTips getDefaultInstance()
  {
    return defaultInstance;
  }

  public OldPCProtos$QueryPopupTips getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_fieldAccessorTable;
  }

  public String getPcPeerId()
  {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    // Decodes stored bytes; the String replaces the bytes only when they are valid UTF-8, so
    // malformed input keeps its exact bytes for re-serialization and is decoded again on each
    // call.
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.pcPeerId_ = s;
    }
    return s;
  }

  private ByteString getPcPeerIdBytes() {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      // Encodes and caches the byte form in place of the String; a later getPcPeerId call decodes
      // it again.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.pcPeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasPcPeerId()
  {
    // Presence is separate from the value: the default instance answers false here while
    // getPcPeerId returns "".
    return (this.bitField0_ & 0x1) == 1;
  }

  private void initFields()
  {
    this.pcPeerId_ = "";
  }

  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // The message has no required fields, so the check always passes and is cached as 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing; the returned value is not used here.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPcPeerIdBytes());
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Example: pcPeerId "abc" counts one tag byte, one length byte and three data bytes, 5 in
      // all.
      size += CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    }
    // Unknown fields kept from parsing are counted here and written by writeTo, so they survive a
    // round trip.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static OldPCProtos$QueryPopupTips parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    // Each parse overload merges the input into a new builder and then calls buildParsed on it.
    return ((OldPCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTips parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTips parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTips parseFrom(InputStream input) throws IOException {
    return ((OldPCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTips parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return ((OldPCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTips parseDelimitedFrom(InputStream input) throws IOException {
    OldPCProtos$QueryPopupTips$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    // mergeDelimitedFrom returns false when the stream ends before a length prefix, so null marks
    // end of stream, not an empty message.
    return null;
  }

  public static OldPCProtos$QueryPopupTips parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    OldPCProtos$QueryPopupTips$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$QueryPopupTips parseFrom(CodedInputStream input) throws IOException {
    return ((OldPCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$QueryPopupTips$Builder newBuilder() {
    return OldPCProtos$QueryPopupTips$Builder.create();
  }

  public OldPCProtos$QueryPopupTips$Builder newBuilderForType() {
    return newBuilder();
  }

  public static OldPCProtos$QueryPopupTips$Builder newBuilder(OldPCProtos$QueryPopupTips prototype) {
    // Copies the prototype's set fields into a fresh builder; toBuilder uses this to edit a copy.
    return newBuilder().mergeFrom(prototype);
  }

  public OldPCProtos$QueryPopupTips$Builder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Builder tied to a parent builder, used by the protobuf runtime when this message is edited as
   * a nested field.
   */
  protected OldPCProtos$QueryPopupTips$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    OldPCProtos$QueryPopupTips$Builder builder = new OldPCProtos$QueryPopupTips$Builder(parent);
    return builder;
  }
}
