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
 * Builder of {@link Protocolinterface$RequestStopQueryPhoneFileInfo} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class Protocolinterface$RequestStopQueryPhoneFileInfo$Builder extends GeneratedMessage.Builder<Protocolinterface$RequestStopQueryPhoneFileInfo$Builder> implements Protocolinterface$RequestStopQueryPhoneFileInfoOrBuilder {
    private int bitField0_;
    private int cookie_ = 0;
    private Object pcPeerId_ = "";
    private Object pcClientVersion_ = "";

    private Protocolinterface$RequestStopQueryPhoneFileInfo$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    Protocolinterface$RequestStopQueryPhoneFileInfo$Builder(Object parent) {
    }

    static Protocolinterface$RequestStopQueryPhoneFileInfo$Builder create() {
        return new Protocolinterface$RequestStopQueryPhoneFileInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.requestStopQueryPhoneFileInfoDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.requestStopQueryPhoneFileInfoFieldTable;
    }

    @Override
    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder clear() {
        super.clear();
        cookie_ = 0;
        pcPeerId_ = "";
        pcClientVersion_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Protocolinterface$RequestStopQueryPhoneFileInfo.getDescriptor();
    }

    @Override
    public Protocolinterface$RequestStopQueryPhoneFileInfo getDefaultInstanceForType() {
        return Protocolinterface$RequestStopQueryPhoneFileInfo.getDefaultInstance();
    }

    @Override
    public Protocolinterface$RequestStopQueryPhoneFileInfo build() {
        Protocolinterface$RequestStopQueryPhoneFileInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    Protocolinterface$RequestStopQueryPhoneFileInfo buildParsed() throws InvalidProtocolBufferException {
        Protocolinterface$RequestStopQueryPhoneFileInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public Protocolinterface$RequestStopQueryPhoneFileInfo buildPartial() {
        Protocolinterface$RequestStopQueryPhoneFileInfo result = new Protocolinterface$RequestStopQueryPhoneFileInfo(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.cookie_ = cookie_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.pcPeerId_ = pcPeerId_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.pcClientVersion_ = pcClientVersion_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder mergeFrom(Message other) {
        if (other instanceof Protocolinterface$RequestStopQueryPhoneFileInfo) {
            return mergeFrom((Protocolinterface$RequestStopQueryPhoneFileInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder mergeFrom(Protocolinterface$RequestStopQueryPhoneFileInfo other) {
        if (other == Protocolinterface$RequestStopQueryPhoneFileInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasCookie()) {
            setCookie(other.getCookie());
        }
        if (other.hasPcPeerId()) {
            setPcPeerId(other.getPcPeerId());
        }
        if (other.hasPcClientVersion()) {
            setPcClientVersion(other.getPcClientVersion());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                pcPeerId_ = input.readBytes();
                break;
            }
            case 26: {
                bitField0_ |= 4;
                pcClientVersion_ = input.readBytes();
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

    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder setCookie(int value) {
        bitField0_ |= 1;
        cookie_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder clearCookie() {
        bitField0_ &= ~1;
        cookie_ = 0;
        onChanged();
        return this;
    }

    public boolean hasPcPeerId() {
        return (bitField0_ & 2) == 2;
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

    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder clearPcPeerId() {
        bitField0_ &= ~2;
        pcPeerId_ = Protocolinterface$RequestStopQueryPhoneFileInfo.getDefaultInstance().getPcPeerId();
        onChanged();
        return this;
    }

    public boolean hasPcClientVersion() {
        return (bitField0_ & 4) == 4;
    }

    public String getPcClientVersion() {
        Object ref = pcClientVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        pcClientVersion_ = s;
        return s;
    }

    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder setPcClientVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        pcClientVersion_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestStopQueryPhoneFileInfo$Builder clearPcClientVersion() {
        bitField0_ &= ~4;
        pcClientVersion_ = Protocolinterface$RequestStopQueryPhoneFileInfo.getDefaultInstance().getPcClientVersion();
        onChanged();
        return this;
    }
}
