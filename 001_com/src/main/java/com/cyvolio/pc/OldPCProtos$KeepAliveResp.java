/*
 * Builds, reads and serializes a protobuf message holding three identifier strings, a battery
 * value, a repeated list of disk-info submessages, an app-version string and a connect-type
 * number. Each parseFrom and parseDelimitedFrom runs a fresh builder's mergeFrom and then
 * buildParsed, and builders create instances through the package-private constructor. Presence of
 * the six single fields is kept as bits in bitField0_, and getSerializedSize and writeTo both test
 * the same bits, so the two must stay in step field by field. String fields sit in one Object slot
 * as either String or ByteString and are converted lazily, with the converted form cached.
 * Serialized size is memoized after its first computation.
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
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class OldPCProtos$KeepAliveResp extends GeneratedMessage implements OldPCProtos$KeepAliveRespOrBuilder
{
  /**
   * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType; it is built
   * with the no-init constructor, so its fields are filled only by the static block below.
   */
  private static final OldPCProtos$KeepAliveResp defaultInstance = new OldPCProtos$KeepAliveResp(true);
  /**
   * Presence bits: 0x1 pcPeerId, 0x2 phonePeerId, 0x4 phoneId, 0x8 batteryPower, 0x10 appVersion,
   * 0x20 phoneConnectType; diskInfos has no bit and is written whenever the list is non-empty.
   */
  int bitField0_;
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, swapped by the matching Bytes and String getters.
   */
  Object pcPeerId_;
  public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;
  Object phonePeerId_;
  public static final int PHONE_ID_FIELD_NUMBER = 3;
  Object phoneId_;
  public static final int BATTERY_POWER_FIELD_NUMBER = 4;
  int batteryPower_;
  public static final int DISK_INFOS_FIELD_NUMBER = 5;
  List<OldPCProtos$KeepAliveResp$DiskInfo> diskInfos_;
  public static final int APP_VERSION_FIELD_NUMBER = 6;
  Object appVersion_;
  public static final int PHONE_CONNECT_TYPE_FIELD_NUMBER = 7;
  int phoneConnectType_;
  /**
   * -1 means not yet computed; set to 1 by the first isInitialized call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize fills it and nothing here resets it, so fields
   * must not change after the first size or write call.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static
  {
    // Without this the default instance would hold null strings and a null list, and calls such as
    // getDiskInfosCount would throw NullPointerException.
    defaultInstance.initFields();
  }

  OldPCProtos$KeepAliveResp(OldPCProtos$KeepAliveResp$Builder builder)
  {
    super(builder);
  }

  /**
   * Leaves every field at its Java default (null or 0); the default instance then calls
   * initFields.
   */
  private OldPCProtos$KeepAliveResp(boolean noInit)
  {
  }

  // String fields are held either as String or as ByteString; the converted form is cached back.
  private ByteString getAppVersionBytes()
  {
    Object ref = this.appVersion_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      // Swapping in the encoded bytes means later size and write calls skip re-encoding; the
      // public getter may swap a String back in later.
      this.appVersion_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public static OldPCProtos$KeepAliveResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_descriptor;
  }

  private ByteString getPcPeerIdBytes()
  {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.pcPeerId_ = b;
      return b;
    }
    return (ByteString)ref;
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

  private ByteString getPhonePeerIdBytes()
  {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.phonePeerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  private void initFields()
  {
    this.pcPeerId_ = "";
    this.phonePeerId_ = "";
    this.phoneId_ = "";
    this.batteryPower_ = 0;
    this.diskInfos_ = Collections.emptyList();
    this.appVersion_ = "";
    this.phoneConnectType_ = 0;
  }

  public static OldPCProtos$KeepAliveResp$Builder newBuilder()
  {
    return OldPCProtos$KeepAliveResp$Builder.create();
  }

  public static OldPCProtos$KeepAliveResp$Builder newBuilder(OldPCProtos$KeepAliveResp prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static OldPCProtos$KeepAliveResp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    OldPCProtos$KeepAliveResp$Builder builder = newBuilder();
    // mergeDelimitedFrom reports false when the stream ends before a length prefix is read, so a
    // clean end of input yields null instead of an exception.
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$KeepAliveResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    OldPCProtos$KeepAliveResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$KeepAliveResp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$KeepAliveResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$KeepAliveResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$KeepAliveResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$KeepAliveResp parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((OldPCProtos$KeepAliveResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$KeepAliveResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$KeepAliveResp parseFrom(InputStream input)
    throws IOException
  {
    return ((OldPCProtos$KeepAliveResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$KeepAliveResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((OldPCProtos$KeepAliveResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$KeepAliveResp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$KeepAliveResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$KeepAliveResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$KeepAliveResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public String getAppVersion()
  {
    Object ref = this.appVersion_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    // The decoded String is cached only when the bytes are valid UTF-8; malformed bytes are kept
    // so they re-serialize unchanged, and each call decodes them again with replacement
    // characters.
    if (Internal.isValidUtf8(bs))
      this.appVersion_ = str;
    return str;
  }

  public int getBatteryPower()
  {
    return this.batteryPower_;
  }

  public OldPCProtos$KeepAliveResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public OldPCProtos$KeepAliveResp$DiskInfo getDiskInfos(int index)
  {
    // An index outside 0 to getDiskInfosCount() minus 1 throws IndexOutOfBoundsException.
    return (OldPCProtos$KeepAliveResp$DiskInfo)this.diskInfos_.get(index);
  }

  public int getDiskInfosCount()
  {
    return this.diskInfos_.size();
  }

  public List<OldPCProtos$KeepAliveResp$DiskInfo> getDiskInfosList()
  {
    // Returns the held list itself, without copying.
    return this.diskInfos_;
  }

  public OldPCProtos$KeepAliveResp$DiskInfoOrBuilder getDiskInfosOrBuilder(int index)
  {
    return (OldPCProtos$KeepAliveResp$DiskInfoOrBuilder)this.diskInfos_.get(index);
  }

  public List<? extends OldPCProtos$KeepAliveResp$DiskInfoOrBuilder> getDiskInfosOrBuilderList()
  {
    return this.diskInfos_;
  }

  public String getPcPeerId()
  {
    Object ref = this.pcPeerId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    // Same lazy decode and conditional caching as getAppVersion.
    if (Internal.isValidUtf8(bs))
      this.pcPeerId_ = str;
    return str;
  }

  public int getPhoneConnectType()
  {
    return this.phoneConnectType_;
  }

  public String getPhoneId()
  {
    Object ref = this.phoneId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.phoneId_ = str;
    return str;
  }

  public String getPhonePeerId()
  {
    Object ref = this.phonePeerId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bs = (ByteString)ref;
    String str = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs))
      this.phonePeerId_ = str;
    return str;
  }

  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    // Each present string adds tag, length prefix and UTF-8 bytes; for example pcPeerId "ab" adds
    // one tag byte, one length byte and two data bytes, so 4.
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeBytesSize(2, getPhonePeerIdBytes());
    if ((0x4 & this.bitField0_) == 4)
      j += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
    // sint32 uses ZigZag encoding, so a battery value of -1 becomes 1 and takes one byte after the
    // tag, where a plain int32 -1 would take ten.
    if ((0x8 & this.bitField0_) == 8)
      j += CodedOutputStream.computeSInt32Size(4, this.batteryPower_);
    // Each disk info adds its tag, a length prefix and its own size; an empty list adds nothing.
    for (int k = 0; k < this.diskInfos_.size(); k++)
      j += CodedOutputStream.computeMessageSize(5, (MessageLite)this.diskInfos_.get(k));
    if ((0x10 & this.bitField0_) == 16)
      j += CodedOutputStream.computeBytesSize(6, getAppVersionBytes());
    if ((0x20 & this.bitField0_) == 32)
      j += CodedOutputStream.computeSInt32Size(7, this.phoneConnectType_);
    // Unknown fields kept from parsing are counted too, so they survive a parse-and-write round
    // trip.
    int m = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = m;
    return m;
  }

  public boolean hasAppVersion()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  public boolean hasBatteryPower()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  public boolean hasPcPeerId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public boolean hasPhoneConnectType()
  {
    return (0x20 & this.bitField0_) == 32;
  }

  public boolean hasPhoneId()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  public boolean hasPhonePeerId()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_fieldAccessorTable;
  }

  public final boolean isInitialized()
  {
    int i = this.memoizedIsInitialized;
    if (i != -1)
      return i == 1;
    // No field here is required, so the check always passes and the result is cached as 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  public OldPCProtos$KeepAliveResp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected OldPCProtos$KeepAliveResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder tied to a parent builder, used when this message is edited inside an
    // enclosing message's builder.
    return new OldPCProtos$KeepAliveResp$Builder(parent);
  }

  public OldPCProtos$KeepAliveResp$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization goes through the protobuf superclass, which stores the message's encoded
    // bytes instead of these fields.
    return super.writeReplace();
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Run first so this message's size and every disk info's size are memoized before writeMessage
    // writes their length prefixes, and so string fields are already held as bytes.
    getSerializedSize();
    // Fields go out in field-number order, the same order getSerializedSize sums them.
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getPhonePeerIdBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getPhoneIdBytes());
    if ((0x8 & this.bitField0_) == 8)
      output.writeSInt32(4, this.batteryPower_);
    for (int i = 0; i < this.diskInfos_.size(); i++)
      output.writeMessage(5, (MessageLite)this.diskInfos_.get(i));
    if ((0x10 & this.bitField0_) == 16)
      output.writeBytes(6, getAppVersionBytes());
    if ((0x20 & this.bitField0_) == 32)
      output.writeSInt32(7, this.phoneConnectType_);
    // Unknown fields are written last, after all known ones.
    getUnknownFields().writeTo(output);
  }
}
