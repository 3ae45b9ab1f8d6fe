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
 * Builder of {@link OldPCProtos$KeepAlive} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$KeepAlive$Builder extends GeneratedMessage.Builder<OldPCProtos$KeepAlive$Builder> implements OldPCProtos$KeepAliveOrBuilder {
    private int bitField0_;
    private Object pcName_ = "";
    private Object pcPeerId_ = "";
    private Object pcVersion_ = "";

    private OldPCProtos$KeepAlive$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$KeepAlive$Builder(Object parent) {
    }

    static OldPCProtos$KeepAlive$Builder create() {
        return new OldPCProtos$KeepAlive$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_KeepAlive_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_KeepAlive_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$KeepAlive$Builder clear() {
        super.clear();
        pcName_ = "";
        pcPeerId_ = "";
        pcVersion_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$KeepAlive$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$KeepAlive.getDescriptor();
    }

    @Override
    public OldPCProtos$KeepAlive getDefaultInstanceForType() {
        return OldPCProtos$KeepAlive.getDefaultInstance();
    }

    @Override
    public OldPCProtos$KeepAlive build() {
        OldPCProtos$KeepAlive result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$KeepAlive buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$KeepAlive result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$KeepAlive buildPartial() {
        OldPCProtos$KeepAlive result = new OldPCProtos$KeepAlive(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcName_ = pcName_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.pcVersion_ = pcVersion_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$KeepAlive$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$KeepAlive) {
            return mergeFrom((OldPCProtos$KeepAlive) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$KeepAlive$Builder mergeFrom(OldPCProtos$KeepAlive other) {
        if (other == OldPCProtos$KeepAlive.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcName()) {
            setPcName(other.getPcName());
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
    public OldPCProtos$KeepAlive$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                pcName_ = input.readBytes();
                break;
            }
            case 18: {
                bitField0_ |= 2;
                pcPeerId_ = input.readBytes();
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

    public boolean hasPcName() {
        return (bitField0_ & 1) == 1;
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

    public OldPCProtos$KeepAlive$Builder setPcName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcName_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAlive$Builder clearPcName() {
        bitField0_ &= ~1;
        pcName_ = OldPCProtos$KeepAlive.getDefaultInstance().getPcName();
        onChanged();
        return this;
    }

    public boolean hasPcPeerId() {
        return (bitField0_ & 2) == 2;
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

    public OldPCProtos$KeepAlive$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAlive$Builder clearPcPeerId() {
        bitField0_ &= ~2;
        pcPeerId_ = OldPCProtos$KeepAlive.getDefaultInstance().getPcPeerId();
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

    public OldPCProtos$KeepAlive$Builder setPcVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        pcVersion_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$KeepAlive$Builder clearPcVersion() {
        bitField0_ &= ~4;
        pcVersion_ = OldPCProtos$KeepAlive.getDefaultInstance().getPcVersion();
        onChanged();
        return this;
    }
}
