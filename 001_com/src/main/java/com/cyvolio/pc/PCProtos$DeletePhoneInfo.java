/*
 * Holds an immutable request message that names a phone to delete: its peer id, phone id, network
 * type, IP address, port and TCP port, each optional. `bitField0_` records which fields were set,
 * and the size and write methods consult it so that only those fields go on the wire, in
 * field-number order, followed by any unknown fields. The three text fields are kept as either a
 * `String` or a UTF-8 `ByteString` and swapped to the other form on demand, caching the result.
 * Instances come from the builder or the static parse methods, and `getSerializedSize` memoizes
 * its total for later `writeTo` calls.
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

public final class PCProtos$DeletePhoneInfo extends GeneratedMessage implements PCProtos$DeletePhoneInfoOrBuilder {
    /**
     * Shared empty message, made in the static block by the no-init constructor and then
     * `initFields`; its `bitField0_` stays 0, so every `has` method on it returns false.
     */
    private static final PCProtos$DeletePhoneInfo defaultInstance;
    public static final int IP_FIELD_NUMBER = 4;
    public static final int NET_TYPE_FIELD_NUMBER = 3;
    public static final int PHONE_ID_FIELD_NUMBER = 2;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
    public static final int PORT_FIELD_NUMBER = 5;
    public static final int TCP_PORT_FIELD_NUMBER = 6;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 0x1 peer id (field 1), 0x2 phone id (2), 0x4 net type (3), 0x8 ip (4), 0x10
     * port (5), 0x20 TCP port (6).
     */
    int bitField0_;
    /**
     * Holds a `String` or a `ByteString`; `getIp` and `getIpBytes` each replace it with the form
     * they produce so later calls skip the conversion.
     */
    Object ip_;
    PCProtos$NetType netType_;
    Object phoneId_;
    Object phonePeerId_;
    int port_;
    int tcpPort_;
    /**
     * -1 means not yet computed and 1 means initialized; no other value is stored by this class.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; otherwise the cached byte count from `getSerializedSize`.
     */
    private int memoizedSerializedSize;

    static {
        // `initFields` must run after construction so the default instance reports empty strings,
        // `NET_WIFI`, 0 and 0 rather than nulls.
        defaultInstance = new PCProtos$DeletePhoneInfo(true);
        defaultInstance.initFields();
    }

    /**
     * Both memo fields start at -1 so the first size and initialization checks compute their
     * values.
     */
    PCProtos$DeletePhoneInfo(PCProtos$DeletePhoneInfo$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; field values are filled in afterwards by `initFields`.
     */
    private PCProtos$DeletePhoneInfo(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$DeletePhoneInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfo_descriptor;
    }

    /**
     * Encodes a `String` value to UTF-8 once and stores the bytes back in `ip_`, so repeated size
     * and write passes reuse the same `ByteString`.
     */
    private ByteString getIpBytes() {
        Object ref = this.ip_;
        if ((ref instanceof String)) {
            ref = ByteString.copyFromUtf8((String) ref);
            this.ip_ = ref;
        }
        return (ByteString) ref;
    }

    private ByteString getPhoneIdBytes() {
        Object ref = this.phoneId_;
        if ((ref instanceof String)) {
            ref = ByteString.copyFromUtf8((String) ref);
            this.phoneId_ = ref;
        }
        return (ByteString) ref;
    }

    private ByteString getPhonePeerIdBytes() {
        Object ref = this.phonePeerId_;
        if ((ref instanceof String)) {
            ref = ByteString.copyFromUtf8((String) ref);
            this.phonePeerId_ = ref;
        }
        return (ByteString) ref;
    }

    /**
     * Defaults read by getters when a field is absent: empty text, `NET_WIFI`, and zero ports;
     * these do not set any presence bit.
     */
    private void initFields() {
        this.phonePeerId_ = "";
        this.phoneId_ = "";
        this.netType_ = PCProtos$NetType.NET_WIFI;
        this.ip_ = "";
        this.port_ = 0;
        this.tcpPort_ = 0;
    }

    public static PCProtos$DeletePhoneInfo$Builder newBuilder() {
        return PCProtos$DeletePhoneInfo$Builder.create();
    }

    public static PCProtos$DeletePhoneInfo$Builder newBuilder(PCProtos$DeletePhoneInfo info) {
        return newBuilder().mergeFrom(info);
    }

    /**
     * Returns null when `mergeDelimitedFrom` reports false, i.e. the stream ended before another
     * length-prefixed message began.
     */
    public static PCProtos$DeletePhoneInfo parseDelimitedFrom(InputStream stream)
            throws IOException {
        PCProtos$DeletePhoneInfo$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(stream) ? builder.buildParsed() : null;
    }

    public static PCProtos$DeletePhoneInfo parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
            throws IOException {
        PCProtos$DeletePhoneInfo$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(stream, registry) ? builder.buildParsed() : null;
    }

    public static PCProtos$DeletePhoneInfo parseFrom(ByteString bytes)
            throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePhoneInfo$Builder) newBuilder().mergeFrom(bytes)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfo parseFrom(ByteString bytes, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePhoneInfo$Builder) newBuilder().mergeFrom(bytes, registry)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfo parseFrom(CodedInputStream input)
            throws IOException {
        return ((PCProtos$DeletePhoneInfo$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfo parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, registry).buildParsed();
    }

    public static PCProtos$DeletePhoneInfo parseFrom(InputStream stream)
            throws IOException {
        return ((PCProtos$DeletePhoneInfo$Builder) newBuilder().mergeFrom(stream)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfo parseFrom(InputStream stream, ExtensionRegistryLite registry)
            throws IOException {
        return ((PCProtos$DeletePhoneInfo$Builder) newBuilder().mergeFrom(stream, registry)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePhoneInfo$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfo parseFrom(byte[] data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePhoneInfo$Builder) newBuilder().mergeFrom(data, registry)).buildParsed();
    }

    public PCProtos$DeletePhoneInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Decodes stored bytes to text, but caches the `String` only if the bytes are valid UTF-8; for
     * invalid input the raw bytes stay stored and each call decodes them again.
     */
    public String getIp() {
        Object ref = this.ip_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ref = (ByteString) ref;
        String str = ((ByteString) ref).toStringUtf8();
        if (Internal.isValidUtf8((ByteString) ref)) {
            this.ip_ = str;
        }
        return str;
    }

    public PCProtos$NetType getNetType() {
        return this.netType_;
    }

    public String getPhoneId() {
        Object ref = this.phoneId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ref = (ByteString) ref;
        String str = ((ByteString) ref).toStringUtf8();
        if (Internal.isValidUtf8((ByteString) ref)) {
            this.phoneId_ = str;
        }
        return str;
    }

    public String getPhonePeerId() {
        Object ref = this.phonePeerId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ref = (ByteString) ref;
        String str = ((ByteString) ref).toStringUtf8();
        if (Internal.isValidUtf8((ByteString) ref)) {
            this.phonePeerId_ = str;
        }
        return str;
    }

    public int getPort() {
        return this.port_;
    }

    /**
     * Sums the encoded length of each present field plus unknown fields, then caches it, which
     * holds because the message does not change after it is built. Example: peer id "ab" alone
     * costs 1 tag byte + 1 length byte + 2 data bytes = 4; adding port 5 adds 2 (tag plus one
     * varint byte for zigzag value 10), giving 6.
     */
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((0x1 & this.bitField0_) == 1) {
            i += CodedOutputStream.computeBytesSize(1, getPhonePeerIdBytes());
        }
        if ((0x2 & this.bitField0_) == 2) {
            i += CodedOutputStream.computeBytesSize(2, getPhoneIdBytes());
        }
        if ((0x4 & this.bitField0_) == 4) {
            i += CodedOutputStream.computeEnumSize(3, this.netType_.getNumber());
        }
        if ((0x8 & this.bitField0_) == 8) {
            i += CodedOutputStream.computeBytesSize(4, getIpBytes());
        }
        if ((0x10 & this.bitField0_) == 16) {
            // Ports use signed zigzag varints, so a negative value such as -1 encodes as 1 and
            // still fits in one byte instead of ten.
            i += CodedOutputStream.computeSInt32Size(5, this.port_);
        }
        if ((0x20 & this.bitField0_) == 32) {
            i += CodedOutputStream.computeSInt32Size(6, this.tcpPort_);
        }
        this.memoizedSerializedSize = (i + getUnknownFields().getSerializedSize());
        return this.memoizedSerializedSize;
    }

    public int getTcpPort() {
        return this.tcpPort_;
    }

    public boolean hasIp() {
        return (0x8 & this.bitField0_) == 8;
    }

    public boolean hasNetType() {
        return (0x4 & this.bitField0_) == 4;
    }

    public boolean hasPhoneId() {
        return (0x2 & this.bitField0_) == 2;
    }

    public boolean hasPhonePeerId() {
        return (0x1 & this.bitField0_) == 1;
    }

    public boolean hasPort() {
        return (0x10 & this.bitField0_) == 16;
    }

    public boolean hasTcpPort() {
        return (0x20 & this.bitField0_) == 32;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfo_fieldAccessorTable;
    }

    /**
     * The message has no required fields, so the check always succeeds; it only records 1 in the
     * cache.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public PCProtos$DeletePhoneInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    protected PCProtos$DeletePhoneInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PCProtos$DeletePhoneInfo$Builder(parent);
    }

    /**
     * Makes a fresh builder and merges this message's set fields into it, leaving this instance
     * unchanged.
     */
    public PCProtos$DeletePhoneInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size first, which also converts the three text fields to cached
        // `ByteString` form before they are written below.
        getSerializedSize();
        if ((0x1 & this.bitField0_) == 1) {
            output.writeBytes(1, getPhonePeerIdBytes());
        }
        if ((0x2 & this.bitField0_) == 2) {
            output.writeBytes(2, getPhoneIdBytes());
        }
        if ((0x4 & this.bitField0_) == 4) {
            output.writeEnum(3, this.netType_.getNumber());
        }
        if ((0x8 & this.bitField0_) == 8) {
            output.writeBytes(4, getIpBytes());
        }
        if ((0x10 & this.bitField0_) == 16) {
            output.writeSInt32(5, this.port_);
        }
        if ((0x20 & this.bitField0_) == 32) {
            output.writeSInt32(6, this.tcpPort_);
        }
        // Unknown fields kept from parsing are written after all known fields, so they round-trip
        // unchanged.
        getUnknownFields().writeTo(output);
    }
}
