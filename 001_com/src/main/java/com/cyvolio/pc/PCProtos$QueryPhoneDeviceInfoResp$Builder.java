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
 * Builder of {@link PCProtos$QueryPhoneDeviceInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPhoneDeviceInfoResp$Builder extends GeneratedMessage.Builder<PCProtos$QueryPhoneDeviceInfoResp$Builder> implements PCProtos$QueryPhoneDeviceInfoRespOrBuilder {
    private int bitField0_;
    private Object phonePeerId_ = "";
    private boolean result_ = false;
    private Object phoneId_ = "";
    private Object manufacturer_ = "";
    private Object model_ = "";
    private Object appVersion_ = "";

    private PCProtos$QueryPhoneDeviceInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPhoneDeviceInfoResp$Builder(Object parent) {
    }

    static PCProtos$QueryPhoneDeviceInfoResp$Builder create() {
        return new PCProtos$QueryPhoneDeviceInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfoResp$Builder clear() {
        super.clear();
        phonePeerId_ = "";
        result_ = false;
        phoneId_ = "";
        manufacturer_ = "";
        model_ = "";
        appVersion_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPhoneDeviceInfoResp.getDescriptor();
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfoResp getDefaultInstanceForType() {
        return PCProtos$QueryPhoneDeviceInfoResp.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfoResp build() {
        PCProtos$QueryPhoneDeviceInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPhoneDeviceInfoResp buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPhoneDeviceInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfoResp buildPartial() {
        PCProtos$QueryPhoneDeviceInfoResp result = new PCProtos$QueryPhoneDeviceInfoResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.phonePeerId_ = phonePeerId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.result_ = result_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.phoneId_ = phoneId_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.manufacturer_ = manufacturer_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.model_ = model_;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.appVersion_ = appVersion_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPhoneDeviceInfoResp) {
            return mergeFrom((PCProtos$QueryPhoneDeviceInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder mergeFrom(PCProtos$QueryPhoneDeviceInfoResp other) {
        if (other == PCProtos$QueryPhoneDeviceInfoResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasPhonePeerId()) {
            setPhonePeerId(other.getPhonePeerId());
        }
        if (other.hasResult()) {
            setResult(other.getResult());
        }
        if (other.hasPhoneId()) {
            setPhoneId(other.getPhoneId());
        }
        if (other.hasManufacturer()) {
            setManufacturer(other.getManufacturer());
        }
        if (other.hasModel()) {
            setModel(other.getModel());
        }
        if (other.hasAppVersion()) {
            setAppVersion(other.getAppVersion());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$QueryPhoneDeviceInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 16: {
                bitField0_ |= 2;
                result_ = input.readBool();
                break;
            }
            case 26: {
                bitField0_ |= 4;
                phoneId_ = input.readBytes();
                break;
            }
            case 34: {
                bitField0_ |= 8;
                manufacturer_ = input.readBytes();
                break;
            }
            case 42: {
                bitField0_ |= 16;
                model_ = input.readBytes();
                break;
            }
            case 50: {
                bitField0_ |= 32;
                appVersion_ = input.readBytes();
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

    public PCProtos$QueryPhoneDeviceInfoResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder clearPhonePeerId() {
        bitField0_ &= ~1;
        phonePeerId_ = PCProtos$QueryPhoneDeviceInfoResp.getDefaultInstance().getPhonePeerId();
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 2) == 2;
    }

    public boolean getResult() {
        return result_;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder setResult(boolean value) {
        bitField0_ |= 2;
        result_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder clearResult() {
        bitField0_ &= ~2;
        result_ = false;
        onChanged();
        return this;
    }

    public boolean hasPhoneId() {
        return (bitField0_ & 4) == 4;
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

    public PCProtos$QueryPhoneDeviceInfoResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder clearPhoneId() {
        bitField0_ &= ~4;
        phoneId_ = PCProtos$QueryPhoneDeviceInfoResp.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    public boolean hasManufacturer() {
        return (bitField0_ & 8) == 8;
    }

    public String getManufacturer() {
        Object ref = manufacturer_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        manufacturer_ = s;
        return s;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder setManufacturer(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 8;
        manufacturer_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder clearManufacturer() {
        bitField0_ &= ~8;
        manufacturer_ = PCProtos$QueryPhoneDeviceInfoResp.getDefaultInstance().getManufacturer();
        onChanged();
        return this;
    }

    public boolean hasModel() {
        return (bitField0_ & 16) == 16;
    }

    public String getModel() {
        Object ref = model_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        model_ = s;
        return s;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder setModel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        model_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder clearModel() {
        bitField0_ &= ~16;
        model_ = PCProtos$QueryPhoneDeviceInfoResp.getDefaultInstance().getModel();
        onChanged();
        return this;
    }

    public boolean hasAppVersion() {
        return (bitField0_ & 32) == 32;
    }

    public String getAppVersion() {
        Object ref = appVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        appVersion_ = s;
        return s;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 32;
        appVersion_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneDeviceInfoResp$Builder clearAppVersion() {
        bitField0_ &= ~32;
        appVersion_ = PCProtos$QueryPhoneDeviceInfoResp.getDefaultInstance().getAppVersion();
        onChanged();
        return this;
    }
}
