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
 * Builder of {@link Protocolinterface$RequestSendFile} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class Protocolinterface$RequestSendFile$Builder extends GeneratedMessage.Builder<Protocolinterface$RequestSendFile$Builder> implements Protocolinterface$RequestSendFileOrBuilder {
    private int bitField0_;
    private int cookie_ = 0;
    private Object pcPeerId_ = "";
    private Object pcClientVersion_ = "";
    private LazyStringList filePath_ = LazyStringArrayList.EMPTY;

    private Protocolinterface$RequestSendFile$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    Protocolinterface$RequestSendFile$Builder(Object parent) {
    }

    static Protocolinterface$RequestSendFile$Builder create() {
        return new Protocolinterface$RequestSendFile$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.requestSendFileDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.requestSendFileFieldTable;
    }

    @Override
    public Protocolinterface$RequestSendFile$Builder clear() {
        super.clear();
        cookie_ = 0;
        pcPeerId_ = "";
        pcClientVersion_ = "";
        filePath_ = LazyStringArrayList.EMPTY;
        bitField0_ = 0;
        return this;
    }

    @Override
    public Protocolinterface$RequestSendFile$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Protocolinterface$RequestSendFile.getDescriptor();
    }

    @Override
    public Protocolinterface$RequestSendFile getDefaultInstanceForType() {
        return Protocolinterface$RequestSendFile.getDefaultInstance();
    }

    @Override
    public Protocolinterface$RequestSendFile build() {
        Protocolinterface$RequestSendFile result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    Protocolinterface$RequestSendFile buildParsed() throws InvalidProtocolBufferException {
        Protocolinterface$RequestSendFile result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public Protocolinterface$RequestSendFile buildPartial() {
        Protocolinterface$RequestSendFile result = new Protocolinterface$RequestSendFile(this);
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
        if ((bitField0_ & 8) == 8) {
            filePath_ = new UnmodifiableLazyStringList(filePath_);
            bitField0_ &= ~8;
        }
        result.filePath_ = filePath_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public Protocolinterface$RequestSendFile$Builder mergeFrom(Message other) {
        if (other instanceof Protocolinterface$RequestSendFile) {
            return mergeFrom((Protocolinterface$RequestSendFile) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Protocolinterface$RequestSendFile$Builder mergeFrom(Protocolinterface$RequestSendFile other) {
        if (other == Protocolinterface$RequestSendFile.getDefaultInstance()) {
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
        if (!other.filePath_.isEmpty()) {
            if (filePath_.isEmpty()) {
                filePath_ = other.filePath_;
                bitField0_ &= ~8;
            } else {
                ensureFilePathIsMutable();
                filePath_.addAll(other.filePath_);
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
    public Protocolinterface$RequestSendFile$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
            case 34: {
                ensureFilePathIsMutable();
                filePath_.add(input.readBytes());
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

    public Protocolinterface$RequestSendFile$Builder setCookie(int value) {
        bitField0_ |= 1;
        cookie_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFile$Builder clearCookie() {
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

    public Protocolinterface$RequestSendFile$Builder setPcPeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        pcPeerId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFile$Builder clearPcPeerId() {
        bitField0_ &= ~2;
        pcPeerId_ = Protocolinterface$RequestSendFile.getDefaultInstance().getPcPeerId();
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

    public Protocolinterface$RequestSendFile$Builder setPcClientVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        pcClientVersion_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFile$Builder clearPcClientVersion() {
        bitField0_ &= ~4;
        pcClientVersion_ = Protocolinterface$RequestSendFile.getDefaultInstance().getPcClientVersion();
        onChanged();
        return this;
    }

    private void ensureFilePathIsMutable() {
        if ((bitField0_ & 8) != 8) {
            filePath_ = new LazyStringArrayList(filePath_);
            bitField0_ |= 8;
        }
    }

    public List<String> getFilePathList() {
        return Collections.unmodifiableList(filePath_);
    }

    public int getFilePathCount() {
        return filePath_.size();
    }

    public String getFilePath(int index) {
        return filePath_.get(index);
    }

    public Protocolinterface$RequestSendFile$Builder setFilePath(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFilePathIsMutable();
        filePath_.set(index, value);
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFile$Builder addFilePath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFilePathIsMutable();
        filePath_.add(value);
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSendFile$Builder addAllFilePath(Iterable<? extends String> values) {
        ensureFilePathIsMutable();
        for (String value : values) {
            addFilePath(value);
        }
        return this;
    }

    public Protocolinterface$RequestSendFile$Builder clearFilePath() {
        filePath_ = LazyStringArrayList.EMPTY;
        bitField0_ &= ~8;
        onChanged();
        return this;
    }
}
