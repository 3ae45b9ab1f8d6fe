/*
 * Represents a reply message carrying one optional boolean, result, whose presence is tracked by
 * bit 0x1 of bitField0_. It follows the same pattern as the request message. A shared default
 * instance is filled in a static block, and the static parse methods merge input into a new
 * builder and call buildParsed. writeTo fills the memoized size before writing field 1 and any
 * unknown fields. With no required fields, isInitialized always reports true.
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

public final class OldPCProtos$SetPhoneInfoByTwoDimensionResp extends GeneratedMessage
  implements OldPCProtos$SetPhoneInfoByTwoDimensionRespOrBuilder
{
  /**
   * Field number of result. writeTo and getSerializedSize repeat it as the literal 1.
   */
  public static final int RESULT_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Empty reply: its bitField0_ stays 0, so hasResult and getResult both return false.
   */
  private static final OldPCProtos$SetPhoneInfoByTwoDimensionResp defaultInstance = new OldPCProtos$SetPhoneInfoByTwoDimensionResp(true);
  /**
   * Only bit 0x1 is used; it marks result as present.
   */
  int bitField0_;
  boolean result_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static
  {
    // Sets result to false after construction. For a boolean this matches the field's initial
    // value, so this step matters only if the default changes.
    defaultInstance.initFields();
  }

  OldPCProtos$SetPhoneInfoByTwoDimensionResp(OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder builder)
  {
    super(builder);
  }

  private OldPCProtos$SetPhoneInfoByTwoDimensionResp(boolean noInit)
  {
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public OldPCProtos$SetPhoneInfoByTwoDimensionResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_fieldAccessorTable;
  }

  @Override
  public boolean hasResult()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  /**
   * Returns the stored value whether or not it was set; hasResult tells an absent result from an
   * explicit false.
   */
  @Override
  public boolean getResult()
  {
    return this.result_;
  }

  private void initFields()
  {
    this.result_ = false;
  }

  @Override
  public final boolean isInitialized()
  {
    // No required fields exist, so the first call stores 1 and later calls return the memo.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
    {
      return isInitialized == 1;
    }

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size memo before writing, in the same order as the request message.
    getSerializedSize();
    // An unset result writes nothing, so a reply holding only defaults serializes to zero bytes
    // unless unknown fields were kept.
    if ((0x1 & this.bitField0_) == 1)
      output.writeBool(1, this.result_);
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    // -1 marks the size as not yet computed; once it is set, it is never recomputed.
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;

    size = 0;
    if ((0x1 & this.bitField0_) == 1)
    {
      // A set result costs 2 bytes: 1 tag byte for field 1 with the varint wire type and 1 value
      // byte, whether the value is true or false.
      size += CodedOutputStream.computeBoolSize(1, this.result_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // All parseFrom overloads share this path: merge into a new builder, then call buildParsed.
    return ((OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseFrom(InputStream input)
    throws IOException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder builder = newBuilder();
    // Returns null rather than throwing when the stream ends before any message begins.
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder newBuilder()
  {
    return OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder.create();
  }

  @Override
  public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder newBuilder(OldPCProtos$SetPhoneInfoByTwoDimensionResp prototype)
  {
    // Starts a builder that holds a copy of the prototype's fields; toBuilder calls this with the
    // current message.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder tied to a parent builder for nested editing.
    return new OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder(parent);
  }
}
