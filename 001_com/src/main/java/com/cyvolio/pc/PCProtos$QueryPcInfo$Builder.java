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
 * Builder of {@link PCProtos$QueryPcInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPcInfo$Builder extends GeneratedMessage.Builder<PCProtos$QueryPcInfo$Builder> implements PCProtos$QueryPcInfoOrBuilder {
    private int bitField0_;
    private Object phonePeerId_ = "";
    private Object pcPeerId_ = "";

    private PCProtos$QueryPcInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPcInfo$Builder(Object parent) {
    }

    static PCProtos$QueryPcInfo$Builder create() {
        return new PCProtos$QueryPcInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPcInfo$Builder clear() {
        super.clear();
        phonePeerId_ = "";
        pcPeerId_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPcInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPcInfo.getDescriptor();
    }

    @Override
    public PCProtos$QueryPcInfo getDefaultInstanceForType() {
        return PCProtos$QueryPcInfo.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPcInfo build() {
        PCProtos$QueryPcInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPcInfo buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPcInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPcInfo buildPartial() {
        PCProtos$QueryPcInfo result = new PCProtos$QueryPcInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.phonePeerId_ = phonePeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.pcPeerId_ = pcPeerId_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPcInfo$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPcInfo) {
            return mergeFrom((PCProtos$QueryPcInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPcInfo$Builder mergeFrom(PCProtos$QueryPcInfo other) {
        if (other == PCProtos$QueryPcInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasPhonePeerId()) {
            setPhonePeerId(other.getPhonePeerId());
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
    public PCProtos$QueryPcInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 18: {
                bitField0_ |= 2;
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

    public PCProtos$QueryPcInfo$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPcInfo$Builder clearPhonePeerId() {
        bitField0_ &= ~1;
        phonePeerId_ = PCProtos$QueryPcInfo.getDefaultInstance().getPhonePeerId();
        onChanged();
        return this;
    }

    public boolean hasPcPeerId() {
        return (bitField0_ & 2) == 2;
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

    public PCProtos$QueryPcInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPcInfo$Builder clearPcPeerId() {
        bitField0_ &= ~2;
        pcPeerId_ = PCProtos$QueryPcInfo.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }
}
