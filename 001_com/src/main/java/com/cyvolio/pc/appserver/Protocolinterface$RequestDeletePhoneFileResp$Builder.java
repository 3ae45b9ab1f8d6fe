package com.cyvolio.pc.appserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of {@link Protocolinterface$RequestDeletePhoneFileResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class Protocolinterface$RequestDeletePhoneFileResp$Builder extends GeneratedMessage.Builder<Protocolinterface$RequestDeletePhoneFileResp$Builder> implements Protocolinterface$RequestDeletePhoneFileRespOrBuilder {
    private int bitField0_;
    private int cookie_ = 0;
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private LazyStringList result_ = LazyStringArrayList.EMPTY;

    private Protocolinterface$RequestDeletePhoneFileResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    Protocolinterface$RequestDeletePhoneFileResp$Builder(Object parent) {
    }

    static Protocolinterface$RequestDeletePhoneFileResp$Builder create() {
        return new Protocolinterface$RequestDeletePhoneFileResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.requestDeletePhoneFileRespDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.requestDeletePhoneFileRespFieldTable;
    }

    @Override
    public Protocolinterface$RequestDeletePhoneFileResp$Builder clear() {
        super.clear();
        cookie_ = 0;
        phonePeerId_ = "";
        phoneId_ = "";
        result_ = LazyStringArrayList.EMPTY;
        bitField0_ = 0;
        return this;
    }

    @Override
    public Protocolinterface$RequestDeletePhoneFileResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Protocolinterface$RequestDeletePhoneFileResp.getDescriptor();
    }

    @Override
    public Protocolinterface$RequestDeletePhoneFileResp getDefaultInstanceForType() {
        return Protocolinterface$RequestDeletePhoneFileResp.getDefaultInstance();
    }

    @Override
    public Protocolinterface$RequestDeletePhoneFileResp build() {
        Protocolinterface$RequestDeletePhoneFileResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    Protocolinterface$RequestDeletePhoneFileResp buildParsed() throws InvalidProtocolBufferException {
        Protocolinterface$RequestDeletePhoneFileResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public Protocolinterface$RequestDeletePhoneFileResp buildPartial() {
        Protocolinterface$RequestDeletePhoneFileResp result = new Protocolinterface$RequestDeletePhoneFileResp(this);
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
        if ((bitField0_ & 8) == 8) {
            result_ = new UnmodifiableLazyStringList(result_);
            bitField0_ &= ~8;
        }
        result.result_ = result_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public Protocolinterface$RequestDeletePhoneFileResp$Builder mergeFrom(Message other) {
        if (other instanceof Protocolinterface$RequestDeletePhoneFileResp) {
            return mergeFrom((Protocolinterface$RequestDeletePhoneFileResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder mergeFrom(Protocolinterface$RequestDeletePhoneFileResp other) {
        if (other == Protocolinterface$RequestDeletePhoneFileResp.getDefaultInstance()) {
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
        if (!other.result_.isEmpty()) {
            if (result_.isEmpty()) {
                result_ = other.result_;
                bitField0_ &= ~8;
            } else {
                ensureResultIsMutable();
                result_.addAll(other.result_);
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
    public Protocolinterface$RequestDeletePhoneFileResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 34: {
                ensureResultIsMutable();
                result_.add(input.readBytes());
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

    public Protocolinterface$RequestDeletePhoneFileResp$Builder setCookie(int value) {
        bitField0_ |= 1;
        cookie_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder clearCookie() {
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

    public Protocolinterface$RequestDeletePhoneFileResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder clearPhonePeerId() {
        bitField0_ &= ~2;
        phonePeerId_ = Protocolinterface$RequestDeletePhoneFileResp.getDefaultInstance().getPhonePeerId();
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

    public Protocolinterface$RequestDeletePhoneFileResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder clearPhoneId() {
        bitField0_ &= ~4;
        phoneId_ = Protocolinterface$RequestDeletePhoneFileResp.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    private void ensureResultIsMutable() {
        if ((bitField0_ & 8) != 8) {
            result_ = new LazyStringArrayList(result_);
            bitField0_ |= 8;
        }
    }

    public List<String> getResultList() {
        return Collections.unmodifiableList(result_);
    }

    public int getResultCount() {
        return result_.size();
    }

    public String getResult(int index) {
        return result_.get(index);
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder setResult(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureResultIsMutable();
        result_.set(index, value);
        onChanged();
        return this;
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder addResult(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureResultIsMutable();
        result_.add(value);
        onChanged();
        return this;
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder addAllResult(Iterable<? extends String> values) {
        ensureResultIsMutable();
        for (String value : values) {
            addResult(value);
        }
        return this;
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder clearResult() {
        result_ = LazyStringArrayList.EMPTY;
        bitField0_ &= ~8;
        onChanged();
        return this;
    }
}
