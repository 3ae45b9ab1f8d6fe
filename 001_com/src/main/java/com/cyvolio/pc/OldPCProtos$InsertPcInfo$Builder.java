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
 * Builder of {@link OldPCProtos$InsertPcInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$InsertPcInfo$Builder extends GeneratedMessage.Builder<OldPCProtos$InsertPcInfo$Builder> implements OldPCProtos$InsertPcInfoOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private Object ip_ = "";
    private int port_ = 0;

    private OldPCProtos$InsertPcInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$InsertPcInfo$Builder(Object parent) {
    }

    static OldPCProtos$InsertPcInfo$Builder create() {
        return new OldPCProtos$InsertPcInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$InsertPcInfo$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        ip_ = "";
        port_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$InsertPcInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$InsertPcInfo.getDescriptor();
    }

    @Override
    public OldPCProtos$InsertPcInfo getDefaultInstanceForType() {
        return OldPCProtos$InsertPcInfo.getDefaultInstance();
    }

    @Override
    public OldPCProtos$InsertPcInfo build() {
        OldPCProtos$InsertPcInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$InsertPcInfo buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$InsertPcInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$InsertPcInfo buildPartial() {
        OldPCProtos$InsertPcInfo result = new OldPCProtos$InsertPcInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.ip_ = ip_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.port_ = port_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$InsertPcInfo$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$InsertPcInfo) {
            return mergeFrom((OldPCProtos$InsertPcInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$InsertPcInfo$Builder mergeFrom(OldPCProtos$InsertPcInfo other) {
        if (other == OldPCProtos$InsertPcInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasIp()) {
            setIp(other.getIp());
        }
        if (other.hasPort()) {
            setPort(other.getPort());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$InsertPcInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 18: {
                bitField0_ |= 2;
                ip_ = input.readBytes();
                break;
            }
            case 24: {
                bitField0_ |= 4;
                port_ = input.readSInt32();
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

    public OldPCProtos$InsertPcInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$InsertPcInfo$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$InsertPcInfo.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasIp() {
        return (bitField0_ & 2) == 2;
    }

    public String getIp() {
        Object ref = ip_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        ip_ = s;
        return s;
    }

    public OldPCProtos$InsertPcInfo$Builder setIp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        ip_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$InsertPcInfo$Builder clearIp() {
        bitField0_ &= ~2;
        ip_ = OldPCProtos$InsertPcInfo.getDefaultInstance().getIp();
        onChanged();
        return this;
    }

    public boolean hasPort() {
        return (bitField0_ & 4) == 4;
    }

    public int getPort() {
        return port_;
    }

    public OldPCProtos$InsertPcInfo$Builder setPort(int value) {
        bitField0_ |= 4;
        port_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$InsertPcInfo$Builder clearPort() {
        bitField0_ &= ~4;
        port_ = 0;
        onChanged();
        return this;
    }
}
