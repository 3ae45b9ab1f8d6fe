/*
 * Protocol buffer message carrying one opaque bytes field, respCmdInfo, as field 1. Parsing goes
 * through a fresh builder and ends in buildParsed. getSerializedSize and writeTo emit the field
 * only when presence bit 1 is set, followed by unknown fields. The byte count is computed on first
 * request and cached. The shared default instance holds an empty ByteString.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PCProtos$SendCommandToPhoneResp extends GeneratedMessage
        implements PCProtos$SendCommandToPhoneRespOrBuilder {
    public static final int RESP_CMD_INFO_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance; the static block below gives its field a value through initFields.
     */
    private static final PCProtos$SendCommandToPhoneResp defaultInstance = new PCProtos$SendCommandToPhoneResp(
            true);
    /**
     * Bit 1 marks respCmdInfo_ as present; a clear bit keeps it out of size and output.
     */
    int bitField0_;
    /**
     * Returned directly by the getter; ByteString values cannot be changed by callers.
     */
    ByteString respCmdInfo_;
    /**
     * -1 until isInitialized first runs, then 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; set in both constructors.
     */
    private int memoizedSerializedSize;

    static {
        // Runs once the field initializer has built defaultInstance, so its field is
        // ByteString.EMPTY rather than null.
        defaultInstance.initFields();
    }

    /**
     * Builder path; size is computed lazily on first use.
     */
    PCProtos$SendCommandToPhoneResp(PCProtos$SendCommandToPhoneResp$Builder builder) {
        super(builder);
        this.memoizedSerializedSize = -1;
    }

    /**
     * Only used for defaultInstance; the flag is ignored.
     */
    private PCProtos$SendCommandToPhoneResp(boolean flag) {
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$SendCommandToPhoneResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_SendCommandToPhoneResp_descriptor;
    }

    /**
     * Empty bytes by default, with the presence bit left clear.
     */
    private void initFields() {
        respCmdInfo_ = ByteString.EMPTY;
    }

    public static PCProtos$SendCommandToPhoneResp$Builder newBuilder() {
        return PCProtos$SendCommandToPhoneResp$Builder.create();
    }

    /**
     * New builder pre-filled from the given message's set fields; toBuilder delegates here.
     */
    public static PCProtos$SendCommandToPhoneResp$Builder newBuilder(
            PCProtos$SendCommandToPhoneResp sendCommandToPhoneResp) {
        return newBuilder().mergeFrom(sendCommandToPhoneResp);
    }

    /**
     * Null, not an exception, is returned when mergeDelimitedFrom reads no message, so a loop over
     * a stream ends on null.
     */
    public static PCProtos$SendCommandToPhoneResp parseDelimitedFrom(InputStream stream)
            throws IOException {
        PCProtos$SendCommandToPhoneResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(stream))
            return builder.buildParsed();
        else
            return null;
    }

    public static PCProtos$SendCommandToPhoneResp parseDelimitedFrom(InputStream stream,
            ExtensionRegistryLite registry) throws IOException {
        PCProtos$SendCommandToPhoneResp$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(stream, registry))
            return builder.buildParsed();
        else
            return null;
    }

    /**
     * Each parseFrom overload merges the input into a new builder, casts to the concrete builder,
     * and calls buildParsed.
     */
    public static PCProtos$SendCommandToPhoneResp parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$SendCommandToPhoneResp$Builder) newBuilder()
                .mergeFrom(data)).buildParsed();
    }

    public static PCProtos$SendCommandToPhoneResp parseFrom(ByteString data,
            ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$SendCommandToPhoneResp$Builder) newBuilder()
                .mergeFrom(data, registry)).buildParsed();
    }

    public static PCProtos$SendCommandToPhoneResp parseFrom(CodedInputStream stream)
            throws IOException {
        return ((PCProtos$SendCommandToPhoneResp$Builder) newBuilder()
                .mergeFrom(stream)).buildParsed();
    }

    public static PCProtos$SendCommandToPhoneResp parseFrom(CodedInputStream stream,
            ExtensionRegistryLite registry) throws java.io.IOException {
        return newBuilder().mergeFrom(stream, registry)
                .buildParsed();
    }

    public static PCProtos$SendCommandToPhoneResp parseFrom(InputStream stream)
            throws IOException {
        return ((PCProtos$SendCommandToPhoneResp$Builder) newBuilder()
                .mergeFrom(stream)).buildParsed();
    }

    public static PCProtos$SendCommandToPhoneResp parseFrom(InputStream stream,
            ExtensionRegistryLite registry) throws IOException {
        return ((PCProtos$SendCommandToPhoneResp$Builder) newBuilder()
                .mergeFrom(stream, registry)).buildParsed();
    }

    public static PCProtos$SendCommandToPhoneResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$SendCommandToPhoneResp$Builder) newBuilder()
                .mergeFrom(data)).buildParsed();
    }

    public static PCProtos$SendCommandToPhoneResp parseFrom(byte[] data,
            ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$SendCommandToPhoneResp$Builder) newBuilder()
                .mergeFrom(data, registry)).buildParsed();
    }

    @Override
    public PCProtos$SendCommandToPhoneResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * ByteString.EMPTY when unset; only hasRespCmdInfo tells an absent field from an empty one.
     */
    @Override
    public ByteString getRespCmdInfo() {
        return respCmdInfo_;
    }

    /**
     * Example: a 3-byte respCmdInfo costs 1 tag + 1 length + 3 = 5 bytes, and a 300-byte one costs
     * 1 + 2 + 300 = 303 because the length varint needs 2 bytes. Unknown fields are added before
     * caching.
     */
    @Override
    public int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((1 & bitField0_) == 1)
            i +=

                    CodedOutputStream.computeBytesSize(1, respCmdInfo_);
        i += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public boolean hasRespCmdInfo() {
        return (1 & bitField0_) == 1;
    }

    @Override
    protected GeneratedMessage
            .FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_SendCommandToPhoneResp_fieldAccessorTable;
    }

    /**
     * Nothing is required, so the result is always true; the memo is set to 1 on the first call.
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
    public PCProtos$SendCommandToPhoneResp$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PCProtos$SendCommandToPhoneResp$Builder newBuilderForType(
            GeneratedMessage.BuilderParent builderParent) {
        // Builder attached to a parent builder for nested editing.
        return new PCProtos$SendCommandToPhoneResp$Builder(builderParent);
    }

    @Override
    public PCProtos$SendCommandToPhoneResp$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Java serialization is handed to the superclass's replacement object.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size memo before writing; the value itself is ignored.
        getSerializedSize();
        if ((1 & bitField0_) == 1)
            output.writeBytes(1, respCmdInfo_);
        getUnknownFields().writeTo(output);
    }
}
