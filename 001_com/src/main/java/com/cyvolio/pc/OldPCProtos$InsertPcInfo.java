/*
 * Defines an immutable protobuf message that carries an optional peer-id string, an optional IP
 * string and an optional zigzag-encoded port. Presence of each field is tracked in the bitField0_
 * bitmask, and writeTo and getSerializedSize emit only the fields whose bit is set. The two string
 * fields hold either a Java String or a UTF-8 ByteString, and the accessors swap one form for the
 * other on demand. Parsing always runs through a fresh builder's mergeFrom followed by
 * buildParsed, and getDefaultInstance returns one shared empty instance.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class OldPCProtos$InsertPcInfo extends GeneratedMessage
        implements OldPCProtos$InsertPcInfoOrBuilder {
    // Use InsertPcInfo.newBuilder() to construct.
    OldPCProtos$InsertPcInfo(
            com.cyvolio.pc.OldPCProtos$InsertPcInfo$Builder builder) {
        super(builder);
    }

    /**
     * Used only to build the shared default instance, whose fields stay null until initFields runs
     * in the static block.
     */
    private OldPCProtos$InsertPcInfo(boolean noInit) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_fieldAccessorTable;
    }

    @Override
    public com.cyvolio.pc.OldPCProtos$InsertPcInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo$Builder newBuilder() {
        return com.cyvolio.pc.OldPCProtos$InsertPcInfo$Builder.create();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo$Builder newBuilder(
            com.cyvolio.pc.OldPCProtos$InsertPcInfo prototype) {
        // Starts from an empty builder and merges every set field of the prototype, so the
        // returned builder can be edited without touching the prototype.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public com.cyvolio.pc.OldPCProtos$InsertPcInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected OldPCProtos$InsertPcInfo$Builder newBuilderForType(BuilderParent parent) {
        // The parent is handed to the builder so that a nested builder can report its changes back
        // to the builder that contains it.
        OldPCProtos$InsertPcInfo$Builder builder = new OldPCProtos$InsertPcInfo$Builder(parent);
        return builder;
    }

    // optional string pc_peer_id = 1;
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    /**
     * Presence bits, read by the has* methods and the writers: 0x1 for pc_peer_id, 0x2 for ip and
     * 0x4 for port.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; both getters below read the field and may replace it
     * with the other form.
     */
    Object pcPeerId_;
    // optional string ip = 2;
    public static final int IP_FIELD_NUMBER = 2;
    Object ip_;
    // optional sint32 port = 3;
    public static final int PORT_FIELD_NUMBER = 3;
    private static final com.cyvolio.pc.OldPCProtos$InsertPcInfo defaultInstance;

    static {
        // Construction goes through the no-init constructor and then initFields, so the default
        // instance has empty strings, port 0 and no presence bits set.
        defaultInstance = new com.cyvolio.pc.OldPCProtos$InsertPcInfo(true);
        defaultInstance.initFields();
    }

    int port_;

    private void initFields() {
        pcPeerId_ = "";
        ip_ = "";
        port_ = 0;
    }

    /**
     * -1 means not yet computed, 1 means initialized; the value is cached because the message
     * never changes.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // No field is checked, so the result is fixed at true and cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills the size cache before any bytes are written; this also converts the string fields
        // to cached ByteStrings through their byte getters.
        getSerializedSize();
        // A field whose bit is clear is skipped even if it holds a value, so an unset port of 0
        // writes nothing at all.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getPcPeerIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getIpBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Zigzag encoding keeps small negative values short: -1 is encoded as 1, and 8080
            // becomes 16160, which is a 2-byte varint plus a 1-byte tag.
            output.writeSInt32(3, port_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed; once computed it is reused for the life of the
     * immutable message.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For a peer id of "abc" this adds 5 bytes: 1 for the tag, 1 for the length and 3 for
            // the content.
            size += CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(2, getIpBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeSInt32Size(3, port_);
        }
        // Fields that were read during parsing but are not declared here are still counted, so
        // they are written back out unchanged.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseFrom(
            com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload follows the same path: a fresh builder merges the input, and
        // buildParsed turns the builder's state into the message.
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseFrom(byte[] data,
                                                                   com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        com.cyvolio.pc.OldPCProtos$InsertPcInfo$Builder builder = newBuilder();
        // mergeDelimitedFrom returns false when the stream is already at its end before a length
        // prefix, and in that case this method returns null instead of throwing.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        com.cyvolio.pc.OldPCProtos$InsertPcInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseFrom(
            CodedInputStream input) throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo parseFrom(
            CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static com.cyvolio.pc.OldPCProtos$InsertPcInfo getDefaultInstance() {
        return defaultInstance;
    }

    public com.cyvolio.pc.OldPCProtos$InsertPcInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    // optional string pc_peer_id = 1;
    @Override
    public boolean hasPcPeerId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getPcPeerId() {
        Object ref = pcPeerId_;
        // A ByteString from parsing is decoded on each call, but it is cached as a String only
        // when it is valid UTF-8, so invalid bytes stay intact for re-serialization.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            if (com.google.protobuf.Internal.isValidUtf8((ByteString) ref)) {
                pcPeerId_ = s;
            }
            return s;
        } else {
            return (String) ref;
        }
    }

    private ByteString getPcPeerIdBytes() {
        Object ref = pcPeerId_;
        // A String is encoded once and the ByteString is stored back into the field, so repeated
        // writes and size computations reuse the same bytes.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            pcPeerId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string ip = 2;
    @Override
    public boolean hasIp() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public String getIp() {
        Object ref = ip_;
        // Decodes and caches in the same way as getPcPeerId, keeping the raw bytes when they are
        // not valid UTF-8.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            if (com.google.protobuf.Internal.isValidUtf8((ByteString) ref)) {
                ip_ = s;
            }
            return s;
        } else {
            return (String) ref;
        }
    }

    private ByteString getIpBytes() {
        Object ref = ip_;
        // Encodes the IP once and caches it in the same way as the peer id.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            ip_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional sint32 port = 3;
    @Override
    public boolean hasPort() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public int getPort() {
        // Returns 0 when the port was never set, so callers must use hasPort to tell an unset port
        // from an explicit 0.
        return port_;
    }

}
