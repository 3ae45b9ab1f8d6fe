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
 * Builder of {@link PCProtos$QueryPhoneDeviceInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPhoneDeviceInfo$Builder extends GeneratedMessage.Builder<PCProtos$QueryPhoneDeviceInfo$Builder> implements PCProtos$QueryPhoneDeviceInfoOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private Object pcName_ = "";
    private Object pcVersion_ = "";
    private int tcpPort_ = 0;

    private PCProtos$QueryPhoneDeviceInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPhoneDeviceInfo$Builder(Object parent) {
    }

    static PCProtos$QueryPhoneDeviceInfo$Builder create() {
        return new PCProtos$QueryPhoneDeviceInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfo$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        pcName_ = "";
        pcVersion_ = "";
        tcpPort_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPhoneDeviceInfo.getDescriptor();
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfo getDefaultInstanceForType() {
        return PCProtos$QueryPhoneDeviceInfo.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfo build() {
        PCProtos$QueryPhoneDeviceInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPhoneDeviceInfo buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPhoneDeviceInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfo buildPartial() {
        PCProtos$QueryPhoneDeviceInfo result = new PCProtos$QueryPhoneDeviceInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.pcName_ = pcName_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.pcVersion_ = pcVersion_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.tcpPort_ = tcpPort_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfo$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPhoneDeviceInfo) {
            return mergeFrom((PCProtos$QueryPhoneDeviceInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder mergeFrom(PCProtos$QueryPhoneDeviceInfo other) {
        if (other == PCProtos$QueryPhoneDeviceInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasPcName()) {
            setPcName(other.getPcName());
        }
        if (other.hasPcVersion()) {
            setPcVersion(other.getPcVersion());
        }
        if (other.hasTcpPort()) {
            setTcpPort(other.getTcpPort());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                pcName_ = input.readBytes();
                break;
            }
            case 26: {
                bitField0_ |= 4;
                pcVersion_ = input.readBytes();
                break;
            }
            case 32: {
                bitField0_ |= 8;
                tcpPort_ = input.readSInt32();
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

    public PCProtos$QueryPhoneDeviceInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = PCProtos$QueryPhoneDeviceInfo.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasPcName() {
        return (bitField0_ & 2) == 2;
    }

    public String getPcName() {
        Object ref = pcName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        pcName_ = s;
        return s;
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder setPcName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcName_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder clearPcName() {
        bitField0_ &= ~2;
        pcName_ = PCProtos$QueryPhoneDeviceInfo.getDefaultInstance().getPcName();
        onChanged();
        return this;
    }

    public boolean hasPcVersion() {
        return (bitField0_ & 4) == 4;
    }

    public String getPcVersion() {
        Object ref = pcVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        pcVersion_ = s;
        return s;
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder setPcVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        pcVersion_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder clearPcVersion() {
        bitField0_ &= ~4;
        pcVersion_ = PCProtos$QueryPhoneDeviceInfo.getDefaultInstance().getPcVersion();
        onChanged();
        return this;
    }

    public boolean hasTcpPort() {
        return (bitField0_ & 8) == 8;
    }

    public int getTcpPort() {
        return tcpPort_;
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder setTcpPort(int value) {
        bitField0_ |= 8;
        tcpPort_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder clearTcpPort() {
        bitField0_ &= ~8;
        tcpPort_ = 0;
        onChanged();
        return this;
    }
}
