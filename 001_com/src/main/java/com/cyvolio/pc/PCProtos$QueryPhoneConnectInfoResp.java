/*
 * Holds an immutable message with PC and phone peer ids, a phone id, a battery level, a list of
 * disk entries, an FTP path, an app version and a connection type, and converts it to and from the
 * protocol buffer wire format. Static parse methods merge input into a fresh builder and finish
 * with buildParsed. The bitmask in bitField0_ decides which single-valued fields getSerializedSize
 * and writeTo emit, while the disk list is emitted element by element. Each string field is stored
 * as either a String or a ByteString, and the accessors convert and cache whichever form is asked
 * for.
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
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class PCProtos$QueryPhoneConnectInfoResp extends GeneratedMessage
        implements PCProtos$QueryPhoneConnectInfoRespOrBuilder {
    /**
     * Wire tags 1 to 8 used by getSerializedSize and writeTo; changing any of them breaks
     * compatibility with data already encoded under the old number.
     */
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;

    public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;

    public static final int PHONE_ID_FIELD_NUMBER = 3;

    public static final int BATTERY_POWER_FIELD_NUMBER = 4;

    public static final int DISK_INFOS_FIELD_NUMBER = 5;

    public static final int DEFAULT_FTP_PATH_FIELD_NUMBER = 6;

    public static final int APP_VERSION_FIELD_NUMBER = 7;

    public static final int PHONE_CONNENT_TYPE_FIELD_NUMBER = 8;

    /**
     * Shared empty instance, created in the static block at the end without a builder and then
     * filled by initFields.
     */
    private static final PCProtos$QueryPhoneConnectInfoResp defaultInstance;

    private static final long serialVersionUID = 0;

    /**
     * Presence bits: 0x1 pcPeerId, 0x2 phonePeerId, 0x4 phoneId, 0x8 batteryPower, 0x10
     * defaultFtpPath, 0x20 appVersion, 0x40 phoneConnentType; diskInfos has no bit. Nothing in
     * this class assigns it, so on the default instance every has-method returns false.
     */
    int bitField0_;

    /**
     * Holds either a String or a ByteString; the getter and the bytes accessor each swap it for
     * the form they last produced.
     */
    Object pcPeerId_;

    Object phonePeerId_;

    Object phoneId_;

    int batteryPower_;

    /**
     * List of DiskInfo messages, handed out as is by the list getters.
     */
    List diskInfos_;

    Object defaultFtpPath_;

    Object appVersion_;

    int phoneConnentType_;

    /**
     * -1 means not yet computed; isInitialized stores 1 after its first call.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet computed; any other value is the cached byte count of the encoded message.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Called with a builder; this constructor itself assigns no field of this class.
     */
    PCProtos$QueryPhoneConnectInfoResp(PCProtos$QueryPhoneConnectInfoResp$Builder builder) {
        super(builder);
    }

    /**
     * Used only for defaultInstance; every field stays null until initFields runs.
     */
    private PCProtos$QueryPhoneConnectInfoResp(boolean noInit) {
    }

    /**
     * Encodes a String value to UTF-8 once and stores the ByteString back, so later size and write
     * calls reuse it; the four other string fields follow the same pattern.
     */
    private ByteString getAppVersionBytes() {
        Object ref = this.appVersion_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appVersion_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getDefaultFtpPathBytes() {
        Object ref = this.defaultFtpPath_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.defaultFtpPath_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static PCProtos$QueryPhoneConnectInfoResp getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Descriptor for reflection-based access, taken from the static tables in PCProtos.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor;
    }

    private ByteString getPcPeerIdBytes() {
        Object ref = this.pcPeerId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pcPeerId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getPhoneIdBytes() {
        Object ref = this.phoneId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.phoneId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getPhonePeerIdBytes() {
        Object ref = this.phonePeerId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.phonePeerId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Defaults are empty strings, zero for both ints and an empty list, so getters on the default
     * instance never return null.
     */
    private void initFields() {
        this.pcPeerId_ = "";
        this.phonePeerId_ = "";
        this.phoneId_ = "";
        this.batteryPower_ = 0;
        this.diskInfos_ = Collections.emptyList();
        this.defaultFtpPath_ = "";
        this.appVersion_ = "";
        this.phoneConnentType_ = 0;
    }

    public static PCProtos$QueryPhoneConnectInfoResp$Builder newBuilder() {
        return PCProtos$QueryPhoneConnectInfoResp$Builder.create();
    }

    public static PCProtos$QueryPhoneConnectInfoResp$Builder newBuilder(
            PCProtos$QueryPhoneConnectInfoResp prototype) {
        // Starts from an empty builder and copies the prototype's set fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a length prefix, then that many bytes; returns null instead of throwing when
     * mergeDelimitedFrom reports that the stream ended before any message started.
     */
    public static PCProtos$QueryPhoneConnectInfoResp parseDelimitedFrom(InputStream input)
            throws IOException {
        PCProtos$QueryPhoneConnectInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input))
            return builder.buildParsed();
        return null;
    }

    public static PCProtos$QueryPhoneConnectInfoResp parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        PCProtos$QueryPhoneConnectInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry))
            return builder.buildParsed();
        return null;
    }

    /**
     * Every parseFrom overload takes the same route: new builder, then mergeFrom, then
     * buildParsed; malformed input surfaces as the declared exception.
     */
    public static PCProtos$QueryPhoneConnectInfoResp parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$QueryPhoneConnectInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$QueryPhoneConnectInfoResp parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$QueryPhoneConnectInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    public static PCProtos$QueryPhoneConnectInfoResp parseFrom(CodedInputStream input)
            throws IOException {
        return ((PCProtos$QueryPhoneConnectInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$QueryPhoneConnectInfoResp parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static PCProtos$QueryPhoneConnectInfoResp parseFrom(InputStream input)
            throws IOException {
        return ((PCProtos$QueryPhoneConnectInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$QueryPhoneConnectInfoResp parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((PCProtos$QueryPhoneConnectInfoResp$Builder) newBuilder().mergeFrom(input, extensionRegistry))
                .buildParsed();
    }

    public static PCProtos$QueryPhoneConnectInfoResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$QueryPhoneConnectInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$QueryPhoneConnectInfoResp parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$QueryPhoneConnectInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry))
                .buildParsed();
    }

    @Override
    public String getAppVersion() {
        // A cached String is returned directly; otherwise the bytes are decoded and the String
        // replaces them only when they are valid UTF-8, so malformed bytes are kept intact for
        // re-encoding. Example: the bytes 0x61 0x62 decode to "ab", which then replaces the
        // ByteString.
        Object ref = this.appVersion_;
        if (ref instanceof String)
            return (String) ref;
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs))
            this.appVersion_ = s;
        return s;
    }

    @Override
    public int getBatteryPower() {
        return this.batteryPower_;
    }

    @Override
    public String getDefaultFtpPath() {
        Object ref = this.defaultFtpPath_;
        if (ref instanceof String)
            return (String) ref;
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs))
            this.defaultFtpPath_ = s;
        return s;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp$DiskInfo getDiskInfos(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0 to getDiskInfosCount() - 1.
        return (PCProtos$QueryPhoneConnectInfoResp$DiskInfo) this.diskInfos_.get(index);
    }

    @Override
    public int getDiskInfosCount() {
        return this.diskInfos_.size();
    }

    @Override
    public List getDiskInfosList() {
        // Returns the field itself, so callers get the same list object this message holds.
        return this.diskInfos_;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder getDiskInfosOrBuilder(int index) {
        // The elements are DiskInfo messages, returned here through their read-only view.
        return (PCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder) this.diskInfos_.get(index);
    }

    @Override
    public List getDiskInfosOrBuilderList() {
        return this.diskInfos_;
    }

    @Override
    public String getPcPeerId() {
        Object ref = this.pcPeerId_;
        if (ref instanceof String)
            return (String) ref;
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs))
            this.pcPeerId_ = s;
        return s;
    }

    @Override
    public int getPhoneConnentType() {
        return this.phoneConnentType_;
    }

    @Override
    public String getPhoneId() {
        Object ref = this.phoneId_;
        if (ref instanceof String)
            return (String) ref;
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs))
            this.phoneId_ = s;
        return s;
    }

    @Override
    public String getPhonePeerId() {
        Object ref = this.phonePeerId_;
        if (ref instanceof String)
            return (String) ref;
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs))
            this.phonePeerId_ = s;
        return s;
    }

    @Override
    public int getSerializedSize() {
        // Memoized: the first call adds up the tag, length and payload of each present field and
        // stores the total; later calls return the stored value.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        // Example: pcPeerId "abc" alone costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
        // all.
        size = 0;
        if ((this.bitField0_ & 0x1) == 1)
            size += CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
        if ((this.bitField0_ & 0x2) == 2)
            size += CodedOutputStream.computeBytesSize(2, getPhonePeerIdBytes());
        if ((this.bitField0_ & 0x4) == 4)
            size += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
        // sint32 uses zigzag encoding, so a battery value of -1 becomes 1 and takes one byte plus
        // the tag, 2 in all, instead of the ten bytes a negative plain int32 would take.
        if ((this.bitField0_ & 0x8) == 8)
            size += CodedOutputStream.computeSInt32Size(4, this.batteryPower_);
        // A repeated field has no presence bit: each element adds its own tag, length prefix and
        // body, and an empty list adds nothing.
        for (int i = 0; i < this.diskInfos_.size(); i++)
            size += CodedOutputStream.computeMessageSize(5, (MessageLite) this.diskInfos_.get(i));
        if ((this.bitField0_ & 0x10) == 16)
            size += CodedOutputStream.computeBytesSize(6, getDefaultFtpPathBytes());
        if ((this.bitField0_ & 0x20) == 32)
            size += CodedOutputStream.computeBytesSize(7, getAppVersionBytes());
        if ((this.bitField0_ & 0x40) == 64)
            size += CodedOutputStream.computeSInt32Size(8, this.phoneConnentType_);
        // Unknown fields kept from parsing are counted, so they survive re-serialization.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each has-method tests one presence bit, so it can report true even when the value equals its
     * default.
     */
    @Override
    public boolean hasAppVersion() {
        return ((this.bitField0_ & 0x20) == 32);
    }

    @Override
    public boolean hasBatteryPower() {
        return ((this.bitField0_ & 0x8) == 8);
    }

    @Override
    public boolean hasDefaultFtpPath() {
        return ((this.bitField0_ & 0x10) == 16);
    }

    @Override
    public boolean hasPcPeerId() {
        return ((this.bitField0_ & 0x1) == 1);
    }

    @Override
    public boolean hasPhoneConnentType() {
        return ((this.bitField0_ & 0x40) == 64);
    }

    @Override
    public boolean hasPhoneId() {
        return ((this.bitField0_ & 0x4) == 4);
    }

    @Override
    public boolean hasPhonePeerId() {
        return ((this.bitField0_ & 0x2) == 2);
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_fieldAccessorTable;
    }

    /**
     * No field is required, so the check always succeeds; the byte only caches that answer.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1)
            return (isInitialized == 1);
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builder linked to a parent builder, for use when this message is a nested field inside
     * another builder.
     */
    @Override
    protected PCProtos$QueryPhoneConnectInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PCProtos$QueryPhoneConnectInfoResp$Builder(parent);
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Delegates the Java serialization replacement object to GeneratedMessage.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded: the call fills the memoized sizes, including those of the
        // nested DiskInfo messages whose lengths writeMessage writes as prefixes.
        getSerializedSize();
        // Fields go out in ascending field-number order, with the same presence tests as
        // getSerializedSize, so the bytes written match the size computed.
        if ((this.bitField0_ & 0x1) == 1)
            output.writeBytes(1, getPcPeerIdBytes());
        if ((this.bitField0_ & 0x2) == 2)
            output.writeBytes(2, getPhonePeerIdBytes());
        if ((this.bitField0_ & 0x4) == 4)
            output.writeBytes(3, getPhoneIdBytes());
        if ((this.bitField0_ & 0x8) == 8)
            output.writeSInt32(4, this.batteryPower_);
        for (int i = 0; i < this.diskInfos_.size(); i++)
            output.writeMessage(5, (MessageLite) this.diskInfos_.get(i));
        if ((this.bitField0_ & 0x10) == 16)
            output.writeBytes(6, getDefaultFtpPathBytes());
        if ((this.bitField0_ & 0x20) == 32)
            output.writeBytes(7, getAppVersionBytes());
        if ((this.bitField0_ & 0x40) == 64)
            output.writeSInt32(8, this.phoneConnentType_);
        // Unknown fields are written last, after all known fields.
        getUnknownFields().writeTo(output);
    }

    static {
        // Runs once at class load, so initFields has filled the defaults before getDefaultInstance
        // can hand the instance out.
        defaultInstance = new PCProtos$QueryPhoneConnectInfoResp(true);
        defaultInstance.initFields();
    }
}
