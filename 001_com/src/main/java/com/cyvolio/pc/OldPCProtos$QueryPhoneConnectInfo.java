/*
 * Holds a message with two optional strings, a PC peer id and a PC version, and converts it to and
 * from the protobuf wire format. Bits in bitField0_ mark which strings were set. The has-methods
 * read those bits, and getSerializedSize and writeTo include only the marked fields. Each string
 * field holds either a String or a ByteString, and its getters convert between the two on demand
 * and cache the result. Messages are obtained from a builder, from the static parse methods that
 * feed input through a new builder, or from the shared default instance made in the static block.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * The getters declared in OldPCProtos$QueryPhoneConnectInfoOrBuilder are implemented here.
 */
public final class OldPCProtos$QueryPhoneConnectInfo extends GeneratedMessage
        implements OldPCProtos$QueryPhoneConnectInfoOrBuilder {
    // Use QueryPhoneConnectInfo.newBuilder() to construct.
    OldPCProtos$QueryPhoneConnectInfo(OldPCProtos$QueryPhoneConnectInfo$Builder builder) {
        // Only the superclass is handed the builder; neither string field is assigned in this
        // constructor.
        super(builder);
    }

    /**
     * Used only by the static block; fields stay null until initFields gives them empty strings.
     */
    private OldPCProtos$QueryPhoneConnectInfo(boolean noInit) {
    }

    /**
     * The single object that every getDefaultInstance call returns; neither presence bit is ever
     * set on it.
     */
    private static final OldPCProtos$QueryPhoneConnectInfo defaultInstance;

    public static OldPCProtos$QueryPhoneConnectInfo getDefaultInstance() {
        return defaultInstance;
    }

    public OldPCProtos$QueryPhoneConnectInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor and the field accessor table are static fields of OldPCProtos; the table
        // serves GeneratedMessage's reflective access.
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_fieldAccessorTable;
    }

    /**
     * Presence bits: 0x1 is pc_peer_id and 0x2 is pc_version. A value of 0x2 means only the
     * version was set, so only field 2 is written.
     */
    int bitField0_;
    // optional string pc_peer_id = 1;
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    /**
     * Either a String or a UTF-8 ByteString, depending on which getter ran last.
     */
    Object pcPeerId_;

    public boolean hasPcPeerId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public String getPcPeerId() {
        Object ref = pcPeerId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // The String is cached only for valid UTF-8. Invalid bytes are kept as they are and
            // decoded again on each call, and serialization writes them back unchanged.
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                pcPeerId_ = s;
            }
            return s;
        }
    }

    /**
     * Caches the UTF-8 encoding in the field, so the next getPcPeerId call decodes it again.
     */
    private ByteString getPcPeerIdBytes() {
        if (pcPeerId_ instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) pcPeerId_);
            pcPeerId_ = bytes;
            return bytes;
        } else {
            return (ByteString) pcPeerId_;
        }
    }

    // optional string pc_version = 2;
    public static final int PC_VERSION_FIELD_NUMBER = 2;
    /**
     * Same two-form storage as pcPeerId_.
     */
    Object pcVersion_;

    public boolean hasPcVersion() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getPcVersion() {
        Object ref = pcVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Caching follows the same valid-UTF-8 rule as getPcPeerId.
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                pcVersion_ = s;
            }
            return s;
        }
    }

    /**
     * After this runs, pcVersion_ holds bytes until getPcVersion turns it back into a String.
     */
    private ByteString getPcVersionBytes() {
        if (pcVersion_ instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) pcVersion_);
            pcVersion_ = bytes;
            return bytes;
        } else {
            return (ByteString) pcVersion_;
        }
    }

    /**
     * Both default to empty strings; called only from the static block.
     */
    private void initFields() {
        pcPeerId_ = "";
        pcVersion_ = "";
    }

    /**
     * -1 means not yet checked and 1 means true. Neither field is required, so the result is
     * always true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Run first so the size is cached and both string fields are in byte form before they are
        // written.
        getSerializedSize();
        // Written in field-number order, each only when its presence bit is on.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getPcPeerIdBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getPcVersionBytes());
        }
        // Unrecognized fields held by the message follow the known ones.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 until the first size computation. After that the cached size is always returned, so the
     * fields must not change afterwards.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Example: a 200-byte peer id costs 1 tag byte, 2 length bytes (200 needs a 2-byte
            // varint) and 200 data bytes, 203 in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getPcPeerIdBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            // Example: a pc_version of "1.2.0" costs 1 tag byte, 1 length byte and 5 data bytes, 7
            // in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, getPcVersionBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Java serialization writes whatever object the superclass substitutes, not this object's
     * fields.
     */
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parse method merges the input into a new builder and then calls buildParsed; the
        // overloads with an ExtensionRegistryLite hand it to mergeFrom.
        return ((OldPCProtos$QueryPhoneConnectInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneConnectInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneConnectInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneConnectInfo$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return ((OldPCProtos$QueryPhoneConnectInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return ((OldPCProtos$QueryPhoneConnectInfo$Builder) newBuilder().mergeFrom(input, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        OldPCProtos$QueryPhoneConnectInfo$Builder builder = newBuilder();
        // If the stream is already at its end, mergeDelimitedFrom returns false and the caller
        // gets null rather than an empty message.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        OldPCProtos$QueryPhoneConnectInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return ((OldPCProtos$QueryPhoneConnectInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfo$Builder newBuilder() {
        return OldPCProtos$QueryPhoneConnectInfo$Builder.create();
    }

    public OldPCProtos$QueryPhoneConnectInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static OldPCProtos$QueryPhoneConnectInfo$Builder newBuilder(OldPCProtos$QueryPhoneConnectInfo prototype) {
        // Copies the prototype's set fields into a new builder; toBuilder calls this with the
        // current message.
        return newBuilder().mergeFrom(prototype);
    }

    public OldPCProtos$QueryPhoneConnectInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected OldPCProtos$QueryPhoneConnectInfo$Builder newBuilderForType(
            BuilderParent parent) {
        // Builder bound to a parent builder, used by GeneratedMessage when this message is edited
        // inside another builder.
        OldPCProtos$QueryPhoneConnectInfo$Builder builder = new OldPCProtos$QueryPhoneConnectInfo$Builder(parent);
        return builder;
    }

    static {
        // Created without field values and then given defaults; bitField0_ stays 0, so both
        // has-methods return false.
        defaultInstance = new OldPCProtos$QueryPhoneConnectInfo(true);
        defaultInstance.initFields();
    }
}
