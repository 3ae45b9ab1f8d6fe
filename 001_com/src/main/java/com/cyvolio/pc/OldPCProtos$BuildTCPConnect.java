/*
 * Holds one message with a peer id string (field 1), a device type and a result as zigzag-encoded
 * ints (fields 2 and 3), and a phone id string (field 4), and converts it to and from protobuf
 * wire format. Each static parse method feeds input into a fresh builder and finishes with its
 * buildParsed step. getSerializedSize and writeTo emit only the fields whose presence bit is set
 * in bitField0_, then any unknown fields kept from parsing. Both string fields change lazily
 * between String and ByteString form, and the encoded size is memoized after its first
 * computation.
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

public final class OldPCProtos$BuildTCPConnect extends GeneratedMessage implements OldPCProtos$BuildTCPConnectOrBuilder {
    /**
     * Shared empty message, made by the no-init constructor and filled by initFields in the static
     * block; its bitField0_ stays zero, so every has-method returns false on it.
     */
    private static final OldPCProtos$BuildTCPConnect defaultInstance;
    public static final int DEV_TYPE_FIELD_NUMBER = 2;
    public static final int PEER_ID_FIELD_NUMBER = 1;
    public static final int PHONE_ID_FIELD_NUMBER = 4;
    public static final int RESULT_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Presence mask read by the has-methods and by the writers: bit 1 is peer id, bit 2 device
     * type, bit 4 result, bit 8 phone id.
     */
    int bitField0_;
    int devType_;
    /**
     * Holds either a String or a ByteString; getPeerId and getPeerIdBytes each store back the form
     * they return.
     */
    Object peerId_;
    Object phoneId_;
    int result_;
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; getSerializedSize fills it on its first call.
     */
    private int memoizedSerializedSize;

    static {
        defaultInstance = new OldPCProtos$BuildTCPConnect(true);
        defaultInstance.initFields();
    }

    /**
     * Takes unknown fields through the superclass and leaves both memo fields unset at -1.
     */
    OldPCProtos$BuildTCPConnect(OldPCProtos$BuildTCPConnect$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; the flag is not read and the fields are left for
     * initFields to set.
     */
    private OldPCProtos$BuildTCPConnect(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static OldPCProtos$BuildTCPConnect getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnect_descriptor;
    }

    /**
     * Encodes a String value to UTF-8 once and stores the ByteString back, so later size and write
     * calls reuse it; for example "ab" becomes two bytes.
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

    private ByteString getPhoneIdBytes() {
        Object ref = this.phoneId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        this.phoneId_ = bytes;
        return bytes;
    }

    /**
     * Defaults are empty strings and zeros; no presence bits are touched.
     */
    private void initFields() {
        this.peerId_ = "";
        this.devType_ = 0;
        this.result_ = 0;
        this.phoneId_ = "";
    }

    public static OldPCProtos$BuildTCPConnect$Builder newBuilder() {
        return OldPCProtos$BuildTCPConnect$Builder.create();
    }

    /**
     * Starts a builder that already holds the prototype's field values.
     */
    public static OldPCProtos$BuildTCPConnect$Builder newBuilder(OldPCProtos$BuildTCPConnect prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static OldPCProtos$BuildTCPConnect parseDelimitedFrom(InputStream inputStream) throws IOException {
        OldPCProtos$BuildTCPConnect$Builder builder = newBuilder();
        // mergeDelimitedFrom returns false when the stream ends before a length prefix, and that
        // case yields null rather than an empty message.
        return builder.mergeDelimitedFrom(inputStream) ? builder.buildParsed() : null;
    }

    public static OldPCProtos$BuildTCPConnect parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        OldPCProtos$BuildTCPConnect$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(inputStream, extensionRegistryLite) ? builder.buildParsed() : null;
    }

    public static OldPCProtos$BuildTCPConnect parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // mergeFrom returns the library's general builder type, so the result is cast back to
        // reach buildParsed.
        return ((OldPCProtos$BuildTCPConnect$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnect parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$BuildTCPConnect$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnect parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((OldPCProtos$BuildTCPConnect$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnect parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnect parseFrom(InputStream inputStream) throws IOException {
        return ((OldPCProtos$BuildTCPConnect$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnect parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((OldPCProtos$BuildTCPConnect$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnect parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((OldPCProtos$BuildTCPConnect$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static OldPCProtos$BuildTCPConnect parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$BuildTCPConnect$Builder) newBuilder().mergeFrom(data, extensionRegistryLite)).buildParsed();
    }

    @Override
    public OldPCProtos$BuildTCPConnect getDefaultInstanceForType() {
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
        // Bytes that are not valid UTF-8 are decoded with replacement characters but not cached,
        // so the field keeps the original bytes and a later write sends them unchanged.
        if (!Internal.isValidUtf8(bs)) {
            return value;
        }
        this.peerId_ = value;
        return value;
    }

    @Override
    public String getPhoneId() {
        Object ref = this.phoneId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String value = bs.toStringUtf8();
        if (!Internal.isValidUtf8(bs)) {
            return value;
        }
        this.phoneId_ = value;
        return value;
    }

    @Override
    public int getResult() {
        return this.result_;
    }

    @Override
    public int getSerializedSize() {
        // Returns the memoized size when there is one; the string form swaps below do not change
        // the encoded length.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        // Each present field costs a tag plus its payload; a peer id of "abc" costs 1 tag byte, 1
        // length byte and 3 data bytes, 5 in all.
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            // Zigzag encoding keeps small negatives short: -1 maps to 1 and costs 1 payload byte
            // plus 1 tag byte, where plain int32 would spend 10 payload bytes on it.
            size += CodedOutputStream.computeSInt32Size(2, this.devType_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeSInt32Size(3, this.result_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getPhoneIdBytes());
        }
        // Unknown fields kept from parsing count toward the total because writeTo sends them too.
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
    public boolean hasPhoneId() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnect_fieldAccessorTable;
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
    public OldPCProtos$BuildTCPConnect$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected OldPCProtos$BuildTCPConnect$Builder newBuilderForType(BuilderParent builderParent) {
        // Builder tied to a parent builder, for when this message is edited as part of an
        // enclosing message.
        return new OldPCProtos$BuildTCPConnect$Builder(builderParent);
    }

    @Override
    public OldPCProtos$BuildTCPConnect$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Hands Java serialization to the superclass replacement object.
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effects: it fills the size cache and turns the string fields into
        // ByteStrings before any bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Fields are written in number order 1 to 4, with the same presence tests as the size
            // computation, so the output length matches the reported size.
            codedOutputStream.writeBytes(1, getPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeSInt32(2, this.devType_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeSInt32(3, this.result_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBytes(4, getPhoneIdBytes());
        }
        // Unknown fields go last, after the known ones.
        getUnknownFields().writeTo(codedOutputStream);
    }
}
