package com.cyvolio.pc.appserver;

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
 * Builder of {@link Protocolinterface$RequestSendFileResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class Protocolinterface$RequestSendFileResp$Builder extends GeneratedMessage.Builder<Protocolinterface$RequestSendFileResp$Builder> implements Protocolinterface$RequestSendFileRespOrBuilder {
    private int bitField0_;
    private int cookie_ = 0;
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private boolean result_ = false;

    private Protocolinterface$RequestSendFileResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    Protocolinterface$RequestSendFileResp$Builder(Object parent) {
    }

    static Protocolinterface$RequestSendFileResp$Builder create() {
        return new Protocolinterface$RequestSendFileResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.requestSendFileRespDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.requestSendFileRespFieldTable;
    }

    @Override
    public Protocolinterface$RequestSendFileResp$Builder clear() {
        super.clear();
        cookie_ = 0;
        phonePeerId_ = "";
        phoneId_ = "";
        result_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public Protocolinterface$RequestSendFileResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Protocolinterface$RequestSendFileResp.getDescriptor();
    }

    @Override
    public Protocolinterface$RequestSendFileResp getDefaultInstanceForType() {
        return Protocolinterface$RequestSendFileResp.getDefaultInstance();
    }

    @Override
    public Protocolinterface$RequestSendFileResp build() {
        Protocolinterface$RequestSendFileResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    Protocolinterface$RequestSendFileResp buildParsed() throws InvalidProtocolBufferException {
        Protocolinterface$RequestSendFileResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public Protocolinterface$RequestSendFileResp buildPartial() {
        Protocolinterface$RequestSendFileResp result = new Protocolinterface$RequestSendFileResp(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.cookie_ = cookie_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.phonePeerId_ = phonePeerId_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.phoneId_ = phoneId_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.result_ = result_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public Protocolinterface$RequestSendFileResp$Builder mergeFrom(Message other) {
        if (other instanceof Protocolinterface$RequestSendFileResp) {
            return mergeFrom((Protocolinterface$RequestSendFileResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Protocolinterface$RequestSendFileResp$Builder mergeFrom(Protocolinterface$RequestSendFileResp other) {
        if (other == Protocolinterface$RequestSendFileResp.getDefaultInstance()) {
            return this;
        }
        if (other.hasCookie()) {
            setCookie(other.getCookie());
        }
        if (other.hasPhonePeerId()) {
            setPhonePeerId(other.getPhonePeerId());
        }
        if (other.hasPhoneId()) {
            setPhoneId(other.getPhoneId());
        }
        if (other.hasResult()) {
            setResult(other.getResult());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Protocolinterface$RequestSendFileResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                cookie_ = input.readSInt32();
                break;
            }
            case 18: {
                bitField0_ |= 2;
                phonePeerId_ = input.readBytes();
                break;
            }
            case 26: {
                bitField0_ |= 4;
                phoneId_ = input.readBytes();
                break;
            }
            case 32: {
                bitField0_ |= 8;
                result_ = input.readBool();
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

    public boolean hasCookie() {
        return (bitField0_ & 1) == 1;
    }

    public int getCookie() {
        return cookie_;
    }

    public Protocolinterface$RequestSendFileResp$Builder setCookie(int value) {
        bitField0_ |= 1;
        cookie_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFileResp$Builder clearCookie() {
        bitField0_ &= ~1;
        cookie_ = 0;
        onChanged();
        return this;
    }

    public boolean hasPhonePeerId() {
        return (bitField0_ & 2) == 2;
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

    public Protocolinterface$RequestSendFileResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFileResp$Builder clearPhonePeerId() {
        bitField0_ &= ~2;
        phonePeerId_ = Protocolinterface$RequestSendFileResp.getDefaultInstance().getPhonePeerId();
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

    public Protocolinterface$RequestSendFileResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFileResp$Builder clearPhoneId() {
        bitField0_ &= ~4;
        phoneId_ = Protocolinterface$RequestSendFileResp.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    public boolean hasResult() {
        return (bitField0_ & 8) == 8;
    }

    public boolean getResult() {
        return result_;
    }

    public Protocolinterface$RequestSendFileResp$Builder setResult(boolean value) {
        bitField0_ |= 8;
        result_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFileResp$Builder clearResult() {
        bitField0_ &= ~8;
        result_ = false;
        onChanged();
        return this;
    }
}
