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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of {@link Protocolinterface$RequestSearchPhoneFilesResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class Protocolinterface$RequestSearchPhoneFilesResp$Builder extends GeneratedMessage.Builder<Protocolinterface$RequestSearchPhoneFilesResp$Builder> implements Protocolinterface$RequestSearchPhoneFilesRespOrBuilder {
    private int bitField0_;
    private int cookie_ = 0;
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private List<Protocolinterface$RequestSearchPhoneFilesResp$SearchFile> files_ = Collections.emptyList();
    private boolean end_ = false;

    private Protocolinterface$RequestSearchPhoneFilesResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    Protocolinterface$RequestSearchPhoneFilesResp$Builder(Object parent) {
    }

    static Protocolinterface$RequestSearchPhoneFilesResp$Builder create() {
        return new Protocolinterface$RequestSearchPhoneFilesResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.requestSearchPhoneFilesRespDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.requestSearchPhoneFilesRespFieldTable;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFilesResp$Builder clear() {
        super.clear();
        cookie_ = 0;
        phonePeerId_ = "";
        phoneId_ = "";
        files_ = Collections.emptyList();
        end_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFilesResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Protocolinterface$RequestSearchPhoneFilesResp.getDescriptor();
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFilesResp getDefaultInstanceForType() {
        return Protocolinterface$RequestSearchPhoneFilesResp.getDefaultInstance();
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFilesResp build() {
        Protocolinterface$RequestSearchPhoneFilesResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    Protocolinterface$RequestSearchPhoneFilesResp buildParsed() throws InvalidProtocolBufferException {
        Protocolinterface$RequestSearchPhoneFilesResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFilesResp buildPartial() {
        Protocolinterface$RequestSearchPhoneFilesResp result = new Protocolinterface$RequestSearchPhoneFilesResp(this);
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
        if ((bitField0_ & 16) == 16) {
            files_ = Collections.unmodifiableList(files_);
            bitField0_ &= ~16;
        }
        result.files_ = files_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.end_ = end_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFilesResp$Builder mergeFrom(Message other) {
        if (other instanceof Protocolinterface$RequestSearchPhoneFilesResp) {
            return mergeFrom((Protocolinterface$RequestSearchPhoneFilesResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder mergeFrom(Protocolinterface$RequestSearchPhoneFilesResp other) {
        if (other == Protocolinterface$RequestSearchPhoneFilesResp.getDefaultInstance()) {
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
        if (!other.files_.isEmpty()) {
            if (files_.isEmpty()) {
                files_ = other.files_;
                bitField0_ &= ~16;
            } else {
                ensureFilesIsMutable();
                files_.addAll(other.files_);
            }
            onChanged();
        }
        if (other.hasEnd()) {
            setEnd(other.getEnd());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Protocolinterface$RequestSearchPhoneFilesResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder subBuilder = Protocolinterface$RequestSearchPhoneFilesResp$SearchFile.newBuilder();
                input.readMessage(subBuilder, extensionRegistry);
                addFiles(subBuilder.buildPartial());
                break;
            }
            case 40: {
                bitField0_ |= 8;
                end_ = input.readBool();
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

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder setCookie(int value) {
        bitField0_ |= 1;
        cookie_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder clearCookie() {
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

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder clearPhonePeerId() {
        bitField0_ &= ~2;
        phonePeerId_ = Protocolinterface$RequestSearchPhoneFilesResp.getDefaultInstance().getPhonePeerId();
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

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder clearPhoneId() {
        bitField0_ &= ~4;
        phoneId_ = Protocolinterface$RequestSearchPhoneFilesResp.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    private void ensureFilesIsMutable() {
        if ((bitField0_ & 16) != 16) {
            files_ = new ArrayList<Protocolinterface$RequestSearchPhoneFilesResp$SearchFile>(files_);
            bitField0_ |= 16;
        }
    }

    public List<Protocolinterface$RequestSearchPhoneFilesResp$SearchFile> getFilesList() {
        return Collections.unmodifiableList(files_);
    }

    public int getFilesCount() {
        return files_.size();
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$SearchFile getFiles(int index) {
        return files_.get(index);
    }

    public List<? extends Protocolinterface$RequestSearchPhoneFilesResp$SearchFileOrBuilder> getFilesOrBuilderList() {
        return Collections.unmodifiableList(files_);
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$SearchFileOrBuilder getFilesOrBuilder(int index) {
        return files_.get(index);
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder setFiles(int index, Protocolinterface$RequestSearchPhoneFilesResp$SearchFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFilesIsMutable();
        files_.set(index, value);
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder addFiles(Protocolinterface$RequestSearchPhoneFilesResp$SearchFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFilesIsMutable();
        files_.add(value);
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder addAllFiles(Iterable<? extends Protocolinterface$RequestSearchPhoneFilesResp$SearchFile> values) {
        ensureFilesIsMutable();
        for (Protocolinterface$RequestSearchPhoneFilesResp$SearchFile value : values) {
            addFiles(value);
        }
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder clearFiles() {
        files_ = Collections.emptyList();
        bitField0_ &= ~16;
        onChanged();
        return this;
    }

    public boolean hasEnd() {
        return (bitField0_ & 8) == 8;
    }

    public boolean getEnd() {
        return end_;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder setEnd(boolean value) {
        bitField0_ |= 8;
        end_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$RequestSearchPhoneFilesResp$Builder clearEnd() {
        bitField0_ &= ~8;
        end_ = false;
        onChanged();
        return this;
    }
}
