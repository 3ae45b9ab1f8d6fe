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
 * Builder of {@link OldPCProtos$ExchangeVersionResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$ExchangeVersionResp$Builder extends GeneratedMessage.Builder<OldPCProtos$ExchangeVersionResp$Builder> implements OldPCProtos$ExchangeVersionRespOrBuilder {
    private int bitField0_;
    private Object peerId_ = "";
    private int devType_ = 0;
    private Object version_ = "";

    private OldPCProtos$ExchangeVersionResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$ExchangeVersionResp$Builder(Object parent) {
    }

    static OldPCProtos$ExchangeVersionResp$Builder create() {
        return new OldPCProtos$ExchangeVersionResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersionResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersionResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$ExchangeVersionResp$Builder clear() {
        super.clear();
        peerId_ = "";
        devType_ = 0;
        version_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$ExchangeVersionResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$ExchangeVersionResp.getDescriptor();
    }

    @Override
    public OldPCProtos$ExchangeVersionResp getDefaultInstanceForType() {
        return OldPCProtos$ExchangeVersionResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$ExchangeVersionResp build() {
        OldPCProtos$ExchangeVersionResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$ExchangeVersionResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$ExchangeVersionResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$ExchangeVersionResp buildPartial() {
        OldPCProtos$ExchangeVersionResp result = new OldPCProtos$ExchangeVersionResp(this);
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
        result.version_ = version_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$ExchangeVersionResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$ExchangeVersionResp) {
            return mergeFrom((OldPCProtos$ExchangeVersionResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$ExchangeVersionResp$Builder mergeFrom(OldPCProtos$ExchangeVersionResp other) {
        if (other == OldPCProtos$ExchangeVersionResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPeerId()) {
            setPeerId(other.getPeerId());
        }
        if (other.hasDevType()) {
            setDevType(other.getDevType());
        }
        if (other.hasVersion()) {
            setVersion(other.getVersion());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$ExchangeVersionResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 26: {
                bitField0_ |= 4;
                version_ = input.readBytes();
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

    public OldPCProtos$ExchangeVersionResp$Builder setPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        peerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$ExchangeVersionResp$Builder clearPeerId() {
        bitField0_ &= ~1;
        peerId_ = OldPCProtos$ExchangeVersionResp.getDefaultInstance().getPeerId();
        onChanged();
        return this;
    }

    public boolean hasDevType() {
        return (bitField0_ & 2) == 2;
    }

    public int getDevType() {
        return devType_;
    }

    public OldPCProtos$ExchangeVersionResp$Builder setDevType(int value) {
        bitField0_ |= 2;
        devType_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$ExchangeVersionResp$Builder clearDevType() {
        bitField0_ &= ~2;
        devType_ = 0;
        onChanged();
        return this;
    }

    public boolean hasVersion() {
        return (bitField0_ & 4) == 4;
    }

    public String getVersion() {
        Object ref = version_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        version_ = s;
        return s;
    }

    public OldPCProtos$ExchangeVersionResp$Builder setVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        version_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$ExchangeVersionResp$Builder clearVersion() {
        bitField0_ &= ~4;
        version_ = OldPCProtos$ExchangeVersionResp.getDefaultInstance().getVersion();
        onChanged();
        return this;
    }
}
