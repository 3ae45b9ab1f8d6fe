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
 * Builder of {@link PCProtos$RequestFullConnect} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$RequestFullConnect$Builder extends GeneratedMessage.Builder<PCProtos$RequestFullConnect$Builder> implements PCProtos$RequestFullConnectOrBuilder {
    private int bitField0_;
    private Object devPeerId_ = "";
    private int devType_ = 0;
    private Object phoneidPcname_ = "";

    private PCProtos$RequestFullConnect$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$RequestFullConnect$Builder(Object parent) {
    }

    static PCProtos$RequestFullConnect$Builder create() {
        return new PCProtos$RequestFullConnect$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestFullConnect_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestFullConnect_fieldAccessorTable;
    }

    @Override
    public PCProtos$RequestFullConnect$Builder clear() {
        super.clear();
        devPeerId_ = "";
        devType_ = 0;
        phoneidPcname_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$RequestFullConnect$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$RequestFullConnect.getDescriptor();
    }

    @Override
    public PCProtos$RequestFullConnect getDefaultInstanceForType() {
        return PCProtos$RequestFullConnect.getDefaultInstance();
    }

    @Override
    public PCProtos$RequestFullConnect build() {
        PCProtos$RequestFullConnect result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$RequestFullConnect buildParsed() throws InvalidProtocolBufferException {
        PCProtos$RequestFullConnect result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$RequestFullConnect buildPartial() {
        PCProtos$RequestFullConnect result = new PCProtos$RequestFullConnect(this);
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
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$RequestFullConnect$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$RequestFullConnect) {
            return mergeFrom((PCProtos$RequestFullConnect) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$RequestFullConnect$Builder mergeFrom(PCProtos$RequestFullConnect other) {
        if (other == PCProtos$RequestFullConnect.getDefaultInstance()) {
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
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$RequestFullConnect$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public PCProtos$RequestFullConnect$Builder setDevPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        devPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestFullConnect$Builder clearDevPeerId() {
        bitField0_ &= ~1;
        devPeerId_ = PCProtos$RequestFullConnect.getDefaultInstance().getDevPeerId();
        onChanged();
        return this;
    }

    public boolean hasDevType() {
        return (bitField0_ & 2) == 2;
    }

    public int getDevType() {
        return devType_;
    }

    public PCProtos$RequestFullConnect$Builder setDevType(int value) {
        bitField0_ |= 2;
        devType_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestFullConnect$Builder clearDevType() {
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

    public PCProtos$RequestFullConnect$Builder setPhoneidPcname(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneidPcname_ = value;
        onChanged();
        return this;
    }

    public PCProtos$RequestFullConnect$Builder clearPhoneidPcname() {
        bitField0_ &= ~4;
        phoneidPcname_ = PCProtos$RequestFullConnect.getDefaultInstance().getPhoneidPcname();
        onChanged();
        return this;
    }
}
