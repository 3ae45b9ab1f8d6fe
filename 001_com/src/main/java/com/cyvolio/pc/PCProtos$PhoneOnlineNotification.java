/*
 * Carries a message of five optional string fields and one optional port number, with one bit of
 * bitField0_ marking each field as present. Parsing goes through a fresh builder: the builder
 * merges the input, then buildParsed produces the message. Serialization runs through
 * getSerializedSize and then writeTo, and both handle only the fields whose bit is set. Each
 * string field holds either a String or a ByteString. It is converted on demand in whichever
 * direction is needed, and the converted form is cached back into the field.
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

public final class PCProtos$PhoneOnlineNotification extends GeneratedMessage
  implements PCProtos$PhoneOnlineNotificationOrBuilder
{
  /**
   * This instance is built with the no-init constructor, so its fields get defaults only when the
   * static block at the end calls initFields. That block runs after this initializer because
   * static initialization follows textual order.
   */
  private static final PCProtos$PhoneOnlineNotification defaultInstance = new PCProtos$PhoneOnlineNotification(true);
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. The getter and the private bytes method below swap one
   * form for the other, and the other string fields follow the same rule.
   */
  Object phonePeerId_;
  public static final int PHONE_ID_FIELD_NUMBER = 2;
  Object phoneId_;
  public static final int MANUFACTURERS_FIELD_NUMBER = 3;
  Object manufacturers_;
  public static final int MODEL_FIELD_NUMBER = 4;
  Object model_;
  public static final int APP_VERSION_FIELD_NUMBER = 5;
  Object appVersion_;
  public static final int TCP_PORT_FIELD_NUMBER = 6;
  int tcpPort_;
  /**
   * Presence bits run from 0x1 for field 1 to 0x20 for field 6, one per field number in order. A
   * field whose bit is clear is neither written nor counted in the size.
   */
  int bitField0_;
  private byte memoizedIsInitialized = -1;

  /**
   * -1 means the size has not been computed yet; after the first getSerializedSize call, the
   * stored value is returned on every later call.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotification_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotification_fieldAccessorTable;
  }

  public static PCProtos$PhoneOnlineNotification parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Every parseFrom overload merges its input into a new builder and finishes with buildParsed.
    // The overloads differ only in the input source and in whether an extension registry is
    // passed.
    return ((PCProtos$PhoneOnlineNotification$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$PhoneOnlineNotification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$PhoneOnlineNotification$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static PCProtos$PhoneOnlineNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((PCProtos$PhoneOnlineNotification$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static PCProtos$PhoneOnlineNotification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((PCProtos$PhoneOnlineNotification$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static PCProtos$PhoneOnlineNotification parseFrom(InputStream input) throws IOException {
    return ((PCProtos$PhoneOnlineNotification$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$PhoneOnlineNotification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return ((PCProtos$PhoneOnlineNotification$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  /**
   * Returns null when mergeDelimitedFrom reports false, which the library does when the stream
   * ends before a length prefix. A caller can therefore loop over length-prefixed messages until
   * it gets null.
   */
  public static PCProtos$PhoneOnlineNotification parseDelimitedFrom(InputStream input) throws IOException {
    PCProtos$PhoneOnlineNotification$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static PCProtos$PhoneOnlineNotification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    PCProtos$PhoneOnlineNotification$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static PCProtos$PhoneOnlineNotification parseFrom(CodedInputStream input) throws IOException {
    return ((PCProtos$PhoneOnlineNotification$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static PCProtos$PhoneOnlineNotification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static PCProtos$PhoneOnlineNotification$Builder newBuilder() {
    return PCProtos$PhoneOnlineNotification$Builder.create();
  }
  public PCProtos$PhoneOnlineNotification$Builder newBuilderForType() { return newBuilder(); }

  public static PCProtos$PhoneOnlineNotification$Builder newBuilder(PCProtos$PhoneOnlineNotification prototype) {
    // Copies the prototype's fields into a new builder; toBuilder uses this to start a builder
    // from this message.
    return newBuilder().mergeFrom(prototype);
  }

  public PCProtos$PhoneOnlineNotification$Builder toBuilder() { return newBuilder(this); }

  protected PCProtos$PhoneOnlineNotification$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    PCProtos$PhoneOnlineNotification$Builder builder = new PCProtos$PhoneOnlineNotification$Builder(parent);
    return builder;
  }

  public static PCProtos$PhoneOnlineNotification getDefaultInstance()
  {
    return defaultInstance;
  }

  public PCProtos$PhoneOnlineNotification getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Used when a builder produces a message. Unlike the no-init constructor, it hands the builder
   * to GeneratedMessage, which takes over the builder's unknown fields.
   */
  PCProtos$PhoneOnlineNotification(PCProtos$PhoneOnlineNotification$Builder builder) {
    super(builder);
  }

  private PCProtos$PhoneOnlineNotification(boolean noInit) {  } 
  private void initFields() { this.phonePeerId_ = ""; this.phoneId_ = ""; this.manufacturers_ = ""; this.model_ = ""; this.appVersion_ = ""; this.tcpPort_ = 0; }

  public boolean hasPhonePeerId()
  {
    // getPhonePeerId does not check this bit, so only this method tells an absent field apart from
    // one that was set.
    return (this.bitField0_ & 0x1) == 1;
  }
  public String getPhonePeerId() {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    // The field holds raw wire bytes at this point. The String is cached only if the bytes are
    // valid UTF-8; malformed bytes are decoded again on every call and stay intact for
    // re-serialization.
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.phonePeerId_ = s;
    }
    return s;
  }
  private ByteString getPhonePeerIdBytes() {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      // Encodes the String once and stores the bytes in its place, so the size pass and the write
      // pass reuse the same ByteString.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phonePeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasPhoneId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  public String getPhoneId() {
    Object ref = this.phoneId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.phoneId_ = s;
    }
    return s;
  }
  private ByteString getPhoneIdBytes() {
    Object ref = this.phoneId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phoneId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasManufacturers()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  public String getManufacturers() {
    Object ref = this.manufacturers_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.manufacturers_ = s;
    }
    return s;
  }
  private ByteString getManufacturersBytes() {
    Object ref = this.manufacturers_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.manufacturers_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasModel()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  public String getModel() {
    Object ref = this.model_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.model_ = s;
    }
    return s;
  }
  private ByteString getModelBytes() {
    Object ref = this.model_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.model_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasAppVersion()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  public String getAppVersion() {
    Object ref = this.appVersion_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.appVersion_ = s;
    }
    return s;
  }
  private ByteString getAppVersionBytes() {
    Object ref = this.appVersion_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.appVersion_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasTcpPort()
  {
    return (this.bitField0_ & 0x20) == 32;
  }
  public int getTcpPort() {
    return this.tcpPort_;
  }

  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // No field is checked, so the first call records 1 and every call reports true.
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException
  {
    // Runs first so that the size is cached and every present string field is already a ByteString
    // before any bytes are written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getPhonePeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getPhoneIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getManufacturersBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeBytes(4, getModelBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeBytes(5, getAppVersionBytes());
    }
    if ((this.bitField0_ & 0x20) == 32) {
      // sint32 uses ZigZag encoding, so a negative value such as -1 takes one byte instead of the
      // ten a plain int32 varint would need.
      output.writeSInt32(6, this.tcpPort_);
    }
    // Unknown fields kept from parsing are written after the known ones, so they survive a
    // parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Each string costs a tag, a length prefix and the bytes themselves: a 5-byte value such as
      // "Pixel" gives 1 + 1 + 5 = 7 bytes.
      size += CodedOutputStream.computeBytesSize(1, getPhonePeerIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getPhoneIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getManufacturersBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeBytesSize(4, getModelBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeBytesSize(5, getAppVersionBytes());
    }
    if ((this.bitField0_ & 0x20) == 32) {
      // For example, port 8080 ZigZag-encodes to 16160, which fits a two-byte varint; with the
      // one-byte tag, field 6 costs 3 bytes.
      size += CodedOutputStream.computeSInt32Size(6, this.tcpPort_);
    }
    // Unknown fields are counted too, so the total matches what writeTo appends.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException
  {
    // Passes Java serialization to GeneratedMessage, which substitutes a serialized form of the
    // message.
    return super.writeReplace();
  }

  static
  {
    // Sets the default instance's strings to "" and its port to 0, with every presence bit still
    // clear.
    defaultInstance.initFields();
  }
}
