/*
 * Holds the reply form: a peer id string (field 1) and a device type and a result as zigzag ints
 * (fields 2 and 3), with no phone id field. Parsing runs through a new builder. Size computation
 * and writeTo walk the three fields in number order, skip any whose bit in bitField0_ is clear,
 * and then append preserved unknown fields. The peer id changes lazily between String and
 * ByteString, and the encoded size is memoized after the first computation.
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

public final class OldPCProtos$BuildTCPConnectResp extends GeneratedMessage implements OldPCProtos$BuildTCPConnectRespOrBuilder {
    /**
     * Built once in the static block without builder input; after initFields it has an empty peer
     * id, zero ints and no presence bits.
     */
    private static final OldPCProtos$BuildTCPConnectResp defaultInstance;
    public static final int DEV_TYPE_FIELD_NUMBER = 2;
    public static final int PEER_ID_FIELD_NUMBER = 1;
    public static final int RESULT_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Bit 1 marks peer id, bit 2 device type, bit 4 result; a value of 5 means peer id and result
     * are present and device type is not.
     */
    int bitField0_;
    int devType_;
    /**
     * A String after getPeerId, a ByteString after getPeerIdBytes; both forms are read correctly
     * by each accessor.
     */
    Object peerId_;
    int result_;
    private byte memoizedIsInitialized;
    /**
     * Sentinel -1 until getSerializedSize stores the computed byte count.
     */
    private int memoizedSerializedSize;

    static {
        defaultInstance = new OldPCProtos$BuildTCPConnectResp(true);
        defaultInstance.initFields();
    }

    /**
     * Takes unknown fields from the builder through the superclass; both memo fields start unset.
     */
    OldPCProtos$BuildTCPConnectResp(OldPCProtos$BuildTCPConnectResp$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Constructor for the shared default only; the boolean is not read.
     */
    private OldPCProtos$BuildTCPConnectResp(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static OldPCProtos$BuildTCPConnectResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnectResp_descriptor;
    }

    /**
     * Caches the UTF-8 encoding in place of the String, so repeated size and write calls do not
     * encode it again.
     */
    private ByteString getPeerIdBytes() {
        Object ref = this.peerId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        this.peerId_ = bytes;
        return bytes;
    }

    /**
     * Sets defaults without touching bitField0_, so the default reads as empty but reports nothing
     * present.
     */
    private void initFields() {
        this.peerId_ = "";
        this.devType_ = 0;
        this.result_ = 0;
    }

    public static OldPCProtos$BuildTCPConnectResp$Builder newBuilder() {
        return OldPCProtos$BuildTCPConnectResp$Builder.create();
    }

    public static OldPCProtos$BuildTCPConnectResp$Builder newBuilder(OldPCProtos$BuildTCPConnectResp prototype) {
        // New builder merged from the prototype; toBuilder relies on this.
        return newBuilder().mergeFrom(prototype);
    }

    public static OldPCProtos$BuildTCPConnectResp parseDelimitedFrom(InputStream inputStream) throws IOException {
        OldPCProtos$BuildTCPConnectResp$Builder builder = newBuilder();
        // A stream that ends before any length prefix gives null, not a default message.
        return builder.mergeDelimitedFrom(inputStream) ? builder.buildParsed() : null;
    }

    public static OldPCProtos$BuildTCPConnectResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        OldPCProtos$BuildTCPConnectResp$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(inputStream, extensionRegistryLite) ? builder.buildParsed() : null;
    }

    public static OldPCProtos$BuildTCPConnectResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((OldPCProtos$BuildTCPConnectResp$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnectResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$BuildTCPConnectResp$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnectResp parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((OldPCProtos$BuildTCPConnectResp$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnectResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnectResp parseFrom(InputStream inputStream) throws IOException {
        return ((OldPCProtos$BuildTCPConnectResp$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnectResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((OldPCProtos$BuildTCPConnectResp$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnectResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((OldPCProtos$BuildTCPConnectResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnectResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$BuildTCPConnectResp$Builder) newBuilder().mergeFrom(data, extensionRegistryLite)).buildParsed();
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public int getDevType() {
        return this.devType_;
    }

    @Override
    public String getPeerId() {
        Object ref = this.peerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String value = bs.toStringUtf8();
        // Invalid UTF-8 is returned decoded but left uncached, so the raw bytes survive for
        // re-serialization.
        if (!Internal.isValidUtf8(bs)) {
            return value;
        }
        this.peerId_ = value;
        return value;
    }

    @Override
    public int getResult() {
        return this.result_;
    }

    @Override
    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        // Later calls return the stored value without computing it again.
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: a peer id "xy" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            size = 0 + CodedOutputStream.computeBytesSize(1, getPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            // A device type of 3 zigzags to 6, one payload byte, so 2 bytes with the tag; a result
            // of -64 zigzags to 127 and also fits in one byte.
            size += CodedOutputStream.computeSInt32Size(2, this.devType_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeSInt32Size(3, this.result_);
        }
        // Adds the size of unrecognised fields carried over from parsing.
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean hasDevType() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean hasPeerId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnectResp_fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected OldPCProtos$BuildTCPConnectResp$Builder newBuilderForType(BuilderParent builderParent) {
        // Child builder that reports changes to an enclosing parent builder.
        return new OldPCProtos$BuildTCPConnectResp$Builder(builderParent);
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Runs first so that the peer id is already a ByteString and the size cache is filled
        // before output begins.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Uses the same field order and presence tests as getSerializedSize, so the bytes
            // written match the size it reported.
            codedOutputStream.writeBytes(1, getPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeSInt32(2, this.devType_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeSInt32(3, this.result_);
        }
        // Unknown fields are appended after field 3.
        getUnknownFields().writeTo(codedOutputStream);
    }
}
