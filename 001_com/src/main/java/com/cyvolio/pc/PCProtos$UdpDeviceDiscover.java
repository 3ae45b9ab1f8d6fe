/*
 * Holds a UDP device-discovery message (peer id, device type, phoneid/pcname string, TCP port,
 * client version) and converts it to and from protobuf wire bytes. Instances come from the builder
 * or from the static parseFrom methods, which merge input into a new builder and call buildParsed.
 * bitField0_ records which fields were set, and only those are sized and written, in field-number
 * order, followed by any unknown fields. String fields switch lazily between String and
 * ByteString, and the serialized size is computed once and cached.
 */
package com.cyvolio.pc;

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

public final class PCProtos$UdpDeviceDiscover extends GeneratedMessage implements
        PCProtos$UdpDeviceDiscoverOrBuilder {

    /**
     * Takes its field state from the given builder through the superclass constructor.
     */
    PCProtos$UdpDeviceDiscover(PCProtos$UdpDeviceDiscover$Builder builder) {
        super(builder);
    }

    /**
     * Skips the builder and is used only by the static block to create the default instance, which
     * initFields then fills.
     */
    private PCProtos$UdpDeviceDiscover(boolean noInit) {
    }

    /**
     * Sets empty strings and zero ints. bitField0_ stays 0, so the default instance reports every
     * field as unset.
     */
    private void initFields() {
        devPeerId_ = "";
        devType_ = 0;
        phoneidPcname_ = "";
        tcpPort_ = 0;
        clientVersion_ = "";
    }

    public PCProtos$UdpDeviceDiscover getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static PCProtos$UdpDeviceDiscover getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_UdpDeviceDiscover_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_UdpDeviceDiscover_fieldAccessorTable;
    }

    public boolean hasDevPeerId() {
        // Bit 0x1 marks field 1 as present. Bits 0x2, 0x4, 0x8 and 0x10 do the same for fields 2
        // to 5.
        return (0x1 == (bitField0_ & 0x1));
    }

    /**
     * Returns the UTF-8 bytes used for serialization. It replaces a String value with its encoded
     * ByteString, so later size and write calls reuse the same bytes instead of encoding again.
     */
    private ByteString getDevPeerIdBytes() {
        Object ref = devPeerId_;
        if ((ref instanceof String)) {
            ref = ByteString.copyFromUtf8((String) ref);
            devPeerId_ = ref;
            return (ByteString) ref;
        }
        return (ByteString) ref;
    }

    public String getDevPeerId() {
        Object ref = devPeerId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        // The stored value is raw bytes: they are decoded, and the String is kept only when the
        // bytes are valid UTF-8. Invalid bytes stay stored as bytes, so re-serializing writes them
        // unchanged, and each call decodes them again.
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (Internal.isValidUtf8(bytes)) {
            devPeerId_ = str;
        }
        return str;
    }

    public boolean hasDevType() {
        return (0x2 == (bitField0_ & 0x2));
    }

    public int getDevType() {
        return devType_;
    }

    public boolean hasPhoneidPcname() {
        return (0x4 == (bitField0_ & 0x4));
    }

    /**
     * Uses the same String-to-ByteString caching as getDevPeerIdBytes.
     */
    private ByteString getPhoneidPcnameBytes() {
        Object ref = phoneidPcname_;
        if ((ref instanceof String)) {
            ref = ByteString.copyFromUtf8((String) ref);
            phoneidPcname_ = ref;
            return (ByteString) ref;
        }
        return (ByteString) ref;
    }

    public String getPhoneidPcname() {
        Object ref = phoneidPcname_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        // Decodes and caches in the same way as getDevPeerId, keeping the raw bytes when they are
        // not valid UTF-8.
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (Internal.isValidUtf8(bytes)) {
            phoneidPcname_ = str;
        }
        return str;
    }

    public boolean hasTcpPort() {
        return (0x8 == (bitField0_ & 0x8));
    }

    public int getTcpPort() {
        return tcpPort_;
    }

    public boolean hasClientVersion() {
        return (0x10 == (bitField0_ & 0x10));
    }

    /**
     * Uses the same String-to-ByteString caching as getDevPeerIdBytes.
     */
    private ByteString getClientVersionBytes() {
        Object ref = clientVersion_;
        if ((ref instanceof String)) {
            ref = ByteString.copyFromUtf8((String) ref);
            clientVersion_ = ref;
            return (ByteString) ref;
        }
        return (ByteString) ref;
    }

    public String getClientVersion() {
        Object ref = clientVersion_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        // Decodes and caches in the same way as getDevPeerId.
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (Internal.isValidUtf8(bytes)) {
            clientVersion_ = str;
        }
        return str;
    }

    /**
     * No field is checked. The first call caches 1, and since memoizedIsInitialized otherwise only
     * holds -1, every call returns true.
     */
    public final boolean isInitialized() {
        boolean initialized = true;
        byte isInitialized = memoizedIsInitialized;
        if (-1 != isInitialized) {
            if (isInitialized != 1) {
                initialized = false;
            }
        } else {
            memoizedIsInitialized = 1;
        }
        return initialized;
    }

    public void writeTo(CodedOutputStream codedOutputStream)
            throws IOException {
        // Computing the size first replaces each set string field with its cached ByteString, so
        // the writes below do not encode anything twice.
        getSerializedSize();
        if (0x1 == (bitField0_ & 0x1)) {
            codedOutputStream.writeBytes(1, getDevPeerIdBytes());
        }
        if (0x2 == (bitField0_ & 0x2)) {
            // writeSInt32 uses zigzag encoding, which keeps small negative numbers short. For
            // example, -1 becomes 1 and goes out as tag byte 16 followed by one value byte.
            codedOutputStream.writeSInt32(2, devType_);
        }
        if (0x4 == (bitField0_ & 0x4)) {
            codedOutputStream.writeBytes(3, getPhoneidPcnameBytes());
        }
        if (0x8 == (bitField0_ & 0x8)) {
            codedOutputStream.writeSInt32(4, tcpPort_);
        }
        if (0x10 == (bitField0_ & 0x10)) {
            codedOutputStream.writeBytes(5, getClientVersionBytes());
        }
        // Unknown fields kept from parsing are written after the known ones, so fields this class
        // does not define survive a round trip.
        getUnknownFields().writeTo(codedOutputStream);
    }

    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet. After the first call, the cached
        // total is returned directly.
        int i = memoizedSerializedSize;
        if (-1 != i) {
            return i;
        }
        i = 0;
        if (0x1 == (bitField0_ & 0x1)) {
            // For example, a devPeerId of "ab" adds 4 bytes: one tag byte, one length byte and two
            // data bytes.
            i += CodedOutputStream.computeBytesSize(1, getDevPeerIdBytes());
        }
        if (0x2 == (bitField0_ & 0x2)) {
            i += CodedOutputStream.computeSInt32Size(2, devType_);
        }
        if (0x4 == (bitField0_ & 0x4)) {
            i += CodedOutputStream.computeBytesSize(3, getPhoneidPcnameBytes());
        }
        if (0x8 == (bitField0_ & 0x8)) {
            i += CodedOutputStream.computeSInt32Size(4, tcpPort_);
        }
        if (0x10 == (bitField0_ & 0x10)) {
            i += CodedOutputStream.computeBytesSize(5, getClientVersionBytes());
        }
        i += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    /**
     * Java serialization goes through the superclass's replacement object rather than writing
     * these fields directly.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PCProtos$UdpDeviceDiscover parseFrom(ByteString byteString)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload merges the input into a fresh builder and returns the result of
        // buildParsed. The registry overloads pass the extension registry along.
        return ((PCProtos$UdpDeviceDiscover$Builder) newBuilder().mergeFrom(byteString))
                .buildParsed();
    }

    public static PCProtos$UdpDeviceDiscover parseFrom(ByteString byteString,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$UdpDeviceDiscover$Builder) newBuilder().mergeFrom(byteString,
                extensionRegistry)).buildParsed();
    }

    public static PCProtos$UdpDeviceDiscover parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$UdpDeviceDiscover$Builder) newBuilder().mergeFrom(data))
                .buildParsed();
    }

    public static PCProtos$UdpDeviceDiscover parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$UdpDeviceDiscover$Builder) newBuilder().mergeFrom(data,
                extensionRegistry)).buildParsed();
    }

    public static PCProtos$UdpDeviceDiscover parseFrom(InputStream input)
            throws IOException {
        return ((PCProtos$UdpDeviceDiscover$Builder) newBuilder().mergeFrom(input))
                .buildParsed();
    }

    public static PCProtos$UdpDeviceDiscover parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((PCProtos$UdpDeviceDiscover$Builder) newBuilder().mergeFrom(input,
                extensionRegistry)).buildParsed();
    }

    public static PCProtos$UdpDeviceDiscover parseDelimitedFrom(InputStream input)
            throws IOException {
        PCProtos$UdpDeviceDiscover$Builder builder = newBuilder();
        // Returns null when mergeDelimitedFrom reports false, meaning no message was read. Callers
        // reading a stream of length-prefixed messages can stop on null.
        return (builder.mergeDelimitedFrom(input)) ? builder.buildParsed()
                : null;
    }

    public static PCProtos$UdpDeviceDiscover parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PCProtos$UdpDeviceDiscover$Builder builder = newBuilder();
        return (builder.mergeDelimitedFrom(input, extensionRegistry)) ?
                builder.buildParsed() : null;
    }

    public static PCProtos$UdpDeviceDiscover parseFrom(CodedInputStream input)
            throws IOException {
        return ((PCProtos$UdpDeviceDiscover$Builder) newBuilder().mergeFrom(input))
                .buildParsed();
    }

    public static PCProtos$UdpDeviceDiscover parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return ((PCProtos$UdpDeviceDiscover$Builder) newBuilder().mergeFrom(input,
                extensionRegistry)).buildParsed();
    }

    public static PCProtos$UdpDeviceDiscover$Builder newBuilder() {
        return PCProtos$UdpDeviceDiscover$Builder.create();
    }

    public PCProtos$UdpDeviceDiscover$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PCProtos$UdpDeviceDiscover$Builder newBuilder(
            PCProtos$UdpDeviceDiscover prototype) {
        // Returns a builder that starts as a copy of prototype's fields. toBuilder passes this
        // instance.
        return newBuilder().mergeFrom(prototype);
    }

    public PCProtos$UdpDeviceDiscover$Builder toBuilder() {
        return newBuilder(this);
    }

    protected PCProtos$UdpDeviceDiscover$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to parent, which the GeneratedMessage framework uses for builders
        // nested inside another builder.
        PCProtos$UdpDeviceDiscover$Builder builder = new PCProtos$UdpDeviceDiscover$Builder(
                parent);
        return builder;
    }


    /**
     * Presence bits for fields 1 to 5. They alone decide what each has method returns and which
     * fields getSerializedSize and writeTo include.
     */
    int bitField0_;

    public static final int DEV_PEER_ID_FIELD_NUMBER = 1;

    /**
     * Holds either a String or a ByteString, and the getters convert between the two on demand;
     * phoneidPcname_ and clientVersion_ work the same way.
     */
    Object devPeerId_;

    public static final int DEV_TYPE_FIELD_NUMBER = 2;

    int devType_;

    public static final int PHONEID_PCNAME_FIELD_NUMBER = 3;

    Object phoneidPcname_;

    public static final int TCP_PORT_FIELD_NUMBER = 4;

    int tcpPort_;

    public static final int CLIENT_VERSION_FIELD_NUMBER = 5;

    Object clientVersion_;

    private static final PCProtos$UdpDeviceDiscover defaultInstance;

    private byte memoizedIsInitialized = -1;

    /**
     * A value of -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;


    static {
        // Built once when the class loads. getDefaultInstance and getDefaultInstanceForType both
        // return this shared instance.
        defaultInstance = new PCProtos$UdpDeviceDiscover(true);
        defaultInstance.initFields();
    }
}
