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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of {@link PCProtos$QueryPhoneConnectInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPhoneConnectInfoResp$Builder extends GeneratedMessage.Builder<PCProtos$QueryPhoneConnectInfoResp$Builder> implements PCProtos$QueryPhoneConnectInfoRespOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private int batteryPower_ = 0;
    private List<PCProtos$QueryPhoneConnectInfoResp$DiskInfo> diskInfos_ = Collections.emptyList();
    private Object defaultFtpPath_ = "";
    private Object appVersion_ = "";
    private int phoneConnentType_ = 0;

    private PCProtos$QueryPhoneConnectInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPhoneConnectInfoResp$Builder(Object parent) {
    }

    static PCProtos$QueryPhoneConnectInfoResp$Builder create() {
        return new PCProtos$QueryPhoneConnectInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        phonePeerId_ = "";
        phoneId_ = "";
        batteryPower_ = 0;
        diskInfos_ = Collections.emptyList();
        defaultFtpPath_ = "";
        appVersion_ = "";
        phoneConnentType_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPhoneConnectInfoResp.getDescriptor();
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp getDefaultInstanceForType() {
        return PCProtos$QueryPhoneConnectInfoResp.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp build() {
        PCProtos$QueryPhoneConnectInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPhoneConnectInfoResp buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPhoneConnectInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp buildPartial() {
        PCProtos$QueryPhoneConnectInfoResp result = new PCProtos$QueryPhoneConnectInfoResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.phonePeerId_ = phonePeerId_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.phoneId_ = phoneId_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.batteryPower_ = batteryPower_;
        if ((bitField0_ & 128) == 128) {
            diskInfos_ = Collections.unmodifiableList(diskInfos_);
            bitField0_ &= ~128;
        }
        result.diskInfos_ = diskInfos_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.defaultFtpPath_ = defaultFtpPath_;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.appVersion_ = appVersion_;
        if ((from & 64) == 64) {
            to |= 64;
        }
        result.phoneConnentType_ = phoneConnentType_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPhoneConnectInfoResp) {
            return mergeFrom((PCProtos$QueryPhoneConnectInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder mergeFrom(PCProtos$QueryPhoneConnectInfoResp other) {
        if (other == PCProtos$QueryPhoneConnectInfoResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasPhonePeerId()) {
            setPhonePeerId(other.getPhonePeerId());
        }
        if (other.hasPhoneId()) {
            setPhoneId(other.getPhoneId());
        }
        if (other.hasBatteryPower()) {
            setBatteryPower(other.getBatteryPower());
        }
        if (!other.diskInfos_.isEmpty()) {
            if (diskInfos_.isEmpty()) {
                diskInfos_ = other.diskInfos_;
                bitField0_ &= ~128;
            } else {
                ensureDiskInfosIsMutable();
                diskInfos_.addAll(other.diskInfos_);
            }
            onChanged();
        }
        if (other.hasDefaultFtpPath()) {
            setDefaultFtpPath(other.getDefaultFtpPath());
        }
        if (other.hasAppVersion()) {
            setAppVersion(other.getAppVersion());
        }
        if (other.hasPhoneConnentType()) {
            setPhoneConnentType(other.getPhoneConnentType());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                setUnknownFields(unknownFields.build());
                onChanged();
                return this;
            case 10: {
                bitField0_ |= 1;
                pcPeerId_ = input.readBytes();
                break;
            }
            case 18: {
                bitField0_ |= 2;
                phonePeerId_ = input.readBytes();
                break;
            }
            case 26: {
                bitField0_ |= 4;
                phoneId_ = input.readBytes();
                break;
            }
            case 32: {
                bitField0_ |= 8;
                batteryPower_ = input.readSInt32();
                break;
            }
            case 42: {
                PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder subBuilder = PCProtos$QueryPhoneConnectInfoResp$DiskInfo.newBuilder();
                input.readMessage(subBuilder, extensionRegistry);
                addDiskInfos(subBuilder.buildPartial());
                break;
            }
            case 50: {
                bitField0_ |= 16;
                defaultFtpPath_ = input.readBytes();
                break;
            }
            case 58: {
                bitField0_ |= 32;
                appVersion_ = input.readBytes();
                break;
            }
            case 64: {
                bitField0_ |= 64;
                phoneConnentType_ = input.readSInt32();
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

    public boolean hasPcPeerId() {
        return (bitField0_ & 1) == 1;
    }

    public String getPcPeerId() {
        Object ref = pcPeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        pcPeerId_ = s;
        return s;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = PCProtos$QueryPhoneConnectInfoResp.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasPhonePeerId() {
        return (bitField0_ & 2) == 2;
    }

    public String getPhonePeerId() {
        Object ref = phonePeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        phonePeerId_ = s;
        return s;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder clearPhonePeerId() {
        bitField0_ &= ~2;
        phonePeerId_ = PCProtos$QueryPhoneConnectInfoResp.getDefaultInstance().getPhonePeerId();
        onChanged();
        return this;
    }

    public boolean hasPhoneId() {
        return (bitField0_ & 4) == 4;
    }

    public String getPhoneId() {
        Object ref = phoneId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        phoneId_ = s;
        return s;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder clearPhoneId() {
        bitField0_ &= ~4;
        phoneId_ = PCProtos$QueryPhoneConnectInfoResp.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    public boolean hasBatteryPower() {
        return (bitField0_ & 8) == 8;
    }

    public int getBatteryPower() {
        return batteryPower_;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder setBatteryPower(int value) {
        bitField0_ |= 8;
        batteryPower_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder clearBatteryPower() {
        bitField0_ &= ~8;
        batteryPower_ = 0;
        onChanged();
        return this;
    }

    private void ensureDiskInfosIsMutable() {
        if ((bitField0_ & 128) != 128) {
            diskInfos_ = new ArrayList<PCProtos$QueryPhoneConnectInfoResp$DiskInfo>(diskInfos_);
            bitField0_ |= 128;
        }
    }

    public List<PCProtos$QueryPhoneConnectInfoResp$DiskInfo> getDiskInfosList() {
        return Collections.unmodifiableList(diskInfos_);
    }

    public int getDiskInfosCount() {
        return diskInfos_.size();
    }

    public PCProtos$QueryPhoneConnectInfoResp$DiskInfo getDiskInfos(int index) {
        return diskInfos_.get(index);
    }

    public List<? extends PCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder> getDiskInfosOrBuilderList() {
        return Collections.unmodifiableList(diskInfos_);
    }

    public PCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder getDiskInfosOrBuilder(int index) {
        return diskInfos_.get(index);
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder setDiskInfos(int index, PCProtos$QueryPhoneConnectInfoResp$DiskInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDiskInfosIsMutable();
        diskInfos_.set(index, value);
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder addDiskInfos(PCProtos$QueryPhoneConnectInfoResp$DiskInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDiskInfosIsMutable();
        diskInfos_.add(value);
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder addAllDiskInfos(Iterable<? extends PCProtos$QueryPhoneConnectInfoResp$DiskInfo> values) {
        ensureDiskInfosIsMutable();
        for (PCProtos$QueryPhoneConnectInfoResp$DiskInfo value : values) {
            addDiskInfos(value);
        }
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder clearDiskInfos() {
        diskInfos_ = Collections.emptyList();
        bitField0_ &= ~128;
        onChanged();
        return this;
    }

    public boolean hasDefaultFtpPath() {
        return (bitField0_ & 16) == 16;
    }

    public String getDefaultFtpPath() {
        Object ref = defaultFtpPath_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        defaultFtpPath_ = s;
        return s;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder setDefaultFtpPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        defaultFtpPath_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder clearDefaultFtpPath() {
        bitField0_ &= ~16;
        defaultFtpPath_ = PCProtos$QueryPhoneConnectInfoResp.getDefaultInstance().getDefaultFtpPath();
        onChanged();
        return this;
    }

    public boolean hasAppVersion() {
        return (bitField0_ & 32) == 32;
    }

    public String getAppVersion() {
        Object ref = appVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        appVersion_ = s;
        return s;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 32;
        appVersion_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder clearAppVersion() {
        bitField0_ &= ~32;
        appVersion_ = PCProtos$QueryPhoneConnectInfoResp.getDefaultInstance().getAppVersion();
        onChanged();
        return this;
    }

    public boolean hasPhoneConnentType() {
        return (bitField0_ & 64) == 64;
    }

    public int getPhoneConnentType() {
        return phoneConnentType_;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder setPhoneConnentType(int value) {
        bitField0_ |= 64;
        phoneConnentType_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfoResp$Builder clearPhoneConnentType() {
        bitField0_ &= ~64;
        phoneConnentType_ = 0;
        onChanged();
        return this;
    }
}
