/*
 * Protocol buffer message with a peer ID string (field 1) and a popup flag (field 2), each marked
 * present by a bit in bitField0_. Every parse method routes its input through a fresh builder and
 * buildParsed. The peer ID is held as a String or a ByteString: the getter turns it into text,
 * while the size and write paths turn it into bytes. The serialized size is memoized on first use,
 * and writeTo computes it before writing the fields in number order and then the unknown fields.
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

public final class PCProtos$PopupTipsInfo extends GeneratedMessage implements PCProtos$PopupTipsInfoOrBuilder {
    /**
     * Wire tag numbers. Mask 1 in bitField0_ marks the peer ID (field 1) and mask 2 marks the
     * popup flag (field 2).
     */
    public static final int HAS_POPUP_FIELD_NUMBER = 2;
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    /**
     * Shared empty message built in the static block.
     */
    private static final PCProtos$PopupTipsInfo defaultInstance;
    private static final long serialVersionUID = 0;
    /**
     * Presence flags: 1 for peer ID, 2 for the popup flag. Only fields whose bit is set are sized
     * and written.
     */
    int bitField0_;
    boolean hasPopup_;
    /**
     * Holds a String or a ByteString, whichever form an accessor produced last.
     */
    Object pcPeerId_;
    /**
     * -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs, after which the stored count is returned unchanged.
     */
    private int memoizedSerializedSize;

    static {
        // The noInit constructor skips field setup, so initFields is called here to give the
        // default instance its empty peer ID and false flag.
        PCProtos$PopupTipsInfo instance = new PCProtos$PopupTipsInfo(true);
        defaultInstance = instance;
        instance.initFields();
    }

    PCProtos$PopupTipsInfo(PCProtos$PopupTipsInfo$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Called only from the static block.
     */
    private PCProtos$PopupTipsInfo(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$PopupTipsInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor;
    }

    // Converts a cached String to UTF-8 bytes and keeps the bytes for later writes.
    private ByteString getPcPeerIdBytes() {
        Object value = this.pcPeerId_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        // Example: a peer ID of "p1" becomes two bytes, which replace the String in pcPeerId_.
        ByteString b = ByteString.copyFromUtf8((String) value);
        this.pcPeerId_ = b;
        return b;
    }

    /**
     * Sets values only. The presence bits stay 0, so the has methods return false on the default
     * instance.
     */
    private void initFields() {
        this.pcPeerId_ = "";
        this.hasPopup_ = false;
    }

    public static PCProtos$PopupTipsInfo$Builder newBuilder() {
        return PCProtos$PopupTipsInfo$Builder.create();
    }

    public static PCProtos$PopupTipsInfo$Builder newBuilder(PCProtos$PopupTipsInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null when the stream ends before a length prefix is read.
     */
    public static PCProtos$PopupTipsInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        PCProtos$PopupTipsInfo$Builder newBuilder = newBuilder();
        if (newBuilder.mergeDelimitedFrom(inputStream)) {
            return newBuilder.buildParsed();
        }
        return null;
    }

    public static PCProtos$PopupTipsInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        PCProtos$PopupTipsInfo$Builder newBuilder = newBuilder();
        if (newBuilder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return newBuilder.buildParsed();
        }
        return null;
    }

    /**
     * Each parseFrom overload merges into a new builder and ends with buildParsed. The casts
     * narrow the library's general builder type.
     */
    public static PCProtos$PopupTipsInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((PCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static PCProtos$PopupTipsInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((PCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static PCProtos$PopupTipsInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((PCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static PCProtos$PopupTipsInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static PCProtos$PopupTipsInfo parseFrom(InputStream inputStream) throws IOException {
        return ((PCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static PCProtos$PopupTipsInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((PCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static PCProtos$PopupTipsInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((PCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$PopupTipsInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((PCProtos$PopupTipsInfo$Builder) newBuilder().mergeFrom(data, extensionRegistryLite)).buildParsed();
    }

    @Override
    public PCProtos$PopupTipsInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Returns the stored flag even when hasHasPopup is false.
     */
    @Override
    public boolean getHasPopup() {
        return this.hasPopup_;
    }

    /**
     * Decodes cached bytes to text and caches the String only when the bytes are valid UTF-8.
     * Invalid bytes are kept and decoded again on every call.
     */
    @Override
    public String getPcPeerId() {
        Object value = this.pcPeerId_;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString byteString = (ByteString) value;
        String s = byteString.toStringUtf8();
        if (Internal.isValidUtf8(byteString)) {
            this.pcPeerId_ = s;
        }
        return s;
    }

    /**
     * Adds the tagged size of each present field and any unknown fields, then memoizes it.
     * Example: a peer ID of "p1" plus the flag gives 1+1+2 = 4 bytes plus 1+1 = 2 bytes, 6 in
     * total.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int bits = this.bitField0_;
        int total = 0;
        if ((bits & 1) == 1) {
            // Calling getPcPeerIdBytes here stores the encoded bytes, which writeTo reuses.
            total = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
        }
        if ((bits & 2) == 2) {
            total += CodedOutputStream.computeBoolSize(2, this.hasPopup_);
        }
        // Unknown fields from parsing are counted so they are written back out.
        int serializedSize = total + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Presence depends only on mask 2, not on the flag's value.
     */
    @Override
    public boolean hasHasPopup() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean hasPcPeerId() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * GeneratedMessage's reflective accessors use this table to reach fields by descriptor.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_fieldAccessorTable;
    }

    // No required fields, so the message is always initialized.
    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            return state == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public PCProtos$PopupTipsInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PCProtos$PopupTipsInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        // Creates a builder linked to an enclosing builder's parent.
        return new PCProtos$PopupTipsInfo$Builder(builderParent);
    }

    @Override
    public PCProtos$PopupTipsInfo$Builder toBuilder() {
        // Returns a new builder filled with this message's present fields.
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Writes peer ID then popup flag when present, followed by unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Memoizes the size before writing; the returned value is not used.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getPcPeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBool(2, this.hasPopup_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}
