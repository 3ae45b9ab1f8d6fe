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
 * Builder of {@link OldPCProtos$KeepAliveResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$KeepAliveResp$Builder extends GeneratedMessage.Builder<OldPCProtos$KeepAliveResp$Builder> implements OldPCProtos$KeepAliveRespOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private int batteryPower_ = 0;
    private List<OldPCProtos$KeepAliveResp$DiskInfo> diskInfos_ = Collections.emptyList();
    private Object appVersion_ = "";
    private int phoneConnectType_ = 0;

    private OldPCProtos$KeepAliveResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$KeepAliveResp$Builder(Object parent) {
    }

    static OldPCProtos$KeepAliveResp$Builder create() {
        return new OldPCProtos$KeepAliveResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$KeepAliveResp$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        phonePeerId_ = "";
        phoneId_ = "";
        batteryPower_ = 0;
        diskInfos_ = Collections.emptyList();
        appVersion_ = "";
        phoneConnectType_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$KeepAliveResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$KeepAliveResp.getDescriptor();
    }

    @Override
    public OldPCProtos$KeepAliveResp getDefaultInstanceForType() {
        return OldPCProtos$KeepAliveResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$KeepAliveResp build() {
        OldPCProtos$KeepAliveResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$KeepAliveResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$KeepAliveResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$KeepAliveResp buildPartial() {
        OldPCProtos$KeepAliveResp result = new OldPCProtos$KeepAliveResp(this);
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
        if ((bitField0_ & 64) == 64) {
            diskInfos_ = Collections.unmodifiableList(diskInfos_);
            bitField0_ &= ~64;
        }
        result.diskInfos_ = diskInfos_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.appVersion_ = appVersion_;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.phoneConnectType_ = phoneConnectType_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$KeepAliveResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$KeepAliveResp) {
            return mergeFrom((OldPCProtos$KeepAliveResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder mergeFrom(OldPCProtos$KeepAliveResp other) {
        if (other == OldPCProtos$KeepAliveResp.getDefaultInstance()) {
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
                bitField0_ &= ~64;
            } else {
                ensureDiskInfosIsMutable();
                diskInfos_.addAll(other.diskInfos_);
            }
            onChanged();
        }
        if (other.hasAppVersion()) {
            setAppVersion(other.getAppVersion());
        }
        if (other.hasPhoneConnectType()) {
            setPhoneConnectType(other.getPhoneConnectType());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$KeepAliveResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                OldPCProtos$KeepAliveResp$DiskInfo$Builder subBuilder = OldPCProtos$KeepAliveResp$DiskInfo.newBuilder();
                input.readMessage(subBuilder, extensionRegistry);
                addDiskInfos(subBuilder.buildPartial());
                break;
            }
            case 50: {
                bitField0_ |= 16;
                appVersion_ = input.readBytes();
                break;
            }
            case 56: {
                bitField0_ |= 32;
                phoneConnectType_ = input.readSInt32();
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

    public OldPCProtos$KeepAliveResp$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$KeepAliveResp.getDefaultInstance().getPcPeerId();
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

    public OldPCProtos$KeepAliveResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder clearPhonePeerId() {
        bitField0_ &= ~2;
        phonePeerId_ = OldPCProtos$KeepAliveResp.getDefaultInstance().getPhonePeerId();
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

    public OldPCProtos$KeepAliveResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder clearPhoneId() {
        bitField0_ &= ~4;
        phoneId_ = OldPCProtos$KeepAliveResp.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    public boolean hasBatteryPower() {
        return (bitField0_ & 8) == 8;
    }

    public int getBatteryPower() {
        return batteryPower_;
    }

    public OldPCProtos$KeepAliveResp$Builder setBatteryPower(int value) {
        bitField0_ |= 8;
        batteryPower_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder clearBatteryPower() {
        bitField0_ &= ~8;
        batteryPower_ = 0;
        onChanged();
        return this;
    }

    private void ensureDiskInfosIsMutable() {
        if ((bitField0_ & 64) != 64) {
            diskInfos_ = new ArrayList<OldPCProtos$KeepAliveResp$DiskInfo>(diskInfos_);
            bitField0_ |= 64;
        }
    }

    public List<OldPCProtos$KeepAliveResp$DiskInfo> getDiskInfosList() {
        return Collections.unmodifiableList(diskInfos_);
    }

    public int getDiskInfosCount() {
        return diskInfos_.size();
    }

    public OldPCProtos$KeepAliveResp$DiskInfo getDiskInfos(int index) {
        return diskInfos_.get(index);
    }

    public List<? extends OldPCProtos$KeepAliveResp$DiskInfoOrBuilder> getDiskInfosOrBuilderList() {
        return Collections.unmodifiableList(diskInfos_);
    }

    public OldPCProtos$KeepAliveResp$DiskInfoOrBuilder getDiskInfosOrBuilder(int index) {
        return diskInfos_.get(index);
    }

    public OldPCProtos$KeepAliveResp$Builder setDiskInfos(int index, OldPCProtos$KeepAliveResp$DiskInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDiskInfosIsMutable();
        diskInfos_.set(index, value);
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder addDiskInfos(OldPCProtos$KeepAliveResp$DiskInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDiskInfosIsMutable();
        diskInfos_.add(value);
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder addAllDiskInfos(Iterable<? extends OldPCProtos$KeepAliveResp$DiskInfo> values) {
        ensureDiskInfosIsMutable();
        for (OldPCProtos$KeepAliveResp$DiskInfo value : values) {
            addDiskInfos(value);
        }
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder clearDiskInfos() {
        diskInfos_ = Collections.emptyList();
        bitField0_ &= ~64;
        onChanged();
        return this;
    }

    public boolean hasAppVersion() {
        return (bitField0_ & 16) == 16;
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

    public OldPCProtos$KeepAliveResp$Builder setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        appVersion_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder clearAppVersion() {
        bitField0_ &= ~16;
        appVersion_ = OldPCProtos$KeepAliveResp.getDefaultInstance().getAppVersion();
        onChanged();
        return this;
    }

    public boolean hasPhoneConnectType() {
        return (bitField0_ & 32) == 32;
    }

    public int getPhoneConnectType() {
        return phoneConnectType_;
    }

    public OldPCProtos$KeepAliveResp$Builder setPhoneConnectType(int value) {
        bitField0_ |= 32;
        phoneConnectType_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAliveResp$Builder clearPhoneConnectType() {
        bitField0_ &= ~32;
        phoneConnectType_ = 0;
        onChanged();
        return this;
    }
}
