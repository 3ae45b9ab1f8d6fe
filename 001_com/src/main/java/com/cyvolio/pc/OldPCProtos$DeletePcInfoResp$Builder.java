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
 * Builder of {@link OldPCProtos$DeletePcInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$DeletePcInfoResp$Builder extends GeneratedMessage.Builder<OldPCProtos$DeletePcInfoResp$Builder> implements OldPCProtos$DeletePcInfoRespOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private boolean result_ = false;

    private OldPCProtos$DeletePcInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$DeletePcInfoResp$Builder(Object parent) {
    }

    static OldPCProtos$DeletePcInfoResp$Builder create() {
        return new OldPCProtos$DeletePcInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$DeletePcInfoResp$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        result_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$DeletePcInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$DeletePcInfoResp.getDescriptor();
    }

    @Override
    public OldPCProtos$DeletePcInfoResp getDefaultInstanceForType() {
        return OldPCProtos$DeletePcInfoResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$DeletePcInfoResp build() {
        OldPCProtos$DeletePcInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$DeletePcInfoResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$DeletePcInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$DeletePcInfoResp buildPartial() {
        OldPCProtos$DeletePcInfoResp result = new OldPCProtos$DeletePcInfoResp(this);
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
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$DeletePcInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$DeletePcInfoResp) {
            return mergeFrom((OldPCProtos$DeletePcInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$DeletePcInfoResp$Builder mergeFrom(OldPCProtos$DeletePcInfoResp other) {
        if (other == OldPCProtos$DeletePcInfoResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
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
    public OldPCProtos$DeletePcInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public OldPCProtos$DeletePcInfoResp$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$DeletePcInfoResp$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$DeletePcInfoResp.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 2) == 2;
    }

    public boolean getResult() {
        return result_;
    }

    public OldPCProtos$DeletePcInfoResp$Builder setResult(boolean value) {
        bitField0_ |= 2;
        result_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$DeletePcInfoResp$Builder clearResult() {
        bitField0_ &= ~2;
        result_ = false;
        onChanged();
        return this;
    }
}
