/*
 * Holds a protobuf request message with a cookie, two text fields, a repeated list of file path
 * strings and a type, and converts it to and from bytes. bitField0_ bits 1, 2, 4 and 8 mark
 * cookie, pcPeerId, pcClientVersion and type as set. writeTo and getSerializedSize skip any field
 * whose bit is clear, while each file path is written whenever the list holds it. Cookie and type
 * are both zigzag-encoded sint32 values. Parsing goes through a fresh builder finished by
 * buildParsed, and the two text fields switch between String and ByteString form as they are read
 * or written.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class Protocolinterface$RequestDeletePhoneFile extends GeneratedMessage implements Protocolinterface$RequestDeletePhoneFileOrBuilder {
    /**
     * Default instance built once in the static block and returned by both default-instance
     * getters.
     */
    private static final Protocolinterface$RequestDeletePhoneFile defaultInstance;
    public static final int COOKIE_FIELD_NUMBER = 1;
    public static final int FILE_PATH_FIELD_NUMBER = 4;
    public static final int PC_CLIENT_VERSION_FIELD_NUMBER = 3;
    public static final int PC_PEER_ID_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0;
    int bitField0_;
    int cookie_;
    /**
     * Repeated field 4 with no presence bit. getFilePath reads entries as Strings, while writing
     * and measuring use them as ByteStrings; it starts as the shared empty list.
     */
    LazyStringList filePath_;
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize caches a total. Nothing here resets it, so the first computed
     * size is reused for the object's life.
     */
    private int memoizedSerializedSize;
    /**
     * String or ByteString; its getter and private bytes accessor each convert it and store the
     * result back.
     */
    Object pcClientVersion_;
    Object pcPeerId_;
    /**
     * Written as sint32 field 5 only when bit 8 is set.
     */
    int type_;

    static {
        defaultInstance = new Protocolinterface$RequestDeletePhoneFile(true);
        // Sets the defaults that the noInit constructor skipped.
        defaultInstance.initFields();
    }

    Protocolinterface$RequestDeletePhoneFile(Protocolinterface$RequestDeletePhoneFile$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    private Protocolinterface$RequestDeletePhoneFile(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static Protocolinterface$RequestDeletePhoneFile getDefaultInstance() {
        return defaultInstance;
    }

    public Protocolinterface$RequestDeletePhoneFile getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.requestDeletePhoneFileDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.requestDeletePhoneFileFieldTable;
    }

    public boolean hasCookie() {
        return (this.bitField0_ & 1) == 1;
    }

    public int getCookie() {
        return this.cookie_;
    }

    public boolean hasPcPeerId() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Decodes the UTF-8 bytes and keeps the String only if they are valid. Otherwise the raw bytes
     * stay, so they are re-sent unchanged, and each call decodes them again.
     */
    public String getPcPeerId() {
        Object ref = this.pcPeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!Internal.isValidUtf8(bs)) {
            return s;
        }
        this.pcPeerId_ = s;
        return s;
    }

    /**
     * Encodes once and stores the ByteString in place of the String; writeTo and getSerializedSize
     * then reuse it.
     */
    private ByteString getPcPeerIdBytes() {
        Object ref = this.pcPeerId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.pcPeerId_ = b;
        return b;
    }

    public boolean hasPcClientVersion() {
        return (this.bitField0_ & 4) == 4;
    }

    public String getPcClientVersion() {
        Object ref = this.pcClientVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!Internal.isValidUtf8(bs)) {
            return s;
        }
        this.pcClientVersion_ = s;
        return s;
    }

    private ByteString getPcClientVersionBytes() {
        Object ref = this.pcClientVersion_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.pcClientVersion_ = b;
        return b;
    }

    /**
     * Returns the message's own LazyStringList, not a copy.
     */
    public List getFilePathList() {
        return this.filePath_;
    }

    public int getFilePathCount() {
        return this.filePath_.size();
    }

    /**
     * The index must be in 0 to getFilePathCount() - 1.
     */
    public String getFilePath(int index) {
        return this.filePath_.get(index);
    }

    public boolean hasType() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Returns 0 when unset; check hasType to tell that apart from an explicit 0.
     */
    public int getType() {
        return this.type_;
    }

    /**
     * Defaults: cookie 0, both strings empty, the shared empty path list and type 0. Presence bits
     * stay clear.
     */
    private void initFields() {
        this.cookie_ = 0;
        this.pcPeerId_ = "";
        this.pcClientVersion_ = "";
        this.filePath_ = LazyStringArrayList.EMPTY;
        this.type_ = 0;
    }

    /**
     * With no required fields, this records 1 on the first call and always returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized != (byte) 1) {
                return false;
            }
            return true;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before writing; the write below does not use the returned
        // value.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeSInt32(1, this.cookie_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getPcPeerIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getPcClientVersionBytes());
        }
        // Each path becomes a separate field 4 record, written from its UTF-8 bytes in list order.
        for (int i = 0; i < this.filePath_.size(); i++) {
            output.writeBytes(4, this.filePath_.getByteString(i));
        }
        if ((this.bitField0_ & 8) == 8) {
            // Zigzag encoding turns type 3 into 6, so tag plus value take 2 bytes; a small
            // negative type costs as little as a small positive one.
            output.writeSInt32(5, this.type_);
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeSInt32Size(1, this.cookie_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getPcPeerIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getPcClientVersionBytes());
        }
        // Paths are first measured without tags, then one tag byte per path is added. That works
        // because field 4 with wire type 2 has tag 34, which fits in one byte.
        int dataSize = 0;
        for (int i = 0; i < this.filePath_.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.filePath_.getByteString(i));
        }
        // Example: paths "a" and "bc" measure 2 and 3 bytes (length byte plus data), so dataSize
        // is 5, and the 2 tag bytes bring this field to 7.
        size = (size + dataSize) + (getFilePathList().size() * 1);
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeSInt32Size(5, this.type_);
        }
        // Adds the unknown fields, which writeTo also emits last.
        this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
        return this.memoizedSerializedSize;
    }

    /**
     * Delegates Java serialization to the superclass's replacement object.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload merges input into a new builder and ends with buildParsed.
     */
    public static Protocolinterface$RequestDeletePhoneFile parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ((Protocolinterface$RequestDeletePhoneFile$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFile parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((Protocolinterface$RequestDeletePhoneFile$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFile parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((Protocolinterface$RequestDeletePhoneFile$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((Protocolinterface$RequestDeletePhoneFile$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFile parseFrom(InputStream input) throws IOException {
        return ((Protocolinterface$RequestDeletePhoneFile$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFile parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((Protocolinterface$RequestDeletePhoneFile$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    /**
     * Returns null when mergeDelimitedFrom returns false, meaning the stream was already at its
     * end. Otherwise it reads one length-prefixed message.
     */
    public static Protocolinterface$RequestDeletePhoneFile parseDelimitedFrom(InputStream input) throws IOException {
        Protocolinterface$RequestDeletePhoneFile$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static Protocolinterface$RequestDeletePhoneFile parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Protocolinterface$RequestDeletePhoneFile$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static Protocolinterface$RequestDeletePhoneFile parseFrom(CodedInputStream input) throws IOException {
        return ((Protocolinterface$RequestDeletePhoneFile$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFile parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFile$Builder newBuilder() {
        return Protocolinterface$RequestDeletePhoneFile$Builder.create();
    }

    public Protocolinterface$RequestDeletePhoneFile$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder holding the prototype's field values, merged in via mergeFrom.
     */
    public static Protocolinterface$RequestDeletePhoneFile$Builder newBuilder(Protocolinterface$RequestDeletePhoneFile prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Protocolinterface$RequestDeletePhoneFile$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Builder attached to a parent builder, used when this message is edited as a nested field.
     */
    protected Protocolinterface$RequestDeletePhoneFile$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Protocolinterface$RequestDeletePhoneFile$Builder(parent);
    }
}
