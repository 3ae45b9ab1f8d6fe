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
 * Builder of {@link PCProtos$RequestHalfConnect} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$RequestHalfConnect$Builder extends GeneratedMessage.Builder<PCProtos$RequestHalfConnect$Builder> implements PCProtos$RequestHalfConnectOrBuilder {
    private int bitField0_;
    private Object devPeerId_ = "";
    private int devType_ = 0;
    private Object phoneidPcname_ = "";
    private int tcpPort_ = 0;
    private Object clientVersion_ = "";

    private PCProtos$RequestHalfConnect$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$RequestHalfConnect$Builder(Object parent) {
    }

    static PCProtos$RequestHalfConnect$Builder create() {
        return new PCProtos$RequestHalfConnect$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestHalfConnect_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestHalfConnect_fieldAccessorTable;
    }

    @Override
    public PCProtos$RequestHalfConnect$Builder clear() {
        super.clear();
        devPeerId_ = "";
        devType_ = 0;
        phoneidPcname_ = "";
        tcpPort_ = 0;
        clientVersion_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$RequestHalfConnect$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$RequestHalfConnect.getDescriptor();
    }

    @Override
    public PCProtos$RequestHalfConnect getDefaultInstanceForType() {
        return PCProtos$RequestHalfConnect.getDefaultInstance();
    }

    @Override
    public PCProtos$RequestHalfConnect build() {
        PCProtos$RequestHalfConnect result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$RequestHalfConnect buildParsed() throws InvalidProtocolBufferException {
        PCProtos$RequestHalfConnect result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$RequestHalfConnect buildPartial() {
        PCProtos$RequestHalfConnect result = new PCProtos$RequestHalfConnect(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.devPeerId_ = devPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.devType_ = devType_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.phoneidPcname_ = phoneidPcname_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.tcpPort_ = tcpPort_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.clientVersion_ = clientVersion_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$RequestHalfConnect$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$RequestHalfConnect) {
            return mergeFrom((PCProtos$RequestHalfConnect) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$RequestHalfConnect$Builder mergeFrom(PCProtos$RequestHalfConnect other) {
        if (other == PCProtos$RequestHalfConnect.getDefaultInstance()) {
            return this;
        }
        if (other.hasDevPeerId()) {
            setDevPeerId(other.getDevPeerId());
        }
        if (other.hasDevType()) {
            setDevType(other.getDevType());
        }
        if (other.hasPhoneidPcname()) {
            setPhoneidPcname(other.getPhoneidPcname());
        }
        if (other.hasTcpPort()) {
            setTcpPort(other.getTcpPort());
        }
        if (other.hasClientVersion()) {
            setClientVersion(other.getClientVersion());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$RequestHalfConnect$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                devPeerId_ = input.readBytes();
                break;
            }
            case 16: {
                bitField0_ |= 2;
                devType_ = input.readSInt32();
                break;
            }
            case 26: {
                bitField0_ |= 4;
                phoneidPcname_ = input.readBytes();
                break;
            }
            case 32: {
                bitField0_ |= 8;
                tcpPort_ = input.readSInt32();
                break;
            }
            case 42: {
                bitField0_ |= 16;
                clientVersion_ = input.readBytes();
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

    public boolean hasDevPeerId() {
        return (bitField0_ & 1) == 1;
    }

    public String getDevPeerId() {
        Object ref = devPeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        devPeerId_ = s;
        return s;
    }

    public PCProtos$RequestHalfConnect$Builder setDevPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        devPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestHalfConnect$Builder clearDevPeerId() {
        bitField0_ &= ~1;
        devPeerId_ = PCProtos$RequestHalfConnect.getDefaultInstance().getDevPeerId();
        onChanged();
        return this;
    }

    public boolean hasDevType() {
        return (bitField0_ & 2) == 2;
    }

    public int getDevType() {
        return devType_;
    }

    public PCProtos$RequestHalfConnect$Builder setDevType(int value) {
        bitField0_ |= 2;
        devType_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestHalfConnect$Builder clearDevType() {
        bitField0_ &= ~2;
        devType_ = 0;
        onChanged();
        return this;
    }

    public boolean hasPhoneidPcname() {
        return (bitField0_ & 4) == 4;
    }

    public String getPhoneidPcname() {
        Object ref = phoneidPcname_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        phoneidPcname_ = s;
        return s;
    }

    public PCProtos$RequestHalfConnect$Builder setPhoneidPcname(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneidPcname_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestHalfConnect$Builder clearPhoneidPcname() {
        bitField0_ &= ~4;
        phoneidPcname_ = PCProtos$RequestHalfConnect.getDefaultInstance().getPhoneidPcname();
        onChanged();
        return this;
    }

    public boolean hasTcpPort() {
        return (bitField0_ & 8) == 8;
    }

    public int getTcpPort() {
        return tcpPort_;
    }

    public PCProtos$RequestHalfConnect$Builder setTcpPort(int value) {
        bitField0_ |= 8;
        tcpPort_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestHalfConnect$Builder clearTcpPort() {
        bitField0_ &= ~8;
        tcpPort_ = 0;
        onChanged();
        return this;
    }

    public boolean hasClientVersion() {
        return (bitField0_ & 16) == 16;
    }

    public String getClientVersion() {
        Object ref = clientVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        clientVersion_ = s;
        return s;
    }

    public PCProtos$RequestHalfConnect$Builder setClientVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        clientVersion_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestHalfConnect$Builder clearClientVersion() {
        bitField0_ &= ~16;
        clientVersion_ = PCProtos$RequestHalfConnect.getDefaultInstance().getClientVersion();
        onChanged();
        return this;
    }
}
