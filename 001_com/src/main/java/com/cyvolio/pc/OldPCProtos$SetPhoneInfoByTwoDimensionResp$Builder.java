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
 * Builder of {@link OldPCProtos$SetPhoneInfoByTwoDimensionResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder extends GeneratedMessage.Builder<OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder> implements OldPCProtos$SetPhoneInfoByTwoDimensionRespOrBuilder {
    private int bitField0_;
    private boolean result_ = false;

    private OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder(Object parent) {
    }

    static OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder create() {
        return new OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder clear() {
        super.clear();
        result_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$SetPhoneInfoByTwoDimensionResp.getDescriptor();
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimensionResp getDefaultInstanceForType() {
        return OldPCProtos$SetPhoneInfoByTwoDimensionResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimensionResp build() {
        OldPCProtos$SetPhoneInfoByTwoDimensionResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$SetPhoneInfoByTwoDimensionResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$SetPhoneInfoByTwoDimensionResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimensionResp buildPartial() {
        OldPCProtos$SetPhoneInfoByTwoDimensionResp result = new OldPCProtos$SetPhoneInfoByTwoDimensionResp(this);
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
    public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$SetPhoneInfoByTwoDimensionResp) {
            return mergeFrom((OldPCProtos$SetPhoneInfoByTwoDimensionResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder mergeFrom(OldPCProtos$SetPhoneInfoByTwoDimensionResp other) {
        if (other == OldPCProtos$SetPhoneInfoByTwoDimensionResp.getDefaultInstance()) {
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
    public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder setResult(boolean value) {
        bitField0_ |= 1;
        result_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder clearResult() {
        bitField0_ &= ~1;
        result_ = false;
        onChanged();
        return this;
    }
}
