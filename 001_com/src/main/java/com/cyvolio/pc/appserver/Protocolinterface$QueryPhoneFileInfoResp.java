/*
 * Holds a protobuf response message with a cookie, two text identifiers, a repeated list of
 * SearchFile entries and an end flag, and converts it to and from its wire form. Presence of the
 * four single fields is kept as bits in bitField0_. writeTo and getSerializedSize check those bits
 * and leave unset fields off the wire, while every files entry is written whatever the bits say.
 * The text fields hold either a String or a ByteString and switch form on demand. Static parse
 * methods feed input to a fresh builder and finish with buildParsed, and builders also come from
 * newBuilder, toBuilder and the parent-aware factory.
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
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class Protocolinterface$QueryPhoneFileInfoResp extends GeneratedMessage implements Protocolinterface$QueryPhoneFileInfoRespOrBuilder {
    /**
     * Shared instance with every field at its default, built once in the static block;
     * getDefaultInstance and getDefaultInstanceForType both return it.
     */
    private static final Protocolinterface$QueryPhoneFileInfoResp defaultInstance;
    public static final int COOKIE_FIELD_NUMBER = 1;
    public static final int END_FIELD_NUMBER = 5;
    public static final int FILES_FIELD_NUMBER = 4;
    public static final int PHONE_ID_FIELD_NUMBER = 3;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 cookie, 2 phonePeerId, 4 phoneId, 8 end. files has no bit, and its entries
     * are written whenever the list holds any.
     */
    int bitField0_;
    int cookie_;
    boolean end_;
    /**
     * The indexed getters cast elements to SearchFile and SearchFileOrBuilder, and writing casts
     * them to MessageLite, so every entry must be a SearchFile message.
     */
    List files_;
    /**
     * -1 means not yet checked; 1 means checked and valid.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed. getSerializedSize caches its total here and nothing in this class
     * resets it, so the first computed size is returned for the life of the object.
     */
    private int memoizedSerializedSize;
    /**
     * Holds a String or a ByteString; the getter and the private bytes accessor convert between
     * the two and store the converted form back.
     */
    Object phoneId_;
    Object phonePeerId_;

    static {
        // The noInit constructor leaves fields unset, so initFields must run next to give the
        // default instance its empty strings and empty list.
        defaultInstance = new Protocolinterface$QueryPhoneFileInfoResp(true);
        defaultInstance.initFields();
    }

    /**
     * Used by the builder; both memo fields start at -1 so size and initialization are worked out
     * on first request.
     */
    Protocolinterface$QueryPhoneFileInfoResp(Protocolinterface$QueryPhoneFileInfoResp$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    private Protocolinterface$QueryPhoneFileInfoResp(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static Protocolinterface$QueryPhoneFileInfoResp getDefaultInstance() {
        return defaultInstance;
    }

    public Protocolinterface$QueryPhoneFileInfoResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.queryPhoneFileInfoRespDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.queryPhoneFileInfoRespFieldTable;
    }

    public boolean hasCookie() {
        return (this.bitField0_ & 1) == 1;
    }

    public int getCookie() {
        return this.cookie_;
    }

    public boolean hasPhonePeerId() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Decodes wire bytes as UTF-8. The String replaces the bytes only when they are valid UTF-8,
     * so malformed input keeps its original bytes for re-serialization and is decoded again on
     * each call.
     */
    public String getPhonePeerId() {
        Object ref = this.phonePeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!Internal.isValidUtf8(bs)) {
            return s;
        }
        this.phonePeerId_ = s;
        return s;
    }

    /**
     * Encodes the String once and stores the ByteString in its place, so repeated writes and size
     * computations reuse the same bytes.
     */
    private ByteString getPhonePeerIdBytes() {
        Object ref = this.phonePeerId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.phonePeerId_ = b;
        return b;
    }

    public boolean hasPhoneId() {
        return (this.bitField0_ & 4) == 4;
    }

    public String getPhoneId() {
        Object ref = this.phoneId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!Internal.isValidUtf8(bs)) {
            return s;
        }
        this.phoneId_ = s;
        return s;
    }

    private ByteString getPhoneIdBytes() {
        Object ref = this.phoneId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.phoneId_ = b;
        return b;
    }

    /**
     * Returns the list the message holds, not a copy; by default this is an immutable empty list.
     */
    public List getFilesList() {
        return this.files_;
    }

    public List getFilesOrBuilderList() {
        return this.files_;
    }

    public int getFilesCount() {
        return this.files_.size();
    }

    /**
     * An index outside 0 to getFilesCount() - 1 throws IndexOutOfBoundsException, as List.get
     * does.
     */
    public Protocolinterface$QueryPhoneFileInfoResp$SearchFile getFiles(int index) {
        return (Protocolinterface$QueryPhoneFileInfoResp$SearchFile) this.files_.get(index);
    }

    public Protocolinterface$QueryPhoneFileInfoResp$SearchFileOrBuilder getFilesOrBuilder(int index) {
        return (Protocolinterface$QueryPhoneFileInfoResp$SearchFileOrBuilder) this.files_.get(index);
    }

    public boolean hasEnd() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Returns false both when end was never set and when it was set to false; use hasEnd to tell
     * them apart.
     */
    public boolean getEnd() {
        return this.end_;
    }

    /**
     * Defaults for the default instance: cookie 0, both identifiers empty, no files, end false.
     * Presence bits are left clear.
     */
    private void initFields() {
        this.cookie_ = 0;
        this.phonePeerId_ = "";
        this.phoneId_ = "";
        this.files_ = Collections.emptyList();
        this.end_ = false;
    }

    /**
     * No field is required, so the first call records 1 and every call returns true; the memo only
     * avoids redoing the check.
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
        // Computes and memoizes this message's size before any bytes go out. Through
        // computeMessageSize this also fills each file's size, so writeMessage can take its length
        // prefixes from that cache.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // sint32 zigzag-encodes the cookie. For example, -1 becomes 1 and takes a one-byte tag
            // plus a one-byte value, where plain int32 would spend ten bytes on the value.
            output.writeSInt32(1, this.cookie_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getPhonePeerIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getPhoneIdBytes());
        }
        // Each file goes out as its own length-delimited field 4 record, in list order.
        for (int i = 0; i < this.files_.size(); i++) {
            output.writeMessage(4, (MessageLite) this.files_.get(i));
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBool(5, this.end_);
        }
        // Unknown fields kept from parsing are written last, so fields this message does not
        // define survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * Must agree with writeTo field for field, since both test the same bits and walk the same
     * list.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // A plain assignment, because size is still 0 at this point.
            size = 0 + CodedOutputStream.computeSInt32Size(1, this.cookie_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getPhonePeerIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
        }
        for (int i = 0; i < this.files_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, (MessageLite) this.files_.get(i));
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(5, this.end_);
        }
        // Unknown fields are counted too, matching what writeTo emits.
        this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
        return this.memoizedSerializedSize;
    }

    /**
     * Defers to the superclass, so Java serialization goes through the protobuf library's
     * replacement form.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload merges the input into a fresh builder, then calls buildParsed to
     * produce the message.
     */
    public static Protocolinterface$QueryPhoneFileInfoResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ((Protocolinterface$QueryPhoneFileInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static Protocolinterface$QueryPhoneFileInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((Protocolinterface$QueryPhoneFileInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static Protocolinterface$QueryPhoneFileInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((Protocolinterface$QueryPhoneFileInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static Protocolinterface$QueryPhoneFileInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((Protocolinterface$QueryPhoneFileInfoResp$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static Protocolinterface$QueryPhoneFileInfoResp parseFrom(InputStream input) throws IOException {
        return ((Protocolinterface$QueryPhoneFileInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static Protocolinterface$QueryPhoneFileInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((Protocolinterface$QueryPhoneFileInfoResp$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    /**
     * Reads one length-prefixed message. Returns null when mergeDelimitedFrom reports that the
     * stream ended before any message began.
     */
    public static Protocolinterface$QueryPhoneFileInfoResp parseDelimitedFrom(InputStream input) throws IOException {
        Protocolinterface$QueryPhoneFileInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static Protocolinterface$QueryPhoneFileInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Protocolinterface$QueryPhoneFileInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static Protocolinterface$QueryPhoneFileInfoResp parseFrom(CodedInputStream input) throws IOException {
        return ((Protocolinterface$QueryPhoneFileInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static Protocolinterface$QueryPhoneFileInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Protocolinterface$QueryPhoneFileInfoResp$Builder newBuilder() {
        return Protocolinterface$QueryPhoneFileInfoResp$Builder.create();
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a new builder holding the prototype's field values, merged in via mergeFrom.
     */
    public static Protocolinterface$QueryPhoneFileInfoResp$Builder newBuilder(Protocolinterface$QueryPhoneFileInfoResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Protocolinterface$QueryPhoneFileInfoResp$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder, so edits made while this message is a nested
     * field are reported to that parent.
     */
    protected Protocolinterface$QueryPhoneFileInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Protocolinterface$QueryPhoneFileInfoResp$Builder(parent);
    }
}
