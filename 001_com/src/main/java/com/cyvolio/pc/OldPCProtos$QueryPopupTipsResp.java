/*
 * Protocol buffer message with three optional fields: string pcPeerId (field 1), bool result
 * (field 2) and sint32 reason (field 3). Presence bits 0x1, 0x2 and 0x4 in bitField0_ gate each
 * field in writeTo and getSerializedSize; both methods apply the same tests, so the written bytes
 * match the computed size. Static parse methods merge input into a new builder and call
 * buildParsed. The string slot switches between String and ByteString as the getters are used.
 * Size and initialization results are memoized behind a -1 sentinel.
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

public final class OldPCProtos$QueryPopupTipsResp extends GeneratedMessage
  implements OldPCProtos$QueryPopupTipsRespOrBuilder
{
  /**
   * Shared empty instance; the static block sets its fields to "", false and 0 while every
   * presence bit stays clear.
   */
  private static final OldPCProtos$QueryPopupTipsResp defaultInstance = new OldPCProtos$QueryPopupTipsResp(true);
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  public static final int RESULT_FIELD_NUMBER = 2;
  public static final int REASON_FIELD_NUMBER = 3;
  /**
   * Bit 0x1 marks pcPeerId, 0x2 result and 0x4 reason; an unset field is skipped when writing and
   * sizing.
   */
  int bitField0_;
  /**
   * Holds a String or a ByteString for the same value, converted lazily by the getters below.
   */
  Object pcPeerId_;
  boolean result_;
  /**
   * Written with zigzag sint32 encoding, so small negative codes stay short on the wire.
   */
  int reason_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; a cached 0 is a real size for an empty message.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static {
    defaultInstance.initFields();
  }

  /**
   * Used only to create the default instance, which needs no builder.
   */
  private OldPCProtos$QueryPopupTipsResp(boolean noInit)
  {
  }

  OldPCProtos$QueryPopupTipsResp(OldPCProtos$QueryPopupTipsResp$Builder builder) {
    super(builder);
  }

  public static OldPCProtos$QueryPopupTipsResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public OldPCProtos$QueryPopupTipsResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_fieldAccessorTable;
  }

  public String getPcPeerId()
  {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    // Decodes stored bytes; the String is cached only for valid UTF-8, so malformed bytes are kept
    // for re-serialization and decoded again on every call.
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
      // Caches the encoded bytes in place of the String; getPcPeerId will decode and cache the
      // String again later.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.pcPeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasPcPeerId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public boolean hasResult()
  {
    // Lets a caller tell an explicit false result from one never set, since getResult returns
    // false in both cases.
    return (this.bitField0_ & 0x2) == 2;
  }

  public boolean getResult()
  {
    return this.result_;
  }

  public boolean hasReason()
  {
    // getReason returns 0 whether or not the field was set, so this check is the only way to tell
    // them apart.
    return (this.bitField0_ & 0x4) == 4;
  }

  public int getReason()
  {
    return this.reason_;
  }

  private void initFields()
  {
    // Gives the default instance empty values instead of null or garbage; presence bits are
    // untouched.
    this.pcPeerId_ = "";
    this.result_ = false;
    this.reason_ = 0;
  }

  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // No field is required, so this always succeeds and caches 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing; the result is not used here.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPcPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBool(2, this.result_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeSInt32(3, this.reason_);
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
      size += CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // A set bool always costs 2 bytes, one for the tag and one for the value, even when result
      // is false.
      size += CodedOutputStream.computeBoolSize(2, this.result_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      // Zigzag maps -1 to 1 and 64 to 128, so reason -1 costs 2 bytes with its tag and 64 costs 3.
      size += CodedOutputStream.computeSInt32Size(3, this.reason_);
    }
    // Unknown fields kept from parsing are counted and later written, so they survive a round
    // trip.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static OldPCProtos$QueryPopupTipsResp parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    // Each parse overload merges the input into a new builder and then calls buildParsed on it.
    return ((OldPCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTipsResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTipsResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTipsResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTipsResp parseFrom(InputStream input) throws IOException {
    return ((OldPCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTipsResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return ((OldPCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTipsResp parseDelimitedFrom(InputStream input) throws IOException {
    OldPCProtos$QueryPopupTipsResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    // mergeDelimitedFrom returns false when the stream ends before a length prefix; null then
    // marks end of stream.
    return null;
  }

  public static OldPCProtos$QueryPopupTipsResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    OldPCProtos$QueryPopupTipsResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$QueryPopupTipsResp parseFrom(CodedInputStream input) throws IOException {
    return ((OldPCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$QueryPopupTipsResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$QueryPopupTipsResp$Builder newBuilder() {
    return OldPCProtos$QueryPopupTipsResp$Builder.create();
  }

  public OldPCProtos$QueryPopupTipsResp$Builder newBuilderForType() {
    return newBuilder();
  }

  public static OldPCProtos$QueryPopupTipsResp$Builder newBuilder(OldPCProtos$QueryPopupTipsResp prototype) {
    // Copies the prototype's set fields into a fresh builder; toBuilder relies on this.
    return newBuilder().mergeFrom(prototype);
  }

  public OldPCProtos$QueryPopupTipsResp$Builder toBuilder() {
    return newBuilder(this);
  }

  protected OldPCProtos$QueryPopupTipsResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Builder tied to a parent builder, used by the protobuf runtime when this message is edited
    // as a nested field.
    OldPCProtos$QueryPopupTipsResp$Builder builder = new OldPCProtos$QueryPopupTipsResp$Builder(parent);
    return builder;
  }
}
