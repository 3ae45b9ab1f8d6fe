/*
 * Immutable protobuf response with one optional boolean, result, at field 1. It follows the same
 * pattern as DeletePhoneInfo: parsing goes through a fresh builder, presence is tracked in bit 0x1
 * of bitField0_, and writeTo emits result only when present, followed by unknown fields kept from
 * parsing.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class OldPCProtos$DeletePhoneInfoResp extends GeneratedMessage implements OldPCProtos$DeletePhoneInfoRespOrBuilder
{
  /**
   * Shared default: result false and no presence bit, so hasResult is false.
   */
  private static final OldPCProtos$DeletePhoneInfoResp defaultInstance = new OldPCProtos$DeletePhoneInfoResp(true);
  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;

  /**
   * -1 unknown, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  private static final long serialVersionUID = 0L;
  public static final int RESULT_FIELD_NUMBER = 1;
  /**
   * Only bit 0x1 is used, marking result as present.
   */
  int bitField0_;
  boolean result_;

  static {
    // The no-init constructor leaves result_ at Java's false; initFields sets the proto default
    // explicitly.
    defaultInstance.initFields();
  }

  OldPCProtos$DeletePhoneInfoResp(OldPCProtos$DeletePhoneInfoResp$Builder builder)
  {
    super(builder);
  }

  private OldPCProtos$DeletePhoneInfoResp(boolean noInit)
  {
  }

  public static OldPCProtos$DeletePhoneInfoResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public OldPCProtos$DeletePhoneInfoResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_fieldAccessorTable;
  }

  private void initFields() {
    this.result_ = false;
  }
  /**
   * No field is required, so every path ends in true; after the first call the cached 1 is
   * returned.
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
   * The size is computed first to fill the cache. A present result of true writes two bytes, tag
   * 0x08 then 0x01; an absent result writes nothing, and the parsed copy then reports hasResult
   * false.
   */
  public void writeTo(CodedOutputStream output) throws IOException { getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeBool(1, this.result_);
    getUnknownFields().writeTo(output);
  }

  /**
   * A present result costs 2 bytes (one tag byte, one bool byte) and an absent one costs 0, so a
   * message with neither result nor unknown fields has size 0.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeBoolSize(1, this.result_);
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Java serialization is handed to GeneratedMessage.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Merges the bytes into a fresh builder and finishes with buildParsed; bad input throws
   * InvalidProtocolBufferException.
   */
  public static OldPCProtos$DeletePhoneInfoResp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePhoneInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePhoneInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePhoneInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePhoneInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfoResp parseFrom(InputStream input) throws IOException
  {
    return ((OldPCProtos$DeletePhoneInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((OldPCProtos$DeletePhoneInfoResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  /**
   * Returns null instead of throwing when the stream has no more messages.
   */
  public static OldPCProtos$DeletePhoneInfoResp parseDelimitedFrom(InputStream input) throws IOException
  {
    OldPCProtos$DeletePhoneInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$DeletePhoneInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    OldPCProtos$DeletePhoneInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$DeletePhoneInfoResp parseFrom(CodedInputStream input) throws IOException
  {
    return ((OldPCProtos$DeletePhoneInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$DeletePhoneInfoResp$Builder newBuilder() {
    return OldPCProtos$DeletePhoneInfoResp$Builder.create();
  }
  public OldPCProtos$DeletePhoneInfoResp$Builder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Copies the prototype's present field into a new builder; the prototype itself is unchanged.
   */
  public static OldPCProtos$DeletePhoneInfoResp$Builder newBuilder(OldPCProtos$DeletePhoneInfoResp prototype) {
    return newBuilder().mergeFrom(prototype); }

  public OldPCProtos$DeletePhoneInfoResp$Builder toBuilder() {
    return newBuilder(this);
  }
  protected OldPCProtos$DeletePhoneInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    OldPCProtos$DeletePhoneInfoResp$Builder builder = new OldPCProtos$DeletePhoneInfoResp$Builder(parent);
    return builder;
  }

  public boolean hasResult()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * False when absent, the same as an explicit false; check hasResult to tell them apart.
   */
  public boolean getResult() {
    return this.result_;
  }
}
