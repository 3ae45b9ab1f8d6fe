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
 * Builder of {@link PCProtos$InsertPcInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$InsertPcInfoResp$Builder extends GeneratedMessage.Builder<PCProtos$InsertPcInfoResp$Builder> implements PCProtos$InsertPcInfoRespOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private boolean result_ = false;

    private PCProtos$InsertPcInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$InsertPcInfoResp$Builder(Object parent) {
    }

    static PCProtos$InsertPcInfoResp$Builder create() {
        return new PCProtos$InsertPcInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_fieldAccessorTable;
    }

    @Override
    public PCProtos$InsertPcInfoResp$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        result_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$InsertPcInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$InsertPcInfoResp.getDescriptor();
    }

    @Override
    public PCProtos$InsertPcInfoResp getDefaultInstanceForType() {
        return PCProtos$InsertPcInfoResp.getDefaultInstance();
    }

    @Override
    public PCProtos$InsertPcInfoResp build() {
        PCProtos$InsertPcInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$InsertPcInfoResp buildParsed() throws InvalidProtocolBufferException {
        PCProtos$InsertPcInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$InsertPcInfoResp buildPartial() {
        PCProtos$InsertPcInfoResp result = new PCProtos$InsertPcInfoResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.result_ = result_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$InsertPcInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$InsertPcInfoResp) {
            return mergeFrom((PCProtos$InsertPcInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$InsertPcInfoResp$Builder mergeFrom(PCProtos$InsertPcInfoResp other) {
        if (other == PCProtos$InsertPcInfoResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasResult()) {
            setResult(other.getResult());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$InsertPcInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 16: {
                bitField0_ |= 2;
                result_ = input.readBool();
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

    public PCProtos$InsertPcInfoResp$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$InsertPcInfoResp$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = PCProtos$InsertPcInfoResp.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 2) == 2;
    }

    public boolean getResult() {
        return result_;
    }

    public PCProtos$InsertPcInfoResp$Builder setResult(boolean value) {
        bitField0_ |= 2;
        result_ = value;
        onChanged();
        return this;
    }

    public PCProtos$InsertPcInfoResp$Builder clearResult() {
        bitField0_ &= ~2;
        result_ = false;
        onChanged();
        return this;
    }
}
