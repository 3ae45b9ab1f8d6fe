/*
 * Represents a protobuf response message that carries a phone peer id, a boolean result, a phone
 * id, a manufacturer, a model and an app version. The static parseFrom and parseDelimitedFrom
 * methods decode it by merging input into a fresh Builder and calling buildParsed. Each string
 * field is held as either a String or a ByteString and is swapped in place to whichever form was
 * last requested, so the getters and the private byte converters share one cached value per field.
 * Presence is tracked in bitField0_. getSerializedSize and writeTo both write only fields whose
 * bit is set, in field-number order, followed by any unknown fields.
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

public final class OldPCProtos$QueryPhoneDeviceInfoResp extends GeneratedMessage
        implements OldPCProtos$QueryPhoneDeviceInfoRespOrBuilder {
    /**
     * For field number n the presence bit in bitField0_ is 1 << (n - 1): phonePeerId (1) uses 1,
     * result (2) uses 2, phoneId (3) uses 4, manufacturer (4) uses 8, model (5) uses 16 and
     * appVersion (6) uses 32.
     */
    public static final int APP_VERSION_FIELD_NUMBER = 6;
    public static final int MANUFACTURER_FIELD_NUMBER = 4;
    public static final int MODEL_FIELD_NUMBER = 5;
    public static final int PHONE_ID_FIELD_NUMBER = 3;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
    public static final int RESULT_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Built with the constructor that skips the Builder. Its fields stay null until the static
     * block below calls initFields.
     */
    private static final OldPCProtos$QueryPhoneDeviceInfoResp defaultInstance = new OldPCProtos$QueryPhoneDeviceInfoResp(true);
    /**
     * Holds a String or a ByteString. The getter and getAppVersionBytes replace it with the form
     * they produce, so it flips between the two.
     */
    Object appVersion_;
    /**
     * Presence flags for all six fields. Its bit layout is described at the field-number constants
     * above.
     */
    int bitField0_;
    Object manufacturer_;
    Object model_;
    /**
     * -1 means not yet computed. isInitialized stores 1 on its first call and returns the cached
     * answer afterwards.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed. getSerializedSize fills it in, and it is never
     * reset because instances are not modified here.
     */
    private int memoizedSerializedSize = -1;
    Object phoneId_;
    Object phonePeerId_;
    boolean result_;

    static {
        // Must run after defaultInstance is assigned. Without it, the getters on the default
        // instance would cast a null field to ByteString and throw NullPointerException on
        // toStringUtf8.
        defaultInstance.initFields();
    }

    /**
     * Package-private, so only code in this package, such as the Builder, can create populated
     * instances.
     */
    OldPCProtos$QueryPhoneDeviceInfoResp(OldPCProtos$QueryPhoneDeviceInfoResp$Builder b) {
        super(b);
    }
    /**
     * The parameter is ignored. The constructor only lets defaultInstance be created without the
     * Builder, leaving every field null and bitField0_ at 0.
     */
    private OldPCProtos$QueryPhoneDeviceInfoResp(boolean noInit) {
    }

    /**
     * Encodes a String value to UTF-8 once and caches the ByteString in the field.
     * getSerializedSize and the writeTo call that follows then reuse the same bytes, so for
     * example "1.2" is encoded into 3 bytes a single time.
     */
    private ByteString getAppVersionBytes() {
        Object ref = this.appVersion_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appVersion_ = b;
        return b;
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor;
    }

    /**
     * Same String-to-ByteString caching as getAppVersionBytes, applied to manufacturer_.
     */
    private ByteString getManufacturerBytes() {
        Object ref = this.manufacturer_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.manufacturer_ = b;
        return b;
    }

    /**
     * Same caching for model_.
     */
    private ByteString getModelBytes() {
        Object ref = this.model_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.model_ = b;
        return b;
    }

    /**
     * Same caching for phoneId_.
     */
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
     * Same caching for phonePeerId_, which is serialized as field 1.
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

    /**
     * Gives the default instance empty strings and false. It does not touch bitField0_, so every
     * has-method still reports false.
     */
    private void initFields() {
        this.phonePeerId_ = "";
        this.result_ = false;
        this.phoneId_ = "";
        this.manufacturer_ = "";
        this.model_ = "";
        this.appVersion_ = "";
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp$Builder newBuilder() {
        return OldPCProtos$QueryPhoneDeviceInfoResp$Builder.create();
    }

    /**
     * Returns a Builder pre-filled by merging the prototype's fields into a new Builder.
     */
    public static OldPCProtos$QueryPhoneDeviceInfoResp$Builder newBuilder(OldPCProtos$QueryPhoneDeviceInfoResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null when mergeDelimitedFrom reports false, which happens when the stream ends
     * before a length prefix is read. Callers must therefore check for null rather than expect an
     * exception at end of input.
     */
    public static OldPCProtos$QueryPhoneDeviceInfoResp parseDelimitedFrom(InputStream inputStream) throws IOException {
        OldPCProtos$QueryPhoneDeviceInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        OldPCProtos$QueryPhoneDeviceInfoResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return builder.buildParsed();
        }
        return null;
    }

    /**
     * Every parseFrom overload merges into a new Builder and finishes with buildParsed. The cast
     * narrows the return type of the inherited mergeFrom.
     */
    public static OldPCProtos$QueryPhoneDeviceInfoResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneDeviceInfoResp$Builder) newBuilder().mergeFrom(byteString)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneDeviceInfoResp$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp parseFrom(CodedInputStream codedInputStream) throws IOException {
        return ((OldPCProtos$QueryPhoneDeviceInfoResp$Builder) newBuilder().mergeFrom(codedInputStream)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // No cast is needed here, because this mergeFrom overload already returns the Builder
        // type.
        return newBuilder().mergeFrom(codedInputStream, extensionRegistryLite).buildParsed();
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp parseFrom(InputStream inputStream) throws IOException {
        return ((OldPCProtos$QueryPhoneDeviceInfoResp$Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return ((OldPCProtos$QueryPhoneDeviceInfoResp$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneDeviceInfoResp$Builder) newBuilder().mergeFrom(bytes)).buildParsed();
    }

    public static OldPCProtos$QueryPhoneDeviceInfoResp parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return ((OldPCProtos$QueryPhoneDeviceInfoResp$Builder) newBuilder().mergeFrom(bytes, extensionRegistryLite)).buildParsed();
    }

    /**
     * Decodes a ByteString on demand, but stores the decoded String back only when the bytes are
     * valid UTF-8. Invalid bytes therefore stay as the original ByteString and are re-serialized
     * unchanged instead of from a lossy decoded string.
     */
    public String getAppVersion() {
        Object ref = this.appVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.appVersion_ = s;
        }
        return s;
    }

    public OldPCProtos$QueryPhoneDeviceInfoResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Same lazy decode-and-cache as getAppVersion.
     */
    public String getManufacturer() {
        Object ref = this.manufacturer_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.manufacturer_ = s;
        }
        return s;
    }

    /**
     * Same lazy decode-and-cache as getAppVersion.
     */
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

    /**
     * Same lazy decode-and-cache as getAppVersion.
     */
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

    /**
     * Same lazy decode-and-cache as getAppVersion.
     */
    public String getPhonePeerId() {
        Object ref = this.phonePeerId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.phonePeerId_ = s;
        }
        return s;
    }

    public boolean getResult() {
        return this.result_;
    }

    /**
     * Memoized after the first call. As an example, with only phonePeerId = "ab" set and no
     * unknown fields: the tag takes 1 byte, the length 1 byte and the data 2 bytes, giving 4.
     * Setting result as well adds a 1-byte tag and a 1-byte value, giving 6.
     */
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // This is the first field counted, so the assignment starts the running total from
            // zero.
            size = 0 + CodedOutputStream.computeBytesSize(1, getPhonePeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(2, this.result_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getManufacturerBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getModelBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, getAppVersionBytes());
        }
        // Unknown fields kept from parsing are counted, so they survive a round trip through
        // writeTo.
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    public boolean hasAppVersion() {
        return (this.bitField0_ & 32) == 32;
    }

    public boolean hasManufacturer() {
        return (this.bitField0_ & 8) == 8;
    }

    public boolean hasModel() {
        return (this.bitField0_ & 16) == 16;
    }

    public boolean hasPhoneId() {
        return (this.bitField0_ & 4) == 4;
    }

    public boolean hasPhonePeerId() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasResult() {
        return (this.bitField0_ & 2) == 2;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_fieldAccessorTable;
    }

    /**
     * No field is checked here, so the method returns true on every call; the byte only caches
     * that answer.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public OldPCProtos$QueryPhoneDeviceInfoResp$Builder newBuilderForType() {
        return newBuilder();
    }

    protected OldPCProtos$QueryPhoneDeviceInfoResp$Builder newBuilderForType(BuilderParent builderParent) {
        return new OldPCProtos$QueryPhoneDeviceInfoResp$Builder(builderParent);
    }

    public OldPCProtos$QueryPhoneDeviceInfoResp$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Delegates Java serialization to GeneratedMessage's replacement object.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Calls getSerializedSize first, which memoizes the size and converts every set string field
     * to its cached ByteString before any bytes are written. Fields are then emitted in the same
     * ascending order that was sized.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getPhonePeerIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBool(2, this.result_);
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
            codedOutputStream.writeBytes(6, getAppVersionBytes());
        }
        // Writes the unknown fields last, after the known fields, matching the size computed
        // above.
        getUnknownFields().writeTo(codedOutputStream);
    }
}
