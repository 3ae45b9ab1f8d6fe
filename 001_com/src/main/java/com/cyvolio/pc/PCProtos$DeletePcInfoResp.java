/*
 * Holds an immutable protocol buffer reply with a peer id (field 1) and a boolean result (field
 * 2). It is built through its builder or through the static parse methods, each of which merges
 * input into a new builder and finishes with buildParsed. bitField0_ bit 1 marks the peer id as
 * set and bit 2 marks the result; only set fields are sized and written, in ascending order, and
 * then unknown fields follow. The peer id is stored as either a String or a ByteString and is
 * converted on demand, with the result cached.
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

public final class PCProtos$DeletePcInfoResp extends GeneratedMessage
        implements PCProtos$DeletePcInfoRespOrBuilder {
    /**
     * Shared empty reply: the peer id is "", the result is false and no bits are set;
     * getDefaultInstance and getDefaultInstanceForType both return it.
     */
    private static final PCProtos$DeletePcInfoResp defaultInstance;
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    public static final int RESULT_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;

    static {
        defaultInstance = new PCProtos$DeletePcInfoResp(true);
        defaultInstance.initFields();
    }

    /**
     * Bit 1 means the peer id is present and bit 2 means the result is present; the masks must
     * match those used in hasPcPeerId, hasResult, getSerializedSize and writeTo.
     */
    int bitField0_;
    /**
     * Either a String or its UTF-8 ByteString; whichever accessor runs last decides the stored
     * form.
     */
    Object pcPeerId_;
    boolean result_;
    private byte memoizedIsInitialized;
    /**
     * -1 until the first size computation; afterwards the cached value is returned without looking
     * at the fields again.
     */
    private int memoizedSerializedSize;

    PCProtos$DeletePcInfoResp(PCProtos$DeletePcInfoResp$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private PCProtos$DeletePcInfoResp(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$DeletePcInfoResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor;
    }

    /**
     * Turns a String peer id into UTF-8 bytes once and keeps the bytes, so later size and write
     * calls reuse them.
     */
    private ByteString getPcPeerIdBytes() {
        Object ref = this.pcPeerId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.pcPeerId_ = b;
        return b;
    }

    /**
     * Gives the proto defaults while leaving bitField0_ at 0, so a default false result is not
     * treated as set.
     */
    private void initFields() {
        this.pcPeerId_ = "";
        this.result_ = false;
    }

    public static PCProtos$DeletePcInfoResp$Builder newBuilder() {
        return PCProtos$DeletePcInfoResp$Builder.create();
    }

    public static PCProtos$DeletePcInfoResp$Builder newBuilder(PCProtos$DeletePcInfoResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null when mergeDelimitedFrom finds the stream already at its end, rather than
     * throwing an exception.
     */
    public static PCProtos$DeletePcInfoResp parseDelimitedFrom(InputStream input) throws IOException {
        PCProtos$DeletePcInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static PCProtos$DeletePcInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PCProtos$DeletePcInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static PCProtos$DeletePcInfoResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePcInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$DeletePcInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePcInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static PCProtos$DeletePcInfoResp parseFrom(CodedInputStream input) throws IOException {
        return ((PCProtos$DeletePcInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$DeletePcInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static PCProtos$DeletePcInfoResp parseFrom(InputStream input) throws IOException {
        return ((PCProtos$DeletePcInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$DeletePcInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((PCProtos$DeletePcInfoResp$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static PCProtos$DeletePcInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePcInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$DeletePcInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePcInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    @Override
    public PCProtos$DeletePcInfoResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public String getPcPeerId() {
        Object ref = this.pcPeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Invalid UTF-8 is decoded for the return value only; the raw bytes are kept so that
        // writeTo sends back exactly what was read.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.pcPeerId_ = s;
        }
        return s;
    }

    @Override
    public boolean getResult() {
        return this.result_;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: peer id "abc" costs 1 tag byte, 1 length byte and 3 data bytes, which is 5; a
        // set result costs 1 tag byte and 1 value byte, which is 2; the total is 7 plus unknown
        // fields, and a result left unset adds 0 even when it is false.
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(2, this.result_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean hasPcPeerId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else if (isInitialized == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public PCProtos$DeletePcInfoResp$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PCProtos$DeletePcInfoResp$Builder newBuilderForType(BuilderParent parent) {
        return new PCProtos$DeletePcInfoResp$Builder(parent);
    }

    @Override
    public PCProtos$DeletePcInfoResp$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache and converts the peer id to bytes before any output is written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getPcPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            // A result is written only when its bit is set, so a reply with no result set carries
            // no field 2 at all.
            output.writeBool(2, this.result_);
        }
        getUnknownFields().writeTo(output);
    }
}
