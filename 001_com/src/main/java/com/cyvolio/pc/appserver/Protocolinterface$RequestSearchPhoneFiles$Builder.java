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
 * Builder of {@link Protocolinterface$RequestSearchPhoneFiles} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class Protocolinterface$RequestSearchPhoneFiles$Builder extends GeneratedMessage.Builder<Protocolinterface$RequestSearchPhoneFiles$Builder> implements Protocolinterface$RequestSearchPhoneFilesOrBuilder {
    private int bitField0_;
    private int cookie_ = 0;
    private Object pcPeerId_ = "";
    private Object pcClientVersion_ = "";
    private int fileType_ = 0;
    private int count_ = 0;

    private Protocolinterface$RequestSearchPhoneFiles$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    Protocolinterface$RequestSearchPhoneFiles$Builder(Object parent) {
    }

    static Protocolinterface$RequestSearchPhoneFiles$Builder create() {
        return new Protocolinterface$RequestSearchPhoneFiles$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.requestSearchPhoneFilesDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.requestSearchPhoneFilesFieldTable;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFiles$Builder clear() {
        super.clear();
        cookie_ = 0;
        pcPeerId_ = "";
        pcClientVersion_ = "";
        fileType_ = 0;
        count_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFiles$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Protocolinterface$RequestSearchPhoneFiles.getDescriptor();
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFiles getDefaultInstanceForType() {
        return Protocolinterface$RequestSearchPhoneFiles.getDefaultInstance();
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFiles build() {
        Protocolinterface$RequestSearchPhoneFiles result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    Protocolinterface$RequestSearchPhoneFiles buildParsed() throws InvalidProtocolBufferException {
        Protocolinterface$RequestSearchPhoneFiles result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFiles buildPartial() {
        Protocolinterface$RequestSearchPhoneFiles result = new Protocolinterface$RequestSearchPhoneFiles(this);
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
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.fileType_ = fileType_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.count_ = count_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFiles$Builder mergeFrom(Message other) {
        if (other instanceof Protocolinterface$RequestSearchPhoneFiles) {
            return mergeFrom((Protocolinterface$RequestSearchPhoneFiles) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFiles$Builder mergeFrom(Protocolinterface$RequestSearchPhoneFiles other) {
        if (other == Protocolinterface$RequestSearchPhoneFiles.getDefaultInstance()) {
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
        if (other.hasFileType()) {
            setFileType(other.getFileType());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFiles$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 32: {
                bitField0_ |= 8;
                fileType_ = input.readSInt32();
                break;
            }
            case 40: {
                bitField0_ |= 16;
                count_ = input.readSInt32();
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

    public Protocolinterface$RequestSearchPhoneFiles$Builder setCookie(int value) {
        bitField0_ |= 1;
        cookie_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFiles$Builder clearCookie() {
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

    public Protocolinterface$RequestSearchPhoneFiles$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFiles$Builder clearPcPeerId() {
        bitField0_ &= ~2;
        pcPeerId_ = Protocolinterface$RequestSearchPhoneFiles.getDefaultInstance().getPcPeerId();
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

    public Protocolinterface$RequestSearchPhoneFiles$Builder setPcClientVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        pcClientVersion_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFiles$Builder clearPcClientVersion() {
        bitField0_ &= ~4;
        pcClientVersion_ = Protocolinterface$RequestSearchPhoneFiles.getDefaultInstance().getPcClientVersion();
        onChanged();
        return this;
    }

    public boolean hasFileType() {
        return (bitField0_ & 8) == 8;
    }

    public int getFileType() {
        return fileType_;
    }

    public Protocolinterface$RequestSearchPhoneFiles$Builder setFileType(int value) {
        bitField0_ |= 8;
        fileType_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFiles$Builder clearFileType() {
        bitField0_ &= ~8;
        fileType_ = 0;
        onChanged();
        return this;
    }

    public boolean hasCount() {
        return (bitField0_ & 16) == 16;
    }

    public int getCount() {
        return count_;
    }

    public Protocolinterface$RequestSearchPhoneFiles$Builder setCount(int value) {
        bitField0_ |= 16;
        count_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFiles$Builder clearCount() {
        bitField0_ &= ~16;
        count_ = 0;
        onChanged();
        return this;
    }
}
