/*
 * Holds an immutable Protocol Buffers message and converts it to and from wire bytes: a device
 * peer id string (1), a zigzag-encoded device type (2) and a phoneidPcname string (3). Each
 * field's presence is one bit of bitField0_. The has-methods test these bits, and
 * getSerializedSize and writeTo skip fields whose bit is clear. Both string fields may hold a
 * String or a ByteString and switch between the two as they are read or encoded. Every parse path
 * builds through a new builder and ends in buildParsed.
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

public final class PCProtos$RequestFullConnect extends GeneratedMessage
  implements PCProtos$RequestFullConnectOrBuilder
{
  /**
   * Empty shared instance returned by both getDefaultInstance and getDefaultInstanceForType; none
   * of its presence bits are set.
   */
  private static final PCProtos$RequestFullConnect defaultInstance;
  public static final int DEV_PEER_ID_FIELD_NUMBER = 1;
  public static final int DEV_TYPE_FIELD_NUMBER = 2;
  public static final int PHONEID_PCNAME_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  /**
   * Size cache that uses -1 as its not-computed marker; the first getSerializedSize call fills it
   * and nothing resets it.
   */
  private int memoizedSerializedSize = -1;
  private byte memoizedIsInitialized = -1;

  /**
   * Bit 0x1 marks devPeerId_, 0x2 marks devType_ and 0x4 marks phoneidPcname_; values of unset
   * fields are ignored when sizing and writing.
   */
  int bitField0_;
  /**
   * Holds a String or a ByteString, whichever form the last read or encode left here.
   */
  Object devPeerId_;
  int devType_;
  Object phoneidPcname_;

  PCProtos$RequestFullConnect(PCProtos$RequestFullConnect$Builder builder)
  {
    super(builder);
  }
  /**
   * Private constructor that skips field setup; only the static block calls it.
   */
  private PCProtos$RequestFullConnect(boolean noInit) {
  }
  public static PCProtos$RequestFullConnect getDefaultInstance() {
    return defaultInstance;
  }

  public PCProtos$RequestFullConnect getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PCProtos.internal_static_com_cyvolio_pc_RequestFullConnect_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PCProtos.internal_static_com_cyvolio_pc_RequestFullConnect_fieldAccessorTable;
  }

  public boolean hasDevPeerId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public String getDevPeerId() {
    Object ref = this.devPeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    // The bytes are decoded on every call until they prove valid UTF-8 and the String can be
    // cached; invalid bytes stay as they are so they re-serialize unchanged.
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.devPeerId_ = s;
    }
    return s;
  }

  private ByteString getDevPeerIdBytes()
  {
    Object ref = this.devPeerId_;
    if ((ref instanceof String)) {
      // Stores the UTF-8 encoding in place of the String, so sizing and then writing encode the
      // string only once.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.devPeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasDevType()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public int getDevType() {
    return this.devType_;
  }

  public boolean hasPhoneidPcname()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public String getPhoneidPcname() {
    Object ref = this.phoneidPcname_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    // Uses the same lazy decoding as devPeerId_: the String is cached only when the bytes are
    // valid UTF-8.
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.phoneidPcname_ = s;
    }
    return s;
  }

  private ByteString getPhoneidPcnameBytes()
  {
    Object ref = this.phoneidPcname_;
    if ((ref instanceof String)) {
      // After this the field holds bytes, so the next getPhoneidPcname call decodes them again.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phoneidPcname_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  private void initFields() {
    this.devPeerId_ = "";
    this.devType_ = 0;
    this.phoneidPcname_ = "";
  }
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // No field is required, so validation always succeeds; the byte only records that the check
    // has run.
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache first; doing so encodes both strings to ByteString, so the writes below
    // reuse those bytes.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getDevPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // Example: devType 2 zigzags to 4, giving tag byte 16 plus one value byte; devType -3
      // zigzags to 5 and still takes two bytes.
      output.writeSInt32(2, this.devType_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      // Fields are written in number order 1, 2, 3 and then the unknown fields, the same order
      // getSerializedSize counts them in.
      output.writeBytes(3, getPhoneidPcnameBytes());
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
      size += CodedOutputStream.computeBytesSize(1, getDevPeerIdBytes());
    }

    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeSInt32Size(2, this.devType_);
    }

    if ((this.bitField0_ & 0x4) == 4) {
      // Example: a phoneidPcname of 200 ASCII characters costs tag byte 26, a two-byte length
      // varint and 200 data bytes, 203 bytes in all.
      size += CodedOutputStream.computeBytesSize(3, getPhoneidPcnameBytes());
    }

    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static PCProtos$RequestFullConnect parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return ((PCProtos$RequestFullConnect$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$RequestFullConnect parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$RequestFullConnect$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$RequestFullConnect parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((PCProtos$RequestFullConnect$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$RequestFullConnect parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$RequestFullConnect$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$RequestFullConnect parseFrom(InputStream input) throws IOException {
    return ((PCProtos$RequestFullConnect$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$RequestFullConnect parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return ((PCProtos$RequestFullConnect$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }
  public static PCProtos$RequestFullConnect parseDelimitedFrom(InputStream input) throws IOException {
    PCProtos$RequestFullConnect$Builder builder = newBuilder();
    // A false return means the stream ended before any length prefix was read, which this method
    // reports as null rather than as an exception.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static PCProtos$RequestFullConnect parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PCProtos$RequestFullConnect$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static PCProtos$RequestFullConnect parseFrom(CodedInputStream input) throws IOException {
    return ((PCProtos$RequestFullConnect$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$RequestFullConnect parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    // This overload has no cast but runs the same builder merge and buildParsed steps as the
    // others.
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static PCProtos$RequestFullConnect$Builder newBuilder() { return PCProtos$RequestFullConnect$Builder.create(); }
  public PCProtos$RequestFullConnect$Builder newBuilderForType() {
    return newBuilder();
  }
  public static PCProtos$RequestFullConnect$Builder newBuilder(PCProtos$RequestFullConnect prototype) {
    // Returns a new builder seeded with the prototype's set fields; toBuilder passes this
    // instance, so edits to the builder never change it.
    return newBuilder().mergeFrom(prototype);
  }
  public PCProtos$RequestFullConnect$Builder toBuilder() {
    return newBuilder(this);
  }

  protected PCProtos$RequestFullConnect$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    PCProtos$RequestFullConnect$Builder builder = new PCProtos$RequestFullConnect$Builder(parent);
    return builder;
  }

  static
  {
    defaultInstance = new PCProtos$RequestFullConnect(true);

    // The defaults are "", 0 and "", and the getters return them even though bitField0_ stays 0
    // and every has-method reports false.
    defaultInstance.initFields();
  }
}
