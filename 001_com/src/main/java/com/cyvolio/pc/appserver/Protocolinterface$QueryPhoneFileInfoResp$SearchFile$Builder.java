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
 * Builder of {@link Protocolinterface$QueryPhoneFileInfoResp$SearchFile} (protoc 2.4 form): holds the fields to set, builds the message and
 * reads it from the wire; each singular field keeps its presence bit as the message does.
 */
public final class Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder extends GeneratedMessage.Builder<Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder> implements Protocolinterface$QueryPhoneFileInfoResp$SearchFileOrBuilder {
    private int bitField0_;
    private Object name_ = "";
    private int fileSdCardType_ = 0;
    private long size_ = 0L;
    private Object createTime_ = "";
    private Object modifyTime_ = "";
    private int type_ = 0;
    private Object filePath_ = "";
    private Object thumbnail_ = "";
    private int thumbnailSdCardType_ = 0;
    private int x_ = 0;
    private int y_ = 0;
    private Object singer_ = "";
    private Object albumname_ = "";
    private int time_ = 0;
    private Object cid_ = "";

    private Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder() {
    }

    /**
     * The message's newBuilderForType(parent) comes here; the parent (a type only messages may
     * name) is not kept, as this builder hands out no builders of nested messages.
     */
    Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder(Object parent) {
    }

    static Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder create() {
        return new Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.queryPhoneFileInfoRespSearchFileDescriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.queryPhoneFileInfoRespSearchFileFieldTable;
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clear() {
        super.clear();
        name_ = "";
        fileSdCardType_ = 0;
        size_ = 0L;
        createTime_ = "";
        modifyTime_ = "";
        type_ = 0;
        filePath_ = "";
        thumbnail_ = "";
        thumbnailSdCardType_ = 0;
        x_ = 0;
        y_ = 0;
        singer_ = "";
        albumname_ = "";
        time_ = 0;
        cid_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDescriptor();
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile getDefaultInstanceForType() {
        return Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance();
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile build() {
        Protocolinterface$QueryPhoneFileInfoResp$SearchFile result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    Protocolinterface$QueryPhoneFileInfoResp$SearchFile buildParsed() throws InvalidProtocolBufferException {
        Protocolinterface$QueryPhoneFileInfoResp$SearchFile result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile buildPartial() {
        Protocolinterface$QueryPhoneFileInfoResp$SearchFile result = new Protocolinterface$QueryPhoneFileInfoResp$SearchFile(this);
        int from = bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        result.name_ = name_;
        if ((from & 2) == 2) {
            to |= 2;
        }
        result.fileSdCardType_ = fileSdCardType_;
        if ((from & 4) == 4) {
            to |= 4;
        }
        result.size_ = size_;
        if ((from & 8) == 8) {
            to |= 8;
        }
        result.createTime_ = createTime_;
        if ((from & 16) == 16) {
            to |= 16;
        }
        result.modifyTime_ = modifyTime_;
        if ((from & 32) == 32) {
            to |= 32;
        }
        result.type_ = type_;
        if ((from & 64) == 64) {
            to |= 64;
        }
        result.filePath_ = filePath_;
        if ((from & 128) == 128) {
            to |= 128;
        }
        result.thumbnail_ = thumbnail_;
        if ((from & 256) == 256) {
            to |= 256;
        }
        result.thumbnailSdCardType_ = thumbnailSdCardType_;
        if ((from & 512) == 512) {
            to |= 512;
        }
        result.x_ = x_;
        if ((from & 1024) == 1024) {
            to |= 1024;
        }
        result.y_ = y_;
        if ((from & 2048) == 2048) {
            to |= 2048;
        }
        result.singer_ = singer_;
        if ((from & 4096) == 4096) {
            to |= 4096;
        }
        result.albumname_ = albumname_;
        if ((from & 8192) == 8192) {
            to |= 8192;
        }
        result.time_ = time_;
        if ((from & 16384) == 16384) {
            to |= 16384;
        }
        result.cid_ = cid_;
        result.bitField0_ = to;
        onBuilt();
        return result;
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder mergeFrom(Message other) {
        if (other instanceof Protocolinterface$QueryPhoneFileInfoResp$SearchFile) {
            return mergeFrom((Protocolinterface$QueryPhoneFileInfoResp$SearchFile) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder mergeFrom(Protocolinterface$QueryPhoneFileInfoResp$SearchFile other) {
        if (other == Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasFileSdCardType()) {
            setFileSdCardType(other.getFileSdCardType());
        }
        if (other.hasSize()) {
            setSize(other.getSize());
        }
        if (other.hasCreateTime()) {
            setCreateTime(other.getCreateTime());
        }
        if (other.hasModifyTime()) {
            setModifyTime(other.getModifyTime());
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasFilePath()) {
            setFilePath(other.getFilePath());
        }
        if (other.hasThumbnail()) {
            setThumbnail(other.getThumbnail());
        }
        if (other.hasThumbnailSdCardType()) {
            setThumbnailSdCardType(other.getThumbnailSdCardType());
        }
        if (other.hasX()) {
            setX(other.getX());
        }
        if (other.hasY()) {
            setY(other.getY());
        }
        if (other.hasSinger()) {
            setSinger(other.getSinger());
        }
        if (other.hasAlbumname()) {
            setAlbumname(other.getAlbumname());
        }
        if (other.hasTime()) {
            setTime(other.getTime());
        }
        if (other.hasCid()) {
            setCid(other.getCid());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                name_ = input.readBytes();
                break;
            }
            case 16: {
                bitField0_ |= 2;
                fileSdCardType_ = input.readSInt32();
                break;
            }
            case 24: {
                bitField0_ |= 4;
                size_ = input.readSInt64();
                break;
            }
            case 34: {
                bitField0_ |= 8;
                createTime_ = input.readBytes();
                break;
            }
            case 42: {
                bitField0_ |= 16;
                modifyTime_ = input.readBytes();
                break;
            }
            case 48: {
                bitField0_ |= 32;
                type_ = input.readSInt32();
                break;
            }
            case 58: {
                bitField0_ |= 64;
                filePath_ = input.readBytes();
                break;
            }
            case 66: {
                bitField0_ |= 128;
                thumbnail_ = input.readBytes();
                break;
            }
            case 72: {
                bitField0_ |= 256;
                thumbnailSdCardType_ = input.readSInt32();
                break;
            }
            case 80: {
                bitField0_ |= 512;
                x_ = input.readSInt32();
                break;
            }
            case 88: {
                bitField0_ |= 1024;
                y_ = input.readSInt32();
                break;
            }
            case 98: {
                bitField0_ |= 2048;
                singer_ = input.readBytes();
                break;
            }
            case 106: {
                bitField0_ |= 4096;
                albumname_ = input.readBytes();
                break;
            }
            case 112: {
                bitField0_ |= 8192;
                time_ = input.readSInt32();
                break;
            }
            case 122: {
                bitField0_ |= 16384;
                cid_ = input.readBytes();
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

    public boolean hasName() {
        return (bitField0_ & 1) == 1;
    }

    public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        name_ = s;
        return s;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 1;
        name_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearName() {
        bitField0_ &= ~1;
        name_ = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    public boolean hasFileSdCardType() {
        return (bitField0_ & 2) == 2;
    }

    public int getFileSdCardType() {
        return fileSdCardType_;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setFileSdCardType(int value) {
        bitField0_ |= 2;
        fileSdCardType_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearFileSdCardType() {
        bitField0_ &= ~2;
        fileSdCardType_ = 0;
        onChanged();
        return this;
    }

    public boolean hasSize() {
        return (bitField0_ & 4) == 4;
    }

    public long getSize() {
        return size_;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setSize(long value) {
        bitField0_ |= 4;
        size_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearSize() {
        bitField0_ &= ~4;
        size_ = 0L;
        onChanged();
        return this;
    }

    public boolean hasCreateTime() {
        return (bitField0_ & 8) == 8;
    }

    public String getCreateTime() {
        Object ref = createTime_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        createTime_ = s;
        return s;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setCreateTime(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 8;
        createTime_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearCreateTime() {
        bitField0_ &= ~8;
        createTime_ = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance().getCreateTime();
        onChanged();
        return this;
    }

    public boolean hasModifyTime() {
        return (bitField0_ & 16) == 16;
    }

    public String getModifyTime() {
        Object ref = modifyTime_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        modifyTime_ = s;
        return s;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setModifyTime(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16;
        modifyTime_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearModifyTime() {
        bitField0_ &= ~16;
        modifyTime_ = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance().getModifyTime();
        onChanged();
        return this;
    }

    public boolean hasType() {
        return (bitField0_ & 32) == 32;
    }

    public int getType() {
        return type_;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setType(int value) {
        bitField0_ |= 32;
        type_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearType() {
        bitField0_ &= ~32;
        type_ = 0;
        onChanged();
        return this;
    }

    public boolean hasFilePath() {
        return (bitField0_ & 64) == 64;
    }

    public String getFilePath() {
        Object ref = filePath_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        filePath_ = s;
        return s;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setFilePath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 64;
        filePath_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearFilePath() {
        bitField0_ &= ~64;
        filePath_ = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance().getFilePath();
        onChanged();
        return this;
    }

    public boolean hasThumbnail() {
        return (bitField0_ & 128) == 128;
    }

    public String getThumbnail() {
        Object ref = thumbnail_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        thumbnail_ = s;
        return s;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setThumbnail(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 128;
        thumbnail_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearThumbnail() {
        bitField0_ &= ~128;
        thumbnail_ = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance().getThumbnail();
        onChanged();
        return this;
    }

    public boolean hasThumbnailSdCardType() {
        return (bitField0_ & 256) == 256;
    }

    public int getThumbnailSdCardType() {
        return thumbnailSdCardType_;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setThumbnailSdCardType(int value) {
        bitField0_ |= 256;
        thumbnailSdCardType_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearThumbnailSdCardType() {
        bitField0_ &= ~256;
        thumbnailSdCardType_ = 0;
        onChanged();
        return this;
    }

    public boolean hasX() {
        return (bitField0_ & 512) == 512;
    }

    public int getX() {
        return x_;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setX(int value) {
        bitField0_ |= 512;
        x_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearX() {
        bitField0_ &= ~512;
        x_ = 0;
        onChanged();
        return this;
    }

    public boolean hasY() {
        return (bitField0_ & 1024) == 1024;
    }

    public int getY() {
        return y_;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setY(int value) {
        bitField0_ |= 1024;
        y_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearY() {
        bitField0_ &= ~1024;
        y_ = 0;
        onChanged();
        return this;
    }

    public boolean hasSinger() {
        return (bitField0_ & 2048) == 2048;
    }

    public String getSinger() {
        Object ref = singer_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        singer_ = s;
        return s;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setSinger(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2048;
        singer_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearSinger() {
        bitField0_ &= ~2048;
        singer_ = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance().getSinger();
        onChanged();
        return this;
    }

    public boolean hasAlbumname() {
        return (bitField0_ & 4096) == 4096;
    }

    public String getAlbumname() {
        Object ref = albumname_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        albumname_ = s;
        return s;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setAlbumname(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4096;
        albumname_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearAlbumname() {
        bitField0_ &= ~4096;
        albumname_ = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance().getAlbumname();
        onChanged();
        return this;
    }

    public boolean hasTime() {
        return (bitField0_ & 8192) == 8192;
    }

    public int getTime() {
        return time_;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setTime(int value) {
        bitField0_ |= 8192;
        time_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearTime() {
        bitField0_ &= ~8192;
        time_ = 0;
        onChanged();
        return this;
    }

    public boolean hasCid() {
        return (bitField0_ & 16384) == 16384;
    }

    public String getCid() {
        Object ref = cid_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        cid_ = s;
        return s;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder setCid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 16384;
        cid_ = value;
        onChanged();
        return this;
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder clearCid() {
        bitField0_ &= ~16384;
        cid_ = Protocolinterface$QueryPhoneFileInfoResp$SearchFile.getDefaultInstance().getCid();
        onChanged();
        return this;
    }
}
