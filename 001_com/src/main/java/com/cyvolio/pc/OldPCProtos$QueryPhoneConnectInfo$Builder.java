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
 * Builder of {@link OldPCProtos$QueryPhoneConnectInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$QueryPhoneConnectInfo$Builder extends GeneratedMessage.Builder<OldPCProtos$QueryPhoneConnectInfo$Builder> implements OldPCProtos$QueryPhoneConnectInfoOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private Object pcVersion_ = "";

    private OldPCProtos$QueryPhoneConnectInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$QueryPhoneConnectInfo$Builder(Object parent) {
    }

    static OldPCProtos$QueryPhoneConnectInfo$Builder create() {
        return new OldPCProtos$QueryPhoneConnectInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfo$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        pcVersion_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$QueryPhoneConnectInfo.getDescriptor();
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfo getDefaultInstanceForType() {
        return OldPCProtos$QueryPhoneConnectInfo.getDefaultInstance();
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfo build() {
        OldPCProtos$QueryPhoneConnectInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$QueryPhoneConnectInfo buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$QueryPhoneConnectInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfo buildPartial() {
        OldPCProtos$QueryPhoneConnectInfo result = new OldPCProtos$QueryPhoneConnectInfo(this);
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
    public OldPCProtos$QueryPhoneConnectInfo$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$QueryPhoneConnectInfo) {
            return mergeFrom((OldPCProtos$QueryPhoneConnectInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfo$Builder mergeFrom(OldPCProtos$QueryPhoneConnectInfo other) {
        if (other == OldPCProtos$QueryPhoneConnectInfo.getDefaultInstance()) {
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
    public OldPCProtos$QueryPhoneConnectInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    public OldPCProtos$QueryPhoneConnectInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfo$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$QueryPhoneConnectInfo.getDefaultInstance().getPcPeerId();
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

    public OldPCProtos$QueryPhoneConnectInfo$Builder setPcVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcVersion_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$QueryPhoneConnectInfo$Builder clearPcVersion() {
        bitField0_ &= ~2;
        pcVersion_ = OldPCProtos$QueryPhoneConnectInfo.getDefaultInstance().getPcVersion();
        onChanged();
        return this;
    }
}
