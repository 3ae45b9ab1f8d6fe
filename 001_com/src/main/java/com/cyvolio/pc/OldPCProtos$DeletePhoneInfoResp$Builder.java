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
 * Builder of {@link OldPCProtos$DeletePhoneInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$DeletePhoneInfoResp$Builder extends GeneratedMessage.Builder<OldPCProtos$DeletePhoneInfoResp$Builder> implements OldPCProtos$DeletePhoneInfoRespOrBuilder {
    private int bitField0_;
    private boolean result_ = false;

    private OldPCProtos$DeletePhoneInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$DeletePhoneInfoResp$Builder(Object parent) {
    }

    static OldPCProtos$DeletePhoneInfoResp$Builder create() {
        return new OldPCProtos$DeletePhoneInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$DeletePhoneInfoResp$Builder clear() {
        super.clear();
        result_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$DeletePhoneInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$DeletePhoneInfoResp.getDescriptor();
    }

    @Override
    public OldPCProtos$DeletePhoneInfoResp getDefaultInstanceForType() {
        return OldPCProtos$DeletePhoneInfoResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$DeletePhoneInfoResp build() {
        OldPCProtos$DeletePhoneInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$DeletePhoneInfoResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$DeletePhoneInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$DeletePhoneInfoResp buildPartial() {
        OldPCProtos$DeletePhoneInfoResp result = new OldPCProtos$DeletePhoneInfoResp(this);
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
    public OldPCProtos$DeletePhoneInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$DeletePhoneInfoResp) {
            return mergeFrom((OldPCProtos$DeletePhoneInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$DeletePhoneInfoResp$Builder mergeFrom(OldPCProtos$DeletePhoneInfoResp other) {
        if (other == OldPCProtos$DeletePhoneInfoResp.getDefaultInstance()) {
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
    public OldPCProtos$DeletePhoneInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public OldPCProtos$DeletePhoneInfoResp$Builder setResult(boolean value) {
        bitField0_ |= 1;
        result_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$DeletePhoneInfoResp$Builder clearResult() {
        bitField0_ &= ~1;
        result_ = false;
        onChanged();
        return this;
    }
}
