/*
 * Holds one file entry of a phone-file search response as a protocol-buffer message with fifteen
 * optional fields, and converts it to and from the wire format. Static parseFrom and
 * parseDelimitedFrom methods fill a fresh Builder and call buildParsed, while getSerializedSize
 * and writeTo read the fields back out. Which fields are present is tracked only by bits in
 * bitField0_, so the has-methods, the size count and the writer all test the same masks. The eight
 * text fields each hold either a String or a UTF-8 ByteString, and the getters swap in whichever
 * form they last produced.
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

public final class Protocolinterface$RequestSearchPhoneFilesResp$SearchFile extends GeneratedMessage implements Protocolinterface$RequestSearchPhoneFilesResp$SearchFileOrBuilder
{
  /**
   * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType; it is built
   * with the no-init constructor, so its fields stay null until the static block below runs
   * initFields.
   */
  private static final Protocolinterface$RequestSearchPhoneFilesResp$SearchFile defaultInstance = new Protocolinterface$RequestSearchPhoneFilesResp$SearchFile(true);
  private static final long serialVersionUID = 0L;
  public static final int ALBUMNAME_FIELD_NUMBER = 13;
  public static final int CID_FIELD_NUMBER = 15;
  public static final int CREATE_TIME_FIELD_NUMBER = 4;
  public static final int FILESDCARDTYPE_FIELD_NUMBER = 2;
  public static final int FILE_PATH_FIELD_NUMBER = 7;
  public static final int MODIFY_TIME_FIELD_NUMBER = 5;
  public static final int NAME_FIELD_NUMBER = 1;
  public static final int SINGER_FIELD_NUMBER = 12;
  public static final int SIZE_FIELD_NUMBER = 3;
  public static final int THUMBNAILSDCARDTYPE_FIELD_NUMBER = 9;
  public static final int THUMBNAIL_FIELD_NUMBER = 8;
  public static final int TIME_FIELD_NUMBER = 14;
  public static final int TYPE_FIELD_NUMBER = 6;
  public static final int X_FIELD_NUMBER = 10;
  public static final int Y_FIELD_NUMBER = 11;
  Object albumname_;
  /**
   * Presence bits: field number n sets bit n-1, so name (1) is 0x1, cid (15) is 0x4000, and a
   * message with only name and size set has the value 0x5.
   */
  int bitField0_;
  Object cid_;
  Object createTime_;
  Object filePath_;
  Protocolinterface$PhoneDiskType fileSdCardType_;
  Object modifyTime_;
  Object name_;
  Object singer_;
  long size_;
  Protocolinterface$PhoneDiskType thumbnailSdCardType_;
  Object thumbnail_;
  int time_;
  int type_;
  int x_;
  int y_;
  /**
   * Caches for isInitialized and getSerializedSize; -1 means not yet computed, and nothing in this
   * class resets them once set.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  Protocolinterface$RequestSearchPhoneFilesResp$SearchFile(Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder builder)
  {
    super(builder);
  }

  /**
   * Leaves every field null; only the default instance uses it, and it depends on the later
   * initFields call.
   */
  private Protocolinterface$RequestSearchPhoneFilesResp$SearchFile(boolean noInit)
  {
  }

  /**
   * Returns the field as UTF-8 bytes, storing the converted ByteString back into albumname_ so
   * later serialization reuses it instead of encoding again; the same pattern holds for each
   * private get...Bytes method below.
   */
  private ByteString getAlbumnameBytes()
  {
    Object value = this.albumname_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.albumname_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }

  private ByteString getCidBytes()
  {
    Object value = this.cid_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.cid_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }

  private ByteString getCreateTimeBytes()
  {
    Object value = this.createTime_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.createTime_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return Protocolinterface.requestSearchPhoneFilesSearchFileDescriptor;
  }

  private ByteString getFilePathBytes()
  {
    Object value = this.filePath_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.filePath_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }

  private ByteString getModifyTimeBytes()
  {
    Object value = this.modifyTime_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.modifyTime_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }

  private ByteString getNameBytes()
  {
    Object value = this.name_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.name_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }

  private ByteString getSingerBytes()
  {
    Object value = this.singer_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.singer_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }

  private ByteString getThumbnailBytes()
  {
    Object value = this.thumbnail_;
    if ((value instanceof String))
    {
      value = ByteString.copyFromUtf8((String)value);
      this.thumbnail_ = value;
      return (ByteString)value;
    }
    return (ByteString)value;
  }

  /**
   * Sets each field to its proto default: empty strings, zero numbers and PHONE_DISK_MEMORY for
   * both disk-type enums; it does not touch bitField0_, so none of these count as present.
   */
  private void initFields()
  {
    this.name_ = "";
    this.fileSdCardType_ = Protocolinterface$PhoneDiskType.PHONE_DISK_MEMORY;
    this.size_ = 0L;
    this.createTime_ = "";
    this.modifyTime_ = "";
    this.type_ = 0;
    this.filePath_ = "";
    this.thumbnail_ = "";
    this.thumbnailSdCardType_ = Protocolinterface$PhoneDiskType.PHONE_DISK_MEMORY;
    this.x_ = 0;
    this.y_ = 0;
    this.singer_ = "";
    this.albumname_ = "";
    this.time_ = 0;
    this.cid_ = "";
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder newBuilder()
  {
    return Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder.create();
  }

  /**
   * Copies the prototype's fields into a new builder; toBuilder relies on this to give an editable
   * copy of an existing message.
   */
  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder newBuilder(Protocolinterface$RequestSearchPhoneFilesResp$SearchFile prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Returns null rather than throwing when mergeDelimitedFrom reports false, which the library
   * does when the stream ends before any length prefix is read, so callers reading a sequence of
   * messages must check for null.
   */
  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseDelimitedFrom(InputStream input)
    throws IOException
  {
    Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseFrom(InputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static Protocolinterface$RequestSearchPhoneFilesResp$SearchFile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  /**
   * Returns the cached String if there is one; otherwise it decodes the stored bytes and caches
   * the String only when they are valid UTF-8, so invalid input is still returned as a decoded
   * String but the original bytes stay in place for re-serialization; each text getter below works
   * the same way.
   */
  @Override
  public String getAlbumname()
  {
    Object value = this.albumname_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.albumname_ = str;
    return str;
  }

  @Override
  public String getCid()
  {
    Object value = this.cid_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.cid_ = str;
    return str;
  }

  @Override
  public String getCreateTime()
  {
    Object value = this.createTime_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.createTime_ = str;
    return str;
  }

  @Override
  public Protocolinterface$RequestSearchPhoneFilesResp$SearchFile getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getFilePath()
  {
    Object value = this.filePath_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.filePath_ = str;
    return str;
  }

  @Override
  public Protocolinterface$PhoneDiskType getFileSdCardType()
  {
    return this.fileSdCardType_;
  }

  @Override
  public String getModifyTime()
  {
    Object value = this.modifyTime_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.modifyTime_ = str;
    return str;
  }

  @Override
  public String getName()
  {
    Object value = this.name_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.name_ = str;
    return str;
  }

  /**
   * Adds up the encoded size of each present field plus any unknown fields and memoizes the total;
   * the masks tested here must match those in writeTo, or the size will disagree with the bytes
   * written.
   */
  @Override
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    // For a present name of "abc" this adds one tag byte, one length byte and three data bytes,
    // giving 5.
    if ((0x1 & this.bitField0_) == 1)
      i = 0 + CodedOutputStream.computeBytesSize(1, getNameBytes());
    if ((0x2 & this.bitField0_) == 2)
      i += CodedOutputStream.computeEnumSize(2, this.fileSdCardType_.getNumber());
    // Size, type, x, y and time use the zigzag sint encodings, so small negative values stay
    // short: -1 is sent as 1, taking one varint byte plus one tag byte.
    if ((0x4 & this.bitField0_) == 4)
      i += CodedOutputStream.computeSInt64Size(3, this.size_);
    if ((0x8 & this.bitField0_) == 8)
      i += CodedOutputStream.computeBytesSize(4, getCreateTimeBytes());
    if ((0x10 & this.bitField0_) == 16)
      i += CodedOutputStream.computeBytesSize(5, getModifyTimeBytes());
    if ((0x20 & this.bitField0_) == 32)
      i += CodedOutputStream.computeSInt32Size(6, this.type_);
    if ((0x40 & this.bitField0_) == 64)
      i += CodedOutputStream.computeBytesSize(7, getFilePathBytes());
    if ((0x80 & this.bitField0_) == 128)
      i += CodedOutputStream.computeBytesSize(8, getThumbnailBytes());
    if ((0x100 & this.bitField0_) == 256)
      i += CodedOutputStream.computeEnumSize(9, this.thumbnailSdCardType_.getNumber());
    if ((0x200 & this.bitField0_) == 512)
      i += CodedOutputStream.computeSInt32Size(10, this.x_);
    if ((0x400 & this.bitField0_) == 1024)
      i += CodedOutputStream.computeSInt32Size(11, this.y_);
    if ((0x800 & this.bitField0_) == 2048)
      i += CodedOutputStream.computeBytesSize(12, getSingerBytes());
    if ((0x1000 & this.bitField0_) == 4096)
      i += CodedOutputStream.computeBytesSize(13, getAlbumnameBytes());
    if ((0x2000 & this.bitField0_) == 8192)
      i += CodedOutputStream.computeSInt32Size(14, this.time_);
    if ((0x4000 & this.bitField0_) == 16384)
      i += CodedOutputStream.computeBytesSize(15, getCidBytes());
    // Fields read from the wire with numbers this message does not declare are kept and counted,
    // so they survive a parse and write round trip.
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  public String getSinger()
  {
    Object value = this.singer_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.singer_ = str;
    return str;
  }

  /**
   * Gives 0 when the field is absent; only hasSize tells an unset size apart from an explicit
   * zero, and the same holds for the other numeric getters.
   */
  @Override
  public long getSize()
  {
    return this.size_;
  }

  @Override
  public String getThumbnail()
  {
    Object value = this.thumbnail_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.thumbnail_ = str;
    return str;
  }

  @Override
  public Protocolinterface$PhoneDiskType getThumbnailSdCardType()
  {
    return this.thumbnailSdCardType_;
  }

  @Override
  public int getTime()
  {
    return this.time_;
  }

  @Override
  public int getType()
  {
    return this.type_;
  }

  @Override
  public int getX()
  {
    return this.x_;
  }

  @Override
  public int getY()
  {
    return this.y_;
  }

  /**
   * Tests the presence bit for field 13; each has-method here checks the bit for its own field
   * number minus one.
   */
  @Override
  public boolean hasAlbumname()
  {
    return (0x1000 & this.bitField0_) == 4096;
  }

  @Override
  public boolean hasCid()
  {
    return (0x4000 & this.bitField0_) == 16384;
  }

  @Override
  public boolean hasCreateTime()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  @Override
  public boolean hasFilePath()
  {
    return (0x40 & this.bitField0_) == 64;
  }

  @Override
  public boolean hasFileSdCardType()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasModifyTime()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  @Override
  public boolean hasName()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasSinger()
  {
    return (0x800 & this.bitField0_) == 2048;
  }

  @Override
  public boolean hasSize()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public boolean hasThumbnail()
  {
    return (0x80 & this.bitField0_) == 128;
  }

  @Override
  public boolean hasThumbnailSdCardType()
  {
    return (0x100 & this.bitField0_) == 256;
  }

  @Override
  public boolean hasTime()
  {
    return (0x2000 & this.bitField0_) == 8192;
  }

  @Override
  public boolean hasType()
  {
    return (0x20 & this.bitField0_) == 32;
  }

  @Override
  public boolean hasX()
  {
    return (0x200 & this.bitField0_) == 512;
  }

  @Override
  public boolean hasY()
  {
    return (0x400 & this.bitField0_) == 1024;
  }

  /**
   * Supplies the reflection table from Protocolinterface that the superclass uses for
   * descriptor-based field access.
   */
  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Protocolinterface.requestSearchPhoneFilesSearchFileFieldTable;
  }

  /**
   * Always ends up true because none of the fields is required; the cached byte only avoids
   * re-running the check.
   */
  @Override
  public final boolean isInitialized()
  {
    int i = this.memoizedIsInitialized;
    if (i != -1)
    {
      if (i == 1)
        return true;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Creates a builder linked to a parent builder, for use when this message is edited inside an
   * enclosing message's builder.
   */
  @Override
  protected Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder(parent);
  }

  @Override
  public Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder toBuilder()
  {
    return newBuilder(this);
  }

  /**
   * Java serialization goes through the superclass's replacement object instead of writing these
   * fields directly.
   */
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the memoized size before writing, and along the way converts each present String field
    // to cached bytes, so the writes below reuse those ByteStrings.
    getSerializedSize();
    // Fields are written in ascending field-number order, each only when its presence bit is set.
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getNameBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeEnum(2, this.fileSdCardType_.getNumber());
    if ((0x4 & this.bitField0_) == 4)
      output.writeSInt64(3, this.size_);
    if ((0x8 & this.bitField0_) == 8)
      output.writeBytes(4, getCreateTimeBytes());
    if ((0x10 & this.bitField0_) == 16)
      output.writeBytes(5, getModifyTimeBytes());
    if ((0x20 & this.bitField0_) == 32)
      output.writeSInt32(6, this.type_);
    if ((0x40 & this.bitField0_) == 64)
      output.writeBytes(7, getFilePathBytes());
    if ((0x80 & this.bitField0_) == 128)
      output.writeBytes(8, getThumbnailBytes());
    if ((0x100 & this.bitField0_) == 256)
      output.writeEnum(9, this.thumbnailSdCardType_.getNumber());
    if ((0x200 & this.bitField0_) == 512)
      output.writeSInt32(10, this.x_);
    if ((0x400 & this.bitField0_) == 1024)
      output.writeSInt32(11, this.y_);
    if ((0x800 & this.bitField0_) == 2048)
      output.writeBytes(12, getSingerBytes());
    if ((0x1000 & this.bitField0_) == 4096)
      output.writeBytes(13, getAlbumnameBytes());
    if ((0x2000 & this.bitField0_) == 8192)
      output.writeSInt32(14, this.time_);
    if ((0x4000 & this.bitField0_) == 16384)
      output.writeBytes(15, getCidBytes());
    // Unknown fields go last, after all declared fields.
    getUnknownFields().writeTo(output);
  }
}
