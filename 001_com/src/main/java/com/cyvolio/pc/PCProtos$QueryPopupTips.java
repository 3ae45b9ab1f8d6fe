/*
 * Immutable protobuf message with one optional string field, pcPeerId (field 1). The value sits in
 * one Object slot that holds either a String or its UTF-8 ByteString. The accessors switch it
 * lazily to whichever form was last needed. Parsing runs through a fresh Builder and buildParsed,
 * and a default instance with an empty id stands for the empty message. getSerializedSize caches
 * the size, and writeTo calls it before writing the bytes form and any unknown fields.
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

public final class PCProtos$QueryPopupTips extends GeneratedMessage
  implements PCProtos$QueryPopupTipsOrBuilder
{
  private static final PCProtos$QueryPopupTips defaultInstance;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Bit 0x1 marks pcPeerId as set. Only then is it counted and written, even when it is an empty
   * string.
   */
  int bitField0_;
  /**
   * Holds a String or a ByteString. getPcPeerId and getPcPeerIdBytes each swap in the form they
   * produce so later calls can reuse it.
   */
  Object pcPeerId_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance = new PCProtos$QueryPopupTips(true);
    defaultInstance.initFields();
  }

  PCProtos$QueryPopupTips(PCProtos$QueryPopupTips$Builder builder)
  {
    super(builder);
  }

  private PCProtos$QueryPopupTips(boolean noInit)
  {
  }

  public static PCProtos$QueryPopupTips getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_descriptor;
  }

  /**
   * Encodes a String as UTF-8 once and stores the bytes back into the field. Repeated size and
   * write calls then reuse the same ByteString.
   */
  private ByteString getPcPeerIdBytes()
  {
    Object value = this.pcPeerId_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pcPeerId_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private void initFields()
  {
    // Starts as the empty String, so hasPcPeerId is false but getPcPeerId returns "" rather than
    // null.
    this.pcPeerId_ = "";
  }

  public static PCProtos$QueryPopupTips$Builder newBuilder()
  {
    return PCProtos$QueryPopupTips$Builder.create();
  }

  public static PCProtos$QueryPopupTips$Builder newBuilder(PCProtos$QueryPopupTips prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static PCProtos$QueryPopupTips parseDelimitedFrom(InputStream input)
    throws IOException
  {
    PCProtos$QueryPopupTips$Builder builder = newBuilder();
    // When mergeDelimitedFrom returns false, no message was read and null is returned.
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static PCProtos$QueryPopupTips parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PCProtos$QueryPopupTips$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static PCProtos$QueryPopupTips parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static PCProtos$QueryPopupTips parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static PCProtos$QueryPopupTips parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((PCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static PCProtos$QueryPopupTips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static PCProtos$QueryPopupTips parseFrom(InputStream input)
    throws IOException
  {
    return ((PCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static PCProtos$QueryPopupTips parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((PCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static PCProtos$QueryPopupTips parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static PCProtos$QueryPopupTips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$QueryPopupTips$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public PCProtos$QueryPopupTips getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Returns the String form. Bytes from parsing are decoded on first use.
   */
  public String getPcPeerId()
  {
    Object value = this.pcPeerId_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String text = bytes.toStringUtf8();
    // The decoded text is cached only when the bytes are valid UTF-8. Invalid bytes stay as they
    // are, so serialization writes back the exact input, while each call decodes again.
    if (Internal.isValidUtf8(bytes))
      this.pcPeerId_ = text;
    return text;
  }

  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    // Worked example: pcPeerId "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all,
    // plus any unknown-field bytes.
    if ((0x1 & this.bitField0_) == 1)
      i = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  public boolean hasPcPeerId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_fieldAccessorTable;
  }

  public final boolean isInitialized()
  {
    // No field is required, so the first call caches 1 and returns true from then on.
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }

  public PCProtos$QueryPopupTips$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected PCProtos$QueryPopupTips$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new PCProtos$QueryPopupTips$Builder(parent);
  }

  public PCProtos$QueryPopupTips$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getPcPeerIdBytes());
    getUnknownFields().writeTo(output);
  }
}
