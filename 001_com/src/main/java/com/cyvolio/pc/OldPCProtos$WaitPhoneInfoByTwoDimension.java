/*
 * Holds one protobuf message with two optional fields: a string twoDimeId (field 1) and a uint32
 * connectTime (field 2). It converts that message to and from wire bytes. Every parse entry point
 * makes a fresh builder, merges the input into it and finishes with buildParsed. toBuilder and
 * newBuilder(prototype) go the other way, copying an instance into a builder. Presence is tracked
 * by bits in bitField0_, which the has methods, getSerializedSize and writeTo all read, so a field
 * is written only when its bit is set. The string is stored as either String or ByteString and
 * switched lazily by its accessors, and the encoded size is cached after it is first computed.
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

public final class OldPCProtos$WaitPhoneInfoByTwoDimension extends GeneratedMessage
        implements OldPCProtos$WaitPhoneInfoByTwoDimensionOrBuilder {
    /**
     * Shared empty instance returned by getDefaultInstance and getDefaultInstanceForType; it is
     * built once in the static block below with no presence bits set.
     */
    private static final OldPCProtos$WaitPhoneInfoByTwoDimension defaultInstance;
    public static final int CONNECT_TIME_FIELD_NUMBER = 2;
    public static final int TWO_DIME_ID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 1 marks twoDimeId and 2 marks connectTime. A field whose bit is clear is
     * skipped when sizing and writing, even if its value differs from the default.
     */
    int bitField0_;
    int connectTime_;
    /**
     * Holds either a String or a UTF-8 ByteString; getTwoDimeId and getTwoDimeIdBytes each swap
     * the stored form to the one they return.
     */
    Object twoDimeId_;
    /**
     * -1 means not yet checked; 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the cached byte count that getSerializedSize
     * returns.
     */
    private int memoizedSerializedSize;

    static {
        // The noInit constructor skips field setup, so initFields must run right after it to give
        // the default instance an empty twoDimeId and a zero connectTime.
        defaultInstance = new OldPCProtos$WaitPhoneInfoByTwoDimension(true);
        defaultInstance.initFields();
    }

    /**
     * Field values are not reset here, and both memo fields start at -1 so that size and
     * initialization are worked out on first use.
     */
    OldPCProtos$WaitPhoneInfoByTwoDimension(OldPCProtos$WaitPhoneInfoByTwoDimension$Builder builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
    }

    private OldPCProtos$WaitPhoneInfoByTwoDimension(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor;
    }

    /**
     * Encodes a String value to UTF-8 once and stores the ByteString back, so later sizing and
     * writing reuse the same bytes instead of encoding again.
     */
    private ByteString getTwoDimeIdBytes() {
        Object ref = this.twoDimeId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.twoDimeId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private void initFields() {
        this.twoDimeId_ = "";
        this.connectTime_ = 0;
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilder() {
        return OldPCProtos$WaitPhoneInfoByTwoDimension$Builder.create();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilder(OldPCProtos$WaitPhoneInfoByTwoDimension prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null instead of a message when mergeDelimitedFrom reports false, which the protobuf
     * library does when the stream is already at its end before a length prefix is read.
     */
    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseDelimitedFrom(InputStream inputStream) throws IOException {
        OldPCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilder = newBuilder();
        if (newBuilder.mergeDelimitedFrom(inputStream)) {
            return newBuilder.buildParsed();
        }
        return null;
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        OldPCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilder = newBuilder();
        if (newBuilder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return newBuilder.buildParsed();
        }
        return null;
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseFrom(InputStream inputStream) throws IOException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(bArr)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimension parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(bArr, extensionRegistryLite)).buildParsed();
    }

    @Override
    public int getConnectTime() {
        return this.connectTime_;
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimension getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Example: twoDimeId "abc" with bit 1 set costs 1 tag byte + 1 length byte + 3 data bytes
        // = 5. connectTime 300 with bit 2 set costs 1 tag byte + 2 varint bytes = 3. The total is
        // 8 plus any unknown fields.
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeBytesSize(1, getTwoDimeIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            i2 += CodedOutputStream.computeUInt32Size(2, this.connectTime_);
        }
        // Unknown fields kept from parsing are counted too, so they survive a round trip. The sum
        // is cached, so later calls return it without reading the fields again.
        i = getUnknownFields().getSerializedSize() + i2;
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public String getTwoDimeId() {
        Object ref = this.twoDimeId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Stored bytes are decoded on every call until they prove to be valid UTF-8, and only then
        // is the String cached. Invalid bytes stay as the raw ByteString, so writeTo still emits
        // exactly the bytes that were parsed.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.twoDimeId_ = s;
        }
        return s;
    }

    @Override
    public boolean hasConnectTime() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean hasTwoDimeId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required here, so the first check sets the memo to 1 and reports true.
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        return b == 1;
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected OldPCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilderForType(BuilderParent builderParent) {
        // Builder tied to a parent, used when this message is edited inside an enclosing builder.
        return new OldPCProtos$WaitPhoneInfoByTwoDimension$Builder(builderParent);
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimension$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effect: it fills the size cache and may convert twoDimeId to bytes
        // before writing. The return value is not needed.
        getSerializedSize();
        // Fields go out in field-number order, each only when its presence bit is set, matching
        // the sizing in getSerializedSize.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getTwoDimeIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeUInt32(2, this.connectTime_);
        }
        // Unknown fields are written last, after the known ones, as they were also counted last in
        // the size.
        getUnknownFields().writeTo(codedOutputStream);
    }
}
