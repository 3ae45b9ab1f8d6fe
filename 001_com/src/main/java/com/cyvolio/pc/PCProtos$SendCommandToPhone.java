/*
 * Protocol buffer message carrying one opaque bytes field, cmdInfo, as field 1. The static parsers
 * merge input into a new builder and finish with buildParsed. getSerializedSize and writeTo
 * include the field only when presence bit 1 is set, then append any unknown fields. The size is
 * computed once and cached. A default instance holding an empty ByteString is shared for the empty
 * message.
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

public final class PCProtos$SendCommandToPhone extends GeneratedMessage
        implements PCProtos$SendCommandToPhoneOrBuilder {
    public static final int CMD_INFO_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message; its field gets a value only when the static block calls initFields.
     */
    private static final PCProtos$SendCommandToPhone defaultInstance = new PCProtos$SendCommandToPhone(
            true);
    /**
     * Bit 1 marks cmdInfo_ as present; without it the bytes are neither counted nor written, even
     * when non-empty.
     */
    int bitField0_;
    /**
     * Stored and returned as is. The getter hands out this same ByteString, which callers cannot
     * modify.
     */
    ByteString cmdInfo_;
    /**
     * Starts at -1 (unchecked) through the field initializer; isInitialized turns it into 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed; both constructors set it.
     */
    private int memoizedSerializedSize;

    static {
        // Runs after defaultInstance exists, replacing the null field with ByteString.EMPTY.
        defaultInstance.initFields();
    }

    /**
     * Builder path; the memo starts unset so the first getSerializedSize call computes it.
     */
    PCProtos$SendCommandToPhone(PCProtos$SendCommandToPhone$Builder builder) {
        super(builder);
        this.memoizedSerializedSize = -1;
    }

    /**
     * Only used for defaultInstance; the flag has no effect.
     */
    private PCProtos$SendCommandToPhone(boolean flag) {
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$SendCommandToPhone getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_SendCommandToPhone_descriptor;
    }

    /**
     * Default is empty bytes. Presence stays unset, so hasCmdInfo can tell an explicitly set empty
     * value from an absent one.
     */
    private void initFields() {
        cmdInfo_ = ByteString.EMPTY;
    }

    public static PCProtos$SendCommandToPhone$Builder newBuilder() {
        return PCProtos$SendCommandToPhone$Builder.create();
    }

    /**
     * Copies the given message's set fields into a new builder; toBuilder uses this.
     */
    public static PCProtos$SendCommandToPhone$Builder newBuilder(
            PCProtos$SendCommandToPhone sendCommandToPhone) {
        return newBuilder().mergeFrom(sendCommandToPhone);
    }

    /**
     * Returns null rather than throwing when mergeDelimitedFrom reports that no message was read
     * from the stream.
     */
    public static PCProtos$SendCommandToPhone parseDelimitedFrom(InputStream stream)
            throws IOException {
        PCProtos$SendCommandToPhone$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(stream))
            return builder.buildParsed();
        else
            return null;
    }

    public static PCProtos$SendCommandToPhone parseDelimitedFrom(InputStream stream,
            ExtensionRegistryLite registry) throws IOException {
        PCProtos$SendCommandToPhone$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(stream, registry))
            return builder.buildParsed();
        else
            return null;
    }

    /**
     * All parseFrom overloads merge into a fresh builder and finish with buildParsed; the cast
     * exposes the concrete builder's buildParsed.
     */
    public static PCProtos$SendCommandToPhone parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$SendCommandToPhone$Builder) newBuilder().mergeFrom(data))
                .buildParsed();
    }

    public static PCProtos$SendCommandToPhone parseFrom(ByteString data,
            ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$SendCommandToPhone$Builder) newBuilder()
                .mergeFrom(data, registry)).buildParsed();
    }

    public static PCProtos$SendCommandToPhone parseFrom(CodedInputStream stream)
            throws IOException {
        return ((PCProtos$SendCommandToPhone$Builder) newBuilder().mergeFrom(stream))
                .buildParsed();
    }

    public static PCProtos$SendCommandToPhone parseFrom(CodedInputStream stream,
            ExtensionRegistryLite registry) throws java.io.IOException {
        return newBuilder().mergeFrom(stream, registry)
                .buildParsed();
    }

    public static PCProtos$SendCommandToPhone parseFrom(InputStream stream)
            throws IOException {
        return ((PCProtos$SendCommandToPhone$Builder) newBuilder().mergeFrom(stream))
                .buildParsed();
    }

    public static PCProtos$SendCommandToPhone parseFrom(InputStream stream,
            ExtensionRegistryLite registry) throws IOException {
        return ((PCProtos$SendCommandToPhone$Builder) newBuilder().mergeFrom(stream,
                registry)).buildParsed();
    }

    public static PCProtos$SendCommandToPhone parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$SendCommandToPhone$Builder) newBuilder().mergeFrom(data))
                .buildParsed();
    }

    public static PCProtos$SendCommandToPhone parseFrom(byte[] data,
            ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$SendCommandToPhone$Builder) newBuilder()
                .mergeFrom(data, registry)).buildParsed();
    }

    /**
     * Returns ByteString.EMPTY when the field was never set, so use hasCmdInfo to check presence.
     */
    @Override
    public ByteString getCmdInfo() {
        return cmdInfo_;
    }

    @Override
    public PCProtos$SendCommandToPhone getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Example: a 10-byte cmdInfo costs 1 tag + 1 length + 10 = 12 bytes; at 200 bytes the length
     * needs a 2-byte varint, giving 1 + 2 + 200 = 203. The sum, including unknown fields, is
     * cached.
     */
    @Override
    public int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((1 & bitField0_) == 1)
            i +=

                    CodedOutputStream.computeBytesSize(1, cmdInfo_);
        i += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public boolean hasCmdInfo() {
        return (1 & bitField0_) == 1;
    }

    @Override
    protected GeneratedMessage
            .FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_SendCommandToPhone_fieldAccessorTable;
    }

    /**
     * With no required fields this always returns true; the first call stores 1.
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
    public PCProtos$SendCommandToPhone$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PCProtos$SendCommandToPhone$Builder newBuilderForType(
            GeneratedMessage.BuilderParent builderParent) {
        // Builder linked to an enclosing parent builder.
        return new PCProtos$SendCommandToPhone$Builder(builderParent);
    }

    @Override
    public PCProtos$SendCommandToPhone$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Java serialization is delegated to the superclass's replacement object.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling the size memo; the result is discarded.
        getSerializedSize();
        if ((1 & bitField0_) == 1)
            output.writeBytes(1, cmdInfo_);
        getUnknownFields().writeTo(output);
    }
}
