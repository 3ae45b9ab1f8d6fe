/*
 * Holds one message with up to five optional fields (a peer id, a device type, a version string, a
 * manual-fire flag and a phone id) and converts it to and from the protocol buffer wire format.
 * Each field has a bit in bitField0_ that records whether it is present. The has* methods read
 * that bit, and writeTo and getSerializedSize emit a field only when its bit is set. The three
 * string fields hold either a String or a ByteString and switch lazily between the two, keeping
 * whichever form was last asked for. Every parse goes through a fresh builder: the input is merged
 * into it and buildParsed produces the message.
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

public final class OldPCProtos$ExchangeVersion extends GeneratedMessage implements OldPCProtos$ExchangeVersionOrBuilder
{
  /**
   * Presence bits are 0x1 peerId, 0x2 devType, 0x4 version, 0x8 manualFire and 0x10 phoneId. A
   * field whose bit is clear is skipped on output even if its value differs from the default.
   */
  int bitField0_;
  public static final int PEER_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. getPeerId and getPeerIdBytes each replace it with the
   * form they return.
   */
  Object peerId_;
  public static final int DEV_TYPE_FIELD_NUMBER = 2;
  int devType_;
  public static final int VERSION_FIELD_NUMBER = 3;
  Object version_;
  public static final int MANUAL_FIRE_FIELD_NUMBER = 4;
  boolean manualFire_;
  public static final int PHONE_ID_FIELD_NUMBER = 5;
  Object phoneId_;
  /**
   * -1 means not yet computed; otherwise 1 stands for true and 0 for false.
   */
  private byte memoizedIsInitialized;
  /**
   * -1 means not yet computed. getSerializedSize fills it once and never clears it, so the cached
   * size is right only if the fields do not change after that first call.
   */
  private int memoizedSerializedSize;
  private static final long serialVersionUID = 0L;
  private static final OldPCProtos$ExchangeVersion defaultInstance;

  OldPCProtos$ExchangeVersion(OldPCProtos$ExchangeVersion$Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  /**
   * Used only by the static initializer. The flag is ignored, and the fields keep Java defaults
   * until initFields runs.
   */
  private OldPCProtos$ExchangeVersion(boolean noInit) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  public static OldPCProtos$ExchangeVersion getDefaultInstance() { return defaultInstance; }

  @Override
  public OldPCProtos$ExchangeVersion getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersion_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersion_fieldAccessorTable;
  }

  @Override
  public boolean hasPeerId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public String getPeerId()
  {
    // Raw bytes are decoded as UTF-8 on every call until they are valid UTF-8 and can be cached as
    // a String. Invalid bytes therefore stay exactly as received for re-serialization, while
    // callers get a string with replacement characters.
    Object ref = this.peerId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.peerId_ = s;
    }
    return s;
  }

  private ByteString getPeerIdBytes()
  {
    Object ref = this.peerId_;
    if ((ref instanceof String)) {
      // Encoding once and caching the ByteString lets getSerializedSize and writeTo reuse the same
      // bytes instead of encoding the string for each pass.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.peerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public boolean hasDevType()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public int getDevType()
  {
    // Returns 0 when the field is absent, so only hasDevType can tell an absent value from a real
    // 0.
    return this.devType_;
  }

  @Override
  public boolean hasVersion()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public String getVersion()
  {
    // Follows the same decode-and-cache rule as getPeerId, applied to version_.
    Object ref = this.version_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.version_ = s;
    }
    return s;
  }

  private ByteString getVersionBytes()
  {
    Object ref = this.version_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.version_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public boolean hasManualFire()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public boolean getManualFire()
  {
    return this.manualFire_;
  }

  @Override
  public boolean hasPhoneId()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public String getPhoneId()
  {
    // Follows the same decode-and-cache rule, applied to phoneId_.
    Object ref = this.phoneId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.phoneId_ = s;
    }
    return s;
  }

  private ByteString getPhoneIdBytes()
  {
    Object ref = this.phoneId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phoneId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  /**
   * Sets the proto defaults but leaves bitField0_ at 0, so every has* method on the default
   * instance returns false.
   */
  private void initFields()
  {
    this.peerId_ = "";
    this.devType_ = 0;
    this.version_ = "";
    this.manualFire_ = false;
    this.phoneId_ = "";
  }

  @Override
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    // The message has no required fields, so the check always ends in true. The memo only skips
    // the work on later calls.
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException
  {
    // Calling this first fills memoizedSerializedSize. It also swaps each present String field to
    // its cached ByteString form, so the writes below reuse those bytes.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // sint32 uses ZigZag encoding, so a negative device type such as -1 becomes 1 and takes one
      // byte rather than the ten that a plain int32 would need.
      output.writeSInt32(2, this.devType_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getVersionBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeBool(4, this.manualFire_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeBytes(5, getPhoneIdBytes());
    }
    // Fields that were read during parsing but are not defined here are written back unchanged
    // after the known ones.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    // Example: with peerId "ab" and devType -1 set, field 1 costs 1 tag + 1 length + 2 bytes = 4
    // and field 2 costs 1 tag + 1 ZigZag byte = 2. That gives 6 bytes before unknown fields are
    // added.
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeSInt32Size(2, this.devType_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getVersionBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeBoolSize(4, this.manualFire_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeBytesSize(5, getPhoneIdBytes());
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

  public static OldPCProtos$ExchangeVersion parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    // The cast is needed because mergeFrom is declared to return the base builder type.
    // buildParsed then turns the merged builder into a message.
    return ((OldPCProtos$ExchangeVersion$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersion parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$ExchangeVersion$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersion parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$ExchangeVersion$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersion parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$ExchangeVersion$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersion parseFrom(InputStream input) throws IOException {
    return ((OldPCProtos$ExchangeVersion$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersion parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return ((OldPCProtos$ExchangeVersion$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersion parseDelimitedFrom(InputStream input) throws IOException {
    OldPCProtos$ExchangeVersion$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, so null here means
    // there are no more messages, not that the message is empty.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$ExchangeVersion parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    OldPCProtos$ExchangeVersion$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$ExchangeVersion parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((OldPCProtos$ExchangeVersion$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersion parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$ExchangeVersion$Builder newBuilder() {
    return OldPCProtos$ExchangeVersion$Builder.create();
  }

  @Override
  public OldPCProtos$ExchangeVersion$Builder newBuilderForType() {
    return newBuilder();
  }

  public static OldPCProtos$ExchangeVersion$Builder newBuilder(OldPCProtos$ExchangeVersion prototype) {
    // Starts from an empty builder and copies in the fields that are set in prototype, so fields
    // unset there stay unset.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public OldPCProtos$ExchangeVersion$Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected OldPCProtos$ExchangeVersion$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    OldPCProtos$ExchangeVersion$Builder builder = new OldPCProtos$ExchangeVersion$Builder(parent);
    return builder;
  }

  static
  {
    // The default instance is built without a builder and then given the proto defaults.
    // getDefaultInstance and getDefaultInstanceForType both return this one shared object.
    defaultInstance = new OldPCProtos$ExchangeVersion(true);
    defaultInstance.initFields();
  }
}
