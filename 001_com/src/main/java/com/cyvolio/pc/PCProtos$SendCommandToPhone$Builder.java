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
 * Builder of {@link PCProtos$SendCommandToPhone} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$SendCommandToPhone$Builder extends GeneratedMessage.Builder<PCProtos$SendCommandToPhone$Builder> implements PCProtos$SendCommandToPhoneOrBuilder {
    private int bitField0_;
    private ByteString cmdInfo_ = ByteString.EMPTY;

    private PCProtos$SendCommandToPhone$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$SendCommandToPhone$Builder(Object parent) {
    }

    static PCProtos$SendCommandToPhone$Builder create() {
        return new PCProtos$SendCommandToPhone$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_SendCommandToPhone_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_SendCommandToPhone_fieldAccessorTable;
    }

    @Override
    public PCProtos$SendCommandToPhone$Builder clear() {
        super.clear();
        cmdInfo_ = ByteString.EMPTY;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$SendCommandToPhone$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$SendCommandToPhone.getDescriptor();
    }

    @Override
    public PCProtos$SendCommandToPhone getDefaultInstanceForType() {
        return PCProtos$SendCommandToPhone.getDefaultInstance();
    }

    @Override
    public PCProtos$SendCommandToPhone build() {
        PCProtos$SendCommandToPhone result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$SendCommandToPhone buildParsed() throws InvalidProtocolBufferException {
        PCProtos$SendCommandToPhone result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$SendCommandToPhone buildPartial() {
        PCProtos$SendCommandToPhone result = new PCProtos$SendCommandToPhone(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.cmdInfo_ = cmdInfo_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$SendCommandToPhone$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$SendCommandToPhone) {
            return mergeFrom((PCProtos$SendCommandToPhone) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$SendCommandToPhone$Builder mergeFrom(PCProtos$SendCommandToPhone other) {
        if (other == PCProtos$SendCommandToPhone.getDefaultInstance()) {
            return this;
        }
        if (other.hasCmdInfo()) {
            setCmdInfo(other.getCmdInfo());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$SendCommandToPhone$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                cmdInfo_ = input.readBytes();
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

    public boolean hasCmdInfo() {
        return (bitField0_ & 1) == 1;
    }

    public ByteString getCmdInfo() {
        return cmdInfo_;
    }

    public PCProtos$SendCommandToPhone$Builder setCmdInfo(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        cmdInfo_ = value;
        onChanged();
        return this;
    }

    public PCProtos$SendCommandToPhone$Builder clearCmdInfo() {
        bitField0_ &= ~1;
        cmdInfo_ = ByteString.EMPTY;
        onChanged();
        return this;
    }
}
