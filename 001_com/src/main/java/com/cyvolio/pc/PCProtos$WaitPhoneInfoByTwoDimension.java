/*
 * Carries a two-dimensional code id and a connect time as a protobuf message and converts them to
 * and from wire bytes. Messages come from the builder or from the static parseFrom methods, which
 * merge input into a new builder and call buildParsed. bitField0_ marks which of the two fields
 * were set. Only those are sized and written, field 1 before field 2, followed by any unknown
 * fields. twoDimeId_ switches lazily between String and ByteString, and the serialized size is
 * cached after it is first computed.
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

public final class PCProtos$WaitPhoneInfoByTwoDimension extends
        GeneratedMessage implements PCProtos$WaitPhoneInfoByTwoDimensionOrBuilder {

    PCProtos$WaitPhoneInfoByTwoDimension(
            PCProtos$WaitPhoneInfoByTwoDimension$Builder builder) {
        super(builder);
    }

    /**
     * Used only by the static block to create the default instance without a builder.
     */
    private PCProtos$WaitPhoneInfoByTwoDimension(boolean noInit) {
    }

    /**
     * Sets an empty id and a zero time. With bitField0_ at 0, the default instance reports both
     * fields as unset.
     */
    private void initFields() {
        twoDimeId_ = "";
        connectTime_ = 0;
    }

    public PCProtos$WaitPhoneInfoByTwoDimension getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_fieldAccessorTable;
    }

    public boolean hasTwoDimeId() {
        // Bit 0x1 marks twoDimeId as set, and bit 0x2 marks connectTime.
        return (0x1 == (bitField0_ & 0x1));
    }

    /**
     * Stores the UTF-8 encoding in place of the String, so sizing and writing share one
     * ByteString.
     */
    private ByteString getTwoDimeIdBytes() {
        Object ref = twoDimeId_;
        if ((ref instanceof String)) {
            ref = ByteString.copyFromUtf8((String) ref);
            twoDimeId_ = ref;
            return (ByteString) ref;
        }
        return (ByteString) ref;
    }

    public String getTwoDimeId() {
        Object ref = twoDimeId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        // The stored value is raw bytes: they are decoded, and the String is kept only when the
        // bytes are valid UTF-8. Malformed bytes are kept for re-serialization and decoded again
        // on each call.
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (Internal.isValidUtf8(bytes)) {
            twoDimeId_ = str;
        }
        return str;
    }

    public boolean hasConnectTime() {
        return (0x2 == (bitField0_ & 0x2));
    }

    public int getConnectTime() {
        return connectTime_;
    }

    /**
     * Nothing is required: the first call caches 1, and every call returns true.
     */
    public final boolean isInitialized() {
        boolean initialized = true;
        byte isInitialized = memoizedIsInitialized;
        if (-1 != isInitialized) {
            if (isInitialized != 1) {
                initialized = false;
            }
        } else {
            memoizedIsInitialized = 1;
        }
        return initialized;
    }

    public void writeTo(CodedOutputStream codedOutputStream)
            throws IOException {
        // Calling getSerializedSize first converts twoDimeId to its cached ByteString, which the
        // write below then reuses.
        getSerializedSize();
        if (0x1 == (bitField0_ & 0x1)) {
            codedOutputStream.writeBytes(1, getTwoDimeIdBytes());
        }
        if (0x2 == (bitField0_ & 0x2)) {
            // Written as an unsigned varint. A value of 300 takes one tag byte and two value
            // bytes. Any negative int takes five value bytes, because it is read as a large
            // unsigned number.
            codedOutputStream.writeUInt32(2, connectTime_);
        }
        // Unknown fields kept from parsing are written after the known ones.
        getUnknownFields().writeTo(codedOutputStream);
    }

    public int getSerializedSize() {
        // Returns the cached total when one exists. A value of -1 means it has not been computed
        // yet.
        int i = memoizedSerializedSize;
        if (-1 != i) {
            return i;
        }
        i = 0;
        if (0x1 == (bitField0_ & 0x1)) {
            // For example, an id of "abc" adds 5 bytes: one tag byte, one length byte and three
            // data bytes.
            i += CodedOutputStream.computeBytesSize(1, getTwoDimeIdBytes());
        }
        if (0x2 == (bitField0_ & 0x2)) {
            i += CodedOutputStream.computeUInt32Size(2, connectTime_);
        }
        i += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    /**
     * Java serialization goes through the superclass's replacement object.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseFrom(ByteString byteString)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload merges the input into a fresh builder and returns the result of
        // buildParsed.
        return ((PCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(
                byteString)).buildParsed();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseFrom(ByteString byteString,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(
                byteString, extensionRegistry)).buildParsed();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(
                data)).buildParsed();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(
                data, extensionRegistry)).buildParsed();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseFrom(InputStream input)
            throws IOException {
        return ((PCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(
                input)).buildParsed();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((PCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(
                input, extensionRegistry)).buildParsed();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseDelimitedFrom(InputStream input)
            throws IOException {
        PCProtos$WaitPhoneInfoByTwoDimension$Builder builder = newBuilder();
        // Returns null when mergeDelimitedFrom read no message, such as at the end of a stream of
        // length-prefixed messages.
        return (builder.mergeDelimitedFrom(input)) ? builder.buildParsed()
                : null;
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PCProtos$WaitPhoneInfoByTwoDimension$Builder builder = newBuilder();
        return (builder.mergeDelimitedFrom(input, extensionRegistry)) ?
                builder
                        .buildParsed() : null;
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseFrom(CodedInputStream input)
            throws IOException {
        return ((PCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(
                input)).buildParsed();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return ((PCProtos$WaitPhoneInfoByTwoDimension$Builder) newBuilder().mergeFrom(
                input, extensionRegistry)).buildParsed();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilder() {
        return PCProtos$WaitPhoneInfoByTwoDimension$Builder.create();
    }

    public PCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilder(
            PCProtos$WaitPhoneInfoByTwoDimension prototype) {
        // Returns a builder pre-filled from prototype. toBuilder passes this instance.
        return newBuilder().mergeFrom(prototype);
    }

    public PCProtos$WaitPhoneInfoByTwoDimension$Builder toBuilder() {
        return newBuilder(this);
    }

    protected PCProtos$WaitPhoneInfoByTwoDimension$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent builder, which GeneratedMessage uses for nested
        // builders.
        PCProtos$WaitPhoneInfoByTwoDimension$Builder builder = new
                PCProtos$WaitPhoneInfoByTwoDimension$Builder(
                parent);
        return builder;
    }


    /**
     * Presence bits that decide what the has methods return and which fields are serialized.
     */
    int bitField0_;

    public static final int TWO_DIME_ID_FIELD_NUMBER = 1;

    /**
     * Holds either a String or a ByteString, and the getters convert between the two on demand.
     */
    Object twoDimeId_;

    public static final int CONNECT_TIME_FIELD_NUMBER = 2;

    int connectTime_;

    private static final PCProtos$WaitPhoneInfoByTwoDimension defaultInstance;

    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;


    static {
        // Shared default instance, built once when the class loads.
        defaultInstance = new PCProtos$WaitPhoneInfoByTwoDimension(true);
        defaultInstance.initFields();
    }
}
