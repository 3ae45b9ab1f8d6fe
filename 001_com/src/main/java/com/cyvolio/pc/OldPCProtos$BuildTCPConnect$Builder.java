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
 * Builder of {@link OldPCProtos$BuildTCPConnect} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$BuildTCPConnect$Builder extends GeneratedMessage.Builder<OldPCProtos$BuildTCPConnect$Builder> implements OldPCProtos$BuildTCPConnectOrBuilder {
    private int bitField0_;
    private Object peerId_ = "";
    private int devType_ = 0;
    private int result_ = 0;
    private Object phoneId_ = "";

    private OldPCProtos$BuildTCPConnect$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$BuildTCPConnect$Builder(Object parent) {
    }

    static OldPCProtos$BuildTCPConnect$Builder create() {
        return new OldPCProtos$BuildTCPConnect$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnect_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnect_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$BuildTCPConnect$Builder clear() {
        super.clear();
        peerId_ = "";
        devType_ = 0;
        result_ = 0;
        phoneId_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$BuildTCPConnect$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$BuildTCPConnect.getDescriptor();
    }

    @Override
    public OldPCProtos$BuildTCPConnect getDefaultInstanceForType() {
        return OldPCProtos$BuildTCPConnect.getDefaultInstance();
    }

    @Override
    public OldPCProtos$BuildTCPConnect build() {
        OldPCProtos$BuildTCPConnect result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$BuildTCPConnect buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$BuildTCPConnect result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$BuildTCPConnect buildPartial() {
        OldPCProtos$BuildTCPConnect result = new OldPCProtos$BuildTCPConnect(this);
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
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.phoneId_ = phoneId_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$BuildTCPConnect$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$BuildTCPConnect) {
            return mergeFrom((OldPCProtos$BuildTCPConnect) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$BuildTCPConnect$Builder mergeFrom(OldPCProtos$BuildTCPConnect other) {
        if (other == OldPCProtos$BuildTCPConnect.getDefaultInstance()) {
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
        if (other.hasPhoneId()) {
            setPhoneId(other.getPhoneId());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$BuildTCPConnect$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 34: {
                bitField0_ |= 8;
                phoneId_ = input.readBytes();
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

    public OldPCProtos$BuildTCPConnect$Builder setPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        peerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$BuildTCPConnect$Builder clearPeerId() {
        bitField0_ &= ~1;
        peerId_ = OldPCProtos$BuildTCPConnect.getDefaultInstance().getPeerId();
        onChanged();
        return this;
    }

    public boolean hasDevType() {
        return (bitField0_ & 2) == 2;
    }

    public int getDevType() {
        return devType_;
    }

    public OldPCProtos$BuildTCPConnect$Builder setDevType(int value) {
        bitField0_ |= 2;
        devType_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$BuildTCPConnect$Builder clearDevType() {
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

    public OldPCProtos$BuildTCPConnect$Builder setResult(int value) {
        bitField0_ |= 4;
        result_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$BuildTCPConnect$Builder clearResult() {
        bitField0_ &= ~4;
        result_ = 0;
        onChanged();
        return this;
    }

    public boolean hasPhoneId() {
        return (bitField0_ & 8) == 8;
    }

    public String getPhoneId() {
        Object ref = phoneId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        phoneId_ = s;
        return s;
    }

    public OldPCProtos$BuildTCPConnect$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 8;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$BuildTCPConnect$Builder clearPhoneId() {
        bitField0_ &= ~8;
        phoneId_ = OldPCProtos$BuildTCPConnect.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }
}
