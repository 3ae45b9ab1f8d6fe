/*
 * Holds an immutable message with a single optional string field, pcPeerId, and converts it to and
 * from the protocol buffer wire format. Static parse methods merge input into a fresh builder and
 * finish with buildParsed, while getSerializedSize and writeTo emit tag 1 only when bit 0x1 of
 * bitField0_ is set. The string is stored as either a String or a ByteString, and each accessor
 * converts and caches the form it needs.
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

public final class PCProtos$QueryPhoneDetail extends GeneratedMessage implements PCProtos$QueryPhoneDetailOrBuilder {
    /**
     * Wire tag for pcPeerId; changing it breaks compatibility with data already encoded.
     */
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;

    /**
     * Created here and filled by the static block below, which must stay after this declaration so
     * the instance exists when initFields runs.
     */
    private static final PCProtos$QueryPhoneDetail defaultInstance = new PCProtos$QueryPhoneDetail(true);

    private static final long serialVersionUID = 0;

    /**
     * Only bit 0x1 is read, marking pcPeerId as present; nothing in this class sets it.
     */
    int bitField0_;

    /**
     * String or ByteString, swapped by getPcPeerId and getPcPeerIdBytes as each form is asked for.
     */
    Object pcPeerId_;

    /**
     * -1 until isInitialized first runs, then 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * -1 until the first getSerializedSize call, then the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    /**
     * Called with a builder; this constructor itself assigns no field of this class.
     */
    PCProtos$QueryPhoneDetail(PCProtos$QueryPhoneDetail$Builder builder) {
        super(builder);
    }

    /**
     * Used only for defaultInstance; pcPeerId stays null until initFields runs.
     */
    private PCProtos$QueryPhoneDetail(boolean noInit) {
    }

    public static PCProtos$QueryPhoneDetail getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDetail_descriptor;
    }

    /**
     * Encodes a String value to UTF-8 once and stores the ByteString back, so repeated size and
     * write calls reuse it.
     */
    private ByteString getPcPeerIdBytes() {
        Object ref = this.pcPeerId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pcPeerId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * The empty-string default keeps getPcPeerId from returning null on the default instance.
     */
    private void initFields() {
        this.pcPeerId_ = "";
    }

    public static PCProtos$QueryPhoneDetail$Builder newBuilder() {
        return PCProtos$QueryPhoneDetail$Builder.create();
    }

    public static PCProtos$QueryPhoneDetail$Builder newBuilder(PCProtos$QueryPhoneDetail prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns null instead of throwing when the stream ends before a length prefix is read.
     */
    public static PCProtos$QueryPhoneDetail parseDelimitedFrom(InputStream input) throws IOException {
        PCProtos$QueryPhoneDetail$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input))
            return builder.buildParsed();
        return null;
    }

    public static PCProtos$QueryPhoneDetail parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PCProtos$QueryPhoneDetail$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry))
            return builder.buildParsed();
        return null;
    }

    /**
     * Every parseFrom overload takes the same route: new builder, then mergeFrom, then
     * buildParsed; malformed input surfaces as the declared exception.
     */
    public static PCProtos$QueryPhoneDetail parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ((PCProtos$QueryPhoneDetail$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$QueryPhoneDetail parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$QueryPhoneDetail$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static PCProtos$QueryPhoneDetail parseFrom(CodedInputStream input) throws IOException {
        return ((PCProtos$QueryPhoneDetail$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$QueryPhoneDetail parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static PCProtos$QueryPhoneDetail parseFrom(InputStream input) throws IOException {
        return ((PCProtos$QueryPhoneDetail$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$QueryPhoneDetail parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((PCProtos$QueryPhoneDetail$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static PCProtos$QueryPhoneDetail parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((PCProtos$QueryPhoneDetail$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$QueryPhoneDetail parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((PCProtos$QueryPhoneDetail$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    @Override
    public PCProtos$QueryPhoneDetail getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public String getPcPeerId() {
        // Decodes stored bytes on demand; the String is cached only when the bytes are valid
        // UTF-8, so malformed bytes are decoded again on each call but written back unchanged.
        Object ref = this.pcPeerId_;
        if (ref instanceof String)
            return (String) ref;
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs))
            this.pcPeerId_ = s;
        return s;
    }

    @Override
    public int getSerializedSize() {
        // Memoized size: for pcPeerId "pc1" it is 1 tag byte, 1 length byte and 3 data bytes, 5 in
        // all, plus any unknown fields.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if ((this.bitField0_ & 0x1) == 1)
            size += CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean hasPcPeerId() {
        return ((this.bitField0_ & 0x1) == 1);
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDetail_fieldAccessorTable;
    }

    /**
     * Always true because the message has no required fields; the byte only caches that answer.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1)
            return (isInitialized == 1);
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public PCProtos$QueryPhoneDetail$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builder linked to a parent builder, for use when this message is a nested field.
     */
    @Override
    protected PCProtos$QueryPhoneDetail$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PCProtos$QueryPhoneDetail$Builder(parent);
    }

    @Override
    public PCProtos$QueryPhoneDetail$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Delegates the Java serialization replacement object to GeneratedMessage.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill the memoized size and the cached pcPeerId bytes; the return value is
        // not used.
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1)
            output.writeBytes(1, getPcPeerIdBytes());
        // Unknown fields follow field 1, so unrecognized data from parsing is written back out.
        getUnknownFields().writeTo(output);
    }
}
