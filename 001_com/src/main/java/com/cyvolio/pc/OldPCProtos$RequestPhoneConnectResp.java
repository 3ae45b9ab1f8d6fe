/*
 * Holds the reply to a phone connect request, carrying a peer id, a phone id and a connection
 * state, and converts it to and from the protobuf wire format. Parsing goes through a fresh
 * builder. getSerializedSize and writeTo handle fields 1 to 3 in order, each only when its bit in
 * bitField0_ is set, and then append the unknown fields. The two text fields switch lazily between
 * String and ByteString, caching whichever form was last requested. The state goes on the wire as
 * the enum's number, and the total size is memoized on first use.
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

public final class OldPCProtos$RequestPhoneConnectResp extends GeneratedMessage
        implements OldPCProtos$RequestPhoneConnectRespOrBuilder {
    /**
     * These are the wire tags, but getSerializedSize and writeTo repeat them as literals, so
     * editing a constant alone does not change the output.
     */
    public static final int PHONE_ID_FIELD_NUMBER = 2;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
    public static final int STATE_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Built once in the static block with defaults and no presence bits set; both default-instance
     * accessors return this same object.
     */
    private static final OldPCProtos$RequestPhoneConnectResp defaultInstance;
    /**
     * Presence bits: 1 is phonePeerId, 2 is phoneId and 4 is state. Only fields whose bit is set
     * are counted, written or reported by their has method.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString. getPhoneId caches the String form and getPhoneIdBytes
     * caches the ByteString form; phonePeerId_ follows the same rule.
     */
    Object phoneId_;
    Object phonePeerId_;
    /**
     * On the default instance this is PHONE_CONNECT_ERROR, and getState returns it even though
     * hasState is false there.
     */
    OldPCProtos$PhoneConnectState state_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // Uses the no-init constructor and then fills defaults; bitField0_ stays 0, so every has
        // method on this instance returns false.
        OldPCProtos$RequestPhoneConnectResp instance = new OldPCProtos$RequestPhoneConnectResp(true);
        defaultInstance = instance;
        instance.initFields();
    }

    OldPCProtos$RequestPhoneConnectResp(
            OldPCProtos$RequestPhoneConnectResp$Builder builder) {
        super(builder);
    }

    private OldPCProtos$RequestPhoneConnectResp(boolean noInit) {
    }

    public static OldPCProtos$RequestPhoneConnectResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor;
    }

    /**
     * A String value is encoded as UTF-8 once and stored back as a ByteString, so later size and
     * write calls reuse it instead of encoding again.
     */
    private ByteString getPhoneIdBytes() {
        Object value = this.phoneId_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        } else {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.phoneId_ = bytes;
            return bytes;
        }
    }

    /**
     * Uses the same lazy caching as getPhoneIdBytes, applied to phonePeerId_.
     */
    private ByteString getPhonePeerIdBytes() {
        Object value = this.phonePeerId_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        } else {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.phonePeerId_ = bytes;
            return bytes;
        }
    }

    /**
     * Sets the default instance's values: two empty strings and the PHONE_CONNECT_ERROR state,
     * with no presence bit set.
     */
    private void initFields() {
        this.phonePeerId_ = "";
        this.phoneId_ = "";
        this.state_ = OldPCProtos$PhoneConnectState.PHONE_CONNECT_ERROR;
    }

    public static OldPCProtos$RequestPhoneConnectResp$Builder newBuilder() {
        return OldPCProtos$RequestPhoneConnectResp$Builder.create();
    }

    public static OldPCProtos$RequestPhoneConnectResp$Builder newBuilder(
            OldPCProtos$RequestPhoneConnectResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static OldPCProtos$RequestPhoneConnectResp parseDelimitedFrom(
            InputStream input) throws IOException {
        OldPCProtos$RequestPhoneConnectResp$Builder builder = newBuilder();
        // Returns null when the stream ends before a length prefix, rather than throwing.
        return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
    }

    public static OldPCProtos$RequestPhoneConnectResp parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        OldPCProtos$RequestPhoneConnectResp$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
    }

    public static OldPCProtos$RequestPhoneConnectResp parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload merges the full input into a fresh builder and returns the
        // result of buildParsed; the cast narrows the inherited mergeFrom return type.
        return ((OldPCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnectResp parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((OldPCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnectResp parseFrom(CodedInputStream input)
            throws IOException {
        return ((OldPCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnectResp parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnectResp parseFrom(InputStream input)
            throws IOException {
        return ((OldPCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnectResp parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((OldPCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(input, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnectResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((OldPCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnectResp parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((OldPCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public String getPhoneId() {
        Object value = this.phoneId_;
        if (!(value instanceof String)) {
            ByteString bytes = (ByteString) value;
            String str = bytes.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8; otherwise the raw
            // bytes stay, so re-serializing keeps them unchanged.
            if (Internal.isValidUtf8(bytes)) {
                this.phoneId_ = str;
            }

            return str;
        } else {
            return (String) value;
        }
    }

    /**
     * Uses the same decode-and-cache rule as getPhoneId.
     */
    @Override
    public String getPhonePeerId() {
        Object value = this.phonePeerId_;
        if (!(value instanceof String)) {
            ByteString bytes = (ByteString) value;
            String str = bytes.toStringUtf8();
            if (Internal.isValidUtf8(bytes)) {
                this.phonePeerId_ = str;
            }

            return str;
        } else {
            return (String) value;
        }
    }

    @Override
    public int getSerializedSize() {
        // Each present field adds its tag plus its value. A phoneId of "abc" costs 1 tag byte, 1
        // length byte and 3 data bytes, 5 in all.
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, this.getPhonePeerIdBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.getPhoneIdBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
                // The enum is sized as a varint of its number. A number of 2 costs 1 tag byte plus
                // 1 value byte, while a negative number takes a 10-byte varint, 11 bytes in all.
                size += CodedOutputStream.computeEnumSize(3, this.state_.getNumber());
            }

            // Unknown fields are included so that the total matches exactly what writeTo emits.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
        }

        return size;
    }

    @Override
    public OldPCProtos$PhoneConnectState getState() {
        return this.state_;
    }

    @Override
    public boolean hasPhoneId() {
        boolean result;
        // Tests bit 2 of bitField0_, which is phoneId's presence bit.
        if ((this.bitField0_ & 2) == 2) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean hasPhonePeerId() {
        boolean result;
        if ((this.bitField0_ & 1) == 1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean hasState() {
        boolean result;
        if ((this.bitField0_ & 4) == 4) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked. The first call stores 1, and every call returns true.
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            boolean result;
            if (initialized == 1) {
                result = true;
            } else {
                result = false;
            }

            return result;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected OldPCProtos$RequestPhoneConnectResp$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to a parent builder, for editing this message inside an
        // enclosing message's builder.
        return new OldPCProtos$RequestPhoneConnectResp$Builder(parent);
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization writes the superclass's replacement object in place of this instance.
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size first, which also converts String text fields to their
        // cached ByteString so the writes below reuse them.
        this.getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getPhonePeerIdBytes());
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getPhoneIdBytes());
        }

        if ((this.bitField0_ & 4) == 4) {
            // Only the enum's number is written, so a reader maps it back to a constant by number
            // alone.
            output.writeEnum(3, this.state_.getNumber());
        }

        // Unknown fields are appended after all known fields.
        this.getUnknownFields().writeTo(output);
    }
}
