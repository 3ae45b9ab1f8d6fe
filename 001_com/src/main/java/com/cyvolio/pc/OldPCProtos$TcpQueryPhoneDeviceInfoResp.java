/*
 * A protobuf message carrying a phone's reply to a device-info query: a peer id, a boolean result,
 * a phone id, manufacturer, model and app version. Instances come from the builder or from the
 * static parse methods, which merge input into a fresh builder and call buildParsed. A bit in
 * bitField0_ marks each field that was set, and getSerializedSize and writeTo handle only marked
 * fields, in field-number order, followed by unknown fields. Each text field holds either a String
 * or a ByteString, and the getters swap and cache whichever form was last asked for.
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

public final class OldPCProtos$TcpQueryPhoneDeviceInfoResp extends GeneratedMessage implements OldPCProtos$TcpQueryPhoneDeviceInfoRespOrBuilder
{
    /**
     * Protobuf field numbers used in each field's wire tag; they must match the numbers passed to
     * CodedOutputStream in getSerializedSize and writeTo.
     */
    public static final int APP_VERSION_FIELD_NUMBER = 6;
    public static final int MANUFACTURER_FIELD_NUMBER = 4;
    public static final int MODEL_FIELD_NUMBER = 5;
    public static final int PHONE_ID_FIELD_NUMBER = 3;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
    public static final int RESULT_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    private static final OldPCProtos$TcpQueryPhoneDeviceInfoResp defaultInstance;
    /**
     * Holds either a String or a UTF-8 ByteString, as do the other Object fields; the String
     * getters and the private byte getters convert between the two forms lazily.
     */
    Object appVersion_;
    /**
     * Presence bits read by the has methods: 0x1 phonePeerId, 0x2 result, 0x4 phoneId, 0x8
     * manufacturer, 0x10 model, 0x20 appVersion.
     */
    int bitField0_;
    Object manufacturer_;
    Object model_;
    /**
     * -1 means the size has not been computed yet; any other value is the cached byte count.
     */
    private int memoizedSerializedSize;
    /**
     * -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized;
    Object phoneId_;
    Object phonePeerId_;
    boolean result_;
    
    static {
        // The default instance is built without a builder, so initFields must run to give the
        // getters "" and false instead of null values.
        defaultInstance = new OldPCProtos$TcpQueryPhoneDeviceInfoResp(true);
        defaultInstance.initFields();
    }
    
    OldPCProtos$TcpQueryPhoneDeviceInfoResp(final OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder builder) {
        super(builder);
        // Both caches start as -1 so size and initialization are computed on first use.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    private OldPCProtos$TcpQueryPhoneDeviceInfoResp(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Encodes a String value as UTF-8 and stores the ByteString back into the field, so later size
     * and write calls reuse the encoding; the other four byte getters follow the same pattern.
     */
    private ByteString getAppVersionBytes() {
        final Object ref = this.appVersion_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.appVersion_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp getDefaultInstance() {
        return defaultInstance;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfoResp_descriptor;
    }
    
    private ByteString getManufacturerBytes() {
        final Object ref = this.manufacturer_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.manufacturer_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }
    
    private ByteString getModelBytes() {
        final Object ref = this.model_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.model_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }
    
    private ByteString getPhoneIdBytes() {
        final Object ref = this.phoneId_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.phoneId_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }
    
    private ByteString getPhonePeerIdBytes() {
        final Object ref = this.phonePeerId_;
        if (ref instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.phonePeerId_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }
    
    /**
     * Sets defaults only and leaves bitField0_ at zero, so every has method still returns false
     * for the default instance.
     */
    private void initFields() {
        this.phonePeerId_ = "";
        this.result_ = false;
        this.phoneId_ = "";
        this.manufacturer_ = "";
        this.model_ = "";
        this.appVersion_ = "";
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder newBuilder() {
        return OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder.create();
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder newBuilder(final OldPCProtos$TcpQueryPhoneDeviceInfoResp tcpQueryPhoneDeviceInfoResp) {
        return newBuilder().mergeFrom(tcpQueryPhoneDeviceInfoResp);
    }
    
    /**
     * Returns null instead of a message when mergeDelimitedFrom reports false, which the protobuf
     * library does when the stream ends before any message starts; the plain parseFrom overloads
     * have no null path.
     */
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseDelimitedFrom(final InputStream input) throws IOException {
        final OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        final OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }
    
    /**
     * Every parseFrom overload uses the same chain: a new builder, a merge of the input, then
     * buildParsed.
     */
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseFrom(final CodedInputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseFrom(final InputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }
    
    public static OldPCProtos$TcpQueryPhoneDeviceInfoResp parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }
    
    @Override
    public String getAppVersion() {
        // A cached String is returned at once; otherwise the bytes are decoded each time. The
        // decoded text is stored only when the bytes are valid UTF-8, so malformed input stays as
        // the original bytes and is written back unchanged. For example, a lone 0xFF byte yields a
        // replacement character on every call, while the field keeps the raw byte.
        final Object ref = this.appVersion_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.appVersion_ = s;
        }
        return s;
    }
    
    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfoResp getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    @Override
    public String getManufacturer() {
        final Object ref = this.manufacturer_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.manufacturer_ = s;
        }
        return s;
    }
    
    @Override
    public String getModel() {
        final Object ref = this.model_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.model_ = s;
        }
        return s;
    }
    
    @Override
    public String getPhoneId() {
        final Object ref = this.phoneId_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.phoneId_ = s;
        }
        return s;
    }
    
    @Override
    public String getPhonePeerId() {
        final Object ref = this.phonePeerId_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.phonePeerId_ = s;
        }
        return s;
    }
    
    @Override
    public boolean getResult() {
        return this.result_;
    }
    
    @Override
    public int getSerializedSize() {
        // After the first call, the memoized size is returned without re-measuring.
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int computeBytesSize = 0;
        // Text fields are measured through the byte getters, which also cache the encoded form
        // that writeTo later reuses. For example, a phonePeerId of "abc" costs one tag byte, one
        // length byte and three data bytes, which is five bytes in total.
        if ((this.bitField0_ & 0x1) == 0x1) {
            computeBytesSize += CodedOutputStream.computeBytesSize(1, this.getPhonePeerIdBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            // A set result always costs two bytes: the one-byte tag for field 2 and a one-byte
            // varint value.
            computeBytesSize += CodedOutputStream.computeBoolSize(2, this.result_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            computeBytesSize += CodedOutputStream.computeBytesSize(3, this.getPhoneIdBytes());
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            computeBytesSize += CodedOutputStream.computeBytesSize(4, this.getManufacturerBytes());
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            computeBytesSize += CodedOutputStream.computeBytesSize(5, this.getModelBytes());
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            computeBytesSize += CodedOutputStream.computeBytesSize(6, this.getAppVersionBytes());
        }
        // Unknown fields kept from parsing count toward the total, so a round trip preserves their
        // size.
        final int serializedSize = computeBytesSize + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }
    
    @Override
    public boolean hasAppVersion() {
        return (this.bitField0_ & 0x20) == 0x20;
    }
    
    @Override
    public boolean hasManufacturer() {
        return (this.bitField0_ & 0x8) == 0x8;
    }
    
    @Override
    public boolean hasModel() {
        return (this.bitField0_ & 0x10) == 0x10;
    }
    
    @Override
    public boolean hasPhoneId() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    @Override
    public boolean hasPhonePeerId() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfoResp_fieldAccessorTable;
    }
    
    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        // No field is required, so the first check simply records 1 and reports true.
        if (memoizedIsInitialized == -1) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        return memoizedIsInitialized == 1;
    }
    
    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    protected OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder newBuilderForType(final BuilderParent builderParent) {
        return new OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder(builderParent);
    }
    
    @Override
    public OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates to the superclass, which supplies the object written in place of this one
        // during Java serialization.
        return super.writeReplace();
    }
    
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computes the size first, which also caches the size and the UTF-8 byte forms of the text
        // fields before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeBytes(1, this.getPhonePeerIdBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            codedOutputStream.writeBool(2, this.result_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            codedOutputStream.writeBytes(3, this.getPhoneIdBytes());
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            codedOutputStream.writeBytes(4, this.getManufacturerBytes());
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            codedOutputStream.writeBytes(5, this.getModelBytes());
        }
        if ((this.bitField0_ & 0x20) == 0x20) {
            codedOutputStream.writeBytes(6, this.getAppVersionBytes());
        }
        // Unknown fields go last, after the six known fields.
        this.getUnknownFields().writeTo(codedOutputStream);
    }
}
