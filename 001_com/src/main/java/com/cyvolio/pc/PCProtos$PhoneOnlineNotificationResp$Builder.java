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
 * Builder of {@link PCProtos$PhoneOnlineNotificationResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$PhoneOnlineNotificationResp$Builder extends GeneratedMessage.Builder<PCProtos$PhoneOnlineNotificationResp$Builder> implements PCProtos$PhoneOnlineNotificationRespOrBuilder {
    private int bitField0_;
    private Object pcPeerId_ = "";
    private boolean result_ = false;
    private Object pcVersion_ = "";

    private PCProtos$PhoneOnlineNotificationResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$PhoneOnlineNotificationResp$Builder(Object parent) {
    }

    static PCProtos$PhoneOnlineNotificationResp$Builder create() {
        return new PCProtos$PhoneOnlineNotificationResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_fieldAccessorTable;
    }

    @Override
    public PCProtos$PhoneOnlineNotificationResp$Builder clear() {
        super.clear();
        pcPeerId_ = "";
        result_ = false;
        pcVersion_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$PhoneOnlineNotificationResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$PhoneOnlineNotificationResp.getDescriptor();
    }

    @Override
    public PCProtos$PhoneOnlineNotificationResp getDefaultInstanceForType() {
        return PCProtos$PhoneOnlineNotificationResp.getDefaultInstance();
    }

    @Override
    public PCProtos$PhoneOnlineNotificationResp build() {
        PCProtos$PhoneOnlineNotificationResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$PhoneOnlineNotificationResp buildParsed() throws InvalidProtocolBufferException {
        PCProtos$PhoneOnlineNotificationResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$PhoneOnlineNotificationResp buildPartial() {
        PCProtos$PhoneOnlineNotificationResp result = new PCProtos$PhoneOnlineNotificationResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.result_ = result_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.pcVersion_ = pcVersion_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$PhoneOnlineNotificationResp$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$PhoneOnlineNotificationResp) {
            return mergeFrom((PCProtos$PhoneOnlineNotificationResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$PhoneOnlineNotificationResp$Builder mergeFrom(PCProtos$PhoneOnlineNotificationResp other) {
        if (other == PCProtos$PhoneOnlineNotificationResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasResult()) {
            setResult(other.getResult());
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
    public PCProtos$PhoneOnlineNotificationResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 16: {
                bitField0_ |= 2;
                result_ = input.readBool();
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

    public PCProtos$PhoneOnlineNotificationResp$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotificationResp$Builder clearPcPeerId() {
        bitField0_ &= ~1;
        pcPeerId_ = PCProtos$PhoneOnlineNotificationResp.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 2) == 2;
    }

    public boolean getResult() {
        return result_;
    }

    public PCProtos$PhoneOnlineNotificationResp$Builder setResult(boolean value) {
        bitField0_ |= 2;
        result_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotificationResp$Builder clearResult() {
        bitField0_ &= ~2;
        result_ = false;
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

    public PCProtos$PhoneOnlineNotificationResp$Builder setPcVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        pcVersion_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotificationResp$Builder clearPcVersion() {
        bitField0_ &= ~4;
        pcVersion_ = PCProtos$PhoneOnlineNotificationResp.getDefaultInstance().getPcVersion();
        onChanged();
        return this;
    }
}
