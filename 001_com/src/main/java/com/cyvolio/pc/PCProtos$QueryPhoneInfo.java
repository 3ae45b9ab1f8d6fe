/*
 * Protobuf message carrying one optional string field, the peer id, as field number 1. Instances
 * come from the companion builder, either directly or through the static parse methods, each of
 * which creates a fresh builder, merges the input and calls buildParsed. The peer id is held as
 * either a String or a UTF-8 ByteString, and each accessor converts it lazily and stores the
 * converted form back. Bit 0x1 of bitField0_ records presence and gates both the size calculation
 * and writing, and the size is computed once and then memoized.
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

public final class PCProtos$QueryPhoneInfo extends GeneratedMessage implements
		PCProtos$QueryPhoneInfoOrBuilder {
	/**
	 * Shared empty instance, built with the no-init constructor and filled by initFields in the
	 * static block below; its bitField0_ stays 0, so hasPeerId is false and getPeerId returns "".
	 */
	private static final PCProtos$QueryPhoneInfo defaultInstance = new PCProtos$QueryPhoneInfo(
			true);
	public static final int PEER_ID_FIELD_NUMBER = 1;
	private static final long serialVersionUID = 0L;
	/**
	 * Presence bits set through the builder; only bit 0x1, for the peer id, is read here.
	 */
	int bitField0_;
	/**
	 * Holds a String or a ByteString; each accessor swaps it to the form it was last asked for.
	 */
	Object peerId_;
	private byte memoizedIsInitialized = -1;
	/**
	 * -1 means not yet computed; once a size is cached it is reused, so it relies on field values
	 * not changing after that.
	 */
	private int memoizedSerializedSize = -1;

	static {
		defaultInstance.initFields();
	}

	PCProtos$QueryPhoneInfo(
			PCProtos$QueryPhoneInfo$Builder builder) {
		super(builder);
	}

	private PCProtos$QueryPhoneInfo(boolean noInit) {
	}

	public static PCProtos$QueryPhoneInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor;
	}

	/**
	 * Encodes a String value once and stores the ByteString back, so repeated size and write calls
	 * do not re-encode it.
	 */
	private ByteString getPeerIdBytes() {
		Object ref = this.peerId_;
		ByteString bytes;
		if ((ref instanceof String)) {
			bytes = ByteString
					.copyFromUtf8((String) ref);
			this.peerId_ = bytes;
		} else {
			bytes = (ByteString) ref;
		}
		return bytes;
	}

	private void initFields() {
		this.peerId_ = "";
	}

	public static PCProtos$QueryPhoneInfo$Builder newBuilder() {
		return PCProtos$QueryPhoneInfo$Builder.create();
	}

	public static PCProtos$QueryPhoneInfo$Builder newBuilder(
			PCProtos$QueryPhoneInfo prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	/**
	 * Returns null, rather than throwing, when mergeDelimitedFrom reports the stream was already
	 * at its end.
	 */
	public static PCProtos$QueryPhoneInfo parseDelimitedFrom(
			InputStream input) throws IOException {
		PCProtos$QueryPhoneInfo$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input))
			return builder.buildParsed();
		return null;
	}

	public static PCProtos$QueryPhoneInfo parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		PCProtos$QueryPhoneInfo$Builder builder = newBuilder();
		if (builder
				.mergeDelimitedFrom(input, extensionRegistry))
			return builder.buildParsed();
		return null;
	}

	public static PCProtos$QueryPhoneInfo parseFrom(
			ByteString data) throws InvalidProtocolBufferException {
		return ((PCProtos$QueryPhoneInfo$Builder) newBuilder()
				.mergeFrom(data)).buildParsed();
	}

	public static PCProtos$QueryPhoneInfo parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return ((PCProtos$QueryPhoneInfo$Builder) newBuilder()
				.mergeFrom(data, extensionRegistry))
				.buildParsed();
	}

	public static PCProtos$QueryPhoneInfo parseFrom(
			CodedInputStream input) throws IOException {
		return ((PCProtos$QueryPhoneInfo$Builder) newBuilder()
				.mergeFrom(input)).buildParsed();
	}

	public static PCProtos$QueryPhoneInfo parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input,
				extensionRegistry).buildParsed();
	}

	public static PCProtos$QueryPhoneInfo parseFrom(
			InputStream input) throws IOException {
		return ((PCProtos$QueryPhoneInfo$Builder) newBuilder()
				.mergeFrom(input)).buildParsed();
	}

	public static PCProtos$QueryPhoneInfo parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return ((PCProtos$QueryPhoneInfo$Builder) newBuilder()
				.mergeFrom(input, extensionRegistry))
				.buildParsed();
	}

	public static PCProtos$QueryPhoneInfo parseFrom(
			byte[] data) throws InvalidProtocolBufferException {
		return ((PCProtos$QueryPhoneInfo$Builder) newBuilder()
				.mergeFrom(data)).buildParsed();
	}

	public static PCProtos$QueryPhoneInfo parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return ((PCProtos$QueryPhoneInfo$Builder) newBuilder().mergeFrom(
				data, extensionRegistry)).buildParsed();
	}

	public PCProtos$QueryPhoneInfo getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Decodes stored bytes on demand but caches the String only when the bytes are valid UTF-8, so
	 * malformed input keeps its original bytes for re-serialization and is decoded again on every
	 * call.
	 */
	public String getPeerId() {
		Object ref = this.peerId_;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String str = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.peerId_ = str;
		return str;
	}

	/**
	 * Sums the tagged, length-delimited peer id if it is present, plus any unknown fields, then
	 * caches the total. For peer id "abc" this is 1 tag byte + 1 length byte + 3 data bytes = 5.
	 */
	public int getSerializedSize() {
		int i = this.memoizedSerializedSize;
		if (i != -1)
			return i;
		int j = 0;
		if ((0x1 & this.bitField0_) == 1)
			j = 0
					+ CodedOutputStream.computeBytesSize(1,
							getPeerIdBytes());
		int k = j + getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = k;
		return k;
	}

	public boolean hasPeerId() {
		return (0x1 & this.bitField0_) == 1;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_fieldAccessorTable;
	}

	/**
	 * No field is required, so the check always succeeds; the byte only caches that answer.
	 */
	public final boolean isInitialized() {
		byte i = this.memoizedIsInitialized;
		if (i != -1)
			return i == 1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	public PCProtos$QueryPhoneInfo$Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Creates a builder linked to a parent builder, for editing this message as a nested field.
	 */
	protected PCProtos$QueryPhoneInfo$Builder newBuilderForType(
			GeneratedMessage.BuilderParent parent) {
		return new PCProtos$QueryPhoneInfo$Builder(parent);
	}

	public PCProtos$QueryPhoneInfo$Builder toBuilder() {
		return newBuilder(this);
	}

	/**
	 * Hands Java serialization's substitution step to GeneratedMessage.
	 */
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Calls getSerializedSize first so the size is memoized, then writes field 1 only when its
	 * presence bit is set, and then writes unknown fields so they survive a round trip.
	 */
	public void writeTo(CodedOutputStream output)
			throws IOException {
		getSerializedSize();
		if ((0x1 & this.bitField0_) == 1)
			output.writeBytes(1, getPeerIdBytes());
		getUnknownFields().writeTo(output);
	}
}
