/*
 * Protocol buffer message holding a phone peer id, a phone id and a connection state. Its static
 * parsers feed raw input through a fresh builder. Serialization writes only the fields whose
 * presence bit is set. Each id field holds either a String or a ByteString and is swapped lazily
 * to whichever form was last requested. Serialized size and the initialization check are computed
 * once and cached in memo fields that start at -1. A shared default instance, filled by initFields
 * during class initialization, stands in for the empty message.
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

public final class PCProtos$RequestPhoneConnectResp extends GeneratedMessage
        implements PCProtos$RequestPhoneConnectRespOrBuilder {
    /**
     * Wire field numbers. The peer id is field 1 and the phone id is field 2, so presence bits and
     * write order put the peer id first.
     */
    public static final int PHONE_ID_FIELD_NUMBER = 2;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
    public static final int STATE_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message returned by both default-instance getters; it is created with the
     * private flag constructor and gets its default values only when the static block runs
     * initFields.
     */
    private static final PCProtos$RequestPhoneConnectResp defaultInstance = new PCProtos$RequestPhoneConnectResp(
            true);
    /**
     * Presence bits: 1 marks phonePeerId_, 2 marks phoneId_ and 4 marks state_. A clear bit leaves
     * the field out of size and output even when the field holds a value.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; the getters replace it with the form they decode or
     * encode.
     */
    Object phoneId_;
    Object phonePeerId_;
    PCProtos$PhoneConnectState state_;
    /**
     * -1 means not yet checked and 1 means initialized; 0 is never written in this class.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not computed; getSerializedSize replaces it with the byte count, which is never
     * recomputed afterwards.
     */
    private int memoizedSerializedSize;

    static {
        // Runs after the field initializer has created defaultInstance, so the default holds empty
        // ids and PHONE_CONNECT_ERROR rather than nulls.
        defaultInstance.initFields();
    }

    /**
     * Used when a builder produces a message; both memo fields start unset, so size and
     * initialization are worked out on first use.
     */
    PCProtos$RequestPhoneConnectResp(PCProtos$RequestPhoneConnectResp$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Only used for defaultInstance; the flag is ignored and the data fields stay null until
     * initFields runs.
     */
    private PCProtos$RequestPhoneConnectResp(boolean flag) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$RequestPhoneConnectResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor;
    }

    /**
     * Encodes a String value as UTF-8 and stores the ByteString back, so later size computation
     * and writing reuse the same bytes; a stored ByteString is returned unchanged.
     */
    private ByteString getPhoneIdBytes() {
        Object object = phoneId_;
        if (object instanceof String)
            object = ByteString.copyFromUtf8((String) object);
        phoneId_ = object;
        return (ByteString) object;
    }

    private ByteString getPhonePeerIdBytes() {
        Object object = phonePeerId_;
        if (object instanceof String)
            object = ByteString.copyFromUtf8((String) object);
        phonePeerId_ = object;
        return (ByteString) object;
    }

    /**
     * Proto defaults: empty strings for both ids and PHONE_CONNECT_ERROR for state. Presence bits
     * are not touched, so every has method still returns false.
     */
    private void initFields() {
        phonePeerId_ = "";
        phoneId_ = "";
        state_ = PCProtos$PhoneConnectState.PHONE_CONNECT_ERROR;
    }

    public static PCProtos$RequestPhoneConnectResp$Builder newBuilder() {
        return PCProtos$RequestPhoneConnectResp$Builder.create();
    }

    /**
     * Starts a builder pre-filled by merging the given message's set fields; toBuilder relies on
     * this.
     */
    public static PCProtos$RequestPhoneConnectResp$Builder newBuilder(
            PCProtos$RequestPhoneConnectResp requestPhoneConnectResp) {
        return newBuilder().mergeFrom(requestPhoneConnectResp);
    }

    /**
     * Reads one length-prefixed message. It returns null instead of throwing when
     * mergeDelimitedFrom reports that nothing was read, so callers looping over a stream must
     * check for null.
     */
    public static PCProtos$RequestPhoneConnectResp parseDelimitedFrom(InputStream stream)
            throws IOException {
        PCProtos$RequestPhoneConnectResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(stream))
            return builder.buildParsed();
        else
            return null;
    }

    public static PCProtos$RequestPhoneConnectResp parseDelimitedFrom(InputStream stream,
            ExtensionRegistryLite registry) throws IOException {
        PCProtos$RequestPhoneConnectResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(stream, registry))
            return builder.buildParsed();
        else
            return null;
    }

    /**
     * Every parseFrom overload takes the same path: merge the input into a new builder, cast back
     * to the concrete builder type so buildParsed is reachable, then build.
     */
    public static PCProtos$RequestPhoneConnectResp parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$RequestPhoneConnectResp$Builder) newBuilder()
                .mergeFrom(data)).buildParsed();
    }

    public static PCProtos$RequestPhoneConnectResp parseFrom(ByteString data,
            ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$RequestPhoneConnectResp$Builder) newBuilder()
                .mergeFrom(data, registry)).buildParsed();
    }

    public static PCProtos$RequestPhoneConnectResp parseFrom(CodedInputStream stream)
            throws IOException {
        return ((PCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(stream))
                .buildParsed();
    }

    public static PCProtos$RequestPhoneConnectResp parseFrom(CodedInputStream stream,
            ExtensionRegistryLite registry) throws java.io.IOException {
        return newBuilder().mergeFrom(stream, registry).buildParsed();
    }

    public static PCProtos$RequestPhoneConnectResp parseFrom(InputStream stream)
            throws IOException {
        return ((PCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(stream))
                .buildParsed();
    }

    public static PCProtos$RequestPhoneConnectResp parseFrom(InputStream stream,
            ExtensionRegistryLite registry) throws IOException {
        return ((PCProtos$RequestPhoneConnectResp$Builder) newBuilder().mergeFrom(stream,
                registry)).buildParsed();
    }

    public static PCProtos$RequestPhoneConnectResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$RequestPhoneConnectResp$Builder) newBuilder()
                .mergeFrom(data)).buildParsed();
    }

    public static PCProtos$RequestPhoneConnectResp parseFrom(byte[] data,
            ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$RequestPhoneConnectResp$Builder) newBuilder()
                .mergeFrom(data, registry)).buildParsed();
    }

    @Override
    public PCProtos$RequestPhoneConnectResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Decodes a stored ByteString as UTF-8 and caches the String only when the bytes are valid
     * UTF-8. Invalid bytes keep the raw ByteString, so writeTo reproduces them exactly, at the
     * cost of decoding again on every call.
     */
    @Override
    public String getPhoneId() {
        Object value = phoneId_;
        String s;
        if (value instanceof String) {
            s = (String) value;
        } else {
            ByteString byteString = (ByteString) value;
            s = byteString.toStringUtf8();
            if (Internal.isValidUtf8(byteString))
                phoneId_ = s;
        }
        return s;
    }

    @Override
    public String getPhonePeerId() {
        Object value = phonePeerId_;
        String s;
        if (value instanceof String) {
            s = (String) value;
        } else {
            ByteString byteString = (ByteString) value;
            s = byteString.toStringUtf8();
            if (Internal.isValidUtf8(byteString))
                phonePeerId_ = s;
        }
        return s;
    }

    /**
     * Adds one entry for each present field, plus the unknown fields, and caches the sum. Example:
     * phonePeerId "abc" alone costs 1 tag byte + 1 length byte + 3 data bytes = 5. A state whose
     * number is below 128 adds 1 tag byte + 1 value byte = 2.
     */
    @Override
    public int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((1 & bitField0_) == 1)
            i +=

                    CodedOutputStream.computeBytesSize(1, getPhonePeerIdBytes());
        if ((2 & bitField0_) == 2)
            i += CodedOutputStream.computeBytesSize(2, getPhoneIdBytes());
        if ((4 & bitField0_) == 4)
            i += CodedOutputStream.computeEnumSize(3, state_.getNumber());
        // Unknown fields carried by the message count toward the size so they are written back out
        // unchanged.
        i += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public PCProtos$PhoneConnectState getState() {
        return state_;
    }

    @Override
    public boolean hasPhoneId() {
        return (2 & bitField0_) == 2;
    }

    @Override
    public boolean hasPhonePeerId() {
        return (1 & bitField0_) == 1;
    }

    @Override
    public boolean hasState() {
        return (4 & bitField0_) == 4;
    }

    @Override
    protected GeneratedMessage
            .FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_fieldAccessorTable;
    }

    /**
     * The message declares no required fields, so the check always succeeds; the first call only
     * records 1 in the memo.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = memoizedIsInitialized;
        if (initialized != -1)
            return initialized == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public PCProtos$RequestPhoneConnectResp$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PCProtos$RequestPhoneConnectResp$Builder newBuilderForType(
            GeneratedMessage.BuilderParent builderParent) {
        // Creates a builder attached to a parent builder, for editing this message inside an
        // enclosing builder.
        return new PCProtos$RequestPhoneConnectResp$Builder(builderParent);
    }

    @Override
    public PCProtos$RequestPhoneConnectResp$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Java serialization goes through the superclass's replacement object rather than the fields
     * of this class.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Writes present fields in field-number order: peer id, phone id, then state. Unknown fields
     * follow last.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size memo before writing; the returned value is not used here.
        getSerializedSize();
        if ((1 & bitField0_) == 1)
            output.writeBytes(1, getPhonePeerIdBytes());
        if ((2 & bitField0_) == 2)
            output.writeBytes(2, getPhoneIdBytes());
        if ((4 & bitField0_) == 4)
            output.writeEnum(3, state_.getNumber());
        getUnknownFields().writeTo(output);
    }
}
