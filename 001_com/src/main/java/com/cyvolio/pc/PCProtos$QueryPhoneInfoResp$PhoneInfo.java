/*
 * Protobuf message describing one phone endpoint: peer id, phone id, network type, IP address,
 * port and TCP port, with field numbers 1 through 6. It is produced by its companion builder or by
 * the static parse methods, each of which merges input into a fresh builder and calls buildParsed.
 * Each field has one presence bit in bitField0_, 0x1 through 0x20 in field-number order, and those
 * bits decide what getSerializedSize counts and what writeTo emits. The three strings are stored
 * as either String or UTF-8 ByteString and are converted lazily, with the converted form cached.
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

public final class PCProtos$QueryPhoneInfoResp$PhoneInfo extends
		GeneratedMessage implements
		PCProtos$QueryPhoneInfoResp$PhoneInfoOrBuilder {
	/**
	 * Shared empty instance; its bitField0_ is 0, so every has-method returns false while the
	 * getters return the defaults set in initFields.
	 */
	private static final PCProtos$QueryPhoneInfoResp$PhoneInfo defaultInstance = new PCProtos$QueryPhoneInfoResp$PhoneInfo(
			true);
	/**
	 * These constants are declared alphabetically rather than by field number; writeTo fixes the
	 * wire order.
	 */
	public static final int IP_FIELD_NUMBER = 4;
	public static final int NET_TYPE_FIELD_NUMBER = 3;
	public static final int PHONE_ID_FIELD_NUMBER = 2;
	public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
	public static final int PORT_FIELD_NUMBER = 5;
	public static final int TCP_PORT_FIELD_NUMBER = 6;
	private static final long serialVersionUID = 0L;
	/**
	 * Presence bits: 0x1 phonePeerId, 0x2 phoneId, 0x4 netType, 0x8 ip, 0x10 port, 0x20 tcpPort.
	 */
	int bitField0_;
	/**
	 * ip_, phoneId_ and phonePeerId_ each hold a String or a ByteString, swapped back and forth by
	 * the accessors below.
	 */
	Object ip_;
	PCProtos$NetType netType_;
	Object phoneId_;
	Object phonePeerId_;
	int port_;
	int tcpPort_;
	/**
	 * -1 marks each cache as not yet computed.
	 */
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	static {
		defaultInstance.initFields();
	}

	PCProtos$QueryPhoneInfoResp$PhoneInfo(
			PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder builder) {
		super(builder);
	}

	private PCProtos$QueryPhoneInfoResp$PhoneInfo(boolean noInit) {
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_descriptor;
	}

	/**
	 * Encodes the value and stores the ByteString form so that later size and write calls reuse
	 * it; getIp may swap it back to a String afterwards.
	 */
	private ByteString getIpBytes() {
		Object ref = this.ip_;
		ByteString bytes;
		if ((ref instanceof String)) {
			bytes = ByteString
					.copyFromUtf8((String) ref);
			this.ip_ = bytes;
		} else {
			bytes = (ByteString) ref;
		}
		return bytes;
	}

	private ByteString getPhoneIdBytes() {
		Object ref = this.phoneId_;
		ByteString bytes;
		if ((ref instanceof String)) {
			bytes = ByteString
					.copyFromUtf8((String) ref);
			this.phoneId_ = bytes;
		} else {
			bytes = (ByteString) ref;
		}
		return bytes;
	}

	private ByteString getPhonePeerIdBytes() {
		Object ref = this.phonePeerId_;
		ByteString bytes;
		if ((ref instanceof String)) {
			bytes = ByteString
					.copyFromUtf8((String) ref);
			this.phonePeerId_ = bytes;
		} else {
			bytes = (ByteString) ref;
		}
		return bytes;
	}

	/**
	 * These defaults are returned when a field is absent: empty strings, NET_WIFI and zero ports.
	 * A getter alone cannot tell an unset port from one set to 0, so callers need hasPort or
	 * hasTcpPort.
	 */
	private void initFields() {
		this.phonePeerId_ = "";
		this.phoneId_ = "";
		this.netType_ = PCProtos$NetType.NET_WIFI;
		this.ip_ = "";
		this.port_ = 0;
		this.tcpPort_ = 0;
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder newBuilder() {
		return PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder.create();
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder newBuilder(
			PCProtos$QueryPhoneInfoResp$PhoneInfo prototype) {
		// Copies the prototype's values into a fresh builder; toBuilder relies on this.
		return newBuilder().mergeFrom(
				prototype);
	}

	/**
	 * Returns null, rather than throwing, when the stream ends before any length prefix is read.
	 */
	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseDelimitedFrom(
			InputStream input) throws IOException {
		PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input))
			return builder.buildParsed();
		return null;
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder builder = newBuilder();
		if (builder
				.mergeDelimitedFrom(input, extensionRegistry))
			return builder.buildParsed();
		return null;
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseFrom(
			ByteString data) throws InvalidProtocolBufferException {
		return ((PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder) newBuilder()
				.mergeFrom(data)).buildParsed();
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return ((PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder) newBuilder()
				.mergeFrom(data, extensionRegistry))
				.buildParsed();
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseFrom(
			CodedInputStream input) throws IOException {
		return ((PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder) newBuilder()
				.mergeFrom(input)).buildParsed();
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input,
				extensionRegistry).buildParsed();
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseFrom(
			InputStream input) throws IOException {
		return ((PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder) newBuilder()
				.mergeFrom(input)).buildParsed();
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return ((PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder) newBuilder()
				.mergeFrom(input, extensionRegistry))
				.buildParsed();
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseFrom(
			byte[] data) throws InvalidProtocolBufferException {
		return ((PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder) newBuilder()
				.mergeFrom(data)).buildParsed();
	}

	public static PCProtos$QueryPhoneInfoResp$PhoneInfo parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return ((PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder) newBuilder().mergeFrom(
				data, extensionRegistry)).buildParsed();
	}

	public PCProtos$QueryPhoneInfoResp$PhoneInfo getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Returns the cached String, or else decodes the bytes; the decoded String replaces the bytes
	 * only if they are valid UTF-8, so malformed input is kept byte for byte and is decoded again
	 * on every call.
	 */
	public String getIp() {
		Object ref = this.ip_;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String str = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.ip_ = str;
		return str;
	}

	/**
	 * Returns NET_WIFI when the field is unset, because initFields sets that default; use
	 * hasNetType to tell the two cases apart.
	 */
	public PCProtos$NetType getNetType() {
		return this.netType_;
	}

	public String getPhoneId() {
		Object ref = this.phoneId_;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String str = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.phoneId_ = str;
		return str;
	}

	public String getPhonePeerId() {
		Object ref = this.phonePeerId_;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String str = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.phonePeerId_ = str;
		return str;
	}

	public int getPort() {
		return this.port_;
	}

	public int getSerializedSize() {
		int i = this.memoizedSerializedSize;
		if (i != -1)
			return i;
		int j = 0;
		if ((0x1 & this.bitField0_) == 1)
			j = 0
					+ CodedOutputStream.computeBytesSize(1,
							getPhonePeerIdBytes());
		if ((0x2 & this.bitField0_) == 2)
			j += CodedOutputStream
					.computeBytesSize(2, getPhoneIdBytes());
		if ((0x4 & this.bitField0_) == 4)
			j += CodedOutputStream
					.computeEnumSize(3, this.netType_.getNumber());
		if ((0x8 & this.bitField0_) == 8)
			j += CodedOutputStream.computeBytesSize(4, getIpBytes());
		// Both port fields are zigzag-encoded, which keeps negative values short, unlike plain
		// int32.
		if ((0x10 & this.bitField0_) == 16)
			j += CodedOutputStream.computeSInt32Size(5, this.port_);
		if ((0x20 & this.bitField0_) == 32)
			j += CodedOutputStream.computeSInt32Size(6, this.tcpPort_);
		int k = j + getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = k;
		return k;
	}

	public int getTcpPort() {
		return this.tcpPort_;
	}

	public boolean hasIp() {
		return (0x8 & this.bitField0_) == 8;
	}

	public boolean hasNetType() {
		return (0x4 & this.bitField0_) == 4;
	}

	public boolean hasPhoneId() {
		return (0x2 & this.bitField0_) == 2;
	}

	public boolean hasPhonePeerId() {
		return (0x1 & this.bitField0_) == 1;
	}

	public boolean hasPort() {
		return (0x10 & this.bitField0_) == 16;
	}

	public boolean hasTcpPort() {
		return (0x20 & this.bitField0_) == 32;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_fieldAccessorTable;
	}

	/**
	 * Always succeeds, since no field is required; the byte only caches that answer.
	 */
	public final boolean isInitialized() {
		byte i = this.memoizedIsInitialized;
		if (i != -1)
			return i == 1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Creates a builder bound to a parent builder, used when this message is edited inside an
	 * enclosing message's builder.
	 */
	protected PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder newBuilderForType(
			GeneratedMessage.BuilderParent parent) {
		return new PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder(parent);
	}

	public PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder toBuilder() {
		return newBuilder(this);
	}

	/**
	 * Defers Java serialization's substitution step to GeneratedMessage.
	 */
	protected Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Calls getSerializedSize first so the size is memoized, then writes the present fields in
	 * ascending field number, then the unknown fields so unrecognized data is kept on
	 * re-serialization.
	 */
	public void writeTo(CodedOutputStream output)
			throws IOException {
		getSerializedSize();
		if ((0x1 & this.bitField0_) == 1)
			output.writeBytes(1, getPhonePeerIdBytes());
		if ((0x2 & this.bitField0_) == 2)
			output.writeBytes(2, getPhoneIdBytes());
		// The enum is written as its numeric value, not its name.
		if ((0x4 & this.bitField0_) == 4)
			output.writeEnum(3, this.netType_.getNumber());
		if ((0x8 & this.bitField0_) == 8)
			output.writeBytes(4, getIpBytes());
		if ((0x10 & this.bitField0_) == 16)
			output.writeSInt32(5, this.port_);
		if ((0x20 & this.bitField0_) == 32)
			output.writeSInt32(6, this.tcpPort_);
		getUnknownFields().writeTo(output);
	}
}
