/*
 * Holds one file entry of a file-info reply as a protobuf message with fifteen optional fields,
 * from name through cid. Each field owns one bit in bitField0_; has methods test that bit, getters
 * return the stored value, and getSerializedSize and writeTo count and emit only fields whose bit
 * is set, in ascending field number. String fields are held as either a String or a ByteString and
 * switch form lazily, caching the result back into the field. Messages come from a Builder:
 * newBuilder, toBuilder and every parseFrom variant go through it. A static block creates the
 * shared default instance.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class Protocolinterface$QueryPhoneFileInfoResp$SearchFile extends
    GeneratedMessage implements Protocolinterface$QueryPhoneFileInfoResp$SearchFileOrBuilder
{
  // Use SearchFile.newBuilder() to construct.
  Protocolinterface$QueryPhoneFileInfoResp$SearchFile(Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder builder)
  {
    super(builder);
  }
  /**
   * Only the static initializer calls this, to make the default instance without a builder;
   * initFields then fills in the empty values.
   */
  private Protocolinterface$QueryPhoneFileInfoResp$SearchFile(boolean noInit)
  {
  }

  /**
   * Set once in the static block and shared by both default-instance getters; its bitField0_ stays
   * 0, so every has method on it returns false.
   */
  private static final Protocolinterface$QueryPhoneFileInfoResp$SearchFile defaultInstance;

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile getDefaultInstance()
  {
    return defaultInstance;
  }

  public Protocolinterface$QueryPhoneFileInfoResp$SearchFile getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    // Both the descriptor and the accessor table live on the outer Protocolinterface class, and
    // reflective field access depends on them.
    return Protocolinterface.queryPhoneFileInfoRespSearchFileDescriptor;
  }

  protected FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Protocolinterface.queryPhoneFileInfoRespSearchFileFieldTable;
  }

  /**
   * Field number n uses bit 1 << (n - 1), so name (1) is 0x1 and cid (15) is 0x4000, which is
   * 16384.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; getName and getNameBytes convert between the two and
   * store the converted form back here.
   */
  Object name_;

  public boolean hasName()
  {
    return ((bitField0_ & 0x1) == 1);
  }

  public String getName()
  {
    Object ref = name_;
    if (ref instanceof String)
    {
      return (String) ref;
    }
    else
    {
      // The bytes are decoded every time, but the String is cached only when they are valid UTF-8.
      // Otherwise the raw bytes stay stored, so writeTo later emits them unchanged instead of a
      // re-encoded copy.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs))
      {
        name_ = s;
      }
      return s;
    }
  }

  /**
   * Encodes a String to UTF-8 once and caches the bytes, so getSerializedSize and writeTo share
   * one encoding.
   */
  private ByteString getNameBytes()
  {
    Object ref = name_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    }
    else
    {
      return (ByteString) ref;
    }
  }

  public static final int FILESDCARDTYPE_FIELD_NUMBER = 2;
  /**
   * Written with writeSInt32, which uses zigzag encoding: -1 becomes 1 and takes one byte on the
   * wire, not the ten bytes a plain negative int32 would use.
   */
  int fileSdCardType_;

  public boolean hasFileSdCardType()
  {
    return ((bitField0_ & 0x2) == 2);
  }

  public int getFileSdCardType()
  {
    return fileSdCardType_;
  }

  public static final int SIZE_FIELD_NUMBER = 3;
  /**
   * Zigzag-encoded as sint64, so 0 costs one byte after the tag, and so does -1.
   */
  long size_;

  public boolean hasSize()
  {
    return ((bitField0_ & 0x4) == 4);
  }

  public long getSize()
  {
    return size_;
  }

  public static final int CREATE_TIME_FIELD_NUMBER = 4;
  /**
   * Same String-or-ByteString handling as name_.
   */
  Object createTime_;

  public boolean hasCreateTime()
  {
    return ((bitField0_ & 0x8) == 8);
  }

  /**
   * Decodes and caches exactly as getName does.
   */
  public String getCreateTime()
  {
    Object ref = createTime_;
    if (ref instanceof String)
    {
      return (String) ref;
    }
    else
    {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs))
      {
        createTime_ = s;
      }
      return s;
    }
  }

  private ByteString getCreateTimeBytes()
  {
    Object ref = createTime_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      createTime_ = b;
      return b;
    }
    else
    {
      return (ByteString) ref;
    }
  }

  public static final int MODIFY_TIME_FIELD_NUMBER = 5;
  Object modifyTime_;

  public boolean hasModifyTime()
  {
    return ((bitField0_ & 0x10) == 16);
  }

  public String getModifyTime()
  {
    Object ref = modifyTime_;
    if (ref instanceof String)
    {
      return (String) ref;
    }
    else
    {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs))
      {
        modifyTime_ = s;
      }
      return s;
    }
  }

  private ByteString getModifyTimeBytes()
  {
    Object ref = modifyTime_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      modifyTime_ = b;
      return b;
    }
    else
    {
      return (ByteString) ref;
    }
  }

  public static final int TYPE_FIELD_NUMBER = 6;
  int type_;

  public boolean hasType()
  {
    return ((bitField0_ & 0x20) == 32);
  }

  public int getType()
  {
    return type_;
  }

  public static final int FILE_PATH_FIELD_NUMBER = 7;
  /**
   * Same dual form as name_; getFilePathBytes is what writeTo and getSerializedSize use.
   */
  Object filePath_;

  public boolean hasFilePath()
  {
    return ((bitField0_ & 0x40) == 64);
  }

  public String getFilePath()
  {
    Object ref = filePath_;
    if (ref instanceof String)
    {
      return (String) ref;
    }
    else
    {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs))
      {
        filePath_ = s;
      }
      return s;
    }
  }

  private ByteString getFilePathBytes()
  {
    Object ref = filePath_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      filePath_ = b;
      return b;
    }
    else
    {
      return (ByteString) ref;
    }
  }

  public static final int THUMBNAIL_FIELD_NUMBER = 8;
  Object thumbnail_;

  public boolean hasThumbnail()
  {
    return ((bitField0_ & 0x80) == 128);
  }

  public String getThumbnail()
  {
    Object ref = thumbnail_;
    if (ref instanceof String)
    {
      return (String) ref;
    }
    else
    {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs))
      {
        thumbnail_ = s;
      }
      return s;
    }
  }

  private ByteString getThumbnailBytes()
  {
    Object ref = thumbnail_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      thumbnail_ = b;
      return b;
    }
    else
    {
      return (ByteString) ref;
    }
  }

  public static final int THUMBNAILSDCARDTYPE_FIELD_NUMBER = 9;
  int thumbnailSdCardType_;

  public boolean hasThumbnailSdCardType()
  {
    return ((bitField0_ & 0x100) == 256);
  }

  public int getThumbnailSdCardType()
  {
    return thumbnailSdCardType_;
  }

  public static final int X_FIELD_NUMBER = 10;
  /**
   * Stored and written as sint32, under field 10.
   */
  int x_;

  public boolean hasX()
  {
    return ((bitField0_ & 0x200) == 512);
  }

  public int getX()
  {
    return x_;
  }

  public static final int Y_FIELD_NUMBER = 11;
  int y_;

  public boolean hasY()
  {
    return ((bitField0_ & 0x400) == 1024);
  }

  public int getY()
  {
    return y_;
  }

  public static final int SINGER_FIELD_NUMBER = 12;
  Object singer_;

  public boolean hasSinger()
  {
    return ((bitField0_ & 0x800) == 2048);
  }

  public String getSinger()
  {
    Object ref = singer_;
    if (ref instanceof String)
    {
      return (String) ref;
    }
    else
    {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs))
      {
        singer_ = s;
      }
      return s;
    }
  }

  private ByteString getSingerBytes()
  {
    Object ref = singer_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      singer_ = b;
      return b;
    }
    else
    {
      return (ByteString) ref;
    }
  }

  public static final int ALBUMNAME_FIELD_NUMBER = 13;
  Object albumname_;

  public boolean hasAlbumname()
  {
    return ((bitField0_ & 0x1000) == 4096);
  }

  public String getAlbumname()
  {
    Object ref = albumname_;
    if (ref instanceof String)
    {
      return (String) ref;
    }
    else
    {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs))
      {
        albumname_ = s;
      }
      return s;
    }
  }

  private ByteString getAlbumnameBytes()
  {
    Object ref = albumname_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      albumname_ = b;
      return b;
    }
    else
    {
      return (ByteString) ref;
    }
  }

  public static final int TIME_FIELD_NUMBER = 14;
  int time_;

  public boolean hasTime()
  {
    return ((bitField0_ & 0x2000) == 8192);
  }

  public int getTime()
  {
    return time_;
  }

  public static final int CID_FIELD_NUMBER = 15;
  /**
   * Same dual String-or-ByteString form as name_; getCidBytes feeds field 15.
   */
  Object cid_;

  public boolean hasCid()
  {
    return ((bitField0_ & 0x4000) == 16384);
  }

  public String getCid()
  {
    Object ref = cid_;
    if (ref instanceof String)
    {
      return (String) ref;
    }
    else
    {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (com.google.protobuf.Internal.isValidUtf8(bs))
      {
        cid_ = s;
      }
      return s;
    }
  }

  private ByteString getCidBytes()
  {
    Object ref = cid_;
    if (ref instanceof String)
    {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      cid_ = b;
      return b;
    }
    else
    {
      return (ByteString) ref;
    }
  }

  /**
   * Runs only on the default instance. It makes string getters there return an empty String rather
   * than null, and the strings start in String form.
   */
  private void initFields()
  {
    name_ = "";
    fileSdCardType_ = 0;
    size_ = 0L;
    createTime_ = "";
    modifyTime_ = "";
    type_ = 0;
    filePath_ = "";
    thumbnail_ = "";
    thumbnailSdCardType_ = 0;
    x_ = 0;
    y_ = 0;
    singer_ = "";
    albumname_ = "";
    time_ = 0;
    cid_ = "";
  }

  /**
   * -1 means not yet checked and 1 means initialized. The message declares no required fields, so
   * the check always ends with 1 and true.
   */
  private byte memoizedIsInitialized = -1;

  public final boolean isInitialized()
  {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws java.io.IOException
  {
    // The size is ignored here; the call memoizes it and turns every set string field into its
    // byte form before anything is written.
    getSerializedSize();
    // Each block writes only if its presence bit is set, so a field explicitly set to 0 or "" is
    // still sent, while an unset field is left out.
    if (((bitField0_ & 0x1) == 1))
    {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x2) == 2))
    {
      output.writeSInt32(2, fileSdCardType_);
    }
    if (((bitField0_ & 0x4) == 4))
    {
      output.writeSInt64(3, size_);
    }
    if (((bitField0_ & 0x8) == 8))
    {
      output.writeBytes(4, getCreateTimeBytes());
    }
    if (((bitField0_ & 0x10) == 16))
    {
      output.writeBytes(5, getModifyTimeBytes());
    }
    if (((bitField0_ & 0x20) == 32))
    {
      output.writeSInt32(6, type_);
    }
    if (((bitField0_ & 0x40) == 64))
    {
      output.writeBytes(7, getFilePathBytes());
    }
    if (((bitField0_ & 0x80) == 128))
    {
      output.writeBytes(8, getThumbnailBytes());
    }
    if (((bitField0_ & 0x100) == 256))
    {
      output.writeSInt32(9, thumbnailSdCardType_);
    }
    if (((bitField0_ & 0x200) == 512))
    {
      output.writeSInt32(10, x_);
    }
    if (((bitField0_ & 0x400) == 1024))
    {
      output.writeSInt32(11, y_);
    }
    if (((bitField0_ & 0x800) == 2048))
    {
      output.writeBytes(12, getSingerBytes());
    }
    if (((bitField0_ & 0x1000) == 4096))
    {
      output.writeBytes(13, getAlbumnameBytes());
    }
    if (((bitField0_ & 0x2000) == 8192))
    {
      output.writeSInt32(14, time_);
    }
    if (((bitField0_ & 0x4000) == 16384))
    {
      output.writeBytes(15, getCidBytes());
    }
    // Unknown fields go last, so fields this class does not know still round-trip through a parse
    // and write.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not computed yet. Nothing in this class resets it, so the first size computed is the
   * one kept.
   */
  private int memoizedSerializedSize = -1;

  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;

    size = 0;
    // Example: with only name set to "a", computeBytesSize gives 1 tag byte, 1 length byte and 1
    // data byte, so 3. If size_ is also set to -1, that adds 1 tag byte and 1 zigzag byte, for a
    // total of 5.
    if (((bitField0_ & 0x1) == 1))
    {
      size += CodedOutputStream.computeBytesSize(1, getNameBytes());
    }
    if (((bitField0_ & 0x2) == 2))
    {
      size += CodedOutputStream.computeSInt32Size(2, fileSdCardType_);
    }
    if (((bitField0_ & 0x4) == 4))
    {
      size += CodedOutputStream.computeSInt64Size(3, size_);
    }
    if (((bitField0_ & 0x8) == 8))
    {
      size += CodedOutputStream.computeBytesSize(4, getCreateTimeBytes());
    }
    if (((bitField0_ & 0x10) == 16))
    {
      size += CodedOutputStream.computeBytesSize(5, getModifyTimeBytes());
    }
    if (((bitField0_ & 0x20) == 32))
    {
      size += CodedOutputStream.computeSInt32Size(6, type_);
    }
    if (((bitField0_ & 0x40) == 64))
    {
      size += CodedOutputStream.computeBytesSize(7, getFilePathBytes());
    }
    if (((bitField0_ & 0x80) == 128))
    {
      size += CodedOutputStream.computeBytesSize(8, getThumbnailBytes());
    }
    if (((bitField0_ & 0x100) == 256))
    {
      size += CodedOutputStream.computeSInt32Size(9, thumbnailSdCardType_);
    }
    if (((bitField0_ & 0x200) == 512))
    {
      size += CodedOutputStream.computeSInt32Size(10, x_);
    }
    if (((bitField0_ & 0x400) == 1024))
    {
      size += CodedOutputStream.computeSInt32Size(11, y_);
    }
    if (((bitField0_ & 0x800) == 2048))
    {
      size += CodedOutputStream.computeBytesSize(12, getSingerBytes());
    }
    if (((bitField0_ & 0x1000) == 4096))
    {
      size += CodedOutputStream.computeBytesSize(13, getAlbumnameBytes());
    }
    if (((bitField0_ & 0x2000) == 8192))
    {
      size += CodedOutputStream.computeSInt32Size(14, time_);
    }
    if (((bitField0_ & 0x4000) == 16384))
    {
      size += CodedOutputStream.computeBytesSize(15, getCidBytes());
    }
    // Unknown fields are counted too, matching what writeTo appends.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    // Java serialization is delegated unchanged to GeneratedMessage.
    return super.writeReplace();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseFrom(ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    // Each parseFrom overload starts a fresh builder, merges the whole input and finishes with
    // buildParsed; the registry overloads pass extensionRegistry on to mergeFrom.
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseFrom(ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseFrom(byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseFrom(java.io.InputStream input) throws java.io.IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseFrom(java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException
  {
    Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, and this method then
    // returns null rather than throwing.
    if (builder.mergeDelimitedFrom(input))
    {
      return builder.buildParsed();
    }
    else
    {
      return null;
    }
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseDelimitedFrom(java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException
  {
    Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
    {
      return builder.buildParsed();
    }
    else
    {
      return null;
    }
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseFrom(CodedInputStream input)
      throws java.io.IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile parseFrom(CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder newBuilder()
  {
    // Every new builder starts from Builder.create(); the overloads below only add a merge step.
    return Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder.create();
  }

  public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder newBuilder(Protocolinterface$QueryPhoneFileInfoResp$SearchFile prototype)
  {
    // Copies the prototype's set fields into a fresh builder; toBuilder relies on it to give an
    // editable copy.
    return newBuilder().mergeFrom(prototype);
  }

  public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder newBuilderForType(BuilderParent parent)
  {
    // A builder attached to a parent, used by the protobuf library when this message is edited as
    // a nested field inside another builder.
    Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder builder = new Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder(parent);
    return builder;
  }

  static
  {
    // The order matters: construct through the no-init path first, then initFields, so the default
    // instance never goes through a builder.
    defaultInstance = new Protocolinterface$QueryPhoneFileInfoResp$SearchFile(true);
    defaultInstance.initFields();
  }
}
