/*
 * Holds an immutable reply to a delete request, carrying a single optional boolean result as field
 * 1. Presence of that field is tracked by bit 0x1 of `bitField0_`, and the size and write methods
 * emit it only when that bit is set, followed by unknown fields. The encoded size is computed once
 * and memoized, and `writeTo` calls `getSerializedSize` before writing. Instances come from the
 * builder or the static parse methods.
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

public final class PCProtos$DeletePhoneInfoResp extends GeneratedMessage implements PCProtos$DeletePhoneInfoRespOrBuilder {
    /**
     * Shared empty reply built in the static block; its presence bit is clear, so `hasResult` is
     * false and `getResult` is false.
     */
    private static final PCProtos$DeletePhoneInfoResp defaultInstance;
    public static final int RESULT_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Only bit 0x1 is used, marking that `result_` was set.
     */
    int bitField0_;
    /**
     * Value of field 1; false both when unset and when explicitly set to false, so callers must
     * use `hasResult` to tell these apart.
     */
    boolean result_;
    /**
     * -1 until first checked, then 1; the check has nothing that can fail.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until `getSerializedSize` runs, then the cached total.
     */
    private int memoizedSerializedSize;

    static {
        defaultInstance = new PCProtos$DeletePhoneInfoResp(true);
        defaultInstance.initFields();
    }

    /**
     * The memo fields start at -1 so size and initialization are computed on first request.
     */
    PCProtos$DeletePhoneInfoResp(PCProtos$DeletePhoneInfoResp$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private PCProtos$DeletePhoneInfoResp(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static PCProtos$DeletePhoneInfoResp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor;
    }

    /**
     * Sets the default read by `getResult` when the field is absent; the presence bit is left
     * clear.
     */
    private void initFields() {
        this.result_ = false;
    }

    public static PCProtos$DeletePhoneInfoResp$Builder newBuilder() {
        return PCProtos$DeletePhoneInfoResp$Builder.create();
    }

    public static PCProtos$DeletePhoneInfoResp$Builder newBuilder(PCProtos$DeletePhoneInfoResp resp) {
        return newBuilder().mergeFrom(resp);
    }

    /**
     * Returns null if the stream ends before a length-prefixed message starts, instead of
     * throwing.
     */
    public static PCProtos$DeletePhoneInfoResp parseDelimitedFrom(InputStream stream)
            throws IOException {
        PCProtos$DeletePhoneInfoResp$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(stream) ? builder.buildParsed() : null;
    }

    public static PCProtos$DeletePhoneInfoResp parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
            throws IOException {
        PCProtos$DeletePhoneInfoResp$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(stream, registry) ? builder.buildParsed() : null;
    }

    public static PCProtos$DeletePhoneInfoResp parseFrom(ByteString bytes)
            throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePhoneInfoResp$Builder) newBuilder().mergeFrom(bytes)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfoResp parseFrom(ByteString bytes, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePhoneInfoResp$Builder) newBuilder().mergeFrom(bytes, registry)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfoResp parseFrom(CodedInputStream input)
            throws IOException {
        return ((PCProtos$DeletePhoneInfoResp$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, registry).buildParsed();
    }

    public static PCProtos$DeletePhoneInfoResp parseFrom(InputStream stream)
            throws IOException {
        return ((PCProtos$DeletePhoneInfoResp$Builder) newBuilder().mergeFrom(stream)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfoResp parseFrom(InputStream stream, ExtensionRegistryLite registry)
            throws IOException {
        return ((PCProtos$DeletePhoneInfoResp$Builder) newBuilder().mergeFrom(stream, registry)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfoResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePhoneInfoResp$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static PCProtos$DeletePhoneInfoResp parseFrom(byte[] data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((PCProtos$DeletePhoneInfoResp$Builder) newBuilder().mergeFrom(data, registry)).buildParsed();
    }

    public PCProtos$DeletePhoneInfoResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    public boolean getResult() {
        return this.result_;
    }

    /**
     * Returns the cached size if present; otherwise counts field 1 only when set and adds unknown
     * fields. Example: with `result` set (true or false) the field costs 1 tag byte + 1 value byte
     * = 2; with it unset the total is just the unknown fields' size, which is 0 for an empty
     * message.
     */
    public int getSerializedSize() {
        int j = this.memoizedSerializedSize;
        int i;
        if (j != -1) {
            i = j;
        } else {
            j = 0;
            if ((0x1 & this.bitField0_) == 1) {
                j = 0 + CodedOutputStream.computeBoolSize(1, this.result_);
            }
            this.memoizedSerializedSize = (j + getUnknownFields().getSerializedSize());
            i = this.memoizedSerializedSize;
        }
        return i;
    }

    public boolean hasResult() {
        return (0x1 & this.bitField0_) == 1;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_fieldAccessorTable;
    }

    /**
     * No required fields exist, so this always returns true, caching 1 on the first call.
     */
    public final boolean isInitialized() {
        boolean bool = true;
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            if (b != 1) {
                bool = false;
            }
        } else {
            this.memoizedIsInitialized = 1;
        }
        return bool;
    }

    public PCProtos$DeletePhoneInfoResp$Builder newBuilderForType() {
        return newBuilder();
    }

    protected PCProtos$DeletePhoneInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PCProtos$DeletePhoneInfoResp$Builder(parent);
    }

    /**
     * Copies this reply's set field into a new builder via `mergeFrom`, for making modified
     * copies.
     */
    public PCProtos$DeletePhoneInfoResp$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Sizing runs first so the cached total is ready; then `result` is written only if its bit is
     * set, and unknown fields follow it.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if ((0x1 & this.bitField0_) == 1) {
            output.writeBool(1, this.result_);
        }
        getUnknownFields().writeTo(output);
    }
}
