/*
 * Holds the reply message with three optional fields (peer id, device type and version) and
 * converts it to and from the protocol buffer wire format. Presence is tracked by bits in
 * bitField0_, and only present fields are sized and written. The peer id and version fields switch
 * lazily between String and ByteString, caching the form last requested. Parsing merges input into
 * a new builder and finishes with buildParsed. The serialized size is memoized, and writeTo relies
 * on that size being computed first.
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

public final class OldPCProtos$ExchangeVersionResp extends GeneratedMessage implements OldPCProtos$ExchangeVersionRespOrBuilder
{
  /**
   * Presence bits are 0x1 peerId, 0x2 devType and 0x4 version. No other bits are read.
   */
  int bitField0_;
  public static final int PEER_ID_FIELD_NUMBER = 1;
  Object peerId_;
  public static final int DEV_TYPE_FIELD_NUMBER = 2;
  int devType_;
  public static final int VERSION_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString, depending on whether getVersion or getVersionBytes ran
   * last.
   */
  Object version_;
  private byte memoizedIsInitialized;
  /**
   * -1 marks the size as not yet computed. After the first getSerializedSize call the stored total
   * is returned as is.
   */
  private int memoizedSerializedSize;
  private static final long serialVersionUID = 0L;
  private static final OldPCProtos$ExchangeVersionResp defaultInstance;

  OldPCProtos$ExchangeVersionResp(OldPCProtos$ExchangeVersionResp$Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  /**
   * Only the static initializer calls this; the boolean merely selects this overload.
   */
  private OldPCProtos$ExchangeVersionResp(boolean noInit) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  public static OldPCProtos$ExchangeVersionResp getDefaultInstance() { return defaultInstance; }

  @Override
  public OldPCProtos$ExchangeVersionResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersionResp_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersionResp_fieldAccessorTable;
  }

  @Override
  public boolean hasPeerId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public String getPeerId()
  {
    Object ref = this.peerId_;
    if ((ref instanceof String))
      return (String)ref;
    // The decoded String replaces the bytes only when they are valid UTF-8. Otherwise the original
    // bytes are kept, and each later call decodes them again.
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
      // Stores the UTF-8 encoding so later size and write passes do not re-encode the string.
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
    // Gives 0 both for an explicit 0 and for an absent field, so check hasDevType.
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

  /**
   * Gives the string fields "" and devType 0 while leaving every presence bit clear.
   */
  private void initFields()
  {
    this.peerId_ = "";
    this.devType_ = 0;
    this.version_ = "";
  }

  @Override
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // No field is required, so the answer is always true and is cached as 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException
  {
    // Computes and caches the size and turns present string fields into ByteStrings before any
    // bytes are written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // ZigZag encoding maps -1 to 1 and 1 to 2, so small negative device types stay one byte
      // long.
      output.writeSInt32(2, this.devType_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getVersionBytes());
    }
    // Unknown fields kept from parsing are appended after the three known fields.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    // Example: version "1.0" alone costs 1 tag + 1 length + 3 bytes = 5. Adding devType 2, which
    // is ZigZag 4, adds 1 tag + 1 byte for a total of 7.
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

  public static OldPCProtos$ExchangeVersionResp parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    // mergeFrom's declared return type is the base builder, hence the cast before buildParsed.
    return ((OldPCProtos$ExchangeVersionResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersionResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$ExchangeVersionResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersionResp parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$ExchangeVersionResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersionResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$ExchangeVersionResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersionResp parseFrom(InputStream input) throws IOException {
    return ((OldPCProtos$ExchangeVersionResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersionResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return ((OldPCProtos$ExchangeVersionResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersionResp parseDelimitedFrom(InputStream input) throws IOException {
    OldPCProtos$ExchangeVersionResp$Builder builder = newBuilder();
    // A false result means the stream ended before any length prefix, and the method then reports
    // that with null.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$ExchangeVersionResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    OldPCProtos$ExchangeVersionResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static OldPCProtos$ExchangeVersionResp parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((OldPCProtos$ExchangeVersionResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$ExchangeVersionResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$ExchangeVersionResp$Builder newBuilder() {
    return OldPCProtos$ExchangeVersionResp$Builder.create();
  }

  @Override
  public OldPCProtos$ExchangeVersionResp$Builder newBuilderForType() {
    return newBuilder();
  }

  public static OldPCProtos$ExchangeVersionResp$Builder newBuilder(OldPCProtos$ExchangeVersionResp prototype) {
    // Copies only the fields set in prototype into a new builder, keeping their presence bits.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public OldPCProtos$ExchangeVersionResp$Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected OldPCProtos$ExchangeVersionResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder linked to an enclosing builder, for editing this message inside another
    // one.
    OldPCProtos$ExchangeVersionResp$Builder builder = new OldPCProtos$ExchangeVersionResp$Builder(parent);
    return builder;
  }

  static
  {
    // All callers of getDefaultInstance share this single object, which has the proto defaults and
    // no presence bits set.
    defaultInstance = new OldPCProtos$ExchangeVersionResp(true);
    defaultInstance.initFields();
  }
}
