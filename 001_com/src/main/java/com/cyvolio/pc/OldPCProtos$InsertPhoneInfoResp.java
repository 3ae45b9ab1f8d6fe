/*
 * Holds one immutable protobuf reply carrying a single optional boolean result. Bit 0x1 of
 * bitField0_ marks whether result was set, and both getSerializedSize and writeTo skip the field
 * when the bit is clear. Instances come from the nested builder, either directly or through the
 * parseFrom overloads, each of which merges its input into a fresh builder and finishes with
 * buildParsed. The delimited variants return null when the stream has already ended.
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

public  final class OldPCProtos$InsertPhoneInfoResp extends GeneratedMessage
  implements OldPCProtos$InsertPhoneInfoRespOrBuilder
{
  /**
   * Shared empty reply built without setup; result_ is set to false by the static block at the end
   * of the class.
   */
  private static final OldPCProtos$InsertPhoneInfoResp defaultInstance = new OldPCProtos$InsertPhoneInfoResp(true);
  /**
   * -1 until first computed, then cached; this holds only because the fields do not change once
   * the reply exists.
   */
  private int memoizedSerializedSize = -1;
  public static final int RESULT_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  private byte memoizedIsInitialized = -1;
  /**
   * Only bit 0x1 is used, and it marks result as present.
   */
  int bitField0_;
  boolean result_;

  OldPCProtos$InsertPhoneInfoResp(OldPCProtos$InsertPhoneInfoResp$Builder builder)
  {
    super(builder);
  }
  private OldPCProtos$InsertPhoneInfoResp(boolean noInit) {
  }

  public static OldPCProtos$InsertPhoneInfoResp getDefaultInstance() { return defaultInstance; }

  public OldPCProtos$InsertPhoneInfoResp getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfoResp_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfoResp_fieldAccessorTable;
  }

  public boolean hasResult() {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * On the default instance this reads false, the same as an explicit false; only hasResult tells
   * the two apart.
   */
  public boolean getResult() { return this.result_; }

  private void initFields()
  {
    this.result_ = false;
  }

  /**
   * Always true, since the reply has no required fields; the memo byte only skips repeating the
   * check.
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
    // Computes and caches the size first, in the same order as the request message.
    getSerializedSize();
    // An explicit false is still written when the bit is set; the bit alone decides.
    if ((this.bitField0_ & 0x1) == 1)
      output.writeBool(1, this.result_);
    getUnknownFields().writeTo(output);
  }

  /**
   * Example: with result set, the size is 2 bytes (one tag byte for field 1 and one value byte)
   * plus the unknown fields; with it unset, only the unknown fields count.
   */
  public int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      i += CodedOutputStream.computeBoolSize(1, this.result_);
    }
    // Unknown fields kept from parsing are counted so the cached size matches what writeTo emits.
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static OldPCProtos$InsertPhoneInfoResp parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$InsertPhoneInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$InsertPhoneInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$InsertPhoneInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$InsertPhoneInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfoResp parseFrom(InputStream input) throws IOException
  {
    return ((OldPCProtos$InsertPhoneInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return ((OldPCProtos$InsertPhoneInfoResp$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  /**
   * Returns null rather than throwing when mergeDelimitedFrom reports end of stream before any
   * message bytes.
   */
  public static OldPCProtos$InsertPhoneInfoResp parseDelimitedFrom(InputStream input) throws IOException
  {
    OldPCProtos$InsertPhoneInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$InsertPhoneInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    OldPCProtos$InsertPhoneInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$InsertPhoneInfoResp parseFrom(CodedInputStream input) throws IOException
  {
    return ((OldPCProtos$InsertPhoneInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$InsertPhoneInfoResp$Builder newBuilder() {
    return OldPCProtos$InsertPhoneInfoResp$Builder.create(); } 
  public OldPCProtos$InsertPhoneInfoResp$Builder newBuilderForType() {
    return newBuilder(); } 
  /**
   * Copies the prototype's set fields into a new builder, so toBuilder edits a copy and leaves
   * this reply unchanged.
   */
  public static OldPCProtos$InsertPhoneInfoResp$Builder newBuilder(OldPCProtos$InsertPhoneInfoResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public OldPCProtos$InsertPhoneInfoResp$Builder toBuilder() {
    return newBuilder(this);
  }
  protected OldPCProtos$InsertPhoneInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new OldPCProtos$InsertPhoneInfoResp$Builder(parent);
  }

  /**
   * Runs after defaultInstance is assigned and gives its result field the default false.
   */
  static
  {
    defaultInstance.initFields();
  }
}
