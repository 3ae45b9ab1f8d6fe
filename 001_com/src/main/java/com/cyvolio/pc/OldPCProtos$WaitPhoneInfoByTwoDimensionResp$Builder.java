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
 * Builder of {@link OldPCProtos$WaitPhoneInfoByTwoDimensionResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder extends GeneratedMessage.Builder<OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder> implements OldPCProtos$WaitPhoneInfoByTwoDimensionRespOrBuilder {
    private int bitField0_;
    private OldPCProtos$TwoDimensionalCodeState result_ = OldPCProtos$TwoDimensionalCodeState.TDC_CONNECT_ERROR;
    private Object twoDimeId_ = "";
    private Object phoneId_ = "";
    private Object manufacturer_ = "";
    private Object model_ = "";
    private boolean isSameWifi_ = false;
    private Object phoneIp_ = "";
    private int port_ = 0;

    private OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder(Object parent) {
    }

    static OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder create() {
        return new OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_fieldAccessorTable;
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clear() {
        super.clear();
        result_ = OldPCProtos$TwoDimensionalCodeState.TDC_CONNECT_ERROR;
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
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return OldPCProtos$WaitPhoneInfoByTwoDimensionResp.getDescriptor();
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp getDefaultInstanceForType() {
        return OldPCProtos$WaitPhoneInfoByTwoDimensionResp.getDefaultInstance();
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp build() {
        OldPCProtos$WaitPhoneInfoByTwoDimensionResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    OldPCProtos$WaitPhoneInfoByTwoDimensionResp buildParsed() throws InvalidProtocolBufferException {
        OldPCProtos$WaitPhoneInfoByTwoDimensionResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp buildPartial() {
        OldPCProtos$WaitPhoneInfoByTwoDimensionResp result = new OldPCProtos$WaitPhoneInfoByTwoDimensionResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.result_ = result_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.twoDimeId_ = twoDimeId_;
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
        result.isSameWifi_ = isSameWifi_;
        if ((from & 64) == 64) {
            to |= 64;
        }
        result.phoneIp_ = phoneIp_;
        if ((from & 128) == 128) {
            to |= 128;
        }
        result.port_ = port_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder mergeFrom(Message other) {
        if (other instanceof OldPCProtos$WaitPhoneInfoByTwoDimensionResp) {
            return mergeFrom((OldPCProtos$WaitPhoneInfoByTwoDimensionResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder mergeFrom(OldPCProtos$WaitPhoneInfoByTwoDimensionResp other) {
        if (other == OldPCProtos$WaitPhoneInfoByTwoDimensionResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasResult()) {
            setResult(other.getResult());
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
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                setUnknownFields(unknownFields.build());
                onChanged();
                return this;
            case 8: {
                int rawValue = input.readEnum();
                OldPCProtos$TwoDimensionalCodeState value = OldPCProtos$TwoDimensionalCodeState.valueOf(rawValue);
                if (value == null) {
                    unknownFields.mergeVarintField(1, rawValue);
                } else {
                    bitField0_ |= 1;
                    result_ = value;
                }
                break;
            }
            case 18: {
                bitField0_ |= 2;
                twoDimeId_ = input.readBytes();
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
            case 48: {
                bitField0_ |= 32;
                isSameWifi_ = input.readBool();
                break;
            }
            case 58: {
                bitField0_ |= 64;
                phoneIp_ = input.readBytes();
                break;
            }
            case 64: {
                bitField0_ |= 128;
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

    public boolean hasResult() {
        return (bitField0_ & 1) == 1;
    }

    public OldPCProtos$TwoDimensionalCodeState getResult() {
        return result_;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder setResult(OldPCProtos$TwoDimensionalCodeState value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        result_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clearResult() {
        bitField0_ &= ~1;
        result_ = OldPCProtos$TwoDimensionalCodeState.TDC_CONNECT_ERROR;
        onChanged();
        return this;
    }

    public boolean hasTwoDimeId() {
        return (bitField0_ & 2) == 2;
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

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder setTwoDimeId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        twoDimeId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clearTwoDimeId() {
        bitField0_ &= ~2;
        twoDimeId_ = OldPCProtos$WaitPhoneInfoByTwoDimensionResp.getDefaultInstance().getTwoDimeId();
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

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clearPhoneId() {
        bitField0_ &= ~4;
        phoneId_ = OldPCProtos$WaitPhoneInfoByTwoDimensionResp.getDefaultInstance().getPhoneId();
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

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder setManufacturer(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 8;
        manufacturer_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clearManufacturer() {
        bitField0_ &= ~8;
        manufacturer_ = OldPCProtos$WaitPhoneInfoByTwoDimensionResp.getDefaultInstance().getManufacturer();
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

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder setModel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        model_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clearModel() {
        bitField0_ &= ~16;
        model_ = OldPCProtos$WaitPhoneInfoByTwoDimensionResp.getDefaultInstance().getModel();
        onChanged();
        return this;
    }

    public boolean hasIsSameWifi() {
        return (bitField0_ & 32) == 32;
    }

    public boolean getIsSameWifi() {
        return isSameWifi_;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder setIsSameWifi(boolean value) {
        bitField0_ |= 32;
        isSameWifi_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clearIsSameWifi() {
        bitField0_ &= ~32;
        isSameWifi_ = false;
        onChanged();
        return this;
    }

    public boolean hasPhoneIp() {
        return (bitField0_ & 64) == 64;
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

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder setPhoneIp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 64;
        phoneIp_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clearPhoneIp() {
        bitField0_ &= ~64;
        phoneIp_ = OldPCProtos$WaitPhoneInfoByTwoDimensionResp.getDefaultInstance().getPhoneIp();
        onChanged();
        return this;
    }

    public boolean hasPort() {
        return (bitField0_ & 128) == 128;
    }

    public int getPort() {
        return port_;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder setPort(int value) {
        bitField0_ |= 128;
        port_ = value;
        onChanged();
        return this;
    }

    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder clearPort() {
        bitField0_ &= ~128;
        port_ = 0;
        onChanged();
        return this;
    }
}
