/*
 * Represents an immutable protobuf message with three fields: a zigzag-encoded int at field 1 and
 * two UTF-8 strings at fields 2 and 3. It also sizes, writes and parses that message. Parsing
 * always starts from an empty Builder: the input is merged in and buildParsed produces the
 * message. toBuilder copies an existing message back into a Builder the same way. bitField0_
 * decides which fields appear on the wire, string fields flip between String and ByteString on
 * access, and the serialized size is memoized on first use so writeTo and later callers share it.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Protocolinterface$StopSearchPhoneFiles extends GeneratedMessage
        implements Protocolinterface$StopSearchPhoneFilesOrBuilder {
    public static final int COOKIE_FIELD_NUMBER = 1;
    public static final int PC_CLIENT_VERSION_FIELD_NUMBER = 3;
    public static final int PC_PEER_ID_FIELD_NUMBER = 2;
    /**
     * Empty message handed out by getDefaultInstance. The static block below constructs it without
     * a builder and then applies the defaults from initFields.
     */
    private static final Protocolinterface$StopSearchPhoneFiles defaultInstance;
    private static final long serialVersionUID = 0L;
    /**
     * Bit 0x1 marks cookie_, 0x2 marks pcPeerId_ and 0x4 marks pcClientVersion_ as present; only
     * fields with a set bit reach the output.
     */
    int bitField0_;
    int cookie_;
    /**
     * Holds either a String or a ByteString, as does pcPeerId_; whichever accessor ran last
     * decides which type is stored.
     */
    Object pcClientVersion_;
    Object pcPeerId_;
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not computed yet.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance = new Protocolinterface$StopSearchPhoneFiles(true);
        defaultInstance.initFields();
    }

    Protocolinterface$StopSearchPhoneFiles(Protocolinterface$StopSearchPhoneFiles$Builder builder) {
        super(builder);
    }

    /**
     * Private path for the default instance; the string fields are null until the static block
     * calls initFields.
     */
    private Protocolinterface$StopSearchPhoneFiles(boolean noInit) {
    }

    public static Protocolinterface$StopSearchPhoneFiles getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.stopSearchPhoneFilesDescriptor;
    }

    /**
     * Encodes a String value to UTF-8 once and keeps the ByteString, so repeated sizing and
     * writing do not re-encode. A value such as "1.0" becomes 3 bytes.
     */
    private ByteString getPcClientVersionBytes() {
        Object ref = this.pcClientVersion_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pcClientVersion_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getPcPeerIdBytes() {
        Object ref = this.pcPeerId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pcPeerId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Proto defaults for all three fields. Presence bits stay clear, so the default instance
     * writes no field bytes.
     */
    private void initFields() {
        this.cookie_ = 0;
        this.pcPeerId_ = "";
        this.pcClientVersion_ = "";
    }

    public static Protocolinterface$StopSearchPhoneFiles$Builder newBuilder() {
        return Protocolinterface$StopSearchPhoneFiles$Builder.create();
    }

    /**
     * Copies an existing message into a Builder by merging it into a fresh one.
     */
    public static Protocolinterface$StopSearchPhoneFiles$Builder newBuilder(
            Protocolinterface$StopSearchPhoneFiles PFIresp) {
        return newBuilder().mergeFrom(PFIresp);
    }

    /**
     * Returns null rather than throwing when the stream holds no more messages; otherwise reads
     * one length-prefixed message.
     */
    public static Protocolinterface$StopSearchPhoneFiles parseDelimitedFrom(InputStream input)
            throws IOException {
        Protocolinterface$StopSearchPhoneFiles$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
        return null;
    }

    public static Protocolinterface$StopSearchPhoneFiles parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Protocolinterface$StopSearchPhoneFiles$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder
                .buildParsed();
        return null;
    }

    public static Protocolinterface$StopSearchPhoneFiles parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return ((Protocolinterface$StopSearchPhoneFiles$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static Protocolinterface$StopSearchPhoneFiles parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((Protocolinterface$StopSearchPhoneFiles$Builder) newBuilder().mergeFrom(data,
                extensionRegistry)).buildParsed();
    }

    public static Protocolinterface$StopSearchPhoneFiles parseFrom(CodedInputStream input)
            throws IOException {
        return ((Protocolinterface$StopSearchPhoneFiles$Builder) newBuilder().mergeFrom(input))
                .buildParsed();
    }

    public static Protocolinterface$StopSearchPhoneFiles parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Protocolinterface$StopSearchPhoneFiles parseFrom(InputStream input)
            throws IOException {
        return ((Protocolinterface$StopSearchPhoneFiles$Builder) newBuilder().mergeFrom(input))
                .buildParsed();
    }

    public static Protocolinterface$StopSearchPhoneFiles parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((Protocolinterface$StopSearchPhoneFiles$Builder) newBuilder().mergeFrom(input,
                extensionRegistry)).buildParsed();
    }

    public static Protocolinterface$StopSearchPhoneFiles parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((Protocolinterface$StopSearchPhoneFiles$Builder) newBuilder().mergeFrom(data))
                .buildParsed();
    }

    public static Protocolinterface$StopSearchPhoneFiles parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((Protocolinterface$StopSearchPhoneFiles$Builder) newBuilder().mergeFrom(data,
                extensionRegistry)).buildParsed();
    }

    public int getCookie() {
        return this.cookie_;
    }

    public Protocolinterface$StopSearchPhoneFiles getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * String view of pcClientVersion_. Bytes are decoded on each call and cached as a String only
     * if they are valid UTF-8, which keeps invalid input byte-exact for writing back.
     */
    public String getPcClientVersion() {
        Object ref = this.pcClientVersion_;
        if ((ref instanceof String)) return (String) ref;
        ByteString bs = (ByteString) ref;
        String str = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) this.pcClientVersion_ = str;
        return str;
    }

    public String getPcPeerId() {
        Object ref = this.pcPeerId_;
        if ((ref instanceof String)) return (String) ref;
        ByteString bs = (ByteString) ref;
        String str = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) this.pcPeerId_ = str;
        return str;
    }

    /**
     * Sums tag and payload sizes of the present fields plus unknown fields, then stores the
     * result. Example: cookie_ -1 zigzags to 1, so field 1 costs 2 bytes. A pcPeerId_ of 10 ASCII
     * characters costs 1 + 1 + 10 = 12, giving 14 in total with no unknown fields.
     */
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) return i;
        i = 0;
        if ((0x1 & this.bitField0_) == 1)
            i += CodedOutputStream.computeSInt32Size(1, this.cookie_);
        if ((0x2 & this.bitField0_) == 2)
            i += CodedOutputStream.computeBytesSize(2, getPcPeerIdBytes());
        if ((0x4 & this.bitField0_) == 4)
            i += CodedOutputStream.computeBytesSize(3, getPcClientVersionBytes());
        int j = i + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = j;
        return j;
    }

    public boolean hasCookie() {
        return (0x1 & this.bitField0_) == 1;
    }

    public boolean hasPcClientVersion() {
        return (0x4 & this.bitField0_) == 4;
    }

    public boolean hasPcPeerId() {
        return (0x2 & this.bitField0_) == 2;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.stopSearchPhoneFilesFieldTable;
    }

    /**
     * No field is required, so this returns true; the cached byte avoids redoing the check.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) return b == 1;
        this.memoizedIsInitialized = 1;
        return true;
    }

    public Protocolinterface$StopSearchPhoneFiles$Builder newBuilderForType() {
        return newBuilder();
    }

    protected Protocolinterface$StopSearchPhoneFiles$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new Protocolinterface$StopSearchPhoneFiles$Builder(parent);
    }

    public Protocolinterface$StopSearchPhoneFiles$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Runs first so the cached size is filled and both strings are already in ByteString form
        // before writing begins.
        getSerializedSize();
        // Writes fields in order 1, 2, 3 under the same presence tests as getSerializedSize, so
        // the byte count it returns equals what is written here.
        if ((0x1 & this.bitField0_) == 1) output.writeSInt32(1, this.cookie_);
        if ((0x2 & this.bitField0_) == 2) output.writeBytes(2, getPcPeerIdBytes());
        if ((0x4 & this.bitField0_) == 4) output.writeBytes(3, getPcClientVersionBytes());
        getUnknownFields().writeTo(output);
    }
}
