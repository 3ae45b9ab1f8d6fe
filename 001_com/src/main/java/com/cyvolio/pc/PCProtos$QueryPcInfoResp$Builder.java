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
 * Builder of {@link PCProtos$QueryPcInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPcInfoResp$Builder extends GeneratedMessage.Builder<PCProtos$QueryPcInfoResp$Builder> implements PCProtos$QueryPcInfoRespOrBuilder {
    private int bitField0_;
    private Object phonePeerId_ = "";
    private boolean result_ = false;
    private Object pcIp_ = "";
    private int pcPort_ = 0;

    private PCProtos$QueryPcInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPcInfoResp$Builder(Object parent) {
    }

    static PCProtos$QueryPcInfoResp$Builder create() {
        return new PCProtos$QueryPcInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPcInfoResp$Builder clear() {
        super.clear();
        phonePeerId_ = "";
        result_ = false;
        pcIp_ = "";
        pcPort_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPcInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPcInfoResp.getDescriptor();
    }

    @Override
    public PCProtos$QueryPcInfoResp getDefaultInstanceForType() {
        return PCProtos$QueryPcInfoResp.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPcInfoResp build() {
        PCProtos$QueryPcInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPcInfoResp buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPcInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPcInfoResp buildPartial() {
        PCProtos$QueryPcInfoResp result = new PCProtos$QueryPcInfoResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.phonePeerId_ = phonePeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.result_ = result_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.pcIp_ = pcIp_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.pcPort_ = pcPort_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPcInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPcInfoResp) {
            return mergeFrom((PCProtos$QueryPcInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPcInfoResp$Builder mergeFrom(PCProtos$QueryPcInfoResp other) {
        if (other == PCProtos$QueryPcInfoResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPhonePeerId()) {
            setPhonePeerId(other.getPhonePeerId());
        }
        if (other.hasResult()) {
            setResult(other.getResult());
        }
        if (other.hasPcIp()) {
            setPcIp(other.getPcIp());
        }
        if (other.hasPcPort()) {
            setPcPort(other.getPcPort());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$QueryPcInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 16: {
                bitField0_ |= 2;
                result_ = input.readBool();
                break;
            }
            case 26: {
                bitField0_ |= 4;
                pcIp_ = input.readBytes();
                break;
            }
            case 32: {
                bitField0_ |= 8;
                pcPort_ = input.readSInt32();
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

    public PCProtos$QueryPcInfoResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPcInfoResp$Builder clearPhonePeerId() {
        bitField0_ &= ~1;
        phonePeerId_ = PCProtos$QueryPcInfoResp.getDefaultInstance().getPhonePeerId();
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 2) == 2;
    }

    public boolean getResult() {
        return result_;
    }

    public PCProtos$QueryPcInfoResp$Builder setResult(boolean value) {
        bitField0_ |= 2;
        result_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPcInfoResp$Builder clearResult() {
        bitField0_ &= ~2;
        result_ = false;
        onChanged();
        return this;
    }

    public boolean hasPcIp() {
        return (bitField0_ & 4) == 4;
    }

    public String getPcIp() {
        Object ref = pcIp_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        pcIp_ = s;
        return s;
    }

    public PCProtos$QueryPcInfoResp$Builder setPcIp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        pcIp_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPcInfoResp$Builder clearPcIp() {
        bitField0_ &= ~4;
        pcIp_ = PCProtos$QueryPcInfoResp.getDefaultInstance().getPcIp();
        onChanged();
        return this;
    }

    public boolean hasPcPort() {
        return (bitField0_ & 8) == 8;
    }

    public int getPcPort() {
        return pcPort_;
    }

    public PCProtos$QueryPcInfoResp$Builder setPcPort(int value) {
        bitField0_ |= 8;
        pcPort_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPcInfoResp$Builder clearPcPort() {
        bitField0_ &= ~8;
        pcPort_ = 0;
        onChanged();
        return this;
    }
}
