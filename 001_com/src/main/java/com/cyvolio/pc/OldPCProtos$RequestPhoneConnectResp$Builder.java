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
 * Builder of {@link OldPCProtos$RequestPhoneConnectResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$RequestPhoneConnectResp$Builder extends GeneratedMessage.Builder<OldPCProtos$RequestPhoneConnectResp$Builder> implements OldPCProtos$RequestPhoneConnectRespOrBuilder {
    private int bitField0_;
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private OldPCProtos$PhoneConnectState state_ = OldPCProtos$PhoneConnectState.PHONE_CONNECT_ERROR;

    private OldPCProtos$RequestPhoneConnectResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$RequestPhoneConnectResp$Builder(Object parent) {
    }

    static OldPCProtos$RequestPhoneConnectResp$Builder create() {
        return new OldPCProtos$RequestPhoneConnectResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp$Builder clear() {
        super.clear();
        phonePeerId_ = "";
        phoneId_ = "";
        state_ = OldPCProtos$PhoneConnectState.PHONE_CONNECT_ERROR;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$RequestPhoneConnectResp.getDescriptor();
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp getDefaultInstanceForType() {
        return OldPCProtos$RequestPhoneConnectResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp build() {
        OldPCProtos$RequestPhoneConnectResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$RequestPhoneConnectResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$RequestPhoneConnectResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp buildPartial() {
        OldPCProtos$RequestPhoneConnectResp result = new OldPCProtos$RequestPhoneConnectResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.phonePeerId_ = phonePeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.phoneId_ = phoneId_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.state_ = state_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$RequestPhoneConnectResp) {
            return mergeFrom((OldPCProtos$RequestPhoneConnectResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$RequestPhoneConnectResp$Builder mergeFrom(OldPCProtos$RequestPhoneConnectResp other) {
        if (other == OldPCProtos$RequestPhoneConnectResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPhonePeerId()) {
            setPhonePeerId(other.getPhonePeerId());
        }
        if (other.hasPhoneId()) {
            setPhoneId(other.getPhoneId());
        }
        if (other.hasState()) {
            setState(other.getState());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$RequestPhoneConnectResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                phonePeerId_ = input.readBytes();
                break;
            }
            case 18: {
                bitField0_ |= 2;
                phoneId_ = input.readBytes();
                break;
            }
            case 24: {
                int rawValue = input.readEnum();
                OldPCProtos$PhoneConnectState value = OldPCProtos$PhoneConnectState.valueOf(rawValue);
                if (value == null) {
                    unknownFields.mergeVarintField(3, rawValue);
                } else {
                    bitField0_ |= 4;
                    state_ = value;
                }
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

    public boolean hasPhonePeerId() {
        return (bitField0_ & 1) == 1;
    }

    public String getPhonePeerId() {
        Object ref = phonePeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        phonePeerId_ = s;
        return s;
    }

    public OldPCProtos$RequestPhoneConnectResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$RequestPhoneConnectResp$Builder clearPhonePeerId() {
        bitField0_ &= ~1;
        phonePeerId_ = OldPCProtos$RequestPhoneConnectResp.getDefaultInstance().getPhonePeerId();
        onChanged();
        return this;
    }

    public boolean hasPhoneId() {
        return (bitField0_ & 2) == 2;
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

    public OldPCProtos$RequestPhoneConnectResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$RequestPhoneConnectResp$Builder clearPhoneId() {
        bitField0_ &= ~2;
        phoneId_ = OldPCProtos$RequestPhoneConnectResp.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    public boolean hasState() {
        return (bitField0_ & 4) == 4;
    }

    public OldPCProtos$PhoneConnectState getState() {
        return state_;
    }

    public OldPCProtos$RequestPhoneConnectResp$Builder setState(OldPCProtos$PhoneConnectState value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        state_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$RequestPhoneConnectResp$Builder clearState() {
        bitField0_ &= ~4;
        state_ = OldPCProtos$PhoneConnectState.PHONE_CONNECT_ERROR;
        onChanged();
        return this;
    }
}
