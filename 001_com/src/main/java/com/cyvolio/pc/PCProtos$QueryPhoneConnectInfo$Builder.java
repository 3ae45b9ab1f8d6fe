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
 * Builder of {@link PCProtos$QueryPhoneConnectInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPhoneConnectInfo$Builder extends GeneratedMessage.Builder<PCProtos$QueryPhoneConnectInfo$Builder> implements PCProtos$QueryPhoneConnectInfoOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private Object pcVersion_ = "";

    private PCProtos$QueryPhoneConnectInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPhoneConnectInfo$Builder(Object parent) {
    }

    static PCProtos$QueryPhoneConnectInfo$Builder create() {
        return new PCProtos$QueryPhoneConnectInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfo$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        pcVersion_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPhoneConnectInfo.getDescriptor();
    }

    @Override
    public PCProtos$QueryPhoneConnectInfo getDefaultInstanceForType() {
        return PCProtos$QueryPhoneConnectInfo.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPhoneConnectInfo build() {
        PCProtos$QueryPhoneConnectInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPhoneConnectInfo buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPhoneConnectInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfo buildPartial() {
        PCProtos$QueryPhoneConnectInfo result = new PCProtos$QueryPhoneConnectInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.pcVersion_ = pcVersion_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfo$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPhoneConnectInfo) {
            return mergeFrom((PCProtos$QueryPhoneConnectInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPhoneConnectInfo$Builder mergeFrom(PCProtos$QueryPhoneConnectInfo other) {
        if (other == PCProtos$QueryPhoneConnectInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasPcVersion()) {
            setPcVersion(other.getPcVersion());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$QueryPhoneConnectInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                pcVersion_ = input.readBytes();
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

    public PCProtos$QueryPhoneConnectInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfo$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = PCProtos$QueryPhoneConnectInfo.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasPcVersion() {
        return (bitField0_ & 2) == 2;
    }

    public String getPcVersion() {
        Object ref = pcVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        pcVersion_ = s;
        return s;
    }

    public PCProtos$QueryPhoneConnectInfo$Builder setPcVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcVersion_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneConnectInfo$Builder clearPcVersion() {
        bitField0_ &= ~2;
        pcVersion_ = PCProtos$QueryPhoneConnectInfo.getDefaultInstance().getPcVersion();
        onChanged();
        return this;
    }
}
