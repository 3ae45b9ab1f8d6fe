/*
 * Represents a protobuf message with five text fields, a boolean and an int, each paired with a
 * presence bit in bitField0_. Values come in through a builder or through the static parseFrom and
 * parseDelimitedFrom methods, which all merge input into a new builder and call buildParsed.
 * String fields switch lazily between String and ByteString: the public getters decode and cache
 * text, while the private byte getters encode and cache bytes for getSerializedSize and writeTo.
 * writeTo first calls getSerializedSize, which memoizes the total, so field values must not change
 * once a size has been computed.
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

public final class OldPCProtos$SetPhoneInfoByTwoDimension extends GeneratedMessage
  implements OldPCProtos$SetPhoneInfoByTwoDimensionOrBuilder
{
  /**
   * Wire field numbers. writeTo and getSerializedSize repeat these numbers as literals, so a
   * change here must also be made there.
   */
  public static final int TWO_DIME_ID_FIELD_NUMBER = 1;
  public static final int PHONE_ID_FIELD_NUMBER = 2;
  public static final int MANUFACTURER_FIELD_NUMBER = 3;
  public static final int MODEL_FIELD_NUMBER = 4;
  public static final int IS_SAME_WIFI_FIELD_NUMBER = 5;
  public static final int PHONE_IP_FIELD_NUMBER = 6;
  public static final int PORT_FIELD_NUMBER = 7;
  private static final long serialVersionUID = 0L;
  /**
   * Shared empty instance, made with the no-init constructor and filled by the static block below.
   * Its bitField0_ is 0, so every has method returns false on it.
   */
  private static final OldPCProtos$SetPhoneInfoByTwoDimension defaultInstance = new OldPCProtos$SetPhoneInfoByTwoDimension(true);
  /**
   * Presence bits: 0x1 twoDimeId, 0x2 phoneId, 0x4 manufacturer, 0x8 model, 0x10 isSameWifi, 0x20
   * phoneIp, 0x40 port. A field whose bit is clear is skipped when writing and adds zero bytes to
   * the size.
   */
  int bitField0_;
  /**
   * Each of these Object fields holds either a String or a ByteString at any moment. The getters
   * and the private byte getters swap that form in place.
   */
  Object twoDimeId_;
  Object phoneId_;
  Object manufacturer_;
  Object model_;
  boolean isSameWifi_;
  Object phoneIp_;
  int port_;
  /**
   * -1 means not yet computed and 1 means initialized. memoizedSerializedSize uses the same -1
   * sentinel.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static
  {
    // Runs after defaultInstance is created, because the no-init constructor leaves the string
    // fields null. Without it, getTwoDimeId on the default instance would cast null to ByteString
    // and fail on toStringUtf8.
    defaultInstance.initFields();
  }

  /**
   * Package-private, so only code in this package, such as the builder, creates filled instances.
   */
  OldPCProtos$SetPhoneInfoByTwoDimension(OldPCProtos$SetPhoneInfoByTwoDimension$Builder builder)
  {
    super(builder);
  }

  /**
   * Used only for the default instance; its fields stay unset until initFields runs in the static
   * block.
   */
  private OldPCProtos$SetPhoneInfoByTwoDimension(boolean noInit)
  {
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public OldPCProtos$SetPhoneInfoByTwoDimension getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_fieldAccessorTable;
  }

  @Override
  public boolean hasTwoDimeId()
  {
    // Tests only bit 0x1 of bitField0_, not the value, so presence does not depend on whether the
    // text is empty.
    return (0x1 & this.bitField0_) == 1;
  }

  // String fields are held either as String or as ByteString and converted lazily.
  @Override
  public String getTwoDimeId()
  {
    // A ByteString is decoded on each call. The decoded String replaces it only when the bytes are
    // valid UTF-8, so invalid input keeps its original bytes for re-serialization, while callers
    // still get a decoded string with replacement characters.
    Object ref = this.twoDimeId_;
    String s;
    if ((ref instanceof String))
    {
      s = (String)ref;
    }
    else
    {
      ByteString bs = (ByteString)ref;
      s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs))
        this.twoDimeId_ = s;
    }
    return s;
  }

  /**
   * The inverse of getTwoDimeId: it encodes a String to UTF-8 once and stores the ByteString, so
   * later size and write passes reuse the same bytes. Example: "abc" becomes 3 bytes, and
   * computeBytesSize(1, ...) adds 1 tag byte and 1 length byte, 5 in total.
   */
  private ByteString getTwoDimeIdBytes()
  {
    Object ref = this.twoDimeId_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.twoDimeId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public boolean hasPhoneId()
  {
    // Bit 0x2. The phoneId getters below use the same String/ByteString caching as twoDimeId.
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public String getPhoneId()
  {
    Object ref = this.phoneId_;
    String s;
    if ((ref instanceof String))
    {
      s = (String)ref;
    }
    else
    {
      ByteString bs = (ByteString)ref;
      s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs))
        this.phoneId_ = s;
    }
    return s;
  }

  private ByteString getPhoneIdBytes()
  {
    Object ref = this.phoneId_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phoneId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public boolean hasManufacturer()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public String getManufacturer()
  {
    Object ref = this.manufacturer_;
    String s;
    if ((ref instanceof String))
    {
      s = (String)ref;
    }
    else
    {
      ByteString bs = (ByteString)ref;
      s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs))
        this.manufacturer_ = s;
    }
    return s;
  }

  private ByteString getManufacturerBytes()
  {
    Object ref = this.manufacturer_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.manufacturer_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public boolean hasModel()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  @Override
  public String getModel()
  {
    Object ref = this.model_;
    String s;
    if ((ref instanceof String))
    {
      s = (String)ref;
    }
    else
    {
      ByteString bs = (ByteString)ref;
      s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs))
        this.model_ = s;
    }
    return s;
  }

  private ByteString getModelBytes()
  {
    Object ref = this.model_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.model_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public boolean hasIsSameWifi()
  {
    // 0x10 equals 16, so the comparison uses the decimal form of the same mask. The later masks
    // 0x20 and 0x40 match 32 and 64 the same way.
    return (0x10 & this.bitField0_) == 16;
  }

  @Override
  public boolean getIsSameWifi()
  {
    // Returns the stored value whether or not the presence bit is set; use hasIsSameWifi to tell
    // an unset field from false.
    return this.isSameWifi_;
  }

  @Override
  public boolean hasPhoneIp()
  {
    return (0x20 & this.bitField0_) == 32;
  }

  @Override
  public String getPhoneIp()
  {
    Object ref = this.phoneIp_;
    String s;
    if ((ref instanceof String))
    {
      s = (String)ref;
    }
    else
    {
      ByteString bs = (ByteString)ref;
      s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs))
        this.phoneIp_ = s;
    }
    return s;
  }

  private ByteString getPhoneIpBytes()
  {
    Object ref = this.phoneIp_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phoneIp_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public boolean hasPort()
  {
    return (0x40 & this.bitField0_) == 64;
  }

  @Override
  public int getPort()
  {
    // Stored as a plain int but written with sint32 ZigZag encoding (see writeTo), so small
    // negative values stay short on the wire.
    return this.port_;
  }

  private void initFields()
  {
    // These are the values the getters return on the default instance, where no field is present.
    this.twoDimeId_ = "";
    this.phoneId_ = "";
    this.manufacturer_ = "";
    this.model_ = "";
    this.isSameWifi_ = false;
    this.phoneIp_ = "";
    this.port_ = 0;
  }

  @Override
  public final boolean isInitialized()
  {
    // The message declares no required fields, so the check always ends true; the byte memo only
    // avoids repeating the work.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
    {
      return isInitialized == 1;
    }

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computing the size first fills memoizedSerializedSize and, through the byte getters,
    // converts the string fields to ByteString before any bytes are written.
    getSerializedSize();
    // Fields are written in ascending field number, each only when its presence bit is set. This
    // set of fields must match the one counted in getSerializedSize exactly.
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getTwoDimeIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getPhoneIdBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getManufacturerBytes());
    if ((0x8 & this.bitField0_) == 8)
      output.writeBytes(4, getModelBytes());
    if ((0x10 & this.bitField0_) == 16)
      output.writeBool(5, this.isSameWifi_);
    if ((0x20 & this.bitField0_) == 32)
      output.writeBytes(6, getPhoneIpBytes());
    // writeSInt32 uses ZigZag encoding: -1 becomes 1, and 8080 becomes 16160, which takes 2 varint
    // bytes after the 1-byte tag.
    if ((0x40 & this.bitField0_) == 64)
      output.writeSInt32(7, this.port_);
    // Fields that parsing read but did not recognize are written back unchanged after the known
    // ones.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    // The size is computed once. A field changed after this point would not be reflected in the
    // size.
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;

    // Example: with only twoDimeId "abc" and isSameWifi true set, the total is 5 + 2 = 7 bytes,
    // plus any unknown fields.
    size = 0;
    if ((0x1 & this.bitField0_) == 1)
    {
      size += CodedOutputStream.computeBytesSize(1, getTwoDimeIdBytes());
    }
    if ((0x2 & this.bitField0_) == 2)
    {
      size += CodedOutputStream.computeBytesSize(2, getPhoneIdBytes());
    }
    if ((0x4 & this.bitField0_) == 4)
    {
      size += CodedOutputStream.computeBytesSize(3, getManufacturerBytes());
    }
    if ((0x8 & this.bitField0_) == 8)
    {
      size += CodedOutputStream.computeBytesSize(4, getModelBytes());
    }
    if ((0x10 & this.bitField0_) == 16)
    {
      size += CodedOutputStream.computeBoolSize(5, this.isSameWifi_);
    }
    if ((0x20 & this.bitField0_) == 32)
    {
      size += CodedOutputStream.computeBytesSize(6, getPhoneIpBytes());
    }
    if ((0x40 & this.bitField0_) == 64)
    {
      size += CodedOutputStream.computeSInt32Size(7, this.port_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Hands the choice of Java serialization replacement to GeneratedMessage.
    return super.writeReplace();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Each parseFrom overload merges the input into a new builder and finishes with buildParsed;
    // malformed input surfaces as the declared exception.
    return ((OldPCProtos$SetPhoneInfoByTwoDimension$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimension$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimension$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimension$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseFrom(InputStream input)
    throws IOException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimension$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimension$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseDelimitedFrom(InputStream input)
    throws IOException
  {
    OldPCProtos$SetPhoneInfoByTwoDimension$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, and this method
    // reports that case as null instead of a message.
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    OldPCProtos$SetPhoneInfoByTwoDimension$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((OldPCProtos$SetPhoneInfoByTwoDimension$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension$Builder newBuilder()
  {
    return OldPCProtos$SetPhoneInfoByTwoDimension$Builder.create();
  }

  @Override
  public OldPCProtos$SetPhoneInfoByTwoDimension$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static OldPCProtos$SetPhoneInfoByTwoDimension$Builder newBuilder(OldPCProtos$SetPhoneInfoByTwoDimension prototype)
  {
    // Copies the prototype's set fields into a new builder; toBuilder uses this to start from the
    // current message.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public OldPCProtos$SetPhoneInfoByTwoDimension$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected OldPCProtos$SetPhoneInfoByTwoDimension$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder attached to a parent builder, used when this message is edited inside an
    // enclosing message.
    return new OldPCProtos$SetPhoneInfoByTwoDimension$Builder(parent);
  }
}
