/*
 * Represents a request to search a phone's files: an int cookie, two text fields, a file type and
 * a count, convertible to and from the protocol buffer wire format. Five bits in bitField0_ mark
 * which fields are present, and the has-methods, getSerializedSize and writeTo all test those same
 * bits. Both text fields switch between String and ByteString form on demand, keeping whichever
 * form was last produced. Parsing always builds through a fresh builder. Output is sized first,
 * then fields 1 to 5 are written in number order, followed by the unknown fields.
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

public final class Protocolinterface$RequestSearchPhoneFiles extends GeneratedMessage
  implements Protocolinterface$RequestSearchPhoneFilesOrBuilder
{
  /**
   * Empty shared instance. The no-init constructor leaves every field at its Java default, and the
   * static block below then fills in zeros and empty strings; bitField0_ is never set, so nothing
   * on it reports as present.
   */
  private static final Protocolinterface$RequestSearchPhoneFiles defaultInstance = new Protocolinterface$RequestSearchPhoneFiles(true);
  /**
   * Wire field numbers for reference; the encoding methods below repeat the values 1 to 5 as
   * literals rather than reading these constants.
   */
  public static final int COOKIE_FIELD_NUMBER = 1;
  public static final int PC_PEER_ID_FIELD_NUMBER = 2;
  public static final int PC_CLIENT_VERSION_FIELD_NUMBER = 3;
  public static final int FILE_TYPE_FIELD_NUMBER = 4;
  public static final int COUNT_FIELD_NUMBER = 5;
  /**
   * Presence mask: 0x1 cookie, 0x2 pcPeerId, 0x4 pcClientVersion, 0x8 fileType, 0x10 count. Only
   * fields whose bit is set are sized and written, whatever their stored value.
   */
  int bitField0_;
  int cookie_;
  /**
   * Either a String or a ByteString at any moment; getPcPeerId and getPcPeerIdBytes each replace
   * it with the form they produce.
   */
  Object pcPeerId_;
  Object pcClientVersion_;
  int fileType_;
  int count_;
  /**
   * Marker -1 means unchecked; set to 1 once isInitialized has run.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * Marker -1 means unknown; after the first getSerializedSize call it holds the byte count, which
   * later calls return directly.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static {
    defaultInstance.initFields();
  }

  /**
   * Hands the builder to the superclass; no field is copied in this constructor.
   */
  Protocolinterface$RequestSearchPhoneFiles(Protocolinterface$RequestSearchPhoneFiles$Builder builder)
  {
    super(builder);
  }
  /**
   * Reserved for defaultInstance; the argument is unused, and the text fields are null until
   * initFields runs.
   */
  private Protocolinterface$RequestSearchPhoneFiles(boolean noInit) {
  }

  public static Protocolinterface$RequestSearchPhoneFiles getDefaultInstance() {
    return defaultInstance;
  }

  public Protocolinterface$RequestSearchPhoneFiles getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Protocolinterface.requestSearchPhoneFilesDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Protocolinterface.requestSearchPhoneFilesFieldTable;
  }

  public boolean hasCookie() {
    return (this.bitField0_ & 0x1) == 1;
  }

  public boolean hasPcPeerId() {
    return (this.bitField0_ & 0x2) == 2;
  }

  /**
   * Count uses the fifth bit, 0x10, so the comparison is against 16 rather than 1 to 4 as for the
   * earlier fields.
   */
  public boolean hasCount() {  return (this.bitField0_ & 0x10) == 16;
  }

  public int getCookie() {
    return this.cookie_;
  }

  public boolean hasPcClientVersion()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  /**
   * Decodes stored bytes as UTF-8 and swaps in the String only when the bytes are valid UTF-8.
   * Otherwise the field keeps its bytes, so serializing reproduces the input exactly, and each
   * call decodes them again.
   */
  public String getPcPeerId() {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.pcPeerId_ = s;
    }
    return s;
  }

  /**
   * Encodes a stored String to UTF-8 and keeps the ByteString in its place, so sizing and writing
   * share a single encoding.
   */
  private ByteString getPcPeerIdBytes()
  {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.pcPeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasFileType() {
    return (this.bitField0_ & 0x8) == 8;
  }

  /**
   * Follows the same rule as getPcPeerId: valid UTF-8 bytes are replaced by their String, invalid
   * ones are left as bytes.
   */
  public String getPcClientVersion() {
    Object ref = this.pcClientVersion_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.pcClientVersion_ = s;
    }
    return s;
  }

  private ByteString getPcClientVersionBytes()
  {
    Object ref = this.pcClientVersion_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.pcClientVersion_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  /**
   * Returns 0 when the field is absent, so only hasFileType tells an unset type from an explicit
   * 0.
   */
  public int getFileType() {
    return this.fileType_;
  }

  public int getCount() {
    return this.count_;
  }

  /**
   * Gives defaultInstance zero numbers and empty strings; presence bits are left untouched.
   */
  private void initFields() {
    this.cookie_ = 0;
    this.pcPeerId_ = "";
    this.pcClientVersion_ = "";
    this.fileType_ = 0;
    this.count_ = 0;
  }
  /**
   * The message declares nothing required, so this returns true on the first call and on every
   * later, memoized call.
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
    // Sizing runs first for its side effects: the size is cached and both text fields become
    // ByteStrings, which the writes below then reuse without re-encoding.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeSInt32(1, this.cookie_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getPcPeerIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getPcClientVersionBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      // fileType is written as ZigZag sint32, so a negative type such as -3 becomes 5 and still
      // fits in one byte after the tag.
      output.writeSInt32(4, this.fileType_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeSInt32(5, this.count_);
    }
    // Any unknown fields kept by the superclass follow field 5.
    getUnknownFields().writeTo(output);
  }

  /**
   * Adds tag and payload for each present field. For example, cookie 5 (2 bytes), an empty
   * pcPeerId (1 tag + 1 length = 2), fileType -3 (2) and count 100 (ZigZag 200 needs two varint
   * bytes, so 3) give 9, plus unknown fields.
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
      size += CodedOutputStream.computeBytesSize(2, getPcPeerIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getPcClientVersionBytes());
    }

    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeSInt32Size(4, this.fileType_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeSInt32Size(5, this.count_);
    }
    size += getUnknownFields().getSerializedSize();
    // Stored so that writeTo and later callers do not repeat the sum.
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Delegates to the superclass, which supplies the object actually written by Java serialization.
   */
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static Protocolinterface$RequestSearchPhoneFiles parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Each overload creates an empty builder, merges the input into it and finishes with
    // buildParsed; invalid wire data raises the declared exception from the merge.
    return ((Protocolinterface$RequestSearchPhoneFiles$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFiles parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((Protocolinterface$RequestSearchPhoneFiles$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFiles parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return ((Protocolinterface$RequestSearchPhoneFiles$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFiles parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return ((Protocolinterface$RequestSearchPhoneFiles$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFiles parseFrom(InputStream input) throws IOException {
    return ((Protocolinterface$RequestSearchPhoneFiles$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFiles parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return ((Protocolinterface$RequestSearchPhoneFiles$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }
  /**
   * Returns null rather than throwing when mergeDelimitedFrom reports that the stream had already
   * ended before a message began; otherwise one length-prefixed message is read.
   */
  public static Protocolinterface$RequestSearchPhoneFiles parseDelimitedFrom(InputStream input) throws IOException {
    Protocolinterface$RequestSearchPhoneFiles$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static Protocolinterface$RequestSearchPhoneFiles parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Protocolinterface$RequestSearchPhoneFiles$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }
  public static Protocolinterface$RequestSearchPhoneFiles parseFrom(CodedInputStream input) throws IOException {
    return ((Protocolinterface$RequestSearchPhoneFiles$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFiles parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public Protocolinterface$RequestSearchPhoneFiles$Builder newBuilderForType() { return newBuilder(); } 
  /**
   * Builders are created through create(); newBuilder(prototype) and toBuilder merge an existing
   * message into a fresh one.
   */
  public static Protocolinterface$RequestSearchPhoneFiles$Builder newBuilder() { return Protocolinterface$RequestSearchPhoneFiles$Builder.create(); } 
  protected Protocolinterface$RequestSearchPhoneFiles$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Uses the parent-taking constructor instead of create(), passing the parent straight to the
    // builder.
    return new Protocolinterface$RequestSearchPhoneFiles$Builder(parent);
  }
  public static Protocolinterface$RequestSearchPhoneFiles$Builder newBuilder(Protocolinterface$RequestSearchPhoneFiles prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Protocolinterface$RequestSearchPhoneFiles$Builder toBuilder() { return newBuilder(this); }


}
