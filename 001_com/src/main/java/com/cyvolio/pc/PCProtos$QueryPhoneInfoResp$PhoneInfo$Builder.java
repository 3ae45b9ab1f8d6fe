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
 * Builder of {@link PCProtos$QueryPhoneInfoResp$PhoneInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder extends GeneratedMessage.Builder<PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder> implements PCProtos$QueryPhoneInfoResp$PhoneInfoOrBuilder {
    private int bitField0_;
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private PCProtos$NetType netType_ = PCProtos$NetType.NET_WIFI;
    private Object ip_ = "";
    private int port_ = 0;
    private int tcpPort_ = 0;

    private PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder(Object parent) {
    }

    static PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder create() {
        return new PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder clear() {
        super.clear();
        phonePeerId_ = "";
        phoneId_ = "";
        netType_ = PCProtos$NetType.NET_WIFI;
        ip_ = "";
        port_ = 0;
        tcpPort_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPhoneInfoResp$PhoneInfo.getDescriptor();
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$PhoneInfo getDefaultInstanceForType() {
        return PCProtos$QueryPhoneInfoResp$PhoneInfo.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$PhoneInfo build() {
        PCProtos$QueryPhoneInfoResp$PhoneInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPhoneInfoResp$PhoneInfo buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPhoneInfoResp$PhoneInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$PhoneInfo buildPartial() {
        PCProtos$QueryPhoneInfoResp$PhoneInfo result = new PCProtos$QueryPhoneInfoResp$PhoneInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.phonePeerId_ = phonePeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.phoneId_ = phoneId_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.netType_ = netType_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.ip_ = ip_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.port_ = port_;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.tcpPort_ = tcpPort_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPhoneInfoResp$PhoneInfo) {
            return mergeFrom((PCProtos$QueryPhoneInfoResp$PhoneInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder mergeFrom(PCProtos$QueryPhoneInfoResp$PhoneInfo other) {
        if (other == PCProtos$QueryPhoneInfoResp$PhoneInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasPhonePeerId()) {
            setPhonePeerId(other.getPhonePeerId());
        }
        if (other.hasPhoneId()) {
            setPhoneId(other.getPhoneId());
        }
        if (other.hasNetType()) {
            setNetType(other.getNetType());
        }
        if (other.hasIp()) {
            setIp(other.getIp());
        }
        if (other.hasPort()) {
            setPort(other.getPort());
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
    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                phonePeerId_ = input.readBytes();
                break;
            }
            case 18: {
                bitField0_ |= 2;
                phoneId_ = input.readBytes();
                break;
            }
            case 24: {
                int rawValue = input.readEnum();
                PCProtos$NetType value = PCProtos$NetType.valueOf(rawValue);
                if (value == null) {
                    unknownFields.mergeVarintField(3, rawValue);
                } else {
                    bitField0_ |= 4;
                    netType_ = value;
                }
                break;
            }
            case 34: {
                bitField0_ |= 8;
                ip_ = input.readBytes();
                break;
            }
            case 40: {
                bitField0_ |= 16;
                port_ = input.readSInt32();
                break;
            }
            case 48: {
                bitField0_ |= 32;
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

    public boolean hasPhonePeerId() {
        return (bitField0_ & 1) == 1;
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

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder clearPhonePeerId() {
        bitField0_ &= ~1;
        phonePeerId_ = PCProtos$QueryPhoneInfoResp$PhoneInfo.getDefaultInstance().getPhonePeerId();
        onChanged();
        return this;
    }

    public boolean hasPhoneId() {
        return (bitField0_ & 2) == 2;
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

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder clearPhoneId() {
        bitField0_ &= ~2;
        phoneId_ = PCProtos$QueryPhoneInfoResp$PhoneInfo.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    public boolean hasNetType() {
        return (bitField0_ & 4) == 4;
    }

    public PCProtos$NetType getNetType() {
        return netType_;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder setNetType(PCProtos$NetType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        netType_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder clearNetType() {
        bitField0_ &= ~4;
        netType_ = PCProtos$NetType.NET_WIFI;
        onChanged();
        return this;
    }

    public boolean hasIp() {
        return (bitField0_ & 8) == 8;
    }

    public String getIp() {
        Object ref = ip_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        ip_ = s;
        return s;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder setIp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 8;
        ip_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder clearIp() {
        bitField0_ &= ~8;
        ip_ = PCProtos$QueryPhoneInfoResp$PhoneInfo.getDefaultInstance().getIp();
        onChanged();
        return this;
    }

    public boolean hasPort() {
        return (bitField0_ & 16) == 16;
    }

    public int getPort() {
        return port_;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder setPort(int value) {
        bitField0_ |= 16;
        port_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder clearPort() {
        bitField0_ &= ~16;
        port_ = 0;
        onChanged();
        return this;
    }

    public boolean hasTcpPort() {
        return (bitField0_ & 32) == 32;
    }

    public int getTcpPort() {
        return tcpPort_;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder setTcpPort(int value) {
        bitField0_ |= 32;
        tcpPort_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder clearTcpPort() {
        bitField0_ &= ~32;
        tcpPort_ = 0;
        onChanged();
        return this;
    }
}
