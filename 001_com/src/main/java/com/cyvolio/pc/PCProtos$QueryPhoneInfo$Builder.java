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
 * Builder of {@link PCProtos$QueryPhoneInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPhoneInfo$Builder extends GeneratedMessage.Builder<PCProtos$QueryPhoneInfo$Builder> implements PCProtos$QueryPhoneInfoOrBuilder {
    private int bitField0_;
    private Object peerId_ = "";

    private PCProtos$QueryPhoneInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPhoneInfo$Builder(Object parent) {
    }

    static PCProtos$QueryPhoneInfo$Builder create() {
        return new PCProtos$QueryPhoneInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPhoneInfo$Builder clear() {
        super.clear();
        peerId_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPhoneInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPhoneInfo.getDescriptor();
    }

    @Override
    public PCProtos$QueryPhoneInfo getDefaultInstanceForType() {
        return PCProtos$QueryPhoneInfo.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPhoneInfo build() {
        PCProtos$QueryPhoneInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPhoneInfo buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPhoneInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPhoneInfo buildPartial() {
        PCProtos$QueryPhoneInfo result = new PCProtos$QueryPhoneInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.peerId_ = peerId_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPhoneInfo$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPhoneInfo) {
            return mergeFrom((PCProtos$QueryPhoneInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPhoneInfo$Builder mergeFrom(PCProtos$QueryPhoneInfo other) {
        if (other == PCProtos$QueryPhoneInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasPeerId()) {
            setPeerId(other.getPeerId());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$QueryPhoneInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                peerId_ = input.readBytes();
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

    public boolean hasPeerId() {
        return (bitField0_ & 1) == 1;
    }

    public String getPeerId() {
        Object ref = peerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        peerId_ = s;
        return s;
    }

    public PCProtos$QueryPhoneInfo$Builder setPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        peerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfo$Builder clearPeerId() {
        bitField0_ &= ~1;
        peerId_ = PCProtos$QueryPhoneInfo.getDefaultInstance().getPeerId();
        onChanged();
        return this;
    }
}
