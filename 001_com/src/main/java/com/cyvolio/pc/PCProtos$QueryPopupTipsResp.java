/*
 * Holds an immutable Protocol Buffers message with three optional fields and turns it to and from
 * wire bytes: a peer id string (1), a boolean result (2) and a zigzag-encoded int reason (3). One
 * bit per field in bitField0_ records whether that field is present. The has-methods read these
 * bits, and getSerializedSize and writeTo use them to skip unset fields. Every parse goes through
 * a fresh builder from newBuilder and ends in buildParsed. Writing first computes and caches the
 * size, then emits the set fields in field-number order, followed by any unknown fields.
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

public final class PCProtos$QueryPopupTipsResp extends GeneratedMessage
  implements PCProtos$QueryPopupTipsRespOrBuilder
{
  /**
   * Shared empty message built in the static block; none of its presence bits are set, so every
   * has-method returns false on it.
   */
  private static final PCProtos$QueryPopupTipsResp defaultInstance;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  public static final int RESULT_FIELD_NUMBER = 2;
  public static final int REASON_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  /**
   * -1 means not yet computed; getSerializedSize stores the total here on its first call and
   * returns the stored value on every later call.
   */
  private int memoizedSerializedSize = -1;
  /**
   * -1 means unchecked and 1 means initialized; with no required fields, isInitialized only ever
   * stores 1.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Presence bits are 0x1 for pcPeerId_, 0x2 for result_ and 0x4 for reason_. A field whose bit is
   * clear is neither counted in the size nor written, even if it holds a value.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; the two accessors below swap it between these forms and
   * cache whichever they produce.
   */
  Object pcPeerId_;
  boolean result_;
  int reason_;

  PCProtos$QueryPopupTipsResp(PCProtos$QueryPopupTipsResp$Builder builder)
  {
    // GeneratedMessage takes the builder's unknown fields here.
    super(builder);
  }
  /**
   * Used only by the static block to make the default instance; its fields stay null until
   * initFields runs.
   */
  private PCProtos$QueryPopupTipsResp(boolean noInit) {
  }

  public static PCProtos$QueryPopupTipsResp getDefaultInstance() {
    return defaultInstance;
  }

  public PCProtos$QueryPopupTipsResp getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_fieldAccessorTable;
  }

  public boolean hasPcPeerId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public String getPcPeerId() {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    // Values parsed from the wire arrive as bytes. The decoded String replaces them only when the
    // bytes are valid UTF-8, so invalid input keeps its original bytes for re-serialization and is
    // decoded again on each call.
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.pcPeerId_ = s;
    }
    return s;
  }

  private ByteString getPcPeerIdBytes()
  {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      // Caches the encoding the other way round, so after sizing or writing the field holds bytes
      // and the next getPcPeerId decodes them again.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.pcPeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasResult()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public boolean getResult() {
    return this.result_;
  }

  public boolean hasReason()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public int getReason() {
    return this.reason_;
  }

  private void initFields() {
    this.pcPeerId_ = "";
    this.result_ = false;
    this.reason_ = 0;
  }
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache before any output, which also converts pcPeerId_ to bytes, so the write
    // below reuses that encoding.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPcPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBool(2, this.result_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      // sint32 uses ZigZag so that small negative reasons stay short: reason -1 becomes 1 and is
      // written as tag byte 24 followed by one varint byte.
      output.writeSInt32(3, this.reason_);
    }
    // Fields this class does not know are kept from parsing and written back last, so a
    // parse-and-write round trip keeps them.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Example: pcPeerId "abc" costs 5 bytes, namely tag byte 10 (1<<3 | 2), length byte 3 and
      // three data bytes.
      size += CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    }

    if ((this.bitField0_ & 0x2) == 2) {
      // A set bool always costs 2 bytes, tag byte 16 and one value byte, whether it is true or
      // false.
      size += CodedOutputStream.computeBoolSize(2, this.result_);
    }

    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeSInt32Size(3, this.reason_);
    }

    size += getUnknownFields().getSerializedSize();
    // The cache is never cleared, so later calls return the size as it was first computed.
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static PCProtos$QueryPopupTipsResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
    // Each parse overload merges the input into a new builder and finishes with buildParsed;
    // malformed input surfaces as the thrown exception.
    return ((PCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$QueryPopupTipsResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$QueryPopupTipsResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((PCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$QueryPopupTipsResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$QueryPopupTipsResp parseFrom(InputStream input) throws IOException {
    return ((PCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$QueryPopupTipsResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return ((PCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }
  public static PCProtos$QueryPopupTipsResp parseDelimitedFrom(InputStream input) throws IOException {
    PCProtos$QueryPopupTipsResp$Builder builder = newBuilder();
    // mergeDelimitedFrom reads a varint length prefix and then that many bytes; it returns false
    // when the stream is already at its end, and this method reports that case as null.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static PCProtos$QueryPopupTipsResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PCProtos$QueryPopupTipsResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static PCProtos$QueryPopupTipsResp parseFrom(CodedInputStream input) throws IOException {
    return ((PCProtos$QueryPopupTipsResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$QueryPopupTipsResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static PCProtos$QueryPopupTipsResp$Builder newBuilder() { return PCProtos$QueryPopupTipsResp$Builder.create(); }
  public PCProtos$QueryPopupTipsResp$Builder newBuilderForType() {
    return newBuilder();
  }
  public static PCProtos$QueryPopupTipsResp$Builder newBuilder(PCProtos$QueryPopupTipsResp prototype) {
    // Copies the prototype's set fields into a new builder; toBuilder relies on this to give an
    // editable copy without altering this instance.
    return newBuilder().mergeFrom(prototype);
  }
  public PCProtos$QueryPopupTipsResp$Builder toBuilder() {
    return newBuilder(this);
  }

  protected PCProtos$QueryPopupTipsResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // The parent is handed to the builder so that a nested builder can report its changes to it.
    PCProtos$QueryPopupTipsResp$Builder builder = new PCProtos$QueryPopupTipsResp$Builder(parent);
    return builder;
  }

  static
  {
    defaultInstance = new PCProtos$QueryPopupTipsResp(true);

    // initFields sets "", false and 0 but leaves bitField0_ at zero, so getters return these
    // defaults while no field counts as present.
    defaultInstance.initFields();
  }
}
