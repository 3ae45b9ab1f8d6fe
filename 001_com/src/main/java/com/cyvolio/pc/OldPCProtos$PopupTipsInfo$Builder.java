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
 * Builder of {@link OldPCProtos$PopupTipsInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$PopupTipsInfo$Builder extends GeneratedMessage.Builder<OldPCProtos$PopupTipsInfo$Builder> implements OldPCProtos$PopupTipsInfoOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private boolean hasPopup_ = false;

    private OldPCProtos$PopupTipsInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$PopupTipsInfo$Builder(Object parent) {
    }

    static OldPCProtos$PopupTipsInfo$Builder create() {
        return new OldPCProtos$PopupTipsInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$PopupTipsInfo$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        hasPopup_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$PopupTipsInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$PopupTipsInfo.getDescriptor();
    }

    @Override
    public OldPCProtos$PopupTipsInfo getDefaultInstanceForType() {
        return OldPCProtos$PopupTipsInfo.getDefaultInstance();
    }

    @Override
    public OldPCProtos$PopupTipsInfo build() {
        OldPCProtos$PopupTipsInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$PopupTipsInfo buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$PopupTipsInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$PopupTipsInfo buildPartial() {
        OldPCProtos$PopupTipsInfo result = new OldPCProtos$PopupTipsInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.hasPopup_ = hasPopup_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$PopupTipsInfo$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$PopupTipsInfo) {
            return mergeFrom((OldPCProtos$PopupTipsInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$PopupTipsInfo$Builder mergeFrom(OldPCProtos$PopupTipsInfo other) {
        if (other == OldPCProtos$PopupTipsInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasHasPopup()) {
            setHasPopup(other.getHasPopup());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$PopupTipsInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 16: {
                bitField0_ |= 2;
                hasPopup_ = input.readBool();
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

    public OldPCProtos$PopupTipsInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$PopupTipsInfo$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$PopupTipsInfo.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasHasPopup() {
        return (bitField0_ & 2) == 2;
    }

    public boolean getHasPopup() {
        return hasPopup_;
    }

    public OldPCProtos$PopupTipsInfo$Builder setHasPopup(boolean value) {
        bitField0_ |= 2;
        hasPopup_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$PopupTipsInfo$Builder clearHasPopup() {
        bitField0_ &= ~2;
        hasPopup_ = false;
        onChanged();
        return this;
    }
}
