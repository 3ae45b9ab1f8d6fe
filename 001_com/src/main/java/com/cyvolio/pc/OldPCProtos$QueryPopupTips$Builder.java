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
 * Builder of {@link OldPCProtos$QueryPopupTips} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$QueryPopupTips$Builder extends GeneratedMessage.Builder<OldPCProtos$QueryPopupTips$Builder> implements OldPCProtos$QueryPopupTipsOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";

    private OldPCProtos$QueryPopupTips$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$QueryPopupTips$Builder(Object parent) {
    }

    static OldPCProtos$QueryPopupTips$Builder create() {
        return new OldPCProtos$QueryPopupTips$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$QueryPopupTips$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$QueryPopupTips$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$QueryPopupTips.getDescriptor();
    }

    @Override
    public OldPCProtos$QueryPopupTips getDefaultInstanceForType() {
        return OldPCProtos$QueryPopupTips.getDefaultInstance();
    }

    @Override
    public OldPCProtos$QueryPopupTips build() {
        OldPCProtos$QueryPopupTips result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$QueryPopupTips buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$QueryPopupTips result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$QueryPopupTips buildPartial() {
        OldPCProtos$QueryPopupTips result = new OldPCProtos$QueryPopupTips(this);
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
    public OldPCProtos$QueryPopupTips$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$QueryPopupTips) {
            return mergeFrom((OldPCProtos$QueryPopupTips) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$QueryPopupTips$Builder mergeFrom(OldPCProtos$QueryPopupTips other) {
        if (other == OldPCProtos$QueryPopupTips.getDefaultInstance()) {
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
    public OldPCProtos$QueryPopupTips$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public OldPCProtos$QueryPopupTips$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPopupTips$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$QueryPopupTips.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }
}
