/*
 * Protobuf reply message with a peer id string (field 1) and a boolean result (field 2), whose
 * presence is tracked in bitField0_. Every static parse method merges input into a new builder and
 * ends with buildParsed, and the shared default instance is set up once by the static block. The
 * peer id is stored as Object and switches between String and ByteString: getPcPeerId keeps the
 * decoded text, and serialization keeps the UTF-8 bytes. getSerializedSize caches its result, and
 * writeTo writes the set fields in number order, followed by unknown fields.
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

public final class OldPCProtos$DeletePcInfoResp extends GeneratedMessage
    implements OldPCProtos$DeletePcInfoRespOrBuilder
{
  /**
   * These numbers are the tags that getSerializedSize and writeTo use for each field.
   */
  public static final int PC_PEER_ID_FIELD_NUMBER = 1;
  public static final int RESULT_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Made with the no-init constructor; initFields in the static block gives it its default values.
   */
  private static final OldPCProtos$DeletePcInfoResp defaultInstance = new OldPCProtos$DeletePcInfoResp(true);
  /**
   * Presence bits are 0x1 for pcPeerId and 0x2 for result. Nothing in this class sets them, so the
   * default instance reports both fields absent.
   */
  int bitField0_;
  /**
   * Either a String or a ByteString, depending on whether the getter or the byte accessor ran
   * last.
   */
  Object pcPeerId_;
  boolean result_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not computed yet; after the first getSerializedSize call it holds the cached total.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  OldPCProtos$DeletePcInfoResp(OldPCProtos$DeletePcInfoResp$Builder builder)
  {
    super(builder);
  }

  /**
   * The flag is ignored; the private constructor leaves fields unset and is used here only for the
   * default instance.
   */
  private OldPCProtos$DeletePcInfoResp(boolean noInit)
  {
  }

  public static OldPCProtos$DeletePcInfoResp getDefaultInstance()
  {
    return defaultInstance;
  }

  // Caches the UTF-8 bytes in place of the string
  private ByteString getPcPeerIdBytes()
  {
    Object value = this.pcPeerId_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pcPeerId_ = bytes;
      value = bytes;
    }
    return (ByteString)value;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor;
  }

  /**
   * Sets an empty peer id and false without touching bitField0_, so getResult gives false and
   * hasResult stays false.
   */
  private void initFields()
  {
    this.pcPeerId_ = "";
    this.result_ = false;
  }

  public static OldPCProtos$DeletePcInfoResp$Builder newBuilder()
  {
    return OldPCProtos$DeletePcInfoResp$Builder.create();
  }

  public static OldPCProtos$DeletePcInfoResp$Builder newBuilder(OldPCProtos$DeletePcInfoResp prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Returns null if mergeDelimitedFrom reports false because the stream ended before a length
   * prefix; otherwise reads one length-prefixed reply.
   */
  public static OldPCProtos$DeletePcInfoResp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    OldPCProtos$DeletePcInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$DeletePcInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    OldPCProtos$DeletePcInfoResp$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static OldPCProtos$DeletePcInfoResp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePcInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePcInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfoResp parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((OldPCProtos$DeletePcInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static OldPCProtos$DeletePcInfoResp parseFrom(InputStream input)
    throws IOException
  {
    return ((OldPCProtos$DeletePcInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((OldPCProtos$DeletePcInfoResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfoResp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePcInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static OldPCProtos$DeletePcInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((OldPCProtos$DeletePcInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public OldPCProtos$DeletePcInfoResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getPcPeerId()
  {
    // Byte contents are decoded on each call until they prove to be valid UTF-8. Only then is the
    // String stored in place of the bytes, so malformed bytes are kept for writing back.
    Object value = this.pcPeerId_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.pcPeerId_ = str;
    return str;
  }

  @Override
  public boolean getResult()
  {
    return this.result_;
  }

  @Override
  public int getSerializedSize()
  {
    // Example: pcPeerId "abc" costs 1 tag byte, 1 length byte and 3 data bytes, so 5. A set result
    // adds 1 tag byte and 1 value byte, so 2. The total is 7 plus the size of any unknown fields.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeBoolSize(2, this.result_);
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  public boolean hasPcPeerId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasResult()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_fieldAccessorTable;
  }

  @Override
  public final boolean isInitialized()
  {
    // With no required fields, this always gives true; the cached byte avoids repeating the check.
    byte state = this.memoizedIsInitialized;
    if (state != -1)
      return state == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public OldPCProtos$DeletePcInfoResp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected OldPCProtos$DeletePcInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder linked to a parent builder, so that changes can be reported to it.
    return new OldPCProtos$DeletePcInfoResp$Builder(parent);
  }

  @Override
  public OldPCProtos$DeletePcInfoResp$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization goes through the superclass's replacement object rather than this class's
    // fields.
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its side effects: it fills the size cache and converts the peer id to bytes
    // before the writes below.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getPcPeerIdBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBool(2, this.result_);
    // Unknown fields from parsing are written last, so a parse-and-write round trip keeps them.
    getUnknownFields().writeTo(output);
  }
}
