/*
 * Protocol buffer message carrying a peer ID string (field 1), a boolean result (field 2) and a
 * version string (field 3), each marked present by a bit in bitField0_. Messages come from the
 * builder or from the static parse methods, which merge input into a fresh builder and finish with
 * buildParsed. Each string is held as either a String or a ByteString: getters decode bytes to
 * text, while the size and write paths encode text to bytes and keep whichever form was made last.
 * getSerializedSize memoizes its result, and writeTo calls it before writing any field.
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

public final class PCProtos$PhoneOnlineNotificationResp extends GeneratedMessage implements PCProtos$PhoneOnlineNotificationRespOrBuilder {
    /**
     * Wire tag numbers. Presence masks in bitField0_ are 1 for field 1 (peer ID), 2 for field 2
     * (result) and 4 for field 3 (version), so the masks follow field numbers, not the order these
     * constants are declared in.
     */
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    public static final int PC_VERSION_FIELD_NUMBER = 3;
    public static final int RESULT_FIELD_NUMBER = 2;
    /**
     * Shared empty message set up once in the static block and returned by getDefaultInstance and
     * getDefaultInstanceForType.
     */
    private static final PCProtos$PhoneOnlineNotificationResp defaultInstance;
    private static final long serialVersionUID = 0;
    /**
     * Presence flags read by the has methods, getSerializedSize and writeTo. A field is counted
     * and written only when its bit is set, whatever its value.
     */
    int bitField0_;
    /**
     * Holds a String or a ByteString; the accessors replace one form with the other and cache the
     * result.
     */
    Object pcPeerId_;
    Object pcVersion_;
    boolean result_;
    /**
     * -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs. After that the stored count is returned as is, so
     * later changes to the fields would not be reflected in it.
     */
    private int memoizedSerializedSize;

    static {
        // The noInit constructor skips field setup, so initFields must run here to give the
        // default instance empty strings and false.
        PCProtos$PhoneOnlineNotificationResp instance = new PCProtos$PhoneOnlineNotificationResp(true);
        defaultInstance = instance;
        instance.initFields();
    }

    /**
     * Both memo fields start at -1, so size and initialization are worked out on first use.
     */
    PCProtos$PhoneOnlineNotificationResp(PCProtos$PhoneOnlineNotificationResp$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Called only by the static block, which then calls initFields itself.
     */
    private PCProtos$PhoneOnlineNotificationResp(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$PhoneOnlineNotificationResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_descriptor;
    }

    // Converts a cached String to UTF-8 bytes and keeps the bytes for later writes.
    private ByteString getPcPeerIdBytes() {
        Object value = this.pcPeerId_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        // Example: a peer ID of "abc" becomes three bytes, and later calls return that ByteString
        // without encoding it again.
        ByteString b = ByteString.copyFromUtf8((String) value);
        this.pcPeerId_ = b;
        return b;
    }

    /**
     * Same conversion as getPcPeerIdBytes, applied to the version field.
     */
    private ByteString getPcVersionBytes() {
        Object value = this.pcVersion_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        ByteString b = ByteString.copyFromUtf8((String) value);
        this.pcVersion_ = b;
        return b;
    }

    /**
     * Sets field values only. The presence bits stay 0, so the has methods return false on the
     * default instance.
     */
    private void initFields() {
        this.pcPeerId_ = "";
        this.result_ = false;
        this.pcVersion_ = "";
    }

    public static PCProtos$PhoneOnlineNotificationResp$Builder newBuilder() {
        return PCProtos$PhoneOnlineNotificationResp$Builder.create();
    }

    /**
     * Starts a new builder and merges the prototype's present fields into it.
     */
    public static PCProtos$PhoneOnlineNotificationResp$Builder newBuilder(PCProtos$PhoneOnlineNotificationResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null when mergeDelimitedFrom reports end of stream before a length prefix. Otherwise
     * exactly one length-prefixed message is read.
     */
    public static PCProtos$PhoneOnlineNotificationResp parseDelimitedFrom(InputStream inputStream) throws IOException {
        PCProtos$PhoneOnlineNotificationResp$Builder newBuilder = newBuilder();
        if (newBuilder.mergeDelimitedFrom(inputStream)) {
            return newBuilder.buildParsed();
        }
        return null;
    }

    public static PCProtos$PhoneOnlineNotificationResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        PCProtos$PhoneOnlineNotificationResp$Builder newBuilder = newBuilder();
        if (newBuilder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return newBuilder.buildParsed();
        }
        return null;
    }

    /**
     * Each parseFrom overload merges its input into a fresh builder and finishes with buildParsed.
     * The casts narrow the library's general builder return type.
     */
    public static PCProtos$PhoneOnlineNotificationResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((PCProtos$PhoneOnlineNotificationResp$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static PCProtos$PhoneOnlineNotificationResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((PCProtos$PhoneOnlineNotificationResp$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static PCProtos$PhoneOnlineNotificationResp parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((PCProtos$PhoneOnlineNotificationResp$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static PCProtos$PhoneOnlineNotificationResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static PCProtos$PhoneOnlineNotificationResp parseFrom(InputStream inputStream) throws IOException {
        return ((PCProtos$PhoneOnlineNotificationResp$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static PCProtos$PhoneOnlineNotificationResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((PCProtos$PhoneOnlineNotificationResp$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static PCProtos$PhoneOnlineNotificationResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((PCProtos$PhoneOnlineNotificationResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$PhoneOnlineNotificationResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((PCProtos$PhoneOnlineNotificationResp$Builder) newBuilder().mergeFrom(data, extensionRegistryLite)).buildParsed();
    }

    @Override
    public PCProtos$PhoneOnlineNotificationResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Decodes cached bytes to text. The String is cached only when the bytes are valid UTF-8, so
     * invalid input is decoded again on every call and its original bytes stay in place for
     * re-serialization.
     */
    @Override
    public String getPcPeerId() {
        Object value = this.pcPeerId_;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString byteString = (ByteString) value;
        String s = byteString.toStringUtf8();
        if (Internal.isValidUtf8(byteString)) {
            this.pcPeerId_ = s;
        }
        return s;
    }

    /**
     * Same lazy decoding as getPcPeerId, for the version field.
     */
    @Override
    public String getPcVersion() {
        Object value = this.pcVersion_;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString byteString = (ByteString) value;
        String s = byteString.toStringUtf8();
        if (Internal.isValidUtf8(byteString)) {
            this.pcVersion_ = s;
        }
        return s;
    }

    /**
     * Returns the stored value even when hasResult is false.
     */
    @Override
    public boolean getResult() {
        return this.result_;
    }

    /**
     * Sums the tagged size of each present field plus any unknown fields, then memoizes it.
     * Example: a peer ID of "ab" alone gives 1 tag byte, 1 length byte and 2 data bytes, 4 in
     * total. Adding result gives 2 more bytes, 6 in total.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int bits = this.bitField0_;
        int total = 0;
        if ((bits & 1) == 1) {
            // Calling getPcPeerIdBytes here swaps a cached String for its bytes, which writeTo
            // then reuses.
            total = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
        }
        if ((bits & 2) == 2) {
            total += CodedOutputStream.computeBoolSize(2, this.result_);
        }
        if ((this.bitField0_ & 4) == 4) {
            total += CodedOutputStream.computeBytesSize(3, getPcVersionBytes());
        }
        // Unknown fields kept from parsing are counted so that they are written back out.
        int serializedSize = total + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Presence depends only on the bit, not on whether the value differs from the default.
     */
    @Override
    public boolean hasPcPeerId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasPcVersion() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * GeneratedMessage's reflective accessors use this table to reach the fields by descriptor.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_fieldAccessorTable;
    }

    // No required fields, so the message is always initialized.
    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            return state == 1;
        }
        // Stored as 1 so that later calls return at the first check.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public PCProtos$PhoneOnlineNotificationResp$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a builder linked to a parent, for use when this message is edited inside an
     * enclosing builder.
     */
    @Override
    protected PCProtos$PhoneOnlineNotificationResp$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new PCProtos$PhoneOnlineNotificationResp$Builder(builderParent);
    }

    /**
     * Returns a new builder filled with this message's present fields.
     */
    @Override
    public PCProtos$PhoneOnlineNotificationResp$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Hands Java serialization to the replacement object supplied by the superclass.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Writes the present fields in field-number order 1, 2, 3, then any unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and memoizes the size first; the returned value is not used here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getPcPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBool(2, this.result_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getPcVersionBytes());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}
