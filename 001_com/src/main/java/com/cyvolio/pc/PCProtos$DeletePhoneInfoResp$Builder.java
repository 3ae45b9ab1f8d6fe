package com.cyvolio.pc;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

/**
 * Builder of {@link PCProtos$DeletePhoneInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$DeletePhoneInfoResp$Builder extends GeneratedMessage.Builder<PCProtos$DeletePhoneInfoResp$Builder> implements PCProtos$DeletePhoneInfoRespOrBuilder {
    private int bitField0_;
    private boolean result_ = false;

    private PCProtos$DeletePhoneInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$DeletePhoneInfoResp$Builder(Object parent) {
    }

    static PCProtos$DeletePhoneInfoResp$Builder create() {
        return new PCProtos$DeletePhoneInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_fieldAccessorTable;
    }

    @Override
    public PCProtos$DeletePhoneInfoResp$Builder clear() {
        super.clear();
        result_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$DeletePhoneInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$DeletePhoneInfoResp.getDescriptor();
    }

    @Override
    public PCProtos$DeletePhoneInfoResp getDefaultInstanceForType() {
        return PCProtos$DeletePhoneInfoResp.getDefaultInstance();
    }

    @Override
    public PCProtos$DeletePhoneInfoResp build() {
        PCProtos$DeletePhoneInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$DeletePhoneInfoResp buildParsed() throws InvalidProtocolBufferException {
        PCProtos$DeletePhoneInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$DeletePhoneInfoResp buildPartial() {
        PCProtos$DeletePhoneInfoResp result = new PCProtos$DeletePhoneInfoResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.result_ = result_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$DeletePhoneInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$DeletePhoneInfoResp) {
            return mergeFrom((PCProtos$DeletePhoneInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$DeletePhoneInfoResp$Builder mergeFrom(PCProtos$DeletePhoneInfoResp other) {
        if (other == PCProtos$DeletePhoneInfoResp.getDefaultInstance()) {
            return this;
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
    public PCProtos$DeletePhoneInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public boolean hasResult() {
        return (bitField0_ & 1) == 1;
    }

    public boolean getResult() {
        return result_;
    }

    public PCProtos$DeletePhoneInfoResp$Builder setResult(boolean value) {
        bitField0_ |= 1;
        result_ = value;
        onChanged();
        return this;
    }

    public PCProtos$DeletePhoneInfoResp$Builder clearResult() {
        bitField0_ &= ~1;
        result_ = false;
        onChanged();
        return this;
    }
}
