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
 * Builder of {@link OldPCProtos$SetPhoneInfoByTwoDimension} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$SetPhoneInfoByTwoDimension$Builder extends GeneratedMessage.Builder<OldPCProtos$SetPhoneInfoByTwoDimension$Builder> implements OldPCProtos$SetPhoneInfoByTwoDimensionOrBuilder {
    private int bitField0_;
    private Object twoDimeId_ = "";
    private Object phoneId_ = "";
    private Object manufacturer_ = "";
    private Object model_ = "";
    private boolean isSameWifi_ = false;
    private Object phoneIp_ = "";
    private int port_ = 0;

    private OldPCProtos$SetPhoneInfoByTwoDimension$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$SetPhoneInfoByTwoDimension$Builder(Object parent) {
    }

    static OldPCProtos$SetPhoneInfoByTwoDimension$Builder create() {
        return new OldPCProtos$SetPhoneInfoByTwoDimension$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clear() {
        super.clear();
        twoDimeId_ = "";
        phoneId_ = "";
        manufacturer_ = "";
        model_ = "";
        isSameWifi_ = false;
        phoneIp_ = "";
        port_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$SetPhoneInfoByTwoDimension.getDescriptor();
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimension getDefaultInstanceForType() {
        return OldPCProtos$SetPhoneInfoByTwoDimension.getDefaultInstance();
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimension build() {
        OldPCProtos$SetPhoneInfoByTwoDimension result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$SetPhoneInfoByTwoDimension buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$SetPhoneInfoByTwoDimension result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimension buildPartial() {
        OldPCProtos$SetPhoneInfoByTwoDimension result = new OldPCProtos$SetPhoneInfoByTwoDimension(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.twoDimeId_ = twoDimeId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.phoneId_ = phoneId_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.manufacturer_ = manufacturer_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.model_ = model_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.isSameWifi_ = isSameWifi_;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.phoneIp_ = phoneIp_;
        if ((from & 64) == 64) {
            to |= 64;
        }
        result.port_ = port_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$SetPhoneInfoByTwoDimension) {
            return mergeFrom((OldPCProtos$SetPhoneInfoByTwoDimension) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder mergeFrom(OldPCProtos$SetPhoneInfoByTwoDimension other) {
        if (other == OldPCProtos$SetPhoneInfoByTwoDimension.getDefaultInstance()) {
            return this;
        }
        if (other.hasTwoDimeId()) {
            setTwoDimeId(other.getTwoDimeId());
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
        if (other.hasIsSameWifi()) {
            setIsSameWifi(other.getIsSameWifi());
        }
        if (other.hasPhoneIp()) {
            setPhoneIp(other.getPhoneIp());
        }
        if (other.hasPort()) {
            setPort(other.getPort());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                twoDimeId_ = input.readBytes();
                break;
            }
            case 18: {
                bitField0_ |= 2;
                phoneId_ = input.readBytes();
                break;
            }
            case 26: {
                bitField0_ |= 4;
                manufacturer_ = input.readBytes();
                break;
            }
            case 34: {
                bitField0_ |= 8;
                model_ = input.readBytes();
                break;
            }
            case 40: {
                bitField0_ |= 16;
                isSameWifi_ = input.readBool();
                break;
            }
            case 50: {
                bitField0_ |= 32;
                phoneIp_ = input.readBytes();
                break;
            }
            case 56: {
                bitField0_ |= 64;
                port_ = input.readSInt32();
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

    public boolean hasTwoDimeId() {
        return (bitField0_ & 1) == 1;
    }

    public String getTwoDimeId() {
        Object ref = twoDimeId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        twoDimeId_ = s;
        return s;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder setTwoDimeId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        twoDimeId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clearTwoDimeId() {
        bitField0_ &= ~1;
        twoDimeId_ = OldPCProtos$SetPhoneInfoByTwoDimension.getDefaultInstance().getTwoDimeId();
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

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clearPhoneId() {
        bitField0_ &= ~2;
        phoneId_ = OldPCProtos$SetPhoneInfoByTwoDimension.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    public boolean hasManufacturer() {
        return (bitField0_ & 4) == 4;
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

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder setManufacturer(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        manufacturer_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clearManufacturer() {
        bitField0_ &= ~4;
        manufacturer_ = OldPCProtos$SetPhoneInfoByTwoDimension.getDefaultInstance().getManufacturer();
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

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder setModel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 8;
        model_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clearModel() {
        bitField0_ &= ~8;
        model_ = OldPCProtos$SetPhoneInfoByTwoDimension.getDefaultInstance().getModel();
        onChanged();
        return this;
    }

    public boolean hasIsSameWifi() {
        return (bitField0_ & 16) == 16;
    }

    public boolean getIsSameWifi() {
        return isSameWifi_;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder setIsSameWifi(boolean value) {
        bitField0_ |= 16;
        isSameWifi_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clearIsSameWifi() {
        bitField0_ &= ~16;
        isSameWifi_ = false;
        onChanged();
        return this;
    }

    public boolean hasPhoneIp() {
        return (bitField0_ & 32) == 32;
    }

    public String getPhoneIp() {
        Object ref = phoneIp_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        phoneIp_ = s;
        return s;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder setPhoneIp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 32;
        phoneIp_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clearPhoneIp() {
        bitField0_ &= ~32;
        phoneIp_ = OldPCProtos$SetPhoneInfoByTwoDimension.getDefaultInstance().getPhoneIp();
        onChanged();
        return this;
    }

    public boolean hasPort() {
        return (bitField0_ & 64) == 64;
    }

    public int getPort() {
        return port_;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder setPort(int value) {
        bitField0_ |= 64;
        port_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$SetPhoneInfoByTwoDimension$Builder clearPort() {
        bitField0_ &= ~64;
        port_ = 0;
        onChanged();
        return this;
    }
}
