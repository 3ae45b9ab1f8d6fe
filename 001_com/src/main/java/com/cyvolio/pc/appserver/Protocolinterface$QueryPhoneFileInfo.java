/*
 * Defines a protobuf message that carries a cookie, a PC peer id, a PC client version, a list of
 * file paths and a tag. Optional fields record their presence as bits in bitField0_. String fields
 * hold either a String or a ByteString and switch between the two lazily when read or encoded.
 * Serialization first computes and caches the byte size, then writes each present field in
 * field-number order. Every parse entry point runs through a new builder, and a shared default
 * instance is built once in the static initializer.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

import java.util.List;

public final class Protocolinterface$QueryPhoneFileInfo extends GeneratedMessage implements Protocolinterface$QueryPhoneFileInfoOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use Protocolinterface$QueryPhoneFileInfo.newBuilder() to construct.
  Protocolinterface$QueryPhoneFileInfo(Protocolinterface$QueryPhoneFileInfo$Builder builder) {
    super(builder);
  }
  /**
   * Used only by the static initializer to make the default instance without a builder; its fields
   * are then set by initFields.
   */
  private Protocolinterface$QueryPhoneFileInfo(boolean noInit) {}
  
  private static final Protocolinterface$QueryPhoneFileInfo defaultInstance;
  public static Protocolinterface$QueryPhoneFileInfo getDefaultInstance() {
    return defaultInstance;
  }
  
  public Protocolinterface$QueryPhoneFileInfo getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Protocolinterface.queryPhoneFileInfoDescriptor;
  }
  
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocolinterface.queryPhoneFileInfoFieldTable;
  }
  
  /**
   * Presence bits: 0x1 cookie, 0x2 pc_peer_id, 0x4 pc_client_version, 0x8 tag; file_path has no
   * bit because an empty list writes nothing.
   */
  int bitField0_;
  // optional sint32 cookie = 1;
  public static final int COOKIE_FIELD_NUMBER = 1;
  int cookie_;
  public boolean hasCookie() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getCookie() {
    return cookie_;
  }
  
  // optional string pc_peer_id = 2;
  public static final int PC_PEER_ID_FIELD_NUMBER = 2;
  /**
   * Holds a String or a ByteString, whichever form was last produced by the getters below.
   */
  Object pcPeerId_;
  public boolean hasPcPeerId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes the stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8,
   * so invalid input keeps its raw bytes for re-serialization.
   */
  public String getPcPeerId() {
    Object ref = pcPeerId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        pcPeerId_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes and caches the ByteString in place of the String, so a later getPcPeerId call decodes
   * the bytes again.
   */
  private ByteString getPcPeerIdBytes() {
    Object ref = pcPeerId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      pcPeerId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // optional string pc_client_version = 3;
  public static final int PC_CLIENT_VERSION_FIELD_NUMBER = 3;
  Object pcClientVersion_;
  public boolean hasPcClientVersion() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Same lazy String/ByteString caching as getPcPeerId.
   */
  public String getPcClientVersion() {
    Object ref = pcClientVersion_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        pcClientVersion_ = s;
      }
      return s;
    }
  }
  private ByteString getPcClientVersionBytes() {
    Object ref = pcClientVersion_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      pcClientVersion_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // repeated string file_path = 4;
  public static final int FILE_PATH_FIELD_NUMBER = 4;
  /**
   * Starts as the shared LazyStringArrayList.EMPTY in the default instance; getByteString supplies
   * each entry's bytes for sizing and writing.
   */
  com.google.protobuf.LazyStringList filePath_;
  public List<String>
      getFilePathList() {
    return filePath_;
  }
  public int getFilePathCount() {
    return filePath_.size();
  }
  public String getFilePath(int index) {
    return filePath_.get(index);
  }
  
  // optional sint32 tag = 5;
  public static final int TAG_FIELD_NUMBER = 5;
  int tag_;
  public boolean hasTag() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getTag() {
    return tag_;
  }
  
  /**
   * Sets the proto defaults (zero, empty strings, empty list); here it runs only on the default
   * instance.
   */
  private void initFields() {
    cookie_ = 0;
    pcPeerId_ = "";
    pcClientVersion_ = "";
    filePath_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    tag_ = 0;
  }
  /**
   * -1 means not yet checked; the message has no required fields, so the check always stores 1 and
   * returns true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache and, through the Bytes getters, converts both string fields to cached
    // ByteStrings before any byte is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeSInt32(1, cookie_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getPcPeerIdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getPcClientVersionBytes());
    }
    // Writes one tag-4 entry per path in list order, so duplicates and empty strings are kept as
    // separate entries.
    for (int i = 0; i < filePath_.size(); i++) {
      output.writeBytes(4, filePath_.getByteString(i));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeSInt32(5, tag_);
    }
    // Fields not known to this message are written last, after the known ones.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means not computed; once set it is returned unchanged, so the size must not be asked for
   * before the fields are final.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // sint32 uses zigzag encoding, so small negatives stay short: cookie -1 becomes 1, one
      // varint byte plus one tag byte, giving 2.
      size += CodedOutputStream
        .computeSInt32Size(1, cookie_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getPcPeerIdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getPcClientVersionBytes());
    }
    {
      int dataSize = 0;
      for (int i = 0; i < filePath_.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(filePath_.getByteString(i));
      }
      size += dataSize;
      // Field 4 with length-delimited wire type has tag (4<<3)|2 = 34, which fits in one varint
      // byte, hence one byte per entry. Example: paths "a" and "bc" give dataSize (1+1)+(1+2) = 5,
      // plus 2 tag bytes = 7.
      size += 1 * getFilePathList().size();
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeSInt32Size(5, tag_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom overload creates a fresh builder, merges the input into it and finishes with
   * buildParsed.
   */
  public static Protocolinterface$QueryPhoneFileInfo parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return Protocolinterface$QueryPhoneFileInfo.newBuilder().mergeFrom(data).buildParsed();
  }
  public static Protocolinterface$QueryPhoneFileInfo parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return Protocolinterface$QueryPhoneFileInfo.newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Protocolinterface$QueryPhoneFileInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return Protocolinterface$QueryPhoneFileInfo.newBuilder().mergeFrom(data).buildParsed();
  }
  public static Protocolinterface$QueryPhoneFileInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return Protocolinterface$QueryPhoneFileInfo.newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Protocolinterface$QueryPhoneFileInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return Protocolinterface$QueryPhoneFileInfo.newBuilder().mergeFrom(input).buildParsed();
  }
  public static Protocolinterface$QueryPhoneFileInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return Protocolinterface$QueryPhoneFileInfo.newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static Protocolinterface$QueryPhoneFileInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Protocolinterface$QueryPhoneFileInfo$Builder builder = Protocolinterface$QueryPhoneFileInfo.newBuilder();
    // mergeDelimitedFrom returns false when the stream ends before a length prefix, which is
    // reported as null instead of an empty message.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Protocolinterface$QueryPhoneFileInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocolinterface$QueryPhoneFileInfo$Builder builder = Protocolinterface$QueryPhoneFileInfo.newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Protocolinterface$QueryPhoneFileInfo parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return Protocolinterface$QueryPhoneFileInfo.newBuilder().mergeFrom(input).buildParsed();
  }
  public static Protocolinterface$QueryPhoneFileInfo parseFrom(
      CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return Protocolinterface$QueryPhoneFileInfo.newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static Protocolinterface$QueryPhoneFileInfo$Builder newBuilder() { return Protocolinterface$QueryPhoneFileInfo$Builder.create(); }
  public Protocolinterface$QueryPhoneFileInfo$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's fields into a new builder through mergeFrom.
   */
  public static Protocolinterface$QueryPhoneFileInfo$Builder newBuilder(Protocolinterface$QueryPhoneFileInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Protocolinterface$QueryPhoneFileInfo$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * Builder attached to a parent builder, used when this message is edited as part of an enclosing
   * builder.
   */
  @java.lang.Override
  protected Protocolinterface$QueryPhoneFileInfo$Builder newBuilderForType(
      BuilderParent parent) {
    Protocolinterface$QueryPhoneFileInfo$Builder builder = new Protocolinterface$QueryPhoneFileInfo$Builder(parent);
    return builder;
  }
  static {
    // The default instance must exist before initFields runs, and both must be done before
    // getDefaultInstance can return a usable value.
    defaultInstance = new Protocolinterface$QueryPhoneFileInfo(true);
    defaultInstance.initFields();
  }
  
}
