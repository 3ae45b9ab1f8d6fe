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
 * Builder of {@link PCProtos$PhoneOnlineNotification} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$PhoneOnlineNotification$Builder extends GeneratedMessage.Builder<PCProtos$PhoneOnlineNotification$Builder> implements PCProtos$PhoneOnlineNotificationOrBuilder {
    private int bitField0_;
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private Object manufacturers_ = "";
    private Object model_ = "";
    private Object appVersion_ = "";
    private int tcpPort_ = 0;

    private PCProtos$PhoneOnlineNotification$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$PhoneOnlineNotification$Builder(Object parent) {
    }

    static PCProtos$PhoneOnlineNotification$Builder create() {
        return new PCProtos$PhoneOnlineNotification$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotification_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotification_fieldAccessorTable;
    }

    @Override
    public PCProtos$PhoneOnlineNotification$Builder clear() {
        super.clear();
        phonePeerId_ = "";
        phoneId_ = "";
        manufacturers_ = "";
        model_ = "";
        appVersion_ = "";
        tcpPort_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$PhoneOnlineNotification$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$PhoneOnlineNotification.getDescriptor();
    }

    @Override
    public PCProtos$PhoneOnlineNotification getDefaultInstanceForType() {
        return PCProtos$PhoneOnlineNotification.getDefaultInstance();
    }

    @Override
    public PCProtos$PhoneOnlineNotification build() {
        PCProtos$PhoneOnlineNotification result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$PhoneOnlineNotification buildParsed() throws InvalidProtocolBufferException {
        PCProtos$PhoneOnlineNotification result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$PhoneOnlineNotification buildPartial() {
        PCProtos$PhoneOnlineNotification result = new PCProtos$PhoneOnlineNotification(this);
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
        result.manufacturers_ = manufacturers_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.model_ = model_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.appVersion_ = appVersion_;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.tcpPort_ = tcpPort_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$PhoneOnlineNotification$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$PhoneOnlineNotification) {
            return mergeFrom((PCProtos$PhoneOnlineNotification) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$PhoneOnlineNotification$Builder mergeFrom(PCProtos$PhoneOnlineNotification other) {
        if (other == PCProtos$PhoneOnlineNotification.getDefaultInstance()) {
            return this;
        }
        if (other.hasPhonePeerId()) {
            setPhonePeerId(other.getPhonePeerId());
        }
        if (other.hasPhoneId()) {
            setPhoneId(other.getPhoneId());
        }
        if (other.hasManufacturers()) {
            setManufacturers(other.getManufacturers());
        }
        if (other.hasModel()) {
            setModel(other.getModel());
        }
        if (other.hasAppVersion()) {
            setAppVersion(other.getAppVersion());
        }
        if (other.hasTcpPort()) {
            setTcpPort(other.getTcpPort());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$PhoneOnlineNotification$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 26: {
                bitField0_ |= 4;
                manufacturers_ = input.readBytes();
                break;
            }
            case 34: {
                bitField0_ |= 8;
                model_ = input.readBytes();
                break;
            }
            case 42: {
                bitField0_ |= 16;
                appVersion_ = input.readBytes();
                break;
            }
            case 48: {
                bitField0_ |= 32;
                tcpPort_ = input.readSInt32();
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

    public PCProtos$PhoneOnlineNotification$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotification$Builder clearPhonePeerId() {
        bitField0_ &= ~1;
        phonePeerId_ = PCProtos$PhoneOnlineNotification.getDefaultInstance().getPhonePeerId();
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

    public PCProtos$PhoneOnlineNotification$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotification$Builder clearPhoneId() {
        bitField0_ &= ~2;
        phoneId_ = PCProtos$PhoneOnlineNotification.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    public boolean hasManufacturers() {
        return (bitField0_ & 4) == 4;
    }

    public String getManufacturers() {
        Object ref = manufacturers_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        manufacturers_ = s;
        return s;
    }

    public PCProtos$PhoneOnlineNotification$Builder setManufacturers(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        manufacturers_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotification$Builder clearManufacturers() {
        bitField0_ &= ~4;
        manufacturers_ = PCProtos$PhoneOnlineNotification.getDefaultInstance().getManufacturers();
        onChanged();
        return this;
    }

    public boolean hasModel() {
        return (bitField0_ & 8) == 8;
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

    public PCProtos$PhoneOnlineNotification$Builder setModel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 8;
        model_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotification$Builder clearModel() {
        bitField0_ &= ~8;
        model_ = PCProtos$PhoneOnlineNotification.getDefaultInstance().getModel();
        onChanged();
        return this;
    }

    public boolean hasAppVersion() {
        return (bitField0_ & 16) == 16;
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

    public PCProtos$PhoneOnlineNotification$Builder setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        appVersion_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotification$Builder clearAppVersion() {
        bitField0_ &= ~16;
        appVersion_ = PCProtos$PhoneOnlineNotification.getDefaultInstance().getAppVersion();
        onChanged();
        return this;
    }

    public boolean hasTcpPort() {
        return (bitField0_ & 32) == 32;
    }

    public int getTcpPort() {
        return tcpPort_;
    }

    public PCProtos$PhoneOnlineNotification$Builder setTcpPort(int value) {
        bitField0_ |= 32;
        tcpPort_ = value;
        onChanged();
        return this;
    }

    public PCProtos$PhoneOnlineNotification$Builder clearTcpPort() {
        bitField0_ &= ~32;
        tcpPort_ = 0;
        onChanged();
        return this;
    }
}
