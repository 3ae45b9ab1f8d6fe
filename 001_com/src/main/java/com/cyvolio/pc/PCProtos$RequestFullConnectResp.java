/*
 * Protobuf message with four optional fields: a peer-id string, an int devType, a phoneidPcname
 * string and an int result code. Every static parse entry point creates a fresh builder, merges
 * the input into it and finishes with buildParsed. Each field's presence is one bit in bitField0_,
 * and getSerializedSize and writeTo handle only fields whose bit is set, in field-number order 1
 * to 4. Each string field sits in an Object slot that holds either a String or its UTF-8
 * ByteString, depending on which accessor converted it last. The serialized size and the
 * initialization result are cached in fields that start at -1.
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

public final class PCProtos$RequestFullConnectResp extends GeneratedMessage implements PCProtos$RequestFullConnectRespOrBuilder
{
    /**
     * Wire tag numbers; they match the literal numbers passed to CodedOutputStream in
     * getSerializedSize and writeTo, and changing either side alone breaks compatibility with the
     * other end.
     */
    public static final int DEV_PEER_ID_FIELD_NUMBER = 1;
    public static final int DEV_TYPE_FIELD_NUMBER = 2;
    public static final int PHONEID_PCNAME_FIELD_NUMBER = 3;
    public static final int RESULT_FIELD_NUMBER = 4;
    /**
     * Shared instance with every field at its default and no presence bits set, returned by
     * getDefaultInstance and getDefaultInstanceForType.
     */
    private static final PCProtos$RequestFullConnectResp defaultInstance;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 0x1 devPeerId, 0x2 devType, 0x4 phoneidPcname, 0x8 result; a clear bit means
     * the field is neither counted nor written even if its value is non-default.
     */
    int bitField0_;
    /**
     * Holds a String after getDevPeerId and a ByteString after getDevPeerIdBytes; the code never
     * stores any other type here.
     */
    Object devPeerId_;
    int devType_;
    /**
     * -1 means not yet computed; once computed, later calls reuse the value without recomputing
     * it.
     */
    private int memoizedSerializedSize;
    Object phoneidPcname_;
    /**
     * -1 means not yet checked, 1 means initialized; this class never stores any other value.
     */
    private byte memoizedIsInitialized;
    int result_;

    static {
        // The noInit constructor leaves the string slots null, so initFields must run here;
        // without it getDevPeerId would cast null to ByteString and throw a NullPointerException
        // on toStringUtf8.
        defaultInstance = new PCProtos$RequestFullConnectResp(true);
        defaultInstance.initFields();
    }

    private PCProtos$RequestFullConnectResp(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Only the two caches are reset here; the package-private field values and bitField0_ are not
     * assigned in this class and are left to the builder.
     */
    PCProtos$RequestFullConnectResp(final PCProtos$RequestFullConnectResp$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$RequestFullConnectResp getDefaultInstance() {
        return PCProtos$RequestFullConnectResp.defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestFullConnectResp_descriptor;
    }

    /**
     * Encodes the String form once and stores the ByteString back into the slot, so
     * getSerializedSize and writeTo reuse the same bytes; for example "abc" becomes the 3-byte
     * ByteString 61 62 63.
     */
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
     * Sets defaults without touching bitField0_, so a default-valued field still reads as absent
     * through its has method.
     */
    private void initFields() {
        this.devPeerId_ = "";
        this.devType_ = 0;
        this.phoneidPcname_ = "";
        this.result_ = 0;
    }

    public static PCProtos$RequestFullConnectResp$Builder newBuilder() {
        return PCProtos$RequestFullConnectResp$Builder.create();
    }

    public static PCProtos$RequestFullConnectResp$Builder newBuilder(final PCProtos$RequestFullConnectResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null instead of a message when mergeDelimitedFrom reports false, which the library
     * does when the stream ends before a length prefix.
     */
    public static PCProtos$RequestFullConnectResp parseDelimitedFrom(final InputStream input) throws IOException {
        final PCProtos$RequestFullConnectResp$Builder builder;
        return (((builder = newBuilder()).mergeDelimitedFrom(input)) ? builder.buildParsed() : null);
    }

    public static PCProtos$RequestFullConnectResp parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        final PCProtos$RequestFullConnectResp$Builder builder;
        return (((builder = newBuilder()).mergeDelimitedFrom(input, extensionRegistry)) ? builder.buildParsed() : null);
    }

    /**
     * Each parseFrom overload differs only in input type and optional extension registry.
     */
    public static PCProtos$RequestFullConnectResp parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return ((PCProtos$RequestFullConnectResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$RequestFullConnectResp parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$RequestFullConnectResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static PCProtos$RequestFullConnectResp parseFrom(final CodedInputStream input) throws IOException {
        return ((PCProtos$RequestFullConnectResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$RequestFullConnectResp parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static PCProtos$RequestFullConnectResp parseFrom(final InputStream input) throws IOException {
        return ((PCProtos$RequestFullConnectResp$Builder)newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$RequestFullConnectResp parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((PCProtos$RequestFullConnectResp$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static PCProtos$RequestFullConnectResp parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return ((PCProtos$RequestFullConnectResp$Builder)newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$RequestFullConnectResp parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$RequestFullConnectResp$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    @Override
    public PCProtos$RequestFullConnectResp getDefaultInstanceForType() {
        return PCProtos$RequestFullConnectResp.defaultInstance;
    }

    @Override
    public String getDevPeerId() {
        final Object ref = this.devPeerId_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        // Cache the decoded string only when the bytes are valid UTF-8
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

    public int getResult() {
        return this.result_;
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
                // Length-delimited field: tag byte (1<<3)|2 = 10, a length varint, then the bytes;
                // "abc" costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeBytesSize(1, this.getDevPeerIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                // sint32 uses ZigZag encoding, so small negative values stay short: -1 maps to 1,
                // and computeSInt32Size(2, -1) is 1 tag byte plus 1 value byte = 2.
                size += CodedOutputStream.computeSInt32Size(2, this.devType_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeBytesSize(3, this.getPhoneidPcnameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                size += CodedOutputStream.computeSInt32Size(4, this.result_);
            }
            // Unknown fields kept from parsing are counted too, so re-serializing a parsed message
            // keeps fields this class does not define.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            size2 = size;
        }
        return size2;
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

    public boolean hasResult() {
        return (this.bitField0_ & 0x8) == 0x8;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestFullConnectResp_fieldAccessorTable;
    }

    public final boolean isInitialized() {
        final byte isInitialized;
        boolean b;
        // The cached byte is only ever -1 or 1 in this class, so the method always returns true.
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
    public PCProtos$RequestFullConnectResp$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PCProtos$RequestFullConnectResp$Builder newBuilderForType(final BuilderParent parent) {
        // Creates a builder tied to a parent builder, used when this message is edited inside an
        // enclosing message's builder.
        return new PCProtos$RequestFullConnectResp$Builder(parent);
    }

    @Override
    public PCProtos$RequestFullConnectResp$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization is routed through the superclass's replacement object instead of this
        // object's fields.
        return super.writeReplace();
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Calling this first fills the size cache and, through the byte accessors, swaps String
        // slots for their encoded ByteString, so the writes below do not encode again.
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
            output.writeSInt32(4, this.result_);
        }
        // Unknown fields go after the known ones, which matches the order getSerializedSize counts
        // them in.
        this.getUnknownFields().writeTo(output);
    }
}
