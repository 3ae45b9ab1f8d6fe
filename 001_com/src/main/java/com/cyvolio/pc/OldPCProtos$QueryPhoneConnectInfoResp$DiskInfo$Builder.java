package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

/**
 * Builder of {@link OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder extends GeneratedMessage.Builder<OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder> implements OldPCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder {
    private int bitField0_;
    private long diskTotalSize_ = 0L;
    private long diskUsedSize_ = 0L;
    private OldPCProtos$PhoneDiskType diskType_ = OldPCProtos$PhoneDiskType.PHONE_DISK_MEMORY;
    private OldPCProtos$PhoneDiskPermission diskRwAttributes_ = OldPCProtos$PhoneDiskPermission.PHONE_DISK_READ_ONLY;
    private Object ftpServerPath_ = "";
    private int ftpServerPort_ = 0;
    private Object ftpRootPath_ = "";

    private OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder(Object parent) {
    }

    static OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder create() {
        return new OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clear() {
        super.clear();
        diskTotalSize_ = 0L;
        diskUsedSize_ = 0L;
        diskType_ = OldPCProtos$PhoneDiskType.PHONE_DISK_MEMORY;
        diskRwAttributes_ = OldPCProtos$PhoneDiskPermission.PHONE_DISK_READ_ONLY;
        ftpServerPath_ = "";
        ftpServerPort_ = 0;
        ftpRootPath_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo.getDescriptor();
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo getDefaultInstanceForType() {
        return OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo.getDefaultInstance();
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo build() {
        OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo buildPartial() {
        OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo result = new OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.diskTotalSize_ = diskTotalSize_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.diskUsedSize_ = diskUsedSize_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.diskType_ = diskType_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.diskRwAttributes_ = diskRwAttributes_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.ftpServerPath_ = ftpServerPath_;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.ftpServerPort_ = ftpServerPort_;
        if ((from & 64) == 64) {
            to |= 64;
        }
        result.ftpRootPath_ = ftpRootPath_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo) {
            return mergeFrom((OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder mergeFrom(OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo other) {
        if (other == OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasDiskTotalSize()) {
            setDiskTotalSize(other.getDiskTotalSize());
        }
        if (other.hasDiskUsedSize()) {
            setDiskUsedSize(other.getDiskUsedSize());
        }
        if (other.hasDiskType()) {
            setDiskType(other.getDiskType());
        }
        if (other.hasDiskRwAttributes()) {
            setDiskRwAttributes(other.getDiskRwAttributes());
        }
        if (other.hasFtpServerPath()) {
            setFtpServerPath(other.getFtpServerPath());
        }
        if (other.hasFtpServerPort()) {
            setFtpServerPort(other.getFtpServerPort());
        }
        if (other.hasFtpRootPath()) {
            setFtpRootPath(other.getFtpRootPath());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                setUnknownFields(unknownFields.build());
                onChanged();
                return this;
            case 8: {
                bitField0_ |= 1;
                diskTotalSize_ = input.readSInt64();
                break;
            }
            case 16: {
                bitField0_ |= 2;
                diskUsedSize_ = input.readSInt64();
                break;
            }
            case 24: {
                int rawValue = input.readEnum();
                OldPCProtos$PhoneDiskType value = OldPCProtos$PhoneDiskType.valueOf(rawValue);
                if (value == null) {
                    unknownFields.mergeVarintField(3, rawValue);
                } else {
                    bitField0_ |= 4;
                    diskType_ = value;
                }
                break;
            }
            case 32: {
                int rawValue = input.readEnum();
                OldPCProtos$PhoneDiskPermission value = OldPCProtos$PhoneDiskPermission.valueOf(rawValue);
                if (value == null) {
                    unknownFields.mergeVarintField(4, rawValue);
                } else {
                    bitField0_ |= 8;
                    diskRwAttributes_ = value;
                }
                break;
            }
            case 42: {
                bitField0_ |= 16;
                ftpServerPath_ = input.readBytes();
                break;
            }
            case 48: {
                bitField0_ |= 32;
                ftpServerPort_ = input.readSInt32();
                break;
            }
            case 58: {
                bitField0_ |= 64;
                ftpRootPath_ = input.readBytes();
                break;
            }
            default:
                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                }
                break;
            }
        }
    }

    public boolean hasDiskTotalSize() {
        return (bitField0_ & 1) == 1;
    }

    public long getDiskTotalSize() {
        return diskTotalSize_;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder setDiskTotalSize(long value) {
        bitField0_ |= 1;
        diskTotalSize_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clearDiskTotalSize() {
        bitField0_ &= ~1;
        diskTotalSize_ = 0L;
        onChanged();
        return this;
    }

    public boolean hasDiskUsedSize() {
        return (bitField0_ & 2) == 2;
    }

    public long getDiskUsedSize() {
        return diskUsedSize_;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder setDiskUsedSize(long value) {
        bitField0_ |= 2;
        diskUsedSize_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clearDiskUsedSize() {
        bitField0_ &= ~2;
        diskUsedSize_ = 0L;
        onChanged();
        return this;
    }

    public boolean hasDiskType() {
        return (bitField0_ & 4) == 4;
    }

    public OldPCProtos$PhoneDiskType getDiskType() {
        return diskType_;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder setDiskType(OldPCProtos$PhoneDiskType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        diskType_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clearDiskType() {
        bitField0_ &= ~4;
        diskType_ = OldPCProtos$PhoneDiskType.PHONE_DISK_MEMORY;
        onChanged();
        return this;
    }

    public boolean hasDiskRwAttributes() {
        return (bitField0_ & 8) == 8;
    }

    public OldPCProtos$PhoneDiskPermission getDiskRwAttributes() {
        return diskRwAttributes_;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder setDiskRwAttributes(OldPCProtos$PhoneDiskPermission value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 8;
        diskRwAttributes_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clearDiskRwAttributes() {
        bitField0_ &= ~8;
        diskRwAttributes_ = OldPCProtos$PhoneDiskPermission.PHONE_DISK_READ_ONLY;
        onChanged();
        return this;
    }

    public boolean hasFtpServerPath() {
        return (bitField0_ & 16) == 16;
    }

    public String getFtpServerPath() {
        Object ref = ftpServerPath_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        ftpServerPath_ = s;
        return s;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder setFtpServerPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        ftpServerPath_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clearFtpServerPath() {
        bitField0_ &= ~16;
        ftpServerPath_ = OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo.getDefaultInstance().getFtpServerPath();
        onChanged();
        return this;
    }

    public boolean hasFtpServerPort() {
        return (bitField0_ & 32) == 32;
    }

    public int getFtpServerPort() {
        return ftpServerPort_;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder setFtpServerPort(int value) {
        bitField0_ |= 32;
        ftpServerPort_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clearFtpServerPort() {
        bitField0_ &= ~32;
        ftpServerPort_ = 0;
        onChanged();
        return this;
    }

    public boolean hasFtpRootPath() {
        return (bitField0_ & 64) == 64;
    }

    public String getFtpRootPath() {
        Object ref = ftpRootPath_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        ftpRootPath_ = s;
        return s;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder setFtpRootPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 64;
        ftpRootPath_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder clearFtpRootPath() {
        bitField0_ &= ~64;
        ftpRootPath_ = OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo.getDefaultInstance().getFtpRootPath();
        onChanged();
        return this;
    }
}
