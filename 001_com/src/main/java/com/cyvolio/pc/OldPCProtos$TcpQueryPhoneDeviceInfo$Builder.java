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
 * Builder of {@link OldPCProtos$TcpQueryPhoneDeviceInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$TcpQueryPhoneDeviceInfo$Builder extends GeneratedMessage.Builder<OldPCProtos$TcpQueryPhoneDeviceInfo$Builder> implements OldPCProtos$TcpQueryPhoneDeviceInfoOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private Object pcName_ = "";
    private Object pcVersion_ = "";

    private OldPCProtos$TcpQueryPhoneDeviceInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$TcpQueryPhoneDeviceInfo$Builder(Object parent) {
    }

    static OldPCProtos$TcpQueryPhoneDeviceInfo$Builder create() {
        return new OldPCProtos$TcpQueryPhoneDeviceInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        pcName_ = "";
        pcVersion_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$TcpQueryPhoneDeviceInfo.getDescriptor();
    }

    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfo getDefaultInstanceForType() {
        return OldPCProtos$TcpQueryPhoneDeviceInfo.getDefaultInstance();
    }

    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfo build() {
        OldPCProtos$TcpQueryPhoneDeviceInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$TcpQueryPhoneDeviceInfo buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$TcpQueryPhoneDeviceInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfo buildPartial() {
        OldPCProtos$TcpQueryPhoneDeviceInfo result = new OldPCProtos$TcpQueryPhoneDeviceInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.pcName_ = pcName_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.pcVersion_ = pcVersion_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$TcpQueryPhoneDeviceInfo) {
            return mergeFrom((OldPCProtos$TcpQueryPhoneDeviceInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder mergeFrom(OldPCProtos$TcpQueryPhoneDeviceInfo other) {
        if (other == OldPCProtos$TcpQueryPhoneDeviceInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasPcName()) {
            setPcName(other.getPcName());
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
    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                pcName_ = input.readBytes();
                break;
            }
            case 26: {
                bitField0_ |= 4;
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

    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = OldPCProtos$TcpQueryPhoneDeviceInfo.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasPcName() {
        return (bitField0_ & 2) == 2;
    }

    public String getPcName() {
        Object ref = pcName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        pcName_ = s;
        return s;
    }

    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder setPcName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcName_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder clearPcName() {
        bitField0_ &= ~2;
        pcName_ = OldPCProtos$TcpQueryPhoneDeviceInfo.getDefaultInstance().getPcName();
        onChanged();
        return this;
    }

    public boolean hasPcVersion() {
        return (bitField0_ & 4) == 4;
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

    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder setPcVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        pcVersion_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$TcpQueryPhoneDeviceInfo$Builder clearPcVersion() {
        bitField0_ &= ~4;
        pcVersion_ = OldPCProtos$TcpQueryPhoneDeviceInfo.getDefaultInstance().getPcVersion();
        onChanged();
        return this;
    }
}
