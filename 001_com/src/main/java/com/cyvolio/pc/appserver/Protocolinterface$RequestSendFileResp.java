/*
 * Holds a protobuf message with four optional fields: a cookie encoded as a zigzag sint32 (field
 * 1), two strings (phone peer id, field 2; phone id, field 3) and a boolean result (field 4).
 * Static parseFrom and parseDelimitedFrom overloads run input through a fresh builder. writeTo and
 * getSerializedSize emit only fields whose presence bit is set in bitField0_, in field-number
 * order, then any unknown fields. Each string field holds a String or a ByteString and converts
 * lazily to whichever form a caller asks for. The serialized size is memoized, so it relies on the
 * fields not changing once the message is built.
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

public final class Protocolinterface$RequestSendFileResp extends GeneratedMessage
  implements Protocolinterface$RequestSendFileRespOrBuilder
{
  public static final int COOKIE_FIELD_NUMBER = 1;
  /**
   * Phone id is field 3 and peer id is field 2, so the wire order and the presence bits follow
   * these numbers, not the order of the getter names.
   */
  public static final int PHONE_ID_FIELD_NUMBER = 3;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;
  public static final int RESULT_FIELD_NUMBER = 4;
  private static final long serialVersionUID = 0L;
  private static final Protocolinterface$RequestSendFileResp defaultInstance;
  /**
   * Presence bits: 0x1 cookie, 0x2 phone peer id, 0x4 phone id, 0x8 result. The default instance
   * never gets any of them set, so all of its has methods return false.
   */
  int bitField0_;
  int cookie_;
  /**
   * Holds either a String or a ByteString, and the accessors below replace it with the form they
   * produce.
   */
  Object phoneId_;
  Object phonePeerId_;
  boolean result_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. Any other value is returned as is, so the fields must not change
   * after the first size call.
   */
  private int memoizedSerializedSize = -1;

  Protocolinterface$RequestSendFileResp(Protocolinterface$RequestSendFileResp$Builder builder)
  {
    super(builder);
  }

  /**
   * Used only by the static block to build the default instance. It leaves bitField0_ at 0 and the
   * fields unset until initFields runs.
   */
  private Protocolinterface$RequestSendFileResp(boolean noInit)
  {
  }

  public static Protocolinterface$RequestSendFileResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return Protocolinterface.requestSendFileRespDescriptor;
  }

  /**
   * Encodes a String value to UTF-8 once and stores the ByteString back, so repeated serialization
   * skips re-encoding. For example, "ab" becomes a two-byte ByteString.
   */
  private ByteString getPhoneIdBytes()
  {
    Object value = this.phoneId_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.phoneId_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  private ByteString getPhonePeerIdBytes()
  {
    Object value = this.phonePeerId_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.phonePeerId_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  private void initFields()
  {
    this.cookie_ = 0;
    this.phonePeerId_ = "";
    this.phoneId_ = "";
    this.result_ = false;
  }

  public static Protocolinterface$RequestSendFileResp$Builder newBuilder()
  {
    return Protocolinterface$RequestSendFileResp$Builder.create();
  }

  public static Protocolinterface$RequestSendFileResp$Builder newBuilder(Protocolinterface$RequestSendFileResp prototype)
  {
    // Copies every set field of prototype into a new builder; toBuilder relies on this.
    return newBuilder().mergeFrom(prototype);
  }

  public static Protocolinterface$RequestSendFileResp parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    Protocolinterface$RequestSendFileResp$Builder builder = newBuilder();
    // Returns null instead of a message when mergeDelimitedFrom reports false, which happens when
    // the stream holds no further message.
    return builder.mergeDelimitedFrom(stream) ? builder.buildParsed() : null;
  }

  public static Protocolinterface$RequestSendFileResp parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    Protocolinterface$RequestSendFileResp$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(stream, extensionRegistry) ? builder.buildParsed() : null;
  }

  public static Protocolinterface$RequestSendFileResp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Each parseFrom overload merges its input into a new builder and finishes with buildParsed,
    // so malformed input surfaces as the declared exception.
    return ((Protocolinterface$RequestSendFileResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static Protocolinterface$RequestSendFileResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((Protocolinterface$RequestSendFileResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static Protocolinterface$RequestSendFileResp parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((Protocolinterface$RequestSendFileResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static Protocolinterface$RequestSendFileResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$RequestSendFileResp parseFrom(InputStream stream)
    throws IOException
  {
    return ((Protocolinterface$RequestSendFileResp$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static Protocolinterface$RequestSendFileResp parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((Protocolinterface$RequestSendFileResp$Builder)newBuilder().mergeFrom(stream, extensionRegistry)).buildParsed();
  }

  public static Protocolinterface$RequestSendFileResp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((Protocolinterface$RequestSendFileResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static Protocolinterface$RequestSendFileResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((Protocolinterface$RequestSendFileResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public int getCookie()
  {
    return this.cookie_;
  }

  @Override
  public Protocolinterface$RequestSendFileResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getPhoneId()
  {
    Object value = this.phoneId_;
    String result;
    if ((value instanceof String))
      result = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      result = bytes.toStringUtf8();
      // Caches the decoded String only when the bytes are valid UTF-8. Otherwise the raw bytes
      // stay in the field, so serialization writes them back unchanged and every call decodes them
      // again.
      if (Internal.isValidUtf8(bytes))
        this.phoneId_ = result;
    }
    return result;
  }

  @Override
  public String getPhonePeerId()
  {
    Object value = this.phonePeerId_;
    String result;
    if ((value instanceof String))
      result = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      result = bytes.toStringUtf8();
      if (Internal.isValidUtf8(bytes))
        this.phonePeerId_ = result;
    }
    return result;
  }

  @Override
  public boolean getResult()
  {
    return this.result_;
  }

  @Override
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    // Cookie -1 zigzags to 1, which is one tag byte plus one varint byte, 2 bytes in all. Cookie
    // 64 zigzags to 128, which needs two varint bytes, 3 bytes in all.
    if ((this.bitField0_ & 0x1) == 1)
      i += CodedOutputStream.computeSInt32Size(1, this.cookie_);
    // A string costs a tag, a length prefix and its bytes: a peer id "abc" gives 1 + 1 + 3 = 5
    // bytes.
    if ((this.bitField0_ & 0x2) == 2)
      i += CodedOutputStream.computeBytesSize(2, getPhonePeerIdBytes());
    if ((this.bitField0_ & 0x4) == 4)
      i += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
    // A present boolean always adds 2 bytes, one tag byte and one value byte, even when it is
    // false.
    if ((this.bitField0_ & 0x8) == 8)
      i += CodedOutputStream.computeBoolSize(4, this.result_);
    // Unknown fields kept from parsing are counted because writeTo writes them back out.
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  public boolean hasCookie()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public boolean hasPhoneId()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public boolean hasPhonePeerId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public boolean hasResult()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Protocolinterface.requestSendFileRespFieldTable;
  }

  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    // No field is required, so the check always succeeds and memoizes 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Protocolinterface$RequestSendFileResp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected Protocolinterface$RequestSendFileResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new Protocolinterface$RequestSendFileResp$Builder(parent);
  }

  @Override
  public Protocolinterface$RequestSendFileResp$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Delegates so that Java serialization uses the library's replacement form rather than these
    // fields.
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called first for its side effects. When the size is not memoized yet, it fills the memo and
    // leaves the string fields cached as ByteString, so the writes below reuse those bytes.
    getSerializedSize();
    // Writes fields 1 to 4 in ascending order with the same presence checks as getSerializedSize.
    // A change here must be mirrored there, or any length prefix taken from the size will be
    // wrong.
    if ((this.bitField0_ & 0x1) == 1)
      output.writeSInt32(1, this.cookie_);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeBytes(2, getPhonePeerIdBytes());
    if ((this.bitField0_ & 0x4) == 4)
      output.writeBytes(3, getPhoneIdBytes());
    if ((this.bitField0_ & 0x8) == 8)
      output.writeBool(4, this.result_);
    getUnknownFields().writeTo(output);
  }

  static
  {
    defaultInstance = new Protocolinterface$RequestSendFileResp(true);
    // Gives the shared default instance cookie 0, empty strings and result false, with no presence
    // bits set.
    defaultInstance.initFields();
  }
}
