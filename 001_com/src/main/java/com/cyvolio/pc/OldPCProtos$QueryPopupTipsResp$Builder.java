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
 * Builder of {@link OldPCProtos$QueryPopupTipsResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$QueryPopupTipsResp$Builder extends GeneratedMessage.Builder<OldPCProtos$QueryPopupTipsResp$Builder> implements OldPCProtos$QueryPopupTipsRespOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private boolean result_ = false;
    private int reason_ = 0;

    private OldPCProtos$QueryPopupTipsResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$QueryPopupTipsResp$Builder(Object parent) {
    }

    static OldPCProtos$QueryPopupTipsResp$Builder create() {
        return new OldPCProtos$QueryPopupTipsResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$QueryPopupTipsResp$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        result_ = false;
        reason_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$QueryPopupTipsResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$QueryPopupTipsResp.getDescriptor();
    }

    @Override
    public OldPCProtos$QueryPopupTipsResp getDefaultInstanceForType() {
        return OldPCProtos$QueryPopupTipsResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$QueryPopupTipsResp build() {
        OldPCProtos$QueryPopupTipsResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$QueryPopupTipsResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$QueryPopupTipsResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$QueryPopupTipsResp buildPartial() {
        OldPCProtos$QueryPopupTipsResp result = new OldPCProtos$QueryPopupTipsResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.result_ = result_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.reason_ = reason_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$QueryPopupTipsResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$QueryPopupTipsResp) {
            return mergeFrom((OldPCProtos$QueryPopupTipsResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$QueryPopupTipsResp$Builder mergeFrom(OldPCProtos$QueryPopupTipsResp other) {
        if (other == OldPCProtos$QueryPopupTipsResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasResult()) {
            setResult(other.getResult());
        }
        if (other.hasReason()) {
            setReason(other.getReason());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$QueryPopupTipsResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                result_ = input.readBool();
                break;
            }
            case 24: {
                bitField0_ |= 4;
                reason_ = input.readSInt32();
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

    public OldPCProtos$QueryPopupTipsResp$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPopupTipsResp$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$QueryPopupTipsResp.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 2) == 2;
    }

    public boolean getResult() {
        return result_;
    }

    public OldPCProtos$QueryPopupTipsResp$Builder setResult(boolean value) {
        bitField0_ |= 2;
        result_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPopupTipsResp$Builder clearResult() {
        bitField0_ &= ~2;
        result_ = false;
        onChanged();
        return this;
    }

    public boolean hasReason() {
        return (bitField0_ & 4) == 4;
    }

    public int getReason() {
        return reason_;
    }

    public OldPCProtos$QueryPopupTipsResp$Builder setReason(int value) {
        bitField0_ |= 4;
        reason_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPopupTipsResp$Builder clearReason() {
        bitField0_ &= ~4;
        reason_ = 0;
        onChanged();
        return this;
    }
}
