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
 * Builder of {@link PCProtos$WaitPhoneInfoByTwoDimension} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$WaitPhoneInfoByTwoDimension$Builder extends GeneratedMessage.Builder<PCProtos$WaitPhoneInfoByTwoDimension$Builder> implements PCProtos$WaitPhoneInfoByTwoDimensionOrBuilder {
    private int bitField0_;
    private Object twoDimeId_ = "";
    private int connectTime_ = 0;

    private PCProtos$WaitPhoneInfoByTwoDimension$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$WaitPhoneInfoByTwoDimension$Builder(Object parent) {
    }

    static PCProtos$WaitPhoneInfoByTwoDimension$Builder create() {
        return new PCProtos$WaitPhoneInfoByTwoDimension$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_fieldAccessorTable;
    }

    @Override
    public PCProtos$WaitPhoneInfoByTwoDimension$Builder clear() {
        super.clear();
        twoDimeId_ = "";
        connectTime_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$WaitPhoneInfoByTwoDimension$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$WaitPhoneInfoByTwoDimension.getDescriptor();
    }

    @Override
    public PCProtos$WaitPhoneInfoByTwoDimension getDefaultInstanceForType() {
        return PCProtos$WaitPhoneInfoByTwoDimension.getDefaultInstance();
    }

    @Override
    public PCProtos$WaitPhoneInfoByTwoDimension build() {
        PCProtos$WaitPhoneInfoByTwoDimension result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$WaitPhoneInfoByTwoDimension buildParsed() throws InvalidProtocolBufferException {
        PCProtos$WaitPhoneInfoByTwoDimension result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$WaitPhoneInfoByTwoDimension buildPartial() {
        PCProtos$WaitPhoneInfoByTwoDimension result = new PCProtos$WaitPhoneInfoByTwoDimension(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.twoDimeId_ = twoDimeId_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.connectTime_ = connectTime_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$WaitPhoneInfoByTwoDimension$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$WaitPhoneInfoByTwoDimension) {
            return mergeFrom((PCProtos$WaitPhoneInfoByTwoDimension) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$WaitPhoneInfoByTwoDimension$Builder mergeFrom(PCProtos$WaitPhoneInfoByTwoDimension other) {
        if (other == PCProtos$WaitPhoneInfoByTwoDimension.getDefaultInstance()) {
            return this;
        }
        if (other.hasTwoDimeId()) {
            setTwoDimeId(other.getTwoDimeId());
        }
        if (other.hasConnectTime()) {
            setConnectTime(other.getConnectTime());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$WaitPhoneInfoByTwoDimension$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 16: {
                bitField0_ |= 2;
                connectTime_ = input.readUInt32();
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

    public PCProtos$WaitPhoneInfoByTwoDimension$Builder setTwoDimeId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        twoDimeId_ = value;
        onChanged();
        return this;
    }

    public PCProtos$WaitPhoneInfoByTwoDimension$Builder clearTwoDimeId() {
        bitField0_ &= ~1;
        twoDimeId_ = PCProtos$WaitPhoneInfoByTwoDimension.getDefaultInstance().getTwoDimeId();
        onChanged();
        return this;
    }

    public boolean hasConnectTime() {
        return (bitField0_ & 2) == 2;
    }

    public int getConnectTime() {
        return connectTime_;
    }

    public PCProtos$WaitPhoneInfoByTwoDimension$Builder setConnectTime(int value) {
        bitField0_ |= 2;
        connectTime_ = value;
        onChanged();
        return this;
    }

    public PCProtos$WaitPhoneInfoByTwoDimension$Builder clearConnectTime() {
        bitField0_ &= ~2;
        connectTime_ = 0;
        onChanged();
        return this;
    }
}
