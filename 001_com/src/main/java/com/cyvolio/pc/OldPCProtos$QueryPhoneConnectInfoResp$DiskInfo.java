/*
 * Holds one disk entry of a phone connection query reply: total and used size, disk type,
 * read/write permission, an FTP server path and port, and an FTP root path. Each of the seven
 * optional fields has a presence bit in bitField0_, and a getter returns the initFields default
 * when its bit is clear. Every parse entry point creates a builder, merges the input into it and
 * calls buildParsed. writeTo first runs getSerializedSize, which caches the size and turns string
 * fields into bytes, then writes the set fields in field-number order, then any unknown fields.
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

/**
 * Protobuf type {@code QueryPhoneConnectInfoResp.DiskInfo}
 */
public  final   class OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo extends
        GeneratedMessage
        implements OldPCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder {

    private static final long serialVersionUID = 0L;
    // Use OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo.newBuilder() to construct.
    OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo(OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder builder) {
        super(builder);
    }
    /**
     * Used by the static block to create defaultInstance without running any setup; initFields is
     * called on it right after.
     */
    private OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo(boolean noInit) {}

    /**
     * Shared empty message, built once in the static block, with every presence bit clear and
     * every field at its initFields default.
     */
    private static final OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo defaultInstance;

    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_fieldAccessorTable;
    }

    /**
     * Presence bits, one per field in field-number order: 0x01 disk_total_size up to 0x40
     * ftp_root_path. For example, a value of 0x21 means only disk_total_size and ftp_server_port
     * are set.
     */
    int bitField0_;
    public static final int DISK_TOTAL_SIZE_FIELD_NUMBER = 1;
    /**
     * sint64 uses ZigZag encoding on the wire, so small negative numbers stay short: -1 encodes as
     * 1.
     */
    long diskTotalSize_;
    /**
     * <code>optional sint64 disk_total_size = 1;</code>
     */
    public boolean hasDiskTotalSize() {
        // A clear bit means the field is absent, and getDiskTotalSize then returns its default
        // value, not a received one.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional sint64 disk_total_size = 1;</code>
     */
    public long getDiskTotalSize() {
        return diskTotalSize_;
    }

    public static final int DISK_USED_SIZE_FIELD_NUMBER = 2;
    long diskUsedSize_;
    /**
     * <code>optional sint64 disk_used_size = 2;</code>
     */
    public boolean hasDiskUsedSize() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional sint64 disk_used_size = 2;</code>
     */
    public long getDiskUsedSize() {
        return diskUsedSize_;
    }

    public static final int DISK_TYPE_FIELD_NUMBER = 3;
    /**
     * Defaults to PHONE_DISK_MEMORY in initFields, so an absent disk_type reads as that value;
     * only hasDiskType separates the two cases.
     */
    OldPCProtos$PhoneDiskType diskType_;
    /**
     * <code>optional .PhoneDiskType disk_type = 3;</code>
     */
    public boolean hasDiskType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .PhoneDiskType disk_type = 3;</code>
     */
    public OldPCProtos$PhoneDiskType getDiskType() {
        return diskType_;
    }

    public static final int DISK_RW_ATTRIBUTES_FIELD_NUMBER = 4;
    OldPCProtos$PhoneDiskPermission diskRwAttributes_;
    /**
     * <code>optional .PhoneDiskPermission disk_rw_attributes = 4;</code>
     */
    public boolean hasDiskRwAttributes() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .PhoneDiskPermission disk_rw_attributes = 4;</code>
     */
    public OldPCProtos$PhoneDiskPermission getDiskRwAttributes() {
        return diskRwAttributes_;
    }

    public static final int FTP_SERVER_PATH_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString; the two accessors below switch it between those forms
     * and cache the result.
     */
    Object ftpServerPath_;
    /**
     * <code>optional string ftp_server_path = 5;</code>
     */
    public boolean hasFtpServerPath() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string ftp_server_path = 5;</code>
     */
    public String getFtpServerPath() {
        // A ByteString is decoded as UTF-8 on each call, but the decoded String is cached only if
        // the bytes are valid UTF-8. Invalid bytes therefore stay as the original ByteString, so
        // writing the message back sends them unchanged.
        Object ref = ftpServerPath_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                ftpServerPath_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string ftp_server_path = 5;</code>
     */
    private ByteString getFtpServerPathBytes() {
        // Encodes a cached String to UTF-8 and stores the ByteString in its place. writeTo and
        // getSerializedSize read the field through here, so after serialization the field holds
        // bytes until getFtpServerPath is called again.
        Object ref = ftpServerPath_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            ftpServerPath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int FTP_SERVER_PORT_FIELD_NUMBER = 6;
    /**
     * sint32 port, also ZigZag-encoded; port 21 goes on the wire as 42.
     */
    int ftpServerPort_;
    /**
     * <code>optional sint32 ftp_server_port = 6;</code>
     */
    public boolean hasFtpServerPort() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional sint32 ftp_server_port = 6;</code>
     */
    public int getFtpServerPort() {
        return ftpServerPort_;
    }

    public static final int FTP_ROOT_PATH_FIELD_NUMBER = 7;
    Object ftpRootPath_;
    /**
     * <code>optional string ftp_root_path = 7;</code>
     */
    public boolean hasFtpRootPath() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string ftp_root_path = 7;</code>
     */
    public String getFtpRootPath() {
        // Works the same way as getFtpServerPath, including the rule that only valid UTF-8 is
        // cached as a String.
        Object ref = ftpRootPath_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                ftpRootPath_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string ftp_root_path = 7;</code>
     */
    private ByteString getFtpRootPathBytes() {
        // Works the same way as getFtpServerPathBytes, replacing a cached String with its UTF-8
        // bytes.
        Object ref = ftpRootPath_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            ftpRootPath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the default each getter returns for an absent field. In this file it runs only on
     * defaultInstance, from the static block.
     */
    private void initFields() {
        diskTotalSize_ = 0L;
        diskUsedSize_ = 0L;
        diskType_ = OldPCProtos$PhoneDiskType.PHONE_DISK_MEMORY;
        diskRwAttributes_ = OldPCProtos$PhoneDiskPermission.PHONE_DISK_READ_ONLY;
        ftpServerPath_ = "";
        ftpServerPort_ = 0;
        ftpRootPath_ = "";
    }
    /**
     * -1 means not yet checked and 1 means initialized. No field here is required, so the check
     * always ends true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computed first so the size is cached and both string fields are already held as
        // ByteString before the writes below.
        getSerializedSize();
        // Only fields whose presence bit is set are written, and they are written in ascending
        // field number.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeSInt64(1, diskTotalSize_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeSInt64(2, diskUsedSize_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeEnum(3, diskType_.getNumber());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeEnum(4, diskRwAttributes_.getNumber());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getFtpServerPathBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeSInt32(6, ftpServerPort_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, getFtpRootPathBytes());
        }
        // Unknown fields kept from parsing are written after the known fields, so data from newer
        // senders passes through.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed. Once set, the cached size is returned on later calls even if a
     * package-private field is changed afterwards.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // The field tag takes one byte for field numbers up to 15. Example: disk_total_size =
            // -1 gives a 1-byte tag plus ZigZag value 1 in one byte, for 2 bytes.
            size += CodedOutputStream
                    .computeSInt64Size(1, diskTotalSize_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeSInt64Size(2, diskUsedSize_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeEnumSize(3, diskType_.getNumber());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeEnumSize(4, diskRwAttributes_.getNumber());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            // Tag, then a varint length, then the UTF-8 bytes; a path "/sd" costs 1 + 1 + 3 = 5
            // bytes.
            size += CodedOutputStream
                    .computeBytesSize(5, getFtpServerPathBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            // Port 8080 ZigZags to 16160, which is below 16384 and fits a 2-byte varint, so with
            // the tag the field costs 3 bytes.
            size += CodedOutputStream
                    .computeSInt32Size(6, ftpServerPort_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBytesSize(7, getFtpRootPathBytes());
        }
        // Unknown fields count toward the total so the cached size matches what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates the object used for Java serialization to GeneratedMessage.
        return super.writeReplace();
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload builds a fresh message from the whole input. A malformed input
        // throws InvalidProtocolBufferException, or IOException for streams, so no partial message
        // is returned.
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(InputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder builder = newBuilder();
        // The stream carries a varint length prefix and then that many message bytes. A false
        // result means no message was read, for example at end of stream, and the method reports
        // that as null instead of throwing.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    /**
     * Every builder for this type starts from Builder.create, including the ones the parse methods
     * use.
     */
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder newBuilder() { return OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder.create(); }
    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder newBuilderForType() { return newBuilder(); }
    public static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder newBuilder(OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo prototype) {
        // Copies the fields of prototype that are present into a new builder; absent fields keep
        // the builder's defaults.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder newBuilderForType(
            BuilderParent parent) {
        // Ties the builder to a parent so that changes can be reported to an enclosing message's
        // builder.
        OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder builder = new OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder(parent);
        return builder;
    }

    static {
        // Runs once when the class loads; getDefaultInstance and getDefaultInstanceForType return
        // this object without creating a new one.
        defaultInstance = new OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo(true);
        defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:QueryPhoneConnectInfoResp.DiskInfo)
}
