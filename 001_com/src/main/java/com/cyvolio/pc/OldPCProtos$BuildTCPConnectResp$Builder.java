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
 * Builder of {@link OldPCProtos$BuildTCPConnectResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$BuildTCPConnectResp$Builder extends GeneratedMessage.Builder<OldPCProtos$BuildTCPConnectResp$Builder> implements OldPCProtos$BuildTCPConnectRespOrBuilder {
    private int bitField0_;
    private Object peerId_ = "";
    private int devType_ = 0;
    private int result_ = 0;

    private OldPCProtos$BuildTCPConnectResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$BuildTCPConnectResp$Builder(Object parent) {
    }

    static OldPCProtos$BuildTCPConnectResp$Builder create() {
        return new OldPCProtos$BuildTCPConnectResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnectResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnectResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp$Builder clear() {
        super.clear();
        peerId_ = "";
        devType_ = 0;
        result_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$BuildTCPConnectResp.getDescriptor();
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp getDefaultInstanceForType() {
        return OldPCProtos$BuildTCPConnectResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp build() {
        OldPCProtos$BuildTCPConnectResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$BuildTCPConnectResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$BuildTCPConnectResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp buildPartial() {
        OldPCProtos$BuildTCPConnectResp result = new OldPCProtos$BuildTCPConnectResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.peerId_ = peerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.devType_ = devType_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.result_ = result_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$BuildTCPConnectResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$BuildTCPConnectResp) {
            return mergeFrom((OldPCProtos$BuildTCPConnectResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$BuildTCPConnectResp$Builder mergeFrom(OldPCProtos$BuildTCPConnectResp other) {
        if (other == OldPCProtos$BuildTCPConnectResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPeerId()) {
            setPeerId(other.getPeerId());
        }
        if (other.hasDevType()) {
            setDevType(other.getDevType());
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
    public OldPCProtos$BuildTCPConnectResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 16: {
                bitField0_ |= 2;
                devType_ = input.readSInt32();
                break;
            }
            case 24: {
                bitField0_ |= 4;
                result_ = input.readSInt32();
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

    public OldPCProtos$BuildTCPConnectResp$Builder setPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        peerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$BuildTCPConnectResp$Builder clearPeerId() {
        bitField0_ &= ~1;
        peerId_ = OldPCProtos$BuildTCPConnectResp.getDefaultInstance().getPeerId();
        onChanged();
        return this;
    }

    public boolean hasDevType() {
        return (bitField0_ & 2) == 2;
    }

    public int getDevType() {
        return devType_;
    }

    public OldPCProtos$BuildTCPConnectResp$Builder setDevType(int value) {
        bitField0_ |= 2;
        devType_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$BuildTCPConnectResp$Builder clearDevType() {
        bitField0_ &= ~2;
        devType_ = 0;
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 4) == 4;
    }

    public int getResult() {
        return result_;
    }

    public OldPCProtos$BuildTCPConnectResp$Builder setResult(int value) {
        bitField0_ |= 4;
        result_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$BuildTCPConnectResp$Builder clearResult() {
        bitField0_ &= ~4;
        result_ = 0;
        onChanged();
        return this;
    }
}
