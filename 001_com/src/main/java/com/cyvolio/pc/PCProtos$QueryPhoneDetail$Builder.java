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
 * Builder of {@link PCProtos$QueryPhoneDetail} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPhoneDetail$Builder extends GeneratedMessage.Builder<PCProtos$QueryPhoneDetail$Builder> implements PCProtos$QueryPhoneDetailOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";

    private PCProtos$QueryPhoneDetail$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPhoneDetail$Builder(Object parent) {
    }

    static PCProtos$QueryPhoneDetail$Builder create() {
        return new PCProtos$QueryPhoneDetail$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDetail_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDetail_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPhoneDetail$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPhoneDetail$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPhoneDetail.getDescriptor();
    }

    @Override
    public PCProtos$QueryPhoneDetail getDefaultInstanceForType() {
        return PCProtos$QueryPhoneDetail.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPhoneDetail build() {
        PCProtos$QueryPhoneDetail result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPhoneDetail buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPhoneDetail result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPhoneDetail buildPartial() {
        PCProtos$QueryPhoneDetail result = new PCProtos$QueryPhoneDetail(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPhoneDetail$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPhoneDetail) {
            return mergeFrom((PCProtos$QueryPhoneDetail) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPhoneDetail$Builder mergeFrom(PCProtos$QueryPhoneDetail other) {
        if (other == PCProtos$QueryPhoneDetail.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$QueryPhoneDetail$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public PCProtos$QueryPhoneDetail$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDetail$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = PCProtos$QueryPhoneDetail.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }
}
