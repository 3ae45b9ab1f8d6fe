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
 * Builder of {@link OldPCProtos$QueryPcInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$QueryPcInfo$Builder extends GeneratedMessage.Builder<OldPCProtos$QueryPcInfo$Builder> implements OldPCProtos$QueryPcInfoOrBuilder {
    private int bitField0_;
    private Object phonePeerId_ = "";
    private Object pcPeerId_ = "";

    private OldPCProtos$QueryPcInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$QueryPcInfo$Builder(Object parent) {
    }

    static OldPCProtos$QueryPcInfo$Builder create() {
        return new OldPCProtos$QueryPcInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$QueryPcInfo$Builder clear() {
        super.clear();
        phonePeerId_ = "";
        pcPeerId_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$QueryPcInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$QueryPcInfo.getDescriptor();
    }

    @Override
    public OldPCProtos$QueryPcInfo getDefaultInstanceForType() {
        return OldPCProtos$QueryPcInfo.getDefaultInstance();
    }

    @Override
    public OldPCProtos$QueryPcInfo build() {
        OldPCProtos$QueryPcInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$QueryPcInfo buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$QueryPcInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$QueryPcInfo buildPartial() {
        OldPCProtos$QueryPcInfo result = new OldPCProtos$QueryPcInfo(this);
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
    public OldPCProtos$QueryPcInfo$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$QueryPcInfo) {
            return mergeFrom((OldPCProtos$QueryPcInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$QueryPcInfo$Builder mergeFrom(OldPCProtos$QueryPcInfo other) {
        if (other == OldPCProtos$QueryPcInfo.getDefaultInstance()) {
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
    public OldPCProtos$QueryPcInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public OldPCProtos$QueryPcInfo$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPcInfo$Builder clearPhonePeerId() {
        bitField0_ &= ~1;
        phonePeerId_ = OldPCProtos$QueryPcInfo.getDefaultInstance().getPhonePeerId();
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

    public OldPCProtos$QueryPcInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPcInfo$Builder clearPcPeerId() {
        bitField0_ &= ~2;
        pcPeerId_ = OldPCProtos$QueryPcInfo.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }
}
