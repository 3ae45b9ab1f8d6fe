/*
 * Represents the response to an app install request: an int cookie, two text fields and a boolean
 * result, convertible to and from the protocol buffer wire format. Bits in bitField0_ record which
 * of the four fields are present, and the has-methods, getSerializedSize and writeTo all consult
 * them. The text fields are stored as either String or ByteString and switch form on demand, so
 * reading and serializing each cache the form they last produced. Parsing goes through a fresh
 * builder. Serializing computes the size first, then writes fields 1 to 4 in order, followed by
 * the unknown fields.
 */
package com.cyvolio.pc.appserver;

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

public final class Protocolinterface$RequestInstallAPPResp extends GeneratedMessage
  implements Protocolinterface$RequestInstallAPPRespOrBuilder
{
  /**
   * Shared empty instance returned by getDefaultInstance. It is built with the no-init constructor
   * and only gets its field defaults in the static block below, so its bitField0_ stays 0 and
   * every has-method on it returns false.
   */
  private static final Protocolinterface$RequestInstallAPPResp defaultInstance = new Protocolinterface$RequestInstallAPPResp(true);
  /**
   * Wire field numbers. writeTo and getSerializedSize use the literals 1 to 4 directly, so editing
   * a constant here alone does not change the encoding.
   */
  public static final int COOKIE_FIELD_NUMBER = 1;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;
  public static final int PHONE_ID_FIELD_NUMBER = 3;
  public static final int RESULT_FIELD_NUMBER = 4;
  /**
   * Presence bits: 0x1 cookie, 0x2 phonePeerId, 0x4 phoneId, 0x8 result. A field whose bit is
   * clear is neither written nor counted in the size, even if its value is not the default.
   */
  int bitField0_;
  int cookie_;
  /**
   * Holds either a String or a ByteString; the getters below replace one form with the other and
   * keep the replacement.
   */
  Object phonePeerId_;
  Object phoneId_;
  boolean result_;
  /**
   * -1 means not yet checked; isInitialized stores 1 on its first call.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * -1 means not yet computed; getSerializedSize stores the result here and returns it unchanged
   * on later calls.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static {
    defaultInstance.initFields();
  }

  /**
   * Field values are not assigned in this constructor; the builder is only handed to the
   * superclass.
   */
  Protocolinterface$RequestInstallAPPResp(Protocolinterface$RequestInstallAPPResp$Builder builder)
  {
    super(builder);
  }
  /**
   * Used only for defaultInstance; the flag is ignored and the fields keep Java defaults (the two
   * text fields are null) until initFields runs.
   */
  private Protocolinterface$RequestInstallAPPResp(boolean noInit) {
  }

  public static Protocolinterface$RequestInstallAPPResp getDefaultInstance() {
    return defaultInstance;
  }

  public Protocolinterface$RequestInstallAPPResp getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Protocolinterface.requestInstallAPPRespDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Protocolinterface.requestInstallAPPRespFieldTable;
  }

  /**
   * Presence comes from bit 0x1, not from the value: a cookie explicitly set to 0 still reports
   * true, while getCookie returns 0 whether or not the field is present.
   */
  public boolean hasCookie() {
    return (this.bitField0_ & 0x1) == 1;
  }

  public boolean hasPhonePeerId() {
    return (this.bitField0_ & 0x2) == 2;
  }

  public boolean hasResult() {  return (this.bitField0_ & 0x8) == 8;
  }

  public int getCookie() {
    return this.cookie_;
  }

  public boolean hasPhoneId()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  /**
   * Stored bytes are decoded as UTF-8, and the String replaces them only when the bytes are valid
   * UTF-8. Malformed input is therefore decoded again on each call, and the original bytes stay in
   * place to be written back unchanged.
   */
  public String getPhonePeerId() {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.phonePeerId_ = s;
    }
    return s;
  }

  /**
   * Reverse conversion used during serialization: a String is encoded to UTF-8 once and the
   * ByteString replaces it, so later size and write passes reuse the same bytes.
   */
  private ByteString getPhonePeerIdBytes()
  {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phonePeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean getResult() {
    return this.result_;
  }

  /**
   * Same decode-and-cache rule as getPhonePeerId, applied to phoneId_.
   */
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
   * Defaults are 0, two empty strings and false; in this class it is called only for
   * defaultInstance.
   */
  private void initFields() {
    this.cookie_ = 0;
    this.phonePeerId_ = "";
    this.phoneId_ = "";
    this.result_ = false;
  }
  /**
   * No field is required, so the check cannot fail; the first call records 1 and every call
   * returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // The return value is discarded. The call caches the size and, through the byte getters, turns
    // any String field into a ByteString, so the writes below reuse those bytes instead of
    // encoding them again.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      // sint32 uses ZigZag encoding, so small negatives stay short: a cookie of -1 maps to 1 and
      // takes one byte after the one-byte tag.
      output.writeSInt32(1, this.cookie_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getPhonePeerIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getPhoneIdBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeBool(4, this.result_);
    }
    // Unknown fields held by the superclass are appended after fields 1 to 4.
    getUnknownFields().writeTo(output);
  }

  /**
   * Sums the tag and payload of each present field. For example, cookie -1, phonePeerId "abc" and
   * result true give 2 + (1 tag + 1 length + 3) + 2 = 9 bytes, plus any unknown fields.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeSInt32Size(1, this.cookie_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getPhonePeerIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
    }

    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeBoolSize(4, this.result_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Java serialization is delegated to the replacement object supplied by the superclass.
   */
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static Protocolinterface$RequestInstallAPPResp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Every parse starts from an empty builder, merges the input and finishes with buildParsed;
    // malformed data surfaces as the declared exception from the merge.
    return ((Protocolinterface$RequestInstallAPPResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static Protocolinterface$RequestInstallAPPResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((Protocolinterface$RequestInstallAPPResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static Protocolinterface$RequestInstallAPPResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((Protocolinterface$RequestInstallAPPResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static Protocolinterface$RequestInstallAPPResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((Protocolinterface$RequestInstallAPPResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static Protocolinterface$RequestInstallAPPResp parseFrom(InputStream input) throws IOException {
    return ((Protocolinterface$RequestInstallAPPResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static Protocolinterface$RequestInstallAPPResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return ((Protocolinterface$RequestInstallAPPResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }
  /**
   * Reads one length-prefixed message. It returns null instead of throwing when mergeDelimitedFrom
   * reports that the stream was already at its end.
   */
  public static Protocolinterface$RequestInstallAPPResp parseDelimitedFrom(InputStream input) throws IOException {
    Protocolinterface$RequestInstallAPPResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static Protocolinterface$RequestInstallAPPResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Protocolinterface$RequestInstallAPPResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static Protocolinterface$RequestInstallAPPResp parseFrom(CodedInputStream input) throws IOException {
    return ((Protocolinterface$RequestInstallAPPResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static Protocolinterface$RequestInstallAPPResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public Protocolinterface$RequestInstallAPPResp$Builder newBuilderForType() { return newBuilder(); } 
  /**
   * Builders come from create(); newBuilder(prototype) and toBuilder start from such a builder and
   * merge an existing message into it.
   */
  public static Protocolinterface$RequestInstallAPPResp$Builder newBuilder() { return Protocolinterface$RequestInstallAPPResp$Builder.create(); } 
  protected Protocolinterface$RequestInstallAPPResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Passes the given parent to the new builder's constructor instead of using create().
    return new Protocolinterface$RequestInstallAPPResp$Builder(parent);
  }
  public static Protocolinterface$RequestInstallAPPResp$Builder newBuilder(Protocolinterface$RequestInstallAPPResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Protocolinterface$RequestInstallAPPResp$Builder toBuilder() { return newBuilder(this); }


}
