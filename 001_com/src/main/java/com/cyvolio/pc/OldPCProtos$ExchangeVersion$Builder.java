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
 * Builder of {@link OldPCProtos$ExchangeVersion} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$ExchangeVersion$Builder extends GeneratedMessage.Builder<OldPCProtos$ExchangeVersion$Builder> implements OldPCProtos$ExchangeVersionOrBuilder {
    private int bitField0_;
    private Object peerId_ = "";
    private int devType_ = 0;
    private Object version_ = "";
    private boolean manualFire_ = false;
    private Object phoneId_ = "";

    private OldPCProtos$ExchangeVersion$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$ExchangeVersion$Builder(Object parent) {
    }

    static OldPCProtos$ExchangeVersion$Builder create() {
        return new OldPCProtos$ExchangeVersion$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersion_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersion_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$ExchangeVersion$Builder clear() {
        super.clear();
        peerId_ = "";
        devType_ = 0;
        version_ = "";
        manualFire_ = false;
        phoneId_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$ExchangeVersion$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$ExchangeVersion.getDescriptor();
    }

    @Override
    public OldPCProtos$ExchangeVersion getDefaultInstanceForType() {
        return OldPCProtos$ExchangeVersion.getDefaultInstance();
    }

    @Override
    public OldPCProtos$ExchangeVersion build() {
        OldPCProtos$ExchangeVersion result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$ExchangeVersion buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$ExchangeVersion result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$ExchangeVersion buildPartial() {
        OldPCProtos$ExchangeVersion result = new OldPCProtos$ExchangeVersion(this);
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
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.manualFire_ = manualFire_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.phoneId_ = phoneId_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$ExchangeVersion$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$ExchangeVersion) {
            return mergeFrom((OldPCProtos$ExchangeVersion) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$ExchangeVersion$Builder mergeFrom(OldPCProtos$ExchangeVersion other) {
        if (other == OldPCProtos$ExchangeVersion.getDefaultInstance()) {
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
        if (other.hasManualFire()) {
            setManualFire(other.getManualFire());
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
    public OldPCProtos$ExchangeVersion$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 32: {
                bitField0_ |= 8;
                manualFire_ = input.readBool();
                break;
            }
            case 42: {
                bitField0_ |= 16;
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

    public OldPCProtos$ExchangeVersion$Builder setPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        peerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$ExchangeVersion$Builder clearPeerId() {
        bitField0_ &= ~1;
        peerId_ = OldPCProtos$ExchangeVersion.getDefaultInstance().getPeerId();
        onChanged();
        return this;
    }

    public boolean hasDevType() {
        return (bitField0_ & 2) == 2;
    }

    public int getDevType() {
        return devType_;
    }

    public OldPCProtos$ExchangeVersion$Builder setDevType(int value) {
        bitField0_ |= 2;
        devType_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$ExchangeVersion$Builder clearDevType() {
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

    public OldPCProtos$ExchangeVersion$Builder setVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        version_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$ExchangeVersion$Builder clearVersion() {
        bitField0_ &= ~4;
        version_ = OldPCProtos$ExchangeVersion.getDefaultInstance().getVersion();
        onChanged();
        return this;
    }

    public boolean hasManualFire() {
        return (bitField0_ & 8) == 8;
    }

    public boolean getManualFire() {
        return manualFire_;
    }

    public OldPCProtos$ExchangeVersion$Builder setManualFire(boolean value) {
        bitField0_ |= 8;
        manualFire_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$ExchangeVersion$Builder clearManualFire() {
        bitField0_ &= ~8;
        manualFire_ = false;
        onChanged();
        return this;
    }

    public boolean hasPhoneId() {
        return (bitField0_ & 16) == 16;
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

    public OldPCProtos$ExchangeVersion$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$ExchangeVersion$Builder clearPhoneId() {
        bitField0_ &= ~16;
        phoneId_ = OldPCProtos$ExchangeVersion.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }
}
