/*
 * Holds one send-file request as a protobuf message: a zigzag-encoded cookie, the pc_peer_id and
 * pc_client_version strings, and a repeated list of file_path strings. Every parse overload merges
 * its input into a fresh Builder and then calls buildParsed. The bits of bitField0_ mark the
 * singular fields that are present, and writeTo and getSerializedSize both skip fields whose bit
 * is clear. Singular strings switch between String and ByteString on demand. getSerializedSize
 * caches its total, which writeTo computes first.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class Protocolinterface$RequestSendFile extends GeneratedMessage
implements Protocolinterface$RequestSendFileOrBuilder {

  /**
   * Built without field setup and then given its defaults by initFields, so it has bitField0_ of 0
   * and an empty path list.
   */
  private static final Protocolinterface$RequestSendFile defaultInstance;
  static {
    defaultInstance = new Protocolinterface$RequestSendFile(true);
    defaultInstance.initFields();
  }


  // sint32 cookie = 1;
  public static final int COOKIE_FIELD_NUMBER = 1;
  /**
   * Read only when bit 0x1 is set, and encoded as zigzag sint32.
   */
  int cookie_;

  // string pc_peer_id = 2;
  public static final int PC_PEER_ID_FIELD_NUMBER = 2;
  /**
   * Holds a String or a ByteString, swapped by getPcPeerId and getPcPeerIdBytes.
   */
  Object pcPeerId_;

  // string pc_client_version = 3;
  public static final int PC_CLIENT_VERSION_FIELD_NUMBER = 3;
  Object pcClientVersion_;

  // repeated string file_path = 4;
  public static final int FILE_PATH_FIELD_NUMBER = 4;
  /**
   * Each element is kept as a String or as bytes, and getByteString(i) supplies the bytes used
   * when sizing and writing.
   */
  LazyStringList filePath_;

  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 is cookie, 0x2 pcPeerId and 0x4 pcClientVersion. file_path has no bit.
   */
  int bitField0_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; the cache is used again only while the fields stay the same.
   */
  private int memoizedSerializedSize = -1;

  Protocolinterface$RequestSendFile(Protocolinterface$RequestSendFile$Builder builder) {
   super(builder);
  }

  /**
   * Leaves every field unset; the static block runs initFields right after it.
   */
  private Protocolinterface$RequestSendFile(boolean noInit) {}

  public static Protocolinterface$RequestSendFile getDefaultInstance() {
   return defaultInstance;
  }

  @Override
public Protocolinterface$RequestSendFile getDefaultInstanceForType() {
   return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
   return Protocolinterface.requestSendFileDescriptor;
  }

  @Override
protected FieldAccessorTable internalGetFieldAccessorTable() {
   return Protocolinterface.requestSendFileFieldTable;
  }

  @Override
public boolean hasCookie() {
   return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
public int getCookie() {
   return cookie_;
  }

  @Override
public boolean hasPcPeerId() {
   return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
public String getPcPeerId() {
   // Decoded bytes are cached as a String only when they are valid UTF-8, so invalid bytes survive
   // a round trip unchanged.
   Object ref = pcPeerId_;
   if (ref instanceof String) {
    return (String) ref;
   } else {
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
     pcPeerId_ = s;
    }
    return s;
   }
  }
  /**
   * Replaces a String with its UTF-8 bytes for the encoder, and the next getter call decodes them
   * again.
   */
  private ByteString getPcPeerIdBytes() {
   Object ref = pcPeerId_;
   if (ref instanceof String) {
    ByteString b = ByteString.copyFromUtf8((String) ref);
    pcPeerId_ = b;
    return b;
   } else {
    return (ByteString) ref;
   }
  }

  @Override
public boolean hasPcClientVersion() {
   return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
public String getPcClientVersion() {
   // Follows the same caching rule as getPcPeerId.
   Object ref = pcClientVersion_;
   if (ref instanceof String) {
    return (String) ref;
   } else {
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
     pcClientVersion_ = s;
    }
    return s;
   }
  }
  private ByteString getPcClientVersionBytes() {
   Object ref = pcClientVersion_;
   if (ref instanceof String) {
    ByteString b = ByteString.copyFromUtf8((String) ref);
    pcClientVersion_ = b;
    return b;
   } else {
    return (ByteString) ref;
   }
  }

  @Override
public List<String>
      getFilePathList() {
   // Returns the backing list itself, not a copy.
   return filePath_;
  }
  @Override
public int getFilePathCount() {
   return filePath_.size();
  }
  @Override
public String getFilePath(int index) {
   // Throws IndexOutOfBoundsException unless index is from 0 to getFilePathCount() - 1.
   return filePath_.get(index);
  }

  private void initFields() {
   cookie_ = 0;
   pcPeerId_ = "";
   pcClientVersion_ = "";
   // The shared empty list, so a message with no paths writes no field 4 records.
   filePath_ = LazyStringArrayList.EMPTY;
  }

  @Override
public final boolean isInitialized() {
   byte isInitialized = memoizedIsInitialized;
   if (isInitialized != -1) return isInitialized == 1;

   // There are no required fields, so this always stores and returns true.
   memoizedIsInitialized = 1;
   return true;
  }

  @Override
public void writeTo(CodedOutputStream output)
                      throws IOException {
   // Fills the size cache before anything is written.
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
   // Each path is written as its own tag-4 length-delimited record, in list order.
   for (int i = 0; i < filePath_.size(); i++) {
    output.writeBytes(4, filePath_.getByteString(i));
   }
   getUnknownFields().writeTo(output);
  }

  @Override
public int getSerializedSize() {
   int size = memoizedSerializedSize;
   if (size != -1) {
    return size;
   }

   size = 0;
   if (((bitField0_ & 0x00000001) == 0x00000001)) {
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
    // dataSize adds each path's length varint plus its bytes. Example: the paths "a" and "bc" give
    // (1+1) + (1+2) = 5.
    int dataSize = 0;
    for (int i = 0; i < filePath_.size(); i++) {
      dataSize += CodedOutputStream
        .computeBytesSizeNoTag(filePath_.getByteString(i));
    }
    size += dataSize;
    // Adds one tag byte per path, because tag 4 with wire type 2 is 34, which fits in one varint
    // byte. The example above totals 5 + 2 = 7.
    size += 1 * getFilePathList().size();
   }
   // Unknown fields kept from parsing are counted so that writeTo can reproduce them.
   size += getUnknownFields().getSerializedSize();
   memoizedSerializedSize = size;
   return size;
  }

  @Override
  protected Object writeReplace() throws ObjectStreamException {
   return super.writeReplace();
  }

  public static Protocolinterface$RequestSendFile parseFrom(
                             ByteString data)
                      throws InvalidProtocolBufferException {
   // Each parseFrom overload merges the input into a new builder and then builds the result with
   // buildParsed.
   return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Protocolinterface$RequestSendFile parseFrom(
                             ByteString data,
                             ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
   return newBuilder().mergeFrom(data, extensionRegistry)
          .buildParsed();
  }
  public static Protocolinterface$RequestSendFile parseFrom(byte[] data)
                      throws InvalidProtocolBufferException {
   return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Protocolinterface$RequestSendFile parseFrom(
                             byte[] data,
                             ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
   return newBuilder().mergeFrom(data, extensionRegistry)
          .buildParsed();
  }
  public static Protocolinterface$RequestSendFile parseFrom(InputStream input)
                      throws IOException {
   return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Protocolinterface$RequestSendFile parseFrom(
                             InputStream input,
                             ExtensionRegistryLite extensionRegistry)
                      throws IOException {
   return newBuilder().mergeFrom(input, extensionRegistry)
          .buildParsed();
  }
  public static Protocolinterface$RequestSendFile parseDelimitedFrom(InputStream input)
                      throws IOException {
   Protocolinterface$RequestSendFile$Builder builder = newBuilder();
   // Returns null when the stream is already at its end and there is no message to read.
   if (builder.mergeDelimitedFrom(input)) {
    return builder.buildParsed();
   } else {
    return null;
   }
  }
  public static Protocolinterface$RequestSendFile parseDelimitedFrom(
                             InputStream input,
                             ExtensionRegistryLite extensionRegistry)
                      throws IOException {
   Protocolinterface$RequestSendFile$Builder builder = newBuilder();
   if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
    return builder.buildParsed();
   } else {
    return null;
   }
  }
  public static Protocolinterface$RequestSendFile parseFrom(CodedInputStream input)
                      throws IOException {
   return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Protocolinterface$RequestSendFile parseFrom(
                             CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
                      throws IOException {
   return newBuilder().mergeFrom(input, extensionRegistry)
          .buildParsed();
  }

  public static Protocolinterface$RequestSendFile$Builder newBuilder() { return Protocolinterface$RequestSendFile$Builder.create(); }
  @Override
public Protocolinterface$RequestSendFile$Builder newBuilderForType() { return newBuilder(); }
  public static Protocolinterface$RequestSendFile$Builder newBuilder(Protocolinterface$RequestSendFile prototype) {
   // Copies the prototype's set fields into a new builder; toBuilder relies on this.
   return newBuilder().mergeFrom(prototype);
  }
  @Override
public Protocolinterface$RequestSendFile$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Protocolinterface$RequestSendFile$Builder newBuilderForType(
      BuilderParent parent) {
   Protocolinterface$RequestSendFile$Builder builder = new Protocolinterface$RequestSendFile$Builder(parent);
   return builder;
  }
}
