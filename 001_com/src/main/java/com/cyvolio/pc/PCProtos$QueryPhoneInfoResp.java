/*
 * Immutable protobuf message that carries a boolean result (field 1) and a repeated list of
 * PhoneInfo messages (field 2). Every static parseFrom and parseDelimitedFrom overload merges its
 * input into a fresh Builder and finishes with buildParsed. A shared default instance, filled in
 * by initFields in the static block, stands for the empty message. getSerializedSize works out the
 * wire size and caches it. writeTo calls it first, then writes field 1, then field 2, then any
 * unknown fields.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class PCProtos$QueryPhoneInfoResp extends GeneratedMessage implements PCProtos$QueryPhoneInfoRespOrBuilder {
  private static final PCProtos$QueryPhoneInfoResp defaultInstance;
  public static final int PHONEINFOS_FIELD_NUMBER = 2;
  public static final int RESULT_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Bit 0x1 records whether result was set. hasResult, getSerializedSize and writeTo all test it,
   * so a result set to false is still written while an unset one is left out.
   */
  int bitField0_;
  /**
   * Raw list of PhoneInfo messages, empty by default. The list getters hand this same list back to
   * callers.
   */
  List phoneInfos_;
  boolean result_;
  /**
   * Set to -1 until isInitialized first runs, then 1 for true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Set to -1 until the first getSerializedSize call, which stores the total here. Nothing in this
   * class clears it afterwards.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    // The noInit constructor skips the builder, so initFields must run here to give the default
    // instance its empty values.
    defaultInstance = new PCProtos$QueryPhoneInfoResp(true);
    defaultInstance.initFields();
  }

  PCProtos$QueryPhoneInfoResp(PCProtos$QueryPhoneInfoResp$Builder builder)
  {
    super(builder);
  }

  /**
   * The flag is never read; it only keeps this constructor apart from the builder one.
   */
  private PCProtos$QueryPhoneInfoResp(boolean noInit)
  {
  }

  public static PCProtos$QueryPhoneInfoResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_descriptor;
  }

  private void initFields()
  {
    this.result_ = false;
    this.phoneInfos_ = Collections.emptyList();
  }

  public static PCProtos$QueryPhoneInfoResp$Builder newBuilder()
  {
    return PCProtos$QueryPhoneInfoResp$Builder.create();
  }

  public static PCProtos$QueryPhoneInfoResp$Builder newBuilder(PCProtos$QueryPhoneInfoResp prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static PCProtos$QueryPhoneInfoResp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    PCProtos$QueryPhoneInfoResp$Builder builder = newBuilder();
    // If mergeDelimitedFrom returns false, no message was read, and the method returns null rather
    // than an empty message.
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static PCProtos$QueryPhoneInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PCProtos$QueryPhoneInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static PCProtos$QueryPhoneInfoResp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$QueryPhoneInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static PCProtos$QueryPhoneInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$QueryPhoneInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static PCProtos$QueryPhoneInfoResp parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((PCProtos$QueryPhoneInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static PCProtos$QueryPhoneInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static PCProtos$QueryPhoneInfoResp parseFrom(InputStream input)
    throws IOException
  {
    return ((PCProtos$QueryPhoneInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static PCProtos$QueryPhoneInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((PCProtos$QueryPhoneInfoResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static PCProtos$QueryPhoneInfoResp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$QueryPhoneInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static PCProtos$QueryPhoneInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$QueryPhoneInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public PCProtos$QueryPhoneInfoResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * The list's get does the bounds check, so an index outside 0..getPhoneInfosCount()-1 throws
   * there.
   */
  public PCProtos$QueryPhoneInfoResp$PhoneInfo getPhoneInfos(int index)
  {
    return (PCProtos$QueryPhoneInfoResp$PhoneInfo)this.phoneInfos_.get(index);
  }

  public int getPhoneInfosCount()
  {
    return this.phoneInfos_.size();
  }

  public List getPhoneInfosList()
  {
    return this.phoneInfos_;
  }

  public PCProtos$QueryPhoneInfoResp$PhoneInfoOrBuilder getPhoneInfosOrBuilder(int index)
  {
    return (PCProtos$QueryPhoneInfoResp$PhoneInfoOrBuilder)this.phoneInfos_.get(index);
  }

  public List getPhoneInfosOrBuilderList()
  {
    return this.phoneInfos_;
  }

  public boolean getResult()
  {
    return this.result_;
  }

  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    // Worked example: result set to true plus one 5-byte PhoneInfo. The bool costs 1 tag byte plus
    // 1 value byte, so 2. The message costs 1 tag, 1 length and 5 body bytes, so 7. The total is 9
    // plus any unknown-field bytes.
    if ((0x1 & this.bitField0_) == 1)
      i = 0 + CodedOutputStream.computeBoolSize(1, this.result_);
    for (int k = 0; k < this.phoneInfos_.size(); k++)
    {
      MessageLite phoneInfo = (MessageLite)this.phoneInfos_.get(k);
      int j = CodedOutputStream.computeMessageSize(2, phoneInfo);
      i += j;
    }
    // Unknown fields kept from parsing are counted here and written back by writeTo.
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  public boolean hasResult()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_fieldAccessorTable;
  }

  /**
   * No field is required, so the check always succeeds and caches 1.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }

  public PCProtos$QueryPhoneInfoResp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected PCProtos$QueryPhoneInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new PCProtos$QueryPhoneInfoResp$Builder(parent);
  }

  public PCProtos$QueryPhoneInfoResp$Builder toBuilder()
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
    // Runs first so that this size and each nested message's size are computed and cached before
    // the length prefixes are written.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBool(1, this.result_);
    // Each PhoneInfo is written as its own field-2 entry, in list order, which keeps the order of
    // the parsed input.
    for (int i = 0; i < this.phoneInfos_.size(); i++)
      output.writeMessage(2, (MessageLite)this.phoneInfos_.get(i));
    getUnknownFields().writeTo(output);
  }
}
