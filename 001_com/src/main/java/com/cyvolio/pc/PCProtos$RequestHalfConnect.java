/*
 * Protobuf message for a connection request with five optional fields: a peer-id string, an int
 * devType, a phoneidPcname string, an int tcpPort and a client version string. Every static parse
 * method creates a fresh builder, merges the input and ends with buildParsed. Each field's
 * presence is one bit in bitField0_; getSerializedSize and writeTo visit only the set fields, in
 * field-number order 1 to 5, and writeTo first calls getSerializedSize. Each string field is an
 * Object slot that holds either a String or its UTF-8 ByteString. Size and initialization results
 * are cached in fields starting at -1.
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

public final class PCProtos$RequestHalfConnect extends GeneratedMessage implements PCProtos$RequestHalfConnectOrBuilder
{
    /**
     * Tag numbers; the field declarations are in a different order from these numbers, but every
     * size and write step follows the numbers 1 to 5.
     */
    public static final int CLIENT_VERSION_FIELD_NUMBER = 5;
    public static final int DEV_PEER_ID_FIELD_NUMBER = 1;
    public static final int DEV_TYPE_FIELD_NUMBER = 2;
    public static final int PHONEID_PCNAME_FIELD_NUMBER = 3;
    public static final int TCP_PORT_FIELD_NUMBER = 4;
    /**
     * Shared instance with all fields at their defaults and no presence bits, returned by both
     * default-instance accessors.
     */
    private static final PCProtos$RequestHalfConnect defaultInstance;
    private static final long serialVersionUID = 0L;
    /**
     * Holds a String after getClientVersion and a ByteString after getClientVersionBytes.
     */
    Object clientVersion_;
    /**
     * Presence bits: 0x1 devPeerId, 0x2 devType, 0x4 phoneidPcname, 0x8 tcpPort, 0x10
     * clientVersion; the bit order follows the field numbers, not the declaration order.
     */
    int bitField0_;
    Object devPeerId_;
    int devType_;
    /**
     * -1 until getSerializedSize first runs; afterwards that call returns this value unchanged.
     */
    private int memoizedSerializedSize;
    Object phoneidPcname_;
    /**
     * -1 means unchecked; isInitialized only ever replaces it with 1.
     */
    private byte memoizedIsInitialized;
    int tcpPort_;

    static {
        // The noInit constructor leaves the three string slots null, and initFields replaces them
        // with ""; without it any string getter here would throw a NullPointerException on the
        // ByteString cast path.
        defaultInstance = new PCProtos$RequestHalfConnect(true);
        defaultInstance.initFields();
    }

    private PCProtos$RequestHalfConnect(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Resets only the caches; the package-private field values and bitField0_ are not set in this
     * class and are left to the builder.
     */
    PCProtos$RequestHalfConnect(final PCProtos$RequestHalfConnect$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Converts the String form to UTF-8 once and stores the ByteString back, so a later writeTo
     * reuses the bytes that getSerializedSize already measured.
     */
    private ByteString getClientVersionBytes() {
        Object ref;
        String s;
        ByteString b;
        s = (String)((ref = this.clientVersion_) instanceof String ? ref : null);
        if (s != null) {
            this.clientVersion_ = (b = ByteString.copyFromUtf8(s));
        }
        else {
            b = (ByteString)ref;
        }
        return b;
    }

    public static PCProtos$RequestHalfConnect getDefaultInstance() {
        return PCProtos$RequestHalfConnect.defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestHalfConnect_descriptor;
    }

    private ByteString getDevPeerIdBytes() {
        Object ref;
        String s;
        ByteString b;
        s = (String)((ref = this.devPeerId_) instanceof String ? ref : null);
        if (s != null) {
            this.devPeerId_ = (b = ByteString.copyFromUtf8(s));
        }
        else {
            b = (ByteString)ref;
        }
        return b;
    }

    private ByteString getPhoneidPcnameBytes() {
        Object ref;
        String s;
        ByteString b;
        s = (String)((ref = this.phoneidPcname_) instanceof String ? ref : null);
        if (s != null) {
            this.phoneidPcname_ = (b = ByteString.copyFromUtf8(s));
        }
        else {
            b = (ByteString)ref;
        }
        return b;
    }

    /**
     * Fills defaults without setting bits in bitField0_, so every has method on the default
     * instance returns false.
     */
    private void initFields() {
        this.devPeerId_ = "";
        this.devType_ = 0;
        this.phoneidPcname_ = "";
        this.tcpPort_ = 0;
        this.clientVersion_ = "";
    }

    public static PCProtos$RequestHalfConnect$Builder newBuilder() {
        return PCProtos$RequestHalfConnect$Builder.create();
    }

    public static PCProtos$RequestHalfConnect$Builder newBuilder(final PCProtos$RequestHalfConnect prototype) {
        // Starts from an empty builder and merges in the prototype's fields.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null when mergeDelimitedFrom reports false, which the library does when the stream
     * has ended before a length prefix.
     */
    public static PCProtos$RequestHalfConnect parseDelimitedFrom(final InputStream input) throws IOException {
        final PCProtos$RequestHalfConnect$Builder builder;
        return (((builder = newBuilder()).mergeDelimitedFrom(input)) ? builder.buildParsed() : null);
    }

    public static PCProtos$RequestHalfConnect parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        final PCProtos$RequestHalfConnect$Builder builder;
        return (((builder = newBuilder()).mergeDelimitedFrom(input, extensionRegistry)) ? builder.buildParsed() : null);
    }

    /**
     * Every parseFrom overload follows the same builder, merge and buildParsed path; only the
     * input type and registry differ.
     */
    public static PCProtos$RequestHalfConnect parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return ((PCProtos$RequestHalfConnect$Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$RequestHalfConnect parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$RequestHalfConnect$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static PCProtos$RequestHalfConnect parseFrom(final CodedInputStream input) throws IOException {
        return ((PCProtos$RequestHalfConnect$Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$RequestHalfConnect parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static PCProtos$RequestHalfConnect parseFrom(final InputStream input) throws IOException {
        return ((PCProtos$RequestHalfConnect$Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$RequestHalfConnect parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((PCProtos$RequestHalfConnect$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static PCProtos$RequestHalfConnect parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return ((PCProtos$RequestHalfConnect$Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$RequestHalfConnect parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$RequestHalfConnect$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    /**
     * The decoded string is returned even when the bytes are not valid UTF-8, but then the slot
     * keeps the original ByteString so a later write sends those bytes unchanged.
     */
    public String getClientVersion() {
        final Object ref = this.clientVersion_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        // Cache the decoded string only when the bytes are valid UTF-8
        if (Internal.isValidUtf8(bs)) {
            this.clientVersion_ = s;
        }
        return s;
    }

    @Override
    public PCProtos$RequestHalfConnect getDefaultInstanceForType() {
        return PCProtos$RequestHalfConnect.defaultInstance;
    }

    @Override
    public String getDevPeerId() {
        final Object ref = this.devPeerId_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.devPeerId_ = s;
        }
        return s;
    }

    public int getDevType() {
        return this.devType_;
    }

    public String getPhoneidPcname() {
        final Object ref = this.phoneidPcname_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.phoneidPcname_ = s;
        }
        return s;
    }

    @Override
    public int getSerializedSize() {
        int size;
        int size2;
        if ((size = this.memoizedSerializedSize) != -1) {
            size2 = size;
        }
        else {
            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                // Length-delimited field: tag (1<<3)|2 = 10, a length varint and the data; an
                // empty string still costs 2 bytes when its bit is set.
                size += CodedOutputStream.computeBytesSize(1, this.getDevPeerIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeSInt32Size(2, this.devType_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, this.getPhoneidPcnameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                // sint32 with ZigZag encoding: a port value of 8080 becomes 16160, which needs a
                // 2-byte varint, so with the 1-byte tag the field costs 3 bytes.
                size += CodedOutputStream.computeSInt32Size(4, this.tcpPort_);
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                // Field 5 is length-delimited, so its tag byte is (5<<3)|2 = 42, followed by the
                // length and the UTF-8 bytes.
                size += CodedOutputStream.computeBytesSize(5, this.getClientVersionBytes());
            }
            // Unknown fields from parsing are added so a parsed-then-rewritten message keeps data
            // this class does not define.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            size2 = size;
        }
        return size2;
    }

    public int getTcpPort() {
        return this.tcpPort_;
    }

    public boolean hasClientVersion() {
        return (this.bitField0_ & 0x10) == 0x10;
    }

    public boolean hasDevPeerId() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    public boolean hasDevType() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    public boolean hasPhoneidPcname() {
        return (this.bitField0_ & 0x4) == 0x4;
    }

    public boolean hasTcpPort() {
        return (this.bitField0_ & 0x8) == 0x8;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestHalfConnect_fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized;
        boolean b;
        // Nothing in this class stores a value other than -1 or 1, so this always ends up
        // returning true.
        if ((isInitialized = this.memoizedIsInitialized) != -1) {
            b = (isInitialized == 1);
        }
        else {
            this.memoizedIsInitialized = 1;
            b = true;
        }
        return b;
    }

    @Override
    public PCProtos$RequestHalfConnect$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PCProtos$RequestHalfConnect$Builder newBuilderForType(final BuilderParent parent) {
        // Builder that reports to an enclosing parent builder, for editing this message as part of
        // a larger one.
        return new PCProtos$RequestHalfConnect$Builder(parent);
    }

    @Override
    public PCProtos$RequestHalfConnect$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization is handed to the superclass's replacement object.
        return super.writeReplace();
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache and turns the String slots into ByteStrings, so the writes below
        // reuse the already encoded bytes.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeBytes(1, this.getDevPeerIdBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeSInt32(2, this.devType_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.writeBytes(3, this.getPhoneidPcnameBytes());
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            output.writeSInt32(4, this.tcpPort_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            output.writeBytes(5, this.getClientVersionBytes());
        }
        // Unknown fields are written last, in the same order getSerializedSize counts them.
        this.getUnknownFields().writeTo(output);
    }
}
