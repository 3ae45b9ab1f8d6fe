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
 * Builder of {@link PCProtos$RequestPhoneConnect} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$RequestPhoneConnect$Builder extends GeneratedMessage.Builder<PCProtos$RequestPhoneConnect$Builder> implements PCProtos$RequestPhoneConnectOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private Object pcName_ = "";
    private Object ip_ = "";
    private int port_ = 0;
    private boolean isCredible_ = false;

    private PCProtos$RequestPhoneConnect$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$RequestPhoneConnect$Builder(Object parent) {
    }

    static PCProtos$RequestPhoneConnect$Builder create() {
        return new PCProtos$RequestPhoneConnect$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_fieldAccessorTable;
    }

    @Override
    public PCProtos$RequestPhoneConnect$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        pcName_ = "";
        ip_ = "";
        port_ = 0;
        isCredible_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$RequestPhoneConnect$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$RequestPhoneConnect.getDescriptor();
    }

    @Override
    public PCProtos$RequestPhoneConnect getDefaultInstanceForType() {
        return PCProtos$RequestPhoneConnect.getDefaultInstance();
    }

    @Override
    public PCProtos$RequestPhoneConnect build() {
        PCProtos$RequestPhoneConnect result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$RequestPhoneConnect buildParsed() throws InvalidProtocolBufferException {
        PCProtos$RequestPhoneConnect result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$RequestPhoneConnect buildPartial() {
        PCProtos$RequestPhoneConnect result = new PCProtos$RequestPhoneConnect(this);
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
        result.ip_ = ip_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.port_ = port_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.isCredible_ = isCredible_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$RequestPhoneConnect$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$RequestPhoneConnect) {
            return mergeFrom((PCProtos$RequestPhoneConnect) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$RequestPhoneConnect$Builder mergeFrom(PCProtos$RequestPhoneConnect other) {
        if (other == PCProtos$RequestPhoneConnect.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasPcName()) {
            setPcName(other.getPcName());
        }
        if (other.hasIp()) {
            setIp(other.getIp());
        }
        if (other.hasPort()) {
            setPort(other.getPort());
        }
        if (other.hasIsCredible()) {
            setIsCredible(other.getIsCredible());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$RequestPhoneConnect$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                ip_ = input.readBytes();
                break;
            }
            case 32: {
                bitField0_ |= 8;
                port_ = input.readSInt32();
                break;
            }
            case 40: {
                bitField0_ |= 16;
                isCredible_ = input.readBool();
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

    public PCProtos$RequestPhoneConnect$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestPhoneConnect$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = PCProtos$RequestPhoneConnect.getDefaultInstance().getPcPeerId();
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

    public PCProtos$RequestPhoneConnect$Builder setPcName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcName_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestPhoneConnect$Builder clearPcName() {
        bitField0_ &= ~2;
        pcName_ = PCProtos$RequestPhoneConnect.getDefaultInstance().getPcName();
        onChanged();
        return this;
    }

    public boolean hasIp() {
        return (bitField0_ & 4) == 4;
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

    public PCProtos$RequestPhoneConnect$Builder setIp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        ip_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestPhoneConnect$Builder clearIp() {
        bitField0_ &= ~4;
        ip_ = PCProtos$RequestPhoneConnect.getDefaultInstance().getIp();
        onChanged();
        return this;
    }

    public boolean hasPort() {
        return (bitField0_ & 8) == 8;
    }

    public int getPort() {
        return port_;
    }

    public PCProtos$RequestPhoneConnect$Builder setPort(int value) {
        bitField0_ |= 8;
        port_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestPhoneConnect$Builder clearPort() {
        bitField0_ &= ~8;
        port_ = 0;
        onChanged();
        return this;
    }

    public boolean hasIsCredible() {
        return (bitField0_ & 16) == 16;
    }

    public boolean getIsCredible() {
        return isCredible_;
    }

    public PCProtos$RequestPhoneConnect$Builder setIsCredible(boolean value) {
        bitField0_ |= 16;
        isCredible_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestPhoneConnect$Builder clearIsCredible() {
        bitField0_ &= ~16;
        isCredible_ = false;
        onChanged();
        return this;
    }
}
