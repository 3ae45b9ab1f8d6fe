/*
 * Holds one protobuf message with four optional fields and converts it to and from the wire
 * format: a zigzag-encoded int at field 1, two UTF-8 strings at fields 2 and 3, and a bool at
 * field 4. Each static parse method creates a fresh Builder, merges the input into it and finishes
 * with buildParsed. toBuilder and newBuilder(prototype) go the other way, merging an existing
 * message into a new Builder. One bit of bitField0_ tracks whether each field is present, and
 * hasX, getSerializedSize and writeTo all test the same masks. String fields are stored as either
 * String or ByteString and switched between the two on access, and the encoded size is computed
 * once and cached.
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

public final class Protocolinterface$RequestStopQueryPhoneFileInfoResp
    extends GeneratedMessage
    implements Protocolinterface$RequestStopQueryPhoneFileInfoRespOrBuilder
{
    /**
     * Shared empty instance returned by getDefaultInstance and getDefaultInstanceForType. It is
     * built with the no-init constructor and only gets its field defaults from the static block
     * below, which runs after this initializer.
     */
    private static final Protocolinterface$RequestStopQueryPhoneFileInfoResp defaultInstance = new Protocolinterface$RequestStopQueryPhoneFileInfoResp(true);
    public static final int COOKIE_FIELD_NUMBER = 1;
    public static final int PHONE_ID_FIELD_NUMBER = 3;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;
    public static final int RESULT_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits are 0x1 for cookie_, 0x2 for phonePeerId_, 0x4 for phoneId_ and 0x8 for
     * result_, following field numbers rather than declaration order. When a bit is clear, that
     * field is left out of the size and the output even if its value is not the default.
     */
    int bitField0_;
    int cookie_;
    /**
     * Holds either a String or a ByteString of the UTF-8 encoding, and phonePeerId_ works the same
     * way. The accessors store back whichever form they last produced, so code reading these
     * fields directly must handle both types.
     */
    Object phoneId_;
    Object phonePeerId_;
    boolean result_;
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it on first call and returns the stored
     * value after that.
     */
    private int memoizedSerializedSize = -1;

    static
    {
        defaultInstance.initFields();
    }

    Protocolinterface$RequestStopQueryPhoneFileInfoResp(Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder builder)
    {
        super(builder);
    }

    /**
     * Private, and used only for the default instance. It skips the builder, so the string fields
     * stay null until initFields runs.
     */
    private Protocolinterface$RequestStopQueryPhoneFileInfoResp(boolean noInit)
    {
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return Protocolinterface.requestStopQueryPhoneFileInfoRespDescriptor;
    }

    /**
     * Returns the UTF-8 bytes of phoneId_. A String is encoded once and the ByteString is stored
     * back, so later size and write calls reuse it; for example "abc" becomes 3 bytes.
     */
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

    /**
     * Sets every field to its proto default of 0, empty strings and false. Presence bits are not
     * touched, so these defaults are never serialized.
     */
    private void initFields()
    {
        this.cookie_ = 0;
        this.phonePeerId_ = "";
        this.phoneId_ = "";
        this.result_ = false;
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder newBuilder()
    {
        return Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder.create();
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder newBuilder(Protocolinterface$RequestStopQueryPhoneFileInfoResp prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then that many bytes. Returns null instead of a message
     * when mergeDelimitedFrom reports that the stream was already at its end.
     */
    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseDelimitedFrom(InputStream input)
        throws IOException
    {
        Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input))
            return builder.buildParsed();
        return null;
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry))
            return builder.buildParsed();
        return null;
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseFrom(ByteString data)
        throws InvalidProtocolBufferException
    {
        return ((Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return ((Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseFrom(CodedInputStream input)
        throws IOException
    {
        return ((Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException
    {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseFrom(InputStream input)
        throws IOException
    {
        return ((Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return ((Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException
    {
        return ((Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static Protocolinterface$RequestStopQueryPhoneFileInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return ((Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public int getCookie()
    {
        return this.cookie_;
    }

    public Protocolinterface$RequestStopQueryPhoneFileInfoResp getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * Decodes the stored bytes on demand. The decoded String replaces the bytes only when they are
     * valid UTF-8, so malformed bytes are kept as-is for re-serialization and are decoded again on
     * each call.
     */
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

    public boolean getResult()
    {
        return this.result_;
    }

    /**
     * Adds tag plus payload size for each present field, then unknown fields, and caches the
     * total. Example: cookie_ 64 zigzags to 128, a two-byte varint, so field 1 costs 3 bytes.
     * phoneId_ "abc" costs 1 tag byte + 1 length byte + 3 = 5, and result_ always costs 2.
     */
    public int getSerializedSize()
    {
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((0x1 & this.bitField0_) == 1)
            i += CodedOutputStream.computeSInt32Size(1, this.cookie_);
        if ((0x2 & this.bitField0_) == 2)
            i += CodedOutputStream.computeBytesSize(2, getPhonePeerIdBytes());
        if ((0x4 & this.bitField0_) == 4)
            i += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
        if ((0x8 & this.bitField0_) == 8)
            i += CodedOutputStream.computeBoolSize(4, this.result_);
        // Unknown fields carried by the message are counted here so they are written back
        // unchanged by writeTo.
        int j = i + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = j;
        return j;
    }

    public boolean hasCookie()
    {
        return (0x1 & this.bitField0_) == 1;
    }

    public boolean hasPhoneId()
    {
        return (0x4 & this.bitField0_) == 4;
    }

    public boolean hasPhonePeerId()
    {
        return (0x2 & this.bitField0_) == 2;
    }

    public boolean hasResult()
    {
        return (0x8 & this.bitField0_) == 8;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return Protocolinterface.requestStopQueryPhoneFileInfoRespFieldTable;
    }

    /**
     * No field is required, so the answer is always true; the byte cache only skips the check on
     * repeat calls.
     */
    public final boolean isInitialized()
    {
        byte b = this.memoizedIsInitialized;
        if (b != -1)
            return b == 1;
        this.memoizedIsInitialized = 1;
        return true;
    }

    public Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder newBuilderForType()
    {
        return newBuilder();
    }

    protected Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder(parent);
    }

    public Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder toBuilder()
    {
        return newBuilder(this);
    }

    protected Object writeReplace()
        throws ObjectStreamException
    {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
        throws IOException
    {
        // Called for its side effect: it memoizes the size and converts both string fields to
        // ByteString before any bytes are written.
        getSerializedSize();
        // Fields go out in field-number order 1 to 4, each only when its presence bit is set,
        // followed by any unknown fields.
        if ((0x1 & this.bitField0_) == 1)
            output.writeSInt32(1, this.cookie_);
        if ((0x2 & this.bitField0_) == 2)
            output.writeBytes(2, getPhonePeerIdBytes());
        if ((0x4 & this.bitField0_) == 4)
            output.writeBytes(3, getPhoneIdBytes());
        if ((0x8 & this.bitField0_) == 8)
            output.writeBool(4, this.result_);
        getUnknownFields().writeTo(output);
    }
}
