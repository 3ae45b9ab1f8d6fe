/*
 * Holds a request message with a peer id, a name, an IP string, a port and a credibility flag, and
 * converts it to and from the protobuf wire format. The static parse methods feed their input into
 * a fresh builder and return the builder's result. getSerializedSize and writeTo walk the same
 * five fields in field-number order, emit only those whose presence bit in bitField0_ is set, and
 * then append the unknown fields. Each of the three text fields is held as either a String or a
 * ByteString and switches form lazily, so getters and serialization share one cached copy. The
 * size is memoized on first use.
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

public final class OldPCProtos$RequestPhoneConnect extends GeneratedMessage
        implements OldPCProtos$RequestPhoneConnectOrBuilder {
    /**
     * These numbers are the tags on the wire, but getSerializedSize and writeTo repeat them as
     * literals, so editing a constant here alone changes nothing that is written.
     */
    public static final int IP_FIELD_NUMBER = 3;
    public static final int IS_CREDIBLE_FIELD_NUMBER = 5;
    public static final int PC_NAME_FIELD_NUMBER = 2;
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    public static final int PORT_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0L;
    /**
     * Built once in the static block with every field at its default and no presence bit set;
     * getDefaultInstance and getDefaultInstanceForType both return this same object.
     */
    private static final OldPCProtos$RequestPhoneConnect defaultInstance;
    /**
     * Presence bits: 1 is pcPeerId, 2 is pcName, 4 is ip, 8 is port and 16 is isCredible. A field
     * is written, and its has method returns true, only when its bit is set, whatever its value.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString. getIp stores the String form and getIpBytes stores
     * the ByteString form, and pcName_ and pcPeerId_ follow the same rule.
     */
    Object ip_;
    boolean isCredible_;
    Object pcName_;
    Object pcPeerId_;
    int port_;
    /**
     * -1 means not yet checked; isInitialized only ever stores 1 here.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize stores the total here on its first call and
     * returns it unchanged afterwards.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The no-init constructor is followed by initFields. bitField0_ stays 0, so every has
        // method on this instance returns false.
        OldPCProtos$RequestPhoneConnect instance = new OldPCProtos$RequestPhoneConnect(true);
        defaultInstance = instance;
        instance.initFields();
    }

    OldPCProtos$RequestPhoneConnect(OldPCProtos$RequestPhoneConnect$Builder builder) {
        super(builder);
    }

    /**
     * Used only for the default instance and leaves every field unset until initFields runs.
     */
    private OldPCProtos$RequestPhoneConnect(boolean noInit) {
    }

    public static OldPCProtos$RequestPhoneConnect getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor;
    }

    private ByteString getIpBytes() {
        Object value = this.ip_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        } else {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.ip_ = bytes;
            return bytes;
        }
    }

    /**
     * Same lazy String-to-ByteString caching as getIpBytes, applied to pcName_.
     */
    private ByteString getPcNameBytes() {
        Object value = this.pcName_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        } else {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.pcName_ = bytes;
            return bytes;
        }
    }

    private ByteString getPcPeerIdBytes() {
        Object value = this.pcPeerId_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        } else {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.pcPeerId_ = bytes;
            return bytes;
        }
    }

    /**
     * On the default instance these are the values the getters return: empty text, port 0 and
     * false. No presence bit is set.
     */
    private void initFields() {
        this.pcPeerId_ = "";
        this.pcName_ = "";
        this.ip_ = "";
        this.port_ = 0;
        this.isCredible_ = false;
    }

    public static OldPCProtos$RequestPhoneConnect$Builder newBuilder() {
        return OldPCProtos$RequestPhoneConnect$Builder.create();
    }

    public static OldPCProtos$RequestPhoneConnect$Builder newBuilder(
            OldPCProtos$RequestPhoneConnect prototype) {
        // The new builder already holds every field that is set in prototype, because mergeFrom
        // merges them in.
        return newBuilder().mergeFrom(prototype);
    }

    public static OldPCProtos$RequestPhoneConnect parseDelimitedFrom(
            InputStream input) throws IOException {
        OldPCProtos$RequestPhoneConnect$Builder builder = newBuilder();
        // mergeDelimitedFrom reads a length prefix and then that many bytes. A false result means
        // the stream ended before any message began, and in that case this method returns null
        // instead of throwing.
        return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
    }

    public static OldPCProtos$RequestPhoneConnect parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        OldPCProtos$RequestPhoneConnect$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
    }

    public static OldPCProtos$RequestPhoneConnect parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload merges the whole input into a fresh builder and returns the
        // result of buildParsed. The cast narrows the return type of the inherited mergeFrom back
        // to this message's builder.
        return ((OldPCProtos$RequestPhoneConnect$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnect parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((OldPCProtos$RequestPhoneConnect$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnect parseFrom(CodedInputStream input)
            throws IOException {
        return ((OldPCProtos$RequestPhoneConnect$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnect parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnect parseFrom(InputStream input)
            throws IOException {
        return ((OldPCProtos$RequestPhoneConnect$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnect parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((OldPCProtos$RequestPhoneConnect$Builder) newBuilder().mergeFrom(input, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnect parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((OldPCProtos$RequestPhoneConnect$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$RequestPhoneConnect parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((OldPCProtos$RequestPhoneConnect$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    @Override
    public OldPCProtos$RequestPhoneConnect getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public String getIp() {
        Object value = this.ip_;
        if (!(value instanceof String)) {
            ByteString bytes = (ByteString) value;
            String str = bytes.toStringUtf8();
            // The decoded String replaces the bytes only when they are valid UTF-8. Malformed
            // input therefore keeps its original bytes for re-serialization, while each call still
            // returns a freshly decoded string.
            if (Internal.isValidUtf8(bytes)) {
                this.ip_ = str;
            }

            return str;
        } else {
            return (String) value;
        }
    }

    @Override
    public boolean getIsCredible() {
        return this.isCredible_;
    }

    /**
     * Uses the same decode-and-cache rule as getIp.
     */
    @Override
    public String getPcName() {
        Object value = this.pcName_;
        if (!(value instanceof String)) {
            ByteString bytes = (ByteString) value;
            String str = bytes.toStringUtf8();
            if (Internal.isValidUtf8(bytes)) {
                this.pcName_ = str;
            }

            return str;
        } else {
            return (String) value;
        }
    }

    @Override
    public String getPcPeerId() {
        Object value = this.pcPeerId_;
        if (!(value instanceof String)) {
            ByteString bytes = (ByteString) value;
            String str = bytes.toStringUtf8();
            if (Internal.isValidUtf8(bytes)) {
                this.pcPeerId_ = str;
            }

            return str;
        } else {
            return (String) value;
        }
    }

    @Override
    public int getPort() {
        return this.port_;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, this.getPcPeerIdBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.getPcNameBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.getIpBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                // sint32 uses zigzag encoding, so a negative value stays short. A port of 8080
                // zigzags to 16160, which is a 2-byte varint; adding 1 tag byte gives 3.
                size += CodedOutputStream.computeSInt32Size(4, this.port_);
            }

            if ((this.bitField0_ & 16) == 16) {
                // A bool costs 2 bytes: one tag byte and one value byte.
                size += CodedOutputStream.computeBoolSize(5, this.isCredible_);
            }

            // Unknown fields held by the message are counted as well, so the total matches what
            // writeTo emits.
            size += this.getUnknownFields().getSerializedSize();
            // From here on this cached total is returned without looking at the fields again.
            this.memoizedSerializedSize = size;
        }

        return size;
    }

    @Override
    public boolean hasIp() {
        boolean result;
        // Each has method tests a single bit of bitField0_; this one tests bit 4.
        if ((this.bitField0_ & 4) == 4) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean hasIsCredible() {
        boolean result;
        if ((this.bitField0_ & 16) == 16) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean hasPcName() {
        boolean result;
        if ((this.bitField0_ & 2) == 2) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean hasPcPeerId() {
        boolean result;
        if ((this.bitField0_ & 1) == 1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean hasPort() {
        boolean result;
        if ((this.bitField0_ & 8) == 8) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked. The first call records 1, and every call returns true.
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
    public OldPCProtos$RequestPhoneConnect$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected OldPCProtos$RequestPhoneConnect$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to a parent builder, for use when this message is edited
        // inside an enclosing message's builder.
        return new OldPCProtos$RequestPhoneConnect$Builder(parent);
    }

    @Override
    public OldPCProtos$RequestPhoneConnect$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization writes the object returned by the superclass in place of this
        // instance.
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // This call is made for its side effects: it fills memoizedSerializedSize and turns any
        // String text field into its cached ByteString, so the writes below reuse those bytes.
        this.getSerializedSize();
        // Fields go out in field-number order, each guarded by the same presence bit that
        // getSerializedSize checks, so the bytes written match the computed size.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getPcPeerIdBytes());
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getPcNameBytes());
        }

        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getIpBytes());
        }

        if ((this.bitField0_ & 8) == 8) {
            output.writeSInt32(4, this.port_);
        }

        if ((this.bitField0_ & 16) == 16) {
            output.writeBool(5, this.isCredible_);
        }

        // Unknown fields are written last, after all known fields.
        this.getUnknownFields().writeTo(output);
    }
}
