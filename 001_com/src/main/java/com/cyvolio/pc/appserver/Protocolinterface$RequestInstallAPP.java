/*
 * Holds an immutable protocol buffer message with a sint32 cookie and three string fields, each
 * flagged present by its own bit in bitField0_. Strings are stored as either String or ByteString
 * and converted lazily, caching the converted form in the field. Parsing always builds a new
 * builder, merges the input and calls buildParsed, while writing emits only the flagged fields in
 * field number order followed by unknown fields. The serialized size is computed once and reused
 * by writeTo.
 */
package com.cyvolio.pc.appserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Protocolinterface$RequestInstallAPP extends
        com.google.protobuf.GeneratedMessage implements
        Protocolinterface$RequestInstallAPPOrBuilder {
    /**
     * Takes its values from a builder; the memoized caches start at -1 through their field
     * initializers.
     */
    Protocolinterface$RequestInstallAPP(
            Protocolinterface$RequestInstallAPP$Builder builder) {
        super(builder);
    }
    /**
     * Only the static block uses this, to make the default instance; the flag is ignored and
     * initFields sets the values.
     */
    private Protocolinterface$RequestInstallAPP(boolean noInit) {}

    /**
     * Shared instance whose fields hold defaults and whose presence bits are all clear.
     */
    private static final Protocolinterface$RequestInstallAPP defaultInstance;
    public static Protocolinterface$RequestInstallAPP getDefaultInstance() {
        return defaultInstance;
    }

    public Protocolinterface$RequestInstallAPP getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return Protocolinterface.requestInstallAPPDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocolinterface.requestInstallAPPFieldTable;
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark cookie, pcPeerId, pcClientVersion and apkPath as present; a
     * zero cookie with its bit set is still written.
     */
    int bitField0_;
    // sint32 cookie = 1;
    public static final int COOKIE_FIELD_NUMBER = 1;
    int cookie_;
    /**
     * <code>sint32 cookie = 1;</code>
     */
    public boolean hasCookie() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>sint32 cookie = 1;</code>
     */
    public int getCookie() {
        return cookie_;
    }

    // string pc_peer_id = 2;
    public static final int PC_PEER_ID_FIELD_NUMBER = 2;
    /**
     * Either a String or a ByteString, depending on which getter last converted it.
     */
    Object pcPeerId_;
    /**
     * <code>string pc_peer_id = 2;</code>
     */
    public boolean hasPcPeerId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>string pc_peer_id = 2;</code>
     */
    public String getPcPeerId() {
        Object ref = pcPeerId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded String only for valid UTF-8, so invalid bytes remain as sent and
            // are decoded again on every call.
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                pcPeerId_ = s;
            }
            return s;
        }
    }
    /**
     * <code>string pc_peer_id = 2;</code>
     */
    private com.google.protobuf.ByteString getPcPeerIdBytes() {
        Object ref = pcPeerId_;
        if (ref instanceof String) {
            // Replacing the String with its UTF-8 bytes lets size computation and writeTo share
            // one encoding instead of encoding twice.
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            pcPeerId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    // string pc_client_version = 3;
    public static final int PC_CLIENT_VERSION_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString storage as pcPeerId_.
     */
    Object pcClientVersion_;
    /**
     * <code>string pc_client_version = 3;</code>
     */
    public boolean hasPcClientVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>string pc_client_version = 3;</code>
     */
    public String getPcClientVersion() {
        Object ref = pcClientVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // As with pcPeerId_, only valid UTF-8 replaces the stored bytes.
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                pcClientVersion_ = s;
            }
            return s;
        }
    }
    /**
     * <code>string pc_client_version = 3;</code>
     */
    private com.google.protobuf.ByteString getPcClientVersionBytes() {
        Object ref = pcClientVersion_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            // Stored back so the next size and write pass reuse these bytes.
            pcClientVersion_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    // string apk_path = 4;
    public static final int APK_PATH_FIELD_NUMBER = 4;
    /**
     * Same dual storage rule as the other string fields.
     */
    Object apkPath_;
    /**
     * <code>string apk_path = 4;</code>
     */
    public boolean hasApkPath() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>string apk_path = 4;</code>
     */
    public String getApkPath() {
        Object ref = apkPath_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                apkPath_ = s;
            }
            return s;
        }
    }
    /**
     * <code>string apk_path = 4;</code>
     */
    private com.google.protobuf.ByteString getApkPathBytes() {
        Object ref = apkPath_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            // getSerializedSize and writeTo both call this; after the first call they get the same
            // cached ByteString.
            apkPath_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Sets defaults on the default instance only; presence bits stay zero, so every hasX() call on
     * it returns false.
     */
    private void initFields() {
        cookie_ = 0;
        pcPeerId_ = "";
        pcClientVersion_ = "";
        apkPath_ = "";
    }
    /**
     * -1 means not yet checked and 1 means initialized; 0 is never stored because no field is
     * required.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * With no required fields the check cannot fail, so the first call records 1 and returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes go out.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // ZigZag encoding keeps negative cookies short: -1 becomes 1 and 1 becomes 2.
            output.writeSInt32(1, cookie_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getPcPeerIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getPcClientVersionBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getApkPathBytes());
        }
        // Unknown fields kept from parsing are written last so they survive a round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        // Each present field adds its tag, plus a length for strings, plus its payload. Example:
        // cookie 1 encodes as 2 and costs 2 bytes; pcPeerId "ab" costs 1 + 1 + 2 = 4; with nothing
        // else set the size is 6.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream.computeSInt32Size(1,
                    cookie_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(2,
                    getPcPeerIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3,
                    getPcClientVersionBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(4,
                    getApkPathBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // Cached here and returned directly on later calls, including the one writeTo makes first.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization writes GeneratedMessage's replacement form instead of these fields.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload creates a fresh builder, merges the input and finishes with
     * buildParsed; bad bytes raise the declared exception.
     */
    public static Protocolinterface$RequestInstallAPP parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((Protocolinterface$RequestInstallAPP$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static Protocolinterface$RequestInstallAPP parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((Protocolinterface$RequestInstallAPP$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static Protocolinterface$RequestInstallAPP parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((Protocolinterface$RequestInstallAPP$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static Protocolinterface$RequestInstallAPP parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return ((Protocolinterface$RequestInstallAPP$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static Protocolinterface$RequestInstallAPP parseFrom(
            InputStream input) throws IOException {
        return ((Protocolinterface$RequestInstallAPP$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static Protocolinterface$RequestInstallAPP parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((Protocolinterface$RequestInstallAPP$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }
    public static Protocolinterface$RequestInstallAPP parseDelimitedFrom(
            InputStream input) throws IOException {
        Protocolinterface$RequestInstallAPP$Builder builder = newBuilder();
        // A false return from mergeDelimitedFrom, when no message remains in the stream, turns
        // into null rather than an exception.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static Protocolinterface$RequestInstallAPP parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Protocolinterface$RequestInstallAPP$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static Protocolinterface$RequestInstallAPP parseFrom(
            com.google.protobuf.CodedInputStream input) throws IOException {
        return ((Protocolinterface$RequestInstallAPP$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static Protocolinterface$RequestInstallAPP parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Protocolinterface$RequestInstallAPP$Builder newBuilder() {
        return Protocolinterface$RequestInstallAPP$Builder.create();
    }
    public Protocolinterface$RequestInstallAPP$Builder newBuilderForType() {
        return newBuilder();
    }
    public static Protocolinterface$RequestInstallAPP$Builder newBuilder(
            Protocolinterface$RequestInstallAPP prototype) {
        // Copies the prototype's set fields into a new builder by merging.
        return newBuilder().mergeFrom(prototype);
    }
    public Protocolinterface$RequestInstallAPP$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Builds a child builder tied to a parent, so edits can be reported to an enclosing builder.
     */
    @Override
    protected Protocolinterface$RequestInstallAPP$Builder newBuilderForType(BuilderParent parent) {
        Protocolinterface$RequestInstallAPP$Builder builder = new Protocolinterface$RequestInstallAPP$Builder(parent);
        return builder;
    }

    static {
        // Creates the default instance when the class loads, then fills its defaults.
        defaultInstance = new Protocolinterface$RequestInstallAPP(true);
        defaultInstance.initFields();
    }
}
