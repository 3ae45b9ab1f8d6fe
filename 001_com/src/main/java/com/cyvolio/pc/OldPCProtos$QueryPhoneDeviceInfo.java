/*
 * Immutable protobuf message carrying three optional text fields and an optional port number, read
 * through getters and serialized to the wire format with field numbers 1 to 4. Instances come from
 * the Builder: every parseFrom and parseDelimitedFrom overload merges input into a fresh builder
 * and calls buildParsed. Each text field holds either a String or a ByteString and is converted
 * lazily in whichever direction a caller needs. Presence bits in bitField0_ decide what has*
 * reports and what getSerializedSize and writeTo include. Computed size and initialization state
 * are cached, which relies on the message not changing after it is built.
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

public final class OldPCProtos$QueryPhoneDeviceInfo extends GeneratedMessage
  implements OldPCProtos$QueryPhoneDeviceInfoOrBuilder
{
  /**
   * The constructor this uses sets no fields, so the static block at the end of the class fills in
   * the defaults by calling initFields.
   */
  private static final OldPCProtos$QueryPhoneDeviceInfo defaultInstance = new OldPCProtos$QueryPhoneDeviceInfo(true);
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 pcPeerId, 0x2 pcName, 0x4 pcVersion, 0x8 tcpPort. A clear bit means the
   * field is left out of the output even if its value is non-default.
   */
  int bitField0_;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString; the getters and get*Bytes helpers swap in whichever form was
   * last asked for.
   */
  Object pcPeerId_;
  public static final int PC_NAME_FIELD_NUMBER = 2;
  Object pcName_;
  public static final int PC_VERSION_FIELD_NUMBER = 3;
  Object pcVersion_;
  public static final int TCP_PORT_FIELD_NUMBER = 4;
  int tcpPort_;
  /**
   * -1 means not computed yet; 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * -1 means not computed yet; set on the first getSerializedSize call.
   */
  private int memoizedSerializedSize = -1;

  OldPCProtos$QueryPhoneDeviceInfo(OldPCProtos$QueryPhoneDeviceInfo$Builder builder)
  {
    super(builder);
  }

  // Used only for the default instance.
  private OldPCProtos$QueryPhoneDeviceInfo(boolean noInit)
  {
  }

  public static OldPCProtos$QueryPhoneDeviceInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor;
  }

  /**
   * Encodes a String value to UTF-8 once and stores the bytes back, so later size and write calls
   * reuse them; "ab" becomes a 2-byte ByteString.
   */
  private ByteString getPcNameBytes() {
    Object value = this.pcName_;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pcName_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getPcPeerIdBytes() {
    Object value = this.pcPeerId_;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pcPeerId_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getPcVersionBytes() {
    Object value = this.pcVersion_;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pcVersion_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Sets empty values without setting presence bits, so has* stays false on the default instance.
   */
  private void initFields() {
    this.pcPeerId_ = "";
    this.pcName_ = "";
    this.pcVersion_ = "";
    this.tcpPort_ = 0;
  }

  public static OldPCProtos$QueryPhoneDeviceInfo$Builder newBuilder() { return OldPCProtos$QueryPhoneDeviceInfo$Builder.create();
  }
  public static OldPCProtos$QueryPhoneDeviceInfo$Builder newBuilder(OldPCProtos$QueryPhoneDeviceInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Returns null instead of a message when mergeDelimitedFrom reports false, which is how the end
   * of the stream is signalled before any message starts.
   */
  public static OldPCProtos$QueryPhoneDeviceInfo parseDelimitedFrom(InputStream input) throws IOException
  {
    OldPCProtos$QueryPhoneDeviceInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static OldPCProtos$QueryPhoneDeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    OldPCProtos$QueryPhoneDeviceInfo$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  /**
   * Merges into a new builder and then calls buildParsed, so parse errors come out as
   * InvalidProtocolBufferException.
   */
  public static OldPCProtos$QueryPhoneDeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$QueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static OldPCProtos$QueryPhoneDeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$QueryPhoneDeviceInfo parseFrom(CodedInputStream input) throws IOException {
    return ((OldPCProtos$QueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static OldPCProtos$QueryPhoneDeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$QueryPhoneDeviceInfo parseFrom(InputStream input) throws IOException {
    return ((OldPCProtos$QueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static OldPCProtos$QueryPhoneDeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return ((OldPCProtos$QueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$QueryPhoneDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static OldPCProtos$QueryPhoneDeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((OldPCProtos$QueryPhoneDeviceInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public OldPCProtos$QueryPhoneDeviceInfo getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Decodes stored bytes on every call until they turn out to be valid UTF-8. Only then is the
   * String cached, so invalid input keeps its original bytes for re-serialization.
   */
  public String getPcName()
  {
    Object value = this.pcName_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.pcName_ = str;
    }
    return str;
  }

  public String getPcPeerId()
  {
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

  public String getPcVersion()
  {
    Object value = this.pcVersion_;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.pcVersion_ = str;
    }
    return str;
  }

  /**
   * Adds the encoded size of each present field and of the unknown fields. Example: only pcPeerId
   * "abc" set gives 1 tag byte + 1 length byte + 3 data bytes = 5.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      i += CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      i += CodedOutputStream.computeBytesSize(2, getPcNameBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      i += CodedOutputStream.computeBytesSize(3, getPcVersionBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      // sint32 uses ZigZag encoding: port 8080 maps to 16160, which is a 2-byte varint, plus a
      // 1-byte tag makes 3.
      i += CodedOutputStream.computeSInt32Size(4, this.tcpPort_);
    }
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  public int getTcpPort()
  {
    return this.tcpPort_;
  }

  public boolean hasPcName()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public boolean hasPcPeerId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public boolean hasPcVersion()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public boolean hasTcpPort()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_fieldAccessorTable;
  }

  /**
   * The message has no required fields, so the answer is always true once cached.
   */
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public OldPCProtos$QueryPhoneDeviceInfo$Builder newBuilderForType()
  {
    return newBuilder();
  }
  /**
   * Gives the builder a parent so that changes made through a nested builder are reported back to
   * its owner.
   */
  protected OldPCProtos$QueryPhoneDeviceInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new OldPCProtos$QueryPhoneDeviceInfo$Builder(parent);
  }
  public OldPCProtos$QueryPhoneDeviceInfo$Builder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Hands Java serialization to GeneratedMessage's replacement object instead of writing these
   * fields directly.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing. Through get*Bytes it also converts String fields to
    // ByteString, which the writes below then reuse.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPcPeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getPcNameBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getPcVersionBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeSInt32(4, this.tcpPort_);
    }
    // Unknown fields go last, so fields kept from a parse with a different schema are written back
    // out.
    getUnknownFields().writeTo(output);
  }

  /**
   * Runs after defaultInstance has been assigned, so initFields acts on the shared default
   * instance.
   */
  static
  {
    defaultInstance.initFields();
  }
}
