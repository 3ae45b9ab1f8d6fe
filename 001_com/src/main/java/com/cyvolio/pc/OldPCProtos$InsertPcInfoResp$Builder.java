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
 * Builder of {@link OldPCProtos$InsertPcInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$InsertPcInfoResp$Builder extends GeneratedMessage.Builder<OldPCProtos$InsertPcInfoResp$Builder> implements OldPCProtos$InsertPcInfoRespOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private boolean result_ = false;

    private OldPCProtos$InsertPcInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$InsertPcInfoResp$Builder(Object parent) {
    }

    static OldPCProtos$InsertPcInfoResp$Builder create() {
        return new OldPCProtos$InsertPcInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$InsertPcInfoResp$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        result_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$InsertPcInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$InsertPcInfoResp.getDescriptor();
    }

    @Override
    public OldPCProtos$InsertPcInfoResp getDefaultInstanceForType() {
        return OldPCProtos$InsertPcInfoResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$InsertPcInfoResp build() {
        OldPCProtos$InsertPcInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$InsertPcInfoResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$InsertPcInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$InsertPcInfoResp buildPartial() {
        OldPCProtos$InsertPcInfoResp result = new OldPCProtos$InsertPcInfoResp(this);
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
    public OldPCProtos$InsertPcInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$InsertPcInfoResp) {
            return mergeFrom((OldPCProtos$InsertPcInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$InsertPcInfoResp$Builder mergeFrom(OldPCProtos$InsertPcInfoResp other) {
        if (other == OldPCProtos$InsertPcInfoResp.getDefaultInstance()) {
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
    public OldPCProtos$InsertPcInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public OldPCProtos$InsertPcInfoResp$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$InsertPcInfoResp$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$InsertPcInfoResp.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 2) == 2;
    }

    public boolean getResult() {
        return result_;
    }

    public OldPCProtos$InsertPcInfoResp$Builder setResult(boolean value) {
        bitField0_ |= 2;
        result_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$InsertPcInfoResp$Builder clearResult() {
        bitField0_ &= ~2;
        result_ = false;
        onChanged();
        return this;
    }
}
