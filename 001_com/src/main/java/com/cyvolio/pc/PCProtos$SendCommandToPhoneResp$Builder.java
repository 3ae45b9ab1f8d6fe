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
 * Builder of {@link PCProtos$SendCommandToPhoneResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$SendCommandToPhoneResp$Builder extends GeneratedMessage.Builder<PCProtos$SendCommandToPhoneResp$Builder> implements PCProtos$SendCommandToPhoneRespOrBuilder {
    private int bitField0_;
    private ByteString respCmdInfo_ = ByteString.EMPTY;

    private PCProtos$SendCommandToPhoneResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$SendCommandToPhoneResp$Builder(Object parent) {
    }

    static PCProtos$SendCommandToPhoneResp$Builder create() {
        return new PCProtos$SendCommandToPhoneResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_SendCommandToPhoneResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_SendCommandToPhoneResp_fieldAccessorTable;
    }

    @Override
    public PCProtos$SendCommandToPhoneResp$Builder clear() {
        super.clear();
        respCmdInfo_ = ByteString.EMPTY;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$SendCommandToPhoneResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$SendCommandToPhoneResp.getDescriptor();
    }

    @Override
    public PCProtos$SendCommandToPhoneResp getDefaultInstanceForType() {
        return PCProtos$SendCommandToPhoneResp.getDefaultInstance();
    }

    @Override
    public PCProtos$SendCommandToPhoneResp build() {
        PCProtos$SendCommandToPhoneResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$SendCommandToPhoneResp buildParsed() throws InvalidProtocolBufferException {
        PCProtos$SendCommandToPhoneResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$SendCommandToPhoneResp buildPartial() {
        PCProtos$SendCommandToPhoneResp result = new PCProtos$SendCommandToPhoneResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.respCmdInfo_ = respCmdInfo_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$SendCommandToPhoneResp$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$SendCommandToPhoneResp) {
            return mergeFrom((PCProtos$SendCommandToPhoneResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$SendCommandToPhoneResp$Builder mergeFrom(PCProtos$SendCommandToPhoneResp other) {
        if (other == PCProtos$SendCommandToPhoneResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasRespCmdInfo()) {
            setRespCmdInfo(other.getRespCmdInfo());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$SendCommandToPhoneResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                respCmdInfo_ = input.readBytes();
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

    public boolean hasRespCmdInfo() {
        return (bitField0_ & 1) == 1;
    }

    public ByteString getRespCmdInfo() {
        return respCmdInfo_;
    }

    public PCProtos$SendCommandToPhoneResp$Builder setRespCmdInfo(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        respCmdInfo_ = value;
        onChanged();
        return this;
    }

    public PCProtos$SendCommandToPhoneResp$Builder clearRespCmdInfo() {
        bitField0_ &= ~1;
        respCmdInfo_ = ByteString.EMPTY;
        onChanged();
        return this;
    }
}
