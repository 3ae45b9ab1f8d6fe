package com.cyvolio.pc;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of {@link PCProtos$QueryPhoneInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class PCProtos$QueryPhoneInfoResp$Builder extends GeneratedMessage.Builder<PCProtos$QueryPhoneInfoResp$Builder> implements PCProtos$QueryPhoneInfoRespOrBuilder {
    private int bitField0_;
    private boolean result_ = false;
    private List<PCProtos$QueryPhoneInfoResp$PhoneInfo> phoneInfos_ = Collections.emptyList();

    private PCProtos$QueryPhoneInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    PCProtos$QueryPhoneInfoResp$Builder(Object parent) {
    }

    static PCProtos$QueryPhoneInfoResp$Builder create() {
        return new PCProtos$QueryPhoneInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_fieldAccessorTable;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$Builder clear() {
        super.clear();
        result_ = false;
        phoneInfos_ = Collections.emptyList();
        bitField0_ = 0;
        return this;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PCProtos$QueryPhoneInfoResp.getDescriptor();
    }

    @Override
    public PCProtos$QueryPhoneInfoResp getDefaultInstanceForType() {
        return PCProtos$QueryPhoneInfoResp.getDefaultInstance();
    }

    @Override
    public PCProtos$QueryPhoneInfoResp build() {
        PCProtos$QueryPhoneInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    PCProtos$QueryPhoneInfoResp buildParsed() throws InvalidProtocolBufferException {
        PCProtos$QueryPhoneInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp buildPartial() {
        PCProtos$QueryPhoneInfoResp result = new PCProtos$QueryPhoneInfoResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.result_ = result_;
        if ((bitField0_ & 2) == 2) {
            phoneInfos_ = Collections.unmodifiableList(phoneInfos_);
            bitField0_ &= ~2;
        }
        result.phoneInfos_ = phoneInfos_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof PCProtos$QueryPhoneInfoResp) {
            return mergeFrom((PCProtos$QueryPhoneInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$Builder mergeFrom(PCProtos$QueryPhoneInfoResp other) {
        if (other == PCProtos$QueryPhoneInfoResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasResult()) {
            setResult(other.getResult());
        }
        if (!other.phoneInfos_.isEmpty()) {
            if (phoneInfos_.isEmpty()) {
                phoneInfos_ = other.phoneInfos_;
                bitField0_ &= ~2;
            } else {
                ensurePhoneInfosIsMutable();
                phoneInfos_.addAll(other.phoneInfos_);
            }
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PCProtos$QueryPhoneInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                setUnknownFields(unknownFields.build());
                onChanged();
                return this;
            case 8: {
                bitField0_ |= 1;
                result_ = input.readBool();
                break;
            }
            case 18: {
                PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder subBuilder = PCProtos$QueryPhoneInfoResp$PhoneInfo.newBuilder();
                input.readMessage(subBuilder, extensionRegistry);
                addPhoneInfos(subBuilder.buildPartial());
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

    public boolean hasResult() {
        return (bitField0_ & 1) == 1;
    }

    public boolean getResult() {
        return result_;
    }

    public PCProtos$QueryPhoneInfoResp$Builder setResult(boolean value) {
        bitField0_ |= 1;
        result_ = value;
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$Builder clearResult() {
        bitField0_ &= ~1;
        result_ = false;
        onChanged();
        return this;
    }

    private void ensurePhoneInfosIsMutable() {
        if ((bitField0_ & 2) != 2) {
            phoneInfos_ = new ArrayList<PCProtos$QueryPhoneInfoResp$PhoneInfo>(phoneInfos_);
            bitField0_ |= 2;
        }
    }

    public List<PCProtos$QueryPhoneInfoResp$PhoneInfo> getPhoneInfosList() {
        return Collections.unmodifiableList(phoneInfos_);
    }

    public int getPhoneInfosCount() {
        return phoneInfos_.size();
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfo getPhoneInfos(int index) {
        return phoneInfos_.get(index);
    }

    public List<? extends PCProtos$QueryPhoneInfoResp$PhoneInfoOrBuilder> getPhoneInfosOrBuilderList() {
        return Collections.unmodifiableList(phoneInfos_);
    }

    public PCProtos$QueryPhoneInfoResp$PhoneInfoOrBuilder getPhoneInfosOrBuilder(int index) {
        return phoneInfos_.get(index);
    }

    public PCProtos$QueryPhoneInfoResp$Builder setPhoneInfos(int index, PCProtos$QueryPhoneInfoResp$PhoneInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePhoneInfosIsMutable();
        phoneInfos_.set(index, value);
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$Builder addPhoneInfos(PCProtos$QueryPhoneInfoResp$PhoneInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePhoneInfosIsMutable();
        phoneInfos_.add(value);
        onChanged();
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$Builder addAllPhoneInfos(Iterable<? extends PCProtos$QueryPhoneInfoResp$PhoneInfo> values) {
        ensurePhoneInfosIsMutable();
        for (PCProtos$QueryPhoneInfoResp$PhoneInfo value : values) {
            addPhoneInfos(value);
        }
        return this;
    }

    public PCProtos$QueryPhoneInfoResp$Builder clearPhoneInfos() {
        phoneInfos_ = Collections.emptyList();
        bitField0_ &= ~2;
        onChanged();
        return this;
    }
}
