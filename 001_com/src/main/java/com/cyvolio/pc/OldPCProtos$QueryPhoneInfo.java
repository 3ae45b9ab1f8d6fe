/*
 * Represents a protobuf request message with a single optional string field, peerId, sent as field
 * 1. The static parse methods decode it by merging input into a fresh Builder and calling
 * buildParsed, and writeTo encodes it. peerId_ is held as a String or a ByteString and is switched
 * in place by getPeerId and getPeerIdBytes. Bit 1 of bitField0_ records whether peerId is set, and
 * both getSerializedSize and writeTo skip the field when that bit is clear.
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

public final class OldPCProtos$QueryPhoneInfo extends GeneratedMessage implements OldPCProtos$QueryPhoneInfoOrBuilder {
    public static final int PEER_ID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Created without the Builder. The static block below gives it an empty peerId, leaving bit 1
     * clear.
     */
    private static final OldPCProtos$QueryPhoneInfo defaultInstance = new OldPCProtos$QueryPhoneInfo(true);
    int bitField0_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Holds either a String or a ByteString, whichever form getPeerId or getPeerIdBytes last
     * produced.
     */
    Object peerId_;

    static {
        // Must follow the assignment of defaultInstance. Otherwise getPeerId on the default
        // instance would cast null and throw NullPointerException.
        defaultInstance.initFields();
    }

    OldPCProtos$QueryPhoneInfo(OldPCProtos$QueryPhoneInfo$Builder b) {
        super(b);
    }
    /**
     * The flag is unused. This constructor exists only for defaultInstance and leaves peerId_ null
     * and bitField0_ at 0.
     */
    private OldPCProtos$QueryPhoneInfo(boolean noInit) {
    }

    public static OldPCProtos$QueryPhoneInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor;
    }

    /**
     * Caches the UTF-8 encoding in peerId_, so sizing and the writeTo call that follows share one
     * encoding.
     */
    private ByteString getPeerIdBytes() {
        Object ref = this.peerId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.peerId_ = b;
        return b;
    }

    /**
     * Sets only the value, not the presence bit, so hasPeerId on the default instance returns
     * false.
     */
    private void initFields() {
        this.peerId_ = "";
    }

    public static OldPCProtos$QueryPhoneInfo$Builder newBuilder() {
        return OldPCProtos$QueryPhoneInfo$Builder.create();
    }

    public static OldPCProtos$QueryPhoneInfo$Builder newBuilder(OldPCProtos$QueryPhoneInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null instead of throwing when the stream ends before a delimited message begins.
     */
    public static OldPCProtos$QueryPhoneInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        OldPCProtos$QueryPhoneInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static OldPCProtos$QueryPhoneInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        OldPCProtos$QueryPhoneInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return builder.buildParsed();
        }
        return null;
    }

    /**
     * All parseFrom overloads build through a fresh Builder and buildParsed. The cast narrows the
     * inherited mergeFrom return type.
     */
    public static OldPCProtos$QueryPhoneInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneInfo$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneInfo$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((OldPCProtos$QueryPhoneInfo$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static OldPCProtos$QueryPhoneInfo parseFrom(InputStream inputStream) throws IOException {
        return ((OldPCProtos$QueryPhoneInfo$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((OldPCProtos$QueryPhoneInfo$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneInfo$Builder) newBuilder().mergeFrom(bytes)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneInfo$Builder) newBuilder().mergeFrom(bytes, extensionRegistryLite)).buildParsed();
    }

    public OldPCProtos$QueryPhoneInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Decodes a ByteString lazily and caches the String only when the bytes are valid UTF-8, so
     * invalid input keeps its raw bytes for re-serialization.
     */
    public String getPeerId() {
        Object ref = this.peerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.peerId_ = s;
        }
        return s;
    }

    /**
     * Memoized on first use. For example, peerId = "p1" with its bit set gives 1 tag byte, 1
     * length byte and 2 data bytes, 4 in total. With the bit clear and no unknown fields, the
     * result is 0.
     */
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getPeerIdBytes());
        }
        // Adds unknown fields carried over from parsing, so they are counted and later written
        // back.
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    public boolean hasPeerId() {
        return (this.bitField0_ & 1) == 1;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_fieldAccessorTable;
    }

    /**
     * There are no checks, so the method returns true on every call; the byte only caches that
     * answer.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public OldPCProtos$QueryPhoneInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    protected OldPCProtos$QueryPhoneInfo$Builder newBuilderForType(BuilderParent builderParent) {
        return new OldPCProtos$QueryPhoneInfo$Builder(builderParent);
    }

    public OldPCProtos$QueryPhoneInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Computes the memoized size first, which also caches peerId's bytes, then writes field 1 when
     * set and any unknown fields after it.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getPeerIdBytes());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}
