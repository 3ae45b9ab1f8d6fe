/*
 * Holds a reply message with an optional peer id string and an optional boolean result, and
 * converts it to and from the protobuf wire format. Parsing goes through a fresh builder and
 * buildParsed, while getSerializedSize and writeTo both visit field 1 and then field 2. Bit 1 of
 * bitField0_ marks the peer id as set and bit 2 marks the result. Only set fields are counted and
 * written, so a result of false is still sent when its bit is set. The peer id is stored as either
 * a String or a ByteString and converted lazily by the getters.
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

public final class PCProtos$InsertPcInfoResp extends GeneratedMessage
  implements PCProtos$InsertPcInfoRespOrBuilder
{
  /**
   * Shared empty reply. It is filled by the static block, and because its bits stay clear,
   * hasPcPeerId and hasResult both return false.
   */
  private static final PCProtos$InsertPcInfoResp defaultInstance = new PCProtos$InsertPcInfoResp(true);
  private static final long serialVersionUID = 0L;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  public static final int RESULT_FIELD_NUMBER = 2;
  /**
   * Presence bits, 1 for the peer id and 2 for the result; package-private and not final, so other
   * classes in this package can assign them.
   */
  int bitField0_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until the first getSerializedSize call stores the computed size.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Either a String or a ByteString, whichever form getPcPeerId or getPcPeerIdBytes last produced.
   */
  Object pcPeerId_;
  boolean result_;

  static
  {
    defaultInstance.initFields();
  }

  PCProtos$InsertPcInfoResp(PCProtos$InsertPcInfoResp$Builder builder) {
    super(builder);
  }

  /**
   * Used only for defaultInstance; the fields stay unset until initFields runs.
   */
  private PCProtos$InsertPcInfoResp(boolean noInit) {
  }

  public static PCProtos$InsertPcInfoResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor;
  }

  /**
   * Encodes a String peer id to UTF-8 once and stores the bytes, so the size and write paths share
   * one encoding.
   */
  private ByteString getPcPeerIdBytes() {
    Object value = this.pcPeerId_;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pcPeerId_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Defaults of an empty peer id and false; the presence bits are left clear.
   */
  private void initFields() {
    this.pcPeerId_ = "";
    this.result_ = false;
  }

  public static PCProtos$InsertPcInfoResp$Builder newBuilder() {
    return PCProtos$InsertPcInfoResp$Builder.create();
  }

  public static PCProtos$InsertPcInfoResp$Builder newBuilder(PCProtos$InsertPcInfoResp resp) {
    return newBuilder().mergeFrom(resp);
  }

  /**
   * Returns null rather than throwing when the stream ends before a length prefix is read.
   */
  public static PCProtos$InsertPcInfoResp parseDelimitedFrom(InputStream stream) throws IOException {
    PCProtos$InsertPcInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static PCProtos$InsertPcInfoResp parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
    PCProtos$InsertPcInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  /**
   * The cast lets buildParsed be called on the builder that mergeFrom returns; every parse
   * overload follows this merge-then-build path.
   */
  public static PCProtos$InsertPcInfoResp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((PCProtos$InsertPcInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static PCProtos$InsertPcInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$InsertPcInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static PCProtos$InsertPcInfoResp parseFrom(CodedInputStream stream) throws IOException {
    return ((PCProtos$InsertPcInfoResp$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static PCProtos$InsertPcInfoResp parseFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(stream, extensionRegistry).buildParsed();
  }

  public static PCProtos$InsertPcInfoResp parseFrom(InputStream stream) throws IOException {
    return ((PCProtos$InsertPcInfoResp$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static PCProtos$InsertPcInfoResp parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
    return ((PCProtos$InsertPcInfoResp$Builder)newBuilder().mergeFrom(stream, extensionRegistry)).buildParsed();
  }

  public static PCProtos$InsertPcInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((PCProtos$InsertPcInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static PCProtos$InsertPcInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$InsertPcInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public PCProtos$InsertPcInfoResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Caches the decoded String only when the bytes are valid UTF-8; otherwise the bytes are kept
   * and decoded again on each call.
   */
  @Override
  public String getPcPeerId() {
    Object value = this.pcPeerId_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.pcPeerId_ = str;
    }
    return str;
  }

  @Override
  public boolean getResult()
  {
    return this.result_;
  }

  /**
   * Adds the tagged size of each present field and the unknown fields, then stores the total for
   * later calls.
   */
  @Override
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    // A bool field with number 2 always costs two bytes, one for the tag and one for the value,
    // whether it is true or false.
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeBoolSize(2, this.result_);
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  public boolean hasPcPeerId() {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasResult() {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_fieldAccessorTable;
  }

  /**
   * Nothing is required in this message, so the check memoizes 1 and returns true.
   */
  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public PCProtos$InsertPcInfoResp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected PCProtos$InsertPcInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new PCProtos$InsertPcInfoResp$Builder(parent);
  }

  @Override
  public PCProtos$InsertPcInfoResp$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes the size first so that the memo is filled and a String peer id has become the
    // ByteString written below.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBool(2, this.result_);
    // Fields that were not recognised during parsing are written back last, so they are kept on
    // re-send.
    getUnknownFields().writeTo(output);
  }
}
