/*
 * Holds a reply with four optional fields (a phone peer id string, a boolean result, a PC IP
 * string and a zigzag-encoded PC port) and converts it to and from the protobuf wire format. One
 * bit per field in bitField0_ records which fields were set. The has-methods read those bits, and
 * writeTo and getSerializedSize emit only the fields whose bits are on. String fields are held as
 * either a String or a ByteString and switched lazily between the two forms by their getters.
 * Instances come from the builder, from the static parse methods (which run input through a fresh
 * builder) or from the shared default instance made in the static block.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * The getters declared in OldPCProtos$QueryPcInfoRespOrBuilder are implemented here.
 */
public final class OldPCProtos$QueryPcInfoResp extends GeneratedMessage
        implements OldPCProtos$QueryPcInfoRespOrBuilder {
    // Use QueryPcInfoResp.newBuilder() to construct.
    OldPCProtos$QueryPcInfoResp(OldPCProtos$QueryPcInfoResp$Builder builder) {
        // Only the superclass receives the builder; this constructor assigns none of the four
        // field values itself.
        super(builder);
    }

    /**
     * Called only from the static block to create the default instance; it leaves the fields unset
     * until initFields runs.
     */
    private OldPCProtos$QueryPcInfoResp(boolean noInit) {
    }

    /**
     * Returned by every getDefaultInstance call; its bitField0_ is never set, so all of its
     * has-methods return false.
     */
    private static final OldPCProtos$QueryPcInfoResp defaultInstance;

    public static OldPCProtos$QueryPcInfoResp getDefaultInstance() {
        return defaultInstance;
    }

    public OldPCProtos$QueryPcInfoResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor and its accessor table are static fields of OldPCProtos;
        // GeneratedMessage's reflective field access goes through the table.
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_fieldAccessorTable;
    }

    /**
     * Presence bits: 0x1 is phone_peer_id, 0x2 is result, 0x4 is pc_ip and 0x8 is pc_port. A value
     * of 0x0A, for example, means only result and pc_port were set.
     */
    int bitField0_;
    // optional string phone_peer_id = 1;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString; getPhonePeerId and getPhonePeerIdBytes convert
     * between the two and cache the form they produce.
     */
    Object phonePeerId_;

    public boolean hasPhonePeerId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public String getPhonePeerId() {
        Object ref = phonePeerId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the bytes only when they are valid UTF-8. Otherwise the
            // original bytes stay in place, serialization writes them back unchanged, and each
            // call decodes them again.
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                phonePeerId_ = s;
            }
            return s;
        }
    }

    /**
     * Stores the encoded bytes back into the field, so after a size or write pass the field holds
     * bytes until getPhonePeerId next converts it.
     */
    private ByteString getPhonePeerIdBytes() {
        if (phonePeerId_ instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) phonePeerId_);
            phonePeerId_ = bytes;
            return bytes;
        } else {
            return (ByteString) phonePeerId_;
        }
    }

    // optional bool result = 2;
    public static final int RESULT_FIELD_NUMBER = 2;
    boolean result_;

    public boolean hasResult() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean getResult() {
        // An unset field and an explicit false look the same here; check hasResult to tell them
        // apart.
        return result_;
    }

    // optional string pc_ip = 3;
    public static final int PC_IP_FIELD_NUMBER = 3;
    Object pcIp_;

    public boolean hasPcIp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public String getPcIp() {
        Object ref = pcIp_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Same rule as for phone_peer_id: the String is cached only when the bytes are valid
            // UTF-8.
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                pcIp_ = s;
            }
            return s;
        }
    }

    private ByteString getPcIpBytes() {
        if (pcIp_ instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) pcIp_);
            pcIp_ = bytes;
            return bytes;
        } else {
            return (ByteString) pcIp_;
        }
    }

    // optional sint32 pc_port = 4;
    public static final int PC_PORT_FIELD_NUMBER = 4;
    /**
     * Encoded as sint32 (zigzag), so small negative values stay short: -1 becomes 1 and takes one
     * byte after the tag.
     */
    int pcPort_;

    public boolean hasPcPort() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public int getPcPort() {
        return pcPort_;
    }

    /**
     * Empty strings, false and 0; called only from the static block for the default instance.
     */
    private void initFields() {
        phonePeerId_ = "";
        result_ = false;
        pcIp_ = "";
        pcPort_ = 0;
    }

    /**
     * -1 means not yet checked and 1 means true. No field is required, so the check always passes.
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
        // Called first so that the size is cached and any String field held in its String form is
        // turned into bytes before writing.
        getSerializedSize();

        // Fields are written in field-number order, each only if its presence bit is set.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getPhonePeerIdBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBool(2, result_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getPcIpBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeSInt32(4, pcPort_);
        }
        // Unrecognized fields held by the message are written after the known ones.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Once set, the cached size is returned on every later call, so
     * field values must not change after that.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Example: a phone_peer_id of "abc" costs 1 tag byte, 1 length byte and 3 data bytes,
            // 5 in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getPhonePeerIdBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            // A bool always costs 2 bytes: 1 tag byte and 1 value byte.
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(2, result_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(3, getPcIpBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            // Example: a pc_port of 8080 zigzags to 16160, a 2-byte varint, and with 1 tag byte
            // costs 3 bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeSInt32Size(4, pcPort_);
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

    public static OldPCProtos$QueryPcInfoResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parse method merges the input into a fresh builder and then calls buildParsed; the
        // overloads that take an ExtensionRegistryLite pass it on to mergeFrom.
        return ((OldPCProtos$QueryPcInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$QueryPcInfoResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPcInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$QueryPcInfoResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPcInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$QueryPcInfoResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPcInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$QueryPcInfoResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return ((OldPCProtos$QueryPcInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static OldPCProtos$QueryPcInfoResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return ((OldPCProtos$QueryPcInfoResp$Builder) newBuilder().mergeFrom(input, extensionRegistry))
                .buildParsed();
    }

    public static OldPCProtos$QueryPcInfoResp parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        OldPCProtos$QueryPcInfoResp$Builder builder = newBuilder();
        // mergeDelimitedFrom returns false when the stream is already at its end, and this method
        // then returns null instead of a message.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static OldPCProtos$QueryPcInfoResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        OldPCProtos$QueryPcInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    public static OldPCProtos$QueryPcInfoResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return ((OldPCProtos$QueryPcInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static OldPCProtos$QueryPcInfoResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static OldPCProtos$QueryPcInfoResp$Builder newBuilder() {
        return OldPCProtos$QueryPcInfoResp$Builder.create();
    }

    public OldPCProtos$QueryPcInfoResp$Builder newBuilderForType() {
        return newBuilder();
    }

    public static OldPCProtos$QueryPcInfoResp$Builder newBuilder(OldPCProtos$QueryPcInfoResp prototype) {
        // Merges the prototype's set fields into a new builder; toBuilder uses this to give an
        // editable copy of this message.
        return newBuilder().mergeFrom(prototype);
    }

    public OldPCProtos$QueryPcInfoResp$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected OldPCProtos$QueryPcInfoResp$Builder newBuilderForType(
            BuilderParent parent) {
        // Creates a builder tied to a parent builder, the form GeneratedMessage uses when this
        // message is edited as a field of another builder.
        OldPCProtos$QueryPcInfoResp$Builder builder = new OldPCProtos$QueryPcInfoResp$Builder(parent);
        return builder;
    }

    static {
        // Made with the constructor that does nothing and then given defaults, so bitField0_ stays
        // 0.
        defaultInstance = new OldPCProtos$QueryPcInfoResp(true);
        defaultInstance.initFields();
    }
}
