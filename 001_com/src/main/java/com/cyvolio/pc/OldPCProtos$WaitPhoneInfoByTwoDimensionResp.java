/*
 * Holds a protobuf message with eight optional fields and converts it to and from wire bytes. The
 * fields are an enum result (1); strings twoDimeId, phoneId, manufacturer, model and phoneIp (2,
 * 3, 4, 5, 7); a bool isSameWifi (6); and a zigzag-encoded port (8). Each parse entry point
 * creates a builder, merges the input and calls buildParsed, while toBuilder copies an instance
 * back into a builder. One presence bit per field in bitField0_ decides what the has methods
 * report and what getSerializedSize counts and writeTo emits. Each string field is stored as a
 * String or a ByteString and swapped lazily by its accessors, and the encoded size is cached once
 * computed.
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

public final class OldPCProtos$WaitPhoneInfoByTwoDimensionResp extends GeneratedMessage
        implements OldPCProtos$WaitPhoneInfoByTwoDimensionRespOrBuilder {
    /**
     * Shared instance for getDefaultInstance; built once in the static block with every field at
     * its default and no presence bits set.
     */
    private static final OldPCProtos$WaitPhoneInfoByTwoDimensionResp defaultInstance;
    /**
     * Wire field numbers. They differ from the declaration order of the fields below, and writeTo
     * emits fields sorted by these numbers, 1 through 8.
     */
    public static final int IS_SAME_WIFI_FIELD_NUMBER = 6;
    public static final int MANUFACTURER_FIELD_NUMBER = 4;
    public static final int MODEL_FIELD_NUMBER = 5;
    public static final int PHONE_ID_FIELD_NUMBER = 3;
    public static final int PHONE_IP_FIELD_NUMBER = 7;
    public static final int PORT_FIELD_NUMBER = 8;
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int TWO_DIME_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 1 result, 2 twoDimeId, 4 phoneId, 8 manufacturer, 16 model, 32 isSameWifi, 64
     * phoneIp, 128 port. A clear bit means the field is neither counted nor written.
     */
    int bitField0_;
    boolean isSameWifi_;
    /**
     * This and the other Object fields hold either a String or a UTF-8 ByteString, switched by the
     * matching getter and its private bytes helper.
     */
    Object manufacturer_;
    Object model_;
    Object phoneIp_;
    Object phoneId_;
    /**
     * Encoded as sint32 with zigzag, so small negative values stay short on the wire.
     */
    int port_;
    OldPCProtos$TwoDimensionalCodeState result_;
    Object twoDimeId_;
    /**
     * -1 means not yet checked; 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; otherwise the cached byte count.
     */
    private int memoizedSerializedSize;

    static {
        // The noInit constructor leaves fields unset, so initFields must follow to fill in the
        // defaults.
        defaultInstance = new OldPCProtos$WaitPhoneInfoByTwoDimensionResp(true);
        defaultInstance.initFields();
    }

    /**
     * Field values are not reset here; both memo fields start at -1 so size and initialization are
     * computed on first use.
     */
    OldPCProtos$WaitPhoneInfoByTwoDimensionResp(OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
    }

    private OldPCProtos$WaitPhoneInfoByTwoDimensionResp(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_descriptor;
    }

    /**
     * Encodes a String value to UTF-8 once and stores the ByteString back, so repeated sizing and
     * writing reuse it. getModelBytes, getPhoneIdBytes, getPhoneIpBytes and getTwoDimeIdBytes
     * below follow the same steps for their own fields.
     */
    private ByteString getManufacturerBytes() {
        Object ref = this.manufacturer_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.manufacturer_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getModelBytes() {
        Object ref = this.model_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.model_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getPhoneIdBytes() {
        Object ref = this.phoneId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.phoneId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getPhoneIpBytes() {
        Object ref = this.phoneIp_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.phoneIp_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getTwoDimeIdBytes() {
        Object ref = this.twoDimeId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.twoDimeId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private void initFields() {
        // The default result is TDC_CONNECT_ERROR, so getResult returns that constant whenever the
        // field was never set, and hasResult reports false in that case.
        this.result_ = OldPCProtos$TwoDimensionalCodeState.TDC_CONNECT_ERROR;
        this.twoDimeId_ = "";
        this.phoneId_ = "";
        this.manufacturer_ = "";
        this.model_ = "";
        this.isSameWifi_ = false;
        this.phoneIp_ = "";
        this.port_ = 0;
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder newBuilder() {
        return OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder.create();
    }

    /**
     * Copies every field of the prototype into a fresh builder; toBuilder relies on this.
     */
    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder newBuilder(OldPCProtos$WaitPhoneInfoByTwoDimensionResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null instead of a message when mergeDelimitedFrom reports false, which the protobuf
     * library does when the stream ends before a length prefix is read.
     */
    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseDelimitedFrom(InputStream inputStream) throws IOException {
        OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder newBuilder = newBuilder();
        if (newBuilder.mergeDelimitedFrom(inputStream)) {
            return newBuilder.buildParsed();
        }
        return null;
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder newBuilder = newBuilder();
        if (newBuilder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return newBuilder.buildParsed();
        }
        return null;
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    /**
     * This overload chains without a cast, because this mergeFrom already returns the concrete
     * builder type that buildParsed needs.
     */
    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseFrom(InputStream inputStream) throws IOException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder) newBuilder().mergeFrom(bArr)).buildParsed();
    }

    public static OldPCProtos$WaitPhoneInfoByTwoDimensionResp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder) newBuilder().mergeFrom(bArr, extensionRegistryLite)).buildParsed();
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public boolean getIsSameWifi() {
        return this.isSameWifi_;
    }

    @Override
    public String getManufacturer() {
        Object ref = this.manufacturer_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Stored bytes are decoded on each call until they prove to be valid UTF-8, and only then
        // is the String cached. Invalid bytes stay raw, so writeTo still sends the exact bytes
        // received. getModel, getPhoneId, getPhoneIp and getTwoDimeId below work the same way.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.manufacturer_ = s;
        }
        return s;
    }

    @Override
    public String getModel() {
        Object ref = this.model_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.model_ = s;
        }
        return s;
    }

    @Override
    public String getPhoneId() {
        Object ref = this.phoneId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.phoneId_ = s;
        }
        return s;
    }

    @Override
    public String getPhoneIp() {
        Object ref = this.phoneIp_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.phoneIp_ = s;
        }
        return s;
    }

    @Override
    public int getPort() {
        return this.port_;
    }

    @Override
    public OldPCProtos$TwoDimensionalCodeState getResult() {
        return this.result_;
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size at once; only the first call walks the fields.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // The enum is sized by its number as an int32 varint. For example, a number from 0 to
            // 127 costs 1 tag byte + 1 value byte = 2.
            i2 = 0 + CodedOutputStream.computeEnumSize(1, this.result_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            // Each string costs 1 tag byte + a length varint + its UTF-8 bytes. For example, model
            // "X1" gives 1 + 1 + 2 = 4. Calling the bytes helper here also leaves the field stored
            // as a ByteString for writeTo.
            i2 += CodedOutputStream.computeBytesSize(2, getTwoDimeIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            i2 += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            i2 += CodedOutputStream.computeBytesSize(4, getManufacturerBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            i2 += CodedOutputStream.computeBytesSize(5, getModelBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            // A bool always costs 2 bytes (tag + value) once its bit is set, even when the value
            // is false.
            i2 += CodedOutputStream.computeBoolSize(6, this.isSameWifi_);
        }
        if ((this.bitField0_ & 64) == 64) {
            i2 += CodedOutputStream.computeBytesSize(7, getPhoneIpBytes());
        }
        if ((this.bitField0_ & 128) == 128) {
            // Zigzag sizing: port 8080 maps to 16160, which needs 2 varint bytes, plus 1 tag byte
            // = 3. Port -1 maps to 1 and costs 2 in total.
            i2 += CodedOutputStream.computeSInt32Size(8, this.port_);
        }
        // Unknown fields kept from parsing are added, so they survive a round trip; the total is
        // then cached.
        i = getUnknownFields().getSerializedSize() + i2;
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public String getTwoDimeId() {
        Object ref = this.twoDimeId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.twoDimeId_ = s;
        }
        return s;
    }

    @Override
    public boolean hasIsSameWifi() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public boolean hasManufacturer() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public boolean hasModel() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public boolean hasPhoneId() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public boolean hasPhoneIp() {
        return (this.bitField0_ & 64) == 64;
    }

    @Override
    public boolean hasPort() {
        return (this.bitField0_ & 128) == 128;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasTwoDimeId() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first check sets the memo to 1 and reports true.
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        return b == 1;
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder newBuilderForType(BuilderParent builderParent) {
        // Builder tied to a parent, used when this message is edited inside an enclosing builder.
        return new OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder(builderParent);
    }

    @Override
    public OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called only for its side effect of filling the size cache and converting set string
        // fields to bytes; the returned count is unused.
        getSerializedSize();
        // Fields are written in field-number order with the same presence checks and encodings as
        // getSerializedSize, so the bytes written match the cached size.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeEnum(1, this.result_.getNumber());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getTwoDimeIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getPhoneIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBytes(4, getManufacturerBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeBytes(5, getModelBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeBool(6, this.isSameWifi_);
        }
        if ((this.bitField0_ & 64) == 64) {
            codedOutputStream.writeBytes(7, getPhoneIpBytes());
        }
        if ((this.bitField0_ & 128) == 128) {
            // Written with zigzag encoding to match computeSInt32Size above; switching to plain
            // int32 here alone would make the output disagree with the cached size.
            codedOutputStream.writeSInt32(8, this.port_);
        }
        // Unknown fields go out last, after all known fields.
        getUnknownFields().writeTo(codedOutputStream);
    }
}
