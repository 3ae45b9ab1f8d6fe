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
 * Builder of {@link Protocolinterface$QueryPhoneFileInfoResp} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class Protocolinterface$QueryPhoneFileInfoResp$Builder extends GeneratedMessage.Builder<Protocolinterface$QueryPhoneFileInfoResp$Builder> implements Protocolinterface$QueryPhoneFileInfoRespOrBuilder {
    private int bitField0_;
    private int cookie_ = 0;
    private Object phonePeerId_ = "";
    private Object phoneId_ = "";
    private List<Protocolinterface$QueryPhoneFileInfoResp$SearchFile> files_ = Collections.emptyList();
    private boolean end_ = false;

    private Protocolinterface$QueryPhoneFileInfoResp$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    Protocolinterface$QueryPhoneFileInfoResp$Builder(Object parent) {
    }

    static Protocolinterface$QueryPhoneFileInfoResp$Builder create() {
        return new Protocolinterface$QueryPhoneFileInfoResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.queryPhoneFileInfoRespDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.queryPhoneFileInfoRespFieldTable;
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp$Builder clear() {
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
    public Protocolinterface$QueryPhoneFileInfoResp$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Protocolinterface$QueryPhoneFileInfoResp.getDescriptor();
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp getDefaultInstanceForType() {
        return Protocolinterface$QueryPhoneFileInfoResp.getDefaultInstance();
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp build() {
        Protocolinterface$QueryPhoneFileInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    Protocolinterface$QueryPhoneFileInfoResp buildParsed() throws InvalidProtocolBufferException {
        Protocolinterface$QueryPhoneFileInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp buildPartial() {
        Protocolinterface$QueryPhoneFileInfoResp result = new Protocolinterface$QueryPhoneFileInfoResp(this);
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
    public Protocolinterface$QueryPhoneFileInfoResp$Builder mergeFrom(Message other) {
        if (other instanceof Protocolinterface$QueryPhoneFileInfoResp) {
            return mergeFrom((Protocolinterface$QueryPhoneFileInfoResp) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder mergeFrom(Protocolinterface$QueryPhoneFileInfoResp other) {
        if (other == Protocolinterface$QueryPhoneFileInfoResp.getDefaultInstance()) {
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
    public Protocolinterface$QueryPhoneFileInfoResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder subBuilder = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.newBuilder();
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

    public Protocolinterface$QueryPhoneFileInfoResp$Builder setCookie(int value) {
        bitField0_ |= 1;
        cookie_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder clearCookie() {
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

    public Protocolinterface$QueryPhoneFileInfoResp$Builder setPhonePeerId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        phonePeerId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder clearPhonePeerId() {
        bitField0_ &= ~2;
        phonePeerId_ = Protocolinterface$QueryPhoneFileInfoResp.getDefaultInstance().getPhonePeerId();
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

    public Protocolinterface$QueryPhoneFileInfoResp$Builder setPhoneId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        phoneId_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder clearPhoneId() {
        bitField0_ &= ~4;
        phoneId_ = Protocolinterface$QueryPhoneFileInfoResp.getDefaultInstance().getPhoneId();
        onChanged();
        return this;
    }

    private void ensureFilesIsMutable() {
        if ((bitField0_ & 16) != 16) {
            files_ = new ArrayList<Protocolinterface$QueryPhoneFileInfoResp$SearchFile>(files_);
            bitField0_ |= 16;
        }
    }

    public List<Protocolinterface$QueryPhoneFileInfoResp$SearchFile> getFilesList() {
        return Collections.unmodifiableList(files_);
    }

    public int getFilesCount() {
        return files_.size();
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile getFiles(int index) {
        return files_.get(index);
    }

    public List<? extends Protocolinterface$QueryPhoneFileInfoResp$SearchFileOrBuilder> getFilesOrBuilderList() {
        return Collections.unmodifiableList(files_);
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFileOrBuilder getFilesOrBuilder(int index) {
        return files_.get(index);
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder setFiles(int index, Protocolinterface$QueryPhoneFileInfoResp$SearchFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFilesIsMutable();
        files_.set(index, value);
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder addFiles(Protocolinterface$QueryPhoneFileInfoResp$SearchFile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFilesIsMutable();
        files_.add(value);
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder addAllFiles(Iterable<? extends Protocolinterface$QueryPhoneFileInfoResp$SearchFile> values) {
        ensureFilesIsMutable();
        for (Protocolinterface$QueryPhoneFileInfoResp$SearchFile value : values) {
            addFiles(value);
        }
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder clearFiles() {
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

    public Protocolinterface$QueryPhoneFileInfoResp$Builder setEnd(boolean value) {
        bitField0_ |= 8;
        end_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder clearEnd() {
        bitField0_ &= ~8;
        end_ = false;
        onChanged();
        return this;
    }
}
