/*
 * Holds an immutable protocol buffer message with a peer id (field 1), an IP string (field 2) and
 * a port (field 3, written as a zigzag sint32). Instances come either from the builder or from the
 * static parse methods, which merge the input into a fresh builder and then call buildParsed.
 * bitField0_ records which fields were set, and serialization writes only those fields, in
 * ascending field order, followed by any unknown fields. The two string fields hold either a
 * String or a ByteString, and each accessor converts lazily and caches the result in place.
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

public final class PCProtos$DeletePcInfo extends GeneratedMessage
        implements PCProtos$DeletePcInfoOrBuilder {
    /**
     * Shared empty message, built with the no-init constructor and then filled by initFields, so
     * it holds two empty strings and port 0 with no field bits set.
     */
    private static final PCProtos$DeletePcInfo defaultInstance;
    public static final int IP_FIELD_NUMBER = 2;
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    public static final int PORT_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;

    static {
        defaultInstance = new PCProtos$DeletePcInfo(true);
        defaultInstance.initFields();
    }

    /**
     * Bit 1 marks the peer id as set, bit 2 the IP and bit 4 the port; the has-methods,
     * getSerializedSize and writeTo all test these same masks.
     */
    int bitField0_;
    /**
     * Holds either a String or its UTF-8 ByteString, whichever form was last needed; getIp and
     * getIpBytes swap between the two forms.
     */
    Object ip_;
    Object pcPeerId_;
    int port_;
    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; once set, the size is reused by every later call, so it assumes
     * the fields no longer change after the first size query.
     */
    private int memoizedSerializedSize;

    PCProtos$DeletePcInfo(PCProtos$DeletePcInfo$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private PCProtos$DeletePcInfo(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$DeletePcInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePcInfo_descriptor;
    }

    private ByteString getIpBytes() {
        Object ref = this.ip_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.ip_ = b;
        return b;
    }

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
     * Sets the proto defaults (empty strings, port 0) without touching bitField0_, so the
     * has-methods still report false.
     */
    private void initFields() {
        this.pcPeerId_ = "";
        this.ip_ = "";
        this.port_ = 0;
    }

    public static PCProtos$DeletePcInfo$Builder newBuilder() {
        return PCProtos$DeletePcInfo$Builder.create();
    }

    public static PCProtos$DeletePcInfo$Builder newBuilder(PCProtos$DeletePcInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null instead of a message when mergeDelimitedFrom reports that the stream ended
     * before any length prefix was read.
     */
    public static PCProtos$DeletePcInfo parseDelimitedFrom(InputStream input) throws IOException {
        PCProtos$DeletePcInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static PCProtos$DeletePcInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PCProtos$DeletePcInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static PCProtos$DeletePcInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePcInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$DeletePcInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePcInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static PCProtos$DeletePcInfo parseFrom(CodedInputStream input) throws IOException {
        return ((PCProtos$DeletePcInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$DeletePcInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static PCProtos$DeletePcInfo parseFrom(InputStream input) throws IOException {
        return ((PCProtos$DeletePcInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$DeletePcInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((PCProtos$DeletePcInfo$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static PCProtos$DeletePcInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePcInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$DeletePcInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePcInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    @Override
    public PCProtos$DeletePcInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public String getIp() {
        Object ref = this.ip_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Bytes that are not valid UTF-8 are still decoded for the caller, but they are not
        // cached, so the raw bytes stay in place for exact reserialization.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.ip_ = s;
        }
        return s;
    }

    @Override
    public String getPcPeerId() {
        Object ref = this.pcPeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.pcPeerId_ = s;
        }
        return s;
    }

    @Override
    public int getPort() {
        return this.port_;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: peer id "abc" costs 1 tag byte, 1 length byte and 3 data bytes, which is 5;
        // port 3 zigzags to 6, which is 1 tag byte and 1 value byte, 2; the total is 7 plus
        // unknown fields, while unset fields add nothing.
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Calling getPcPeerIdBytes here also replaces a String in pcPeerId_ with its encoded
            // bytes.
            size = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getIpBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeSInt32Size(3, this.port_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean hasIp() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean hasPcPeerId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasPort() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePcInfo_fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so the first call caches 1, and every call returns true.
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
    public PCProtos$DeletePcInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PCProtos$DeletePcInfo$Builder newBuilderForType(BuilderParent parent) {
        return new PCProtos$DeletePcInfo$Builder(parent);
    }

    @Override
    public PCProtos$DeletePcInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing, and encodes any String fields to bytes at
        // the same time.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getPcPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getIpBytes());
        }
        // The port is written as sint32, so negative values stay short; for example -1 zigzags to
        // 1 and takes a single byte.
        if ((this.bitField0_ & 4) == 4) {
            output.writeSInt32(3, this.port_);
        }
        getUnknownFields().writeTo(output);
    }
}
