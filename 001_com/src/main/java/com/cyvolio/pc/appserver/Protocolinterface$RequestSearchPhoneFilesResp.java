/*
 * Holds one search reply as a protobuf message: a zigzag-encoded cookie, the phone_peer_id and
 * phone_id strings, a repeated list of SearchFile sub-messages, and an end flag. Every parseFrom
 * and parseDelimitedFrom overload merges its input into a fresh Builder and then calls
 * buildParsed, and toBuilder copies an instance back into a builder. The bits of bitField0_ record
 * which singular fields are present, and both writeTo and getSerializedSize read them so unset
 * fields are left off the wire. Each string field is held as either a String or a ByteString and
 * is converted on demand, with the result cached. getSerializedSize caches its total, and writeTo
 * calls it before writing anything.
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
import java.util.Collections;
import java.util.List;

public final class Protocolinterface$RequestSearchPhoneFilesResp extends GeneratedMessage
implements Protocolinterface$RequestSearchPhoneFilesRespOrBuilder {

  /**
   * Built with the no-init constructor and then initFields, so it has a zero cookie, empty
   * strings, an empty files list and bitField0_ of 0, which makes every has method return false.
   */
  private static final Protocolinterface$RequestSearchPhoneFilesResp defaultInstance;
  static {
    defaultInstance = new Protocolinterface$RequestSearchPhoneFilesResp(true);
    defaultInstance.initFields();
  }


  // sint32 cookie = 1;
  public static final int COOKIE_FIELD_NUMBER = 1;
  /**
   * Read only when bit 0x1 is set. It is written as sint32, so small negative values stay short:
   * -1 zigzags to 1 and takes one byte.
   */
  int cookie_;

  // string phone_peer_id = 2;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. getPhonePeerId and getPhonePeerIdBytes each replace it
   * with the form they return.
   */
  Object phonePeerId_;

  // string phone_id = 3;
  public static final int PHONE_ID_FIELD_NUMBER = 3;
  Object phoneId_;

  // repeated SearchFile files = 4;
  public static final int FILES_FIELD_NUMBER = 4;
  /**
   * Has no presence bit; an empty list stands for an absent field and writes nothing.
   */
  List<Protocolinterface$RequestSearchPhoneFilesResp$SearchFile> files_;

  // bool end = 5;
  public static final int END_FIELD_NUMBER = 5;
  boolean end_;

  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 is cookie, 0x2 phonePeerId, 0x4 phoneId and 0x8 end. A field whose bit is
   * clear is skipped when sizing and writing.
   */
  int bitField0_;
  /**
   * -1 means not yet checked, 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. The cached total stays correct only while the fields keep the
   * values they had when first sized.
   */
  private int memoizedSerializedSize = -1;

  /**
   * super(builder) takes over the builder's unknown fields; the field values themselves are not
   * set by this constructor.
   */
  Protocolinterface$RequestSearchPhoneFilesResp(Protocolinterface$RequestSearchPhoneFilesResp$Builder builder) {
   super(builder);
  }

  /**
   * Leaves every field unset; the static block runs initFields right after it.
   */
  private Protocolinterface$RequestSearchPhoneFilesResp(boolean noInit) {}

  public static Protocolinterface$RequestSearchPhoneFilesResp getDefaultInstance() {
   return defaultInstance;
  }

  @Override
public Protocolinterface$RequestSearchPhoneFilesResp getDefaultInstanceForType() {
   return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
   return Protocolinterface.requestSearchPhoneFilesRespDescriptor;
  }

  @Override
protected FieldAccessorTable internalGetFieldAccessorTable() {
   return Protocolinterface.requestSearchPhoneFilesRespFieldTable;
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
public boolean hasPhonePeerId() {
   return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
public String getPhonePeerId() {
   // A ByteString is decoded as UTF-8, and the String is cached only if the bytes are valid UTF-8.
   // Invalid bytes are decoded again on every call, so the original bytes are kept for writing.
   Object ref = phonePeerId_;
   if (ref instanceof String) {
    return (String) ref;
   } else {
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
     phonePeerId_ = s;
    }
    return s;
   }
  }
  /**
   * Used when sizing and writing. It replaces a cached String with its UTF-8 bytes, so a later
   * getPhonePeerId call decodes them again.
   */
  private ByteString getPhonePeerIdBytes() {
   Object ref = phonePeerId_;
   if (ref instanceof String) {
    ByteString b = ByteString.copyFromUtf8((String) ref);
    phonePeerId_ = b;
    return b;
   } else {
    return (ByteString) ref;
   }
  }

  @Override
public boolean hasPhoneId() {
   return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
public String getPhoneId() {
   // Works like getPhonePeerId: valid UTF-8 bytes are swapped for the decoded String, and invalid
   // bytes are left as they are.
   Object ref = phoneId_;
   if (ref instanceof String) {
    return (String) ref;
   } else {
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
     phoneId_ = s;
    }
    return s;
   }
  }
  private ByteString getPhoneIdBytes() {
   Object ref = phoneId_;
   if (ref instanceof String) {
    ByteString b = ByteString.copyFromUtf8((String) ref);
    phoneId_ = b;
    return b;
   } else {
    return (ByteString) ref;
   }
  }

  @Override
public List<Protocolinterface$RequestSearchPhoneFilesResp$SearchFile> getFilesList() {
   // Returns the backing list itself; getFilesOrBuilderList returns the same object.
   return files_;
  }
  @Override
public List<? extends Protocolinterface$RequestSearchPhoneFilesResp$SearchFileOrBuilder>
     getFilesOrBuilderList() {
   return files_;
  }
  @Override
public int getFilesCount() {
   return files_.size();
  }
  @Override
public Protocolinterface$RequestSearchPhoneFilesResp$SearchFile getFiles(int index) {
   // Throws IndexOutOfBoundsException unless index is from 0 to getFilesCount() - 1.
   return files_.get(index);
  }
  @Override
public Protocolinterface$RequestSearchPhoneFilesResp$SearchFileOrBuilder getFilesOrBuilder(
    int index) {
   return files_.get(index);
  }

  @Override
public boolean hasEnd() {
   return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  @Override
public boolean getEnd() {
   return end_;
  }

  /**
   * Default values that the getters return when a field is absent; the files list is the shared
   * immutable empty list.
   */
  private void initFields() {
   cookie_ = 0;
   phonePeerId_ = "";
   phoneId_ = "";
   files_ = Collections.emptyList();
   end_ = false;
  }

  @Override
public final boolean isInitialized() {
   byte isInitialized = memoizedIsInitialized;
   // The message has no required fields, so the first call stores 1 and every call returns true.
   if (isInitialized != -1) return isInitialized == 1;

   memoizedIsInitialized = 1;
   return true;
  }

  @Override
public void writeTo(CodedOutputStream output)
                      throws IOException {
   // Fills the size cache first; each writeMessage call then prefixes a SearchFile with its
   // length.
   getSerializedSize();
   // Fields are written in field-number order, 1 to 5, followed by any unknown fields kept from
   // parsing.
   if (((bitField0_ & 0x00000001) == 0x00000001)) {
    output.writeSInt32(1, cookie_);
   }
   if (((bitField0_ & 0x00000002) == 0x00000002)) {
    output.writeBytes(2, getPhonePeerIdBytes());
   }
   if (((bitField0_ & 0x00000004) == 0x00000004)) {
    output.writeBytes(3, getPhoneIdBytes());
   }
   // Each SearchFile becomes its own length-delimited record with tag 4, and list order is kept.
   for (int i = 0; i < files_.size(); i++) {
    output.writeMessage(4, files_.get(i));
   }
   if (((bitField0_ & 0x00000008) == 0x00000008)) {
    output.writeBool(5, end_);
   }
   getUnknownFields().writeTo(output);
  }

  @Override
public int getSerializedSize() {
   // Example: with only cookie = -1 and end = true set, the size is 1 tag byte + 1 varint byte + 1
   // tag byte + 1 bool byte = 4.
   int size = memoizedSerializedSize;
   if (size != -1 /* uninitialized */) return size;

   size = 0;
   if (((bitField0_ & 0x00000001) == 0x00000001)) {
    size += CodedOutputStream
      .computeSInt32Size(1, cookie_);
   }
   if (((bitField0_ & 0x00000002) == 0x00000002)) {
    size += CodedOutputStream
      .computeBytesSize(2, getPhonePeerIdBytes());
   }
   if (((bitField0_ & 0x00000004) == 0x00000004)) {
    size += CodedOutputStream
      .computeBytesSize(3, getPhoneIdBytes());
   }
   for (int i = 0; i < files_.size(); i++) {
    size += CodedOutputStream
      .computeMessageSize(4, files_.get(i));
   }
   if (((bitField0_ & 0x00000008) == 0x00000008)) {
    size += CodedOutputStream
      .computeBoolSize(5, end_);
   }
   // Unknown fields kept from parsing are counted so that writeTo reproduces them.
   size += getUnknownFields().getSerializedSize();
   memoizedSerializedSize = size;
   return size;
  }

  @Override
  protected Object writeReplace() throws ObjectStreamException {
   return super.writeReplace();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp parseFrom(
                             ByteString data)
                      throws InvalidProtocolBufferException {
   // Each parseFrom overload merges the input into a new builder and then builds the result with
   // buildParsed.
   return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseFrom(
                             ByteString data,
                             ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
   return newBuilder().mergeFrom(data, extensionRegistry)
          .buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseFrom(byte[] data)
                      throws InvalidProtocolBufferException {
   return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseFrom(
                             byte[] data,
                             ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
   return newBuilder().mergeFrom(data, extensionRegistry)
          .buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseFrom(InputStream input)
                      throws IOException {
   return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseFrom(
                             InputStream input,
                             ExtensionRegistryLite extensionRegistry)
                      throws IOException {
   return newBuilder().mergeFrom(input, extensionRegistry)
          .buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseDelimitedFrom(InputStream input)
                      throws IOException {
   Protocolinterface$RequestSearchPhoneFilesResp$Builder builder = newBuilder();
   // mergeDelimitedFrom returns false when the stream is already at its end, and this method then
   // returns null instead of throwing.
   if (builder.mergeDelimitedFrom(input)) {
    return builder.buildParsed();
   } else {
    return null;
   }
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseDelimitedFrom(
                             InputStream input,
                             ExtensionRegistryLite extensionRegistry)
                      throws IOException {
   Protocolinterface$RequestSearchPhoneFilesResp$Builder builder = newBuilder();
   if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
    return builder.buildParsed();
   } else {
    return null;
   }
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseFrom(CodedInputStream input)
                      throws IOException {
   return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Protocolinterface$RequestSearchPhoneFilesResp parseFrom(
                             CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
                      throws IOException {
   return newBuilder().mergeFrom(input, extensionRegistry)
          .buildParsed();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$Builder newBuilder() { return Protocolinterface$RequestSearchPhoneFilesResp$Builder.create(); }
  @Override
public Protocolinterface$RequestSearchPhoneFilesResp$Builder newBuilderForType() { return newBuilder(); }
  public static Protocolinterface$RequestSearchPhoneFilesResp$Builder newBuilder(Protocolinterface$RequestSearchPhoneFilesResp prototype) {
   // Copies every set field of prototype into a new builder; toBuilder relies on this.
   return newBuilder().mergeFrom(prototype);
  }
  @Override
public Protocolinterface$RequestSearchPhoneFilesResp$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Protocolinterface$RequestSearchPhoneFilesResp$Builder newBuilderForType(
      BuilderParent parent) {
   // The builder keeps parent so that the enclosing builder can be told about its changes.
   Protocolinterface$RequestSearchPhoneFilesResp$Builder builder = new Protocolinterface$RequestSearchPhoneFilesResp$Builder(parent);
   return builder;
  }
}
