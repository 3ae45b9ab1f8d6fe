/*
 * Protobuf message describing a PC for a phone connection: a peer id, a name and an ip as strings,
 * a port as a zigzag-encoded int and an isCredible flag. Five bits in bitField0_ mark which of
 * these were set, and only set fields count toward the size or reach the output. Each string field
 * caches whichever of its String or UTF-8 ByteString forms was last requested, so reading and
 * serializing avoid repeated conversion. Parsing always goes through a new builder and
 * buildParsed, and getDefaultInstance returns one shared instance filled with empty strings, zero
 * and false.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class PCProtos$RequestPhoneConnect extends GeneratedMessage implements PCProtos$RequestPhoneConnectOrBuilder {
	PCProtos$RequestPhoneConnect(PCProtos$RequestPhoneConnect$Builder builder) {
		super(builder);
	}

	/**
	 * Does no field setup; the static block below must call initFields before the default instance
	 * is used, or its string getters would be working on null references.
	 */
	private PCProtos$RequestPhoneConnect(boolean noInit) {
	}

	private static final PCProtos$RequestPhoneConnect defaultInstance;
	static {
		// Created once when the class loads; with bitField0_ at 0 all has* checks on it are false
		// while getters return the initFields defaults.
		defaultInstance = new PCProtos$RequestPhoneConnect(true);
		defaultInstance.initFields();
	}

	public static PCProtos$RequestPhoneConnect getDefaultInstance() {
		return defaultInstance;
	}

	public PCProtos$RequestPhoneConnect getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return PCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_fieldAccessorTable;
	}

	/**
	 * Bit layout: 0x1 pcPeerId, 0x2 pcName, 0x4 ip, 0x8 port, 0x10 isCredible. It is read here but
	 * only ever set from outside this class.
	 */
	int bitField0_;
	public static final int PC_PEER_ID_FIELD_NUMBER = 1;
	/**
	 * Starts as "" and may later hold the ByteString form, depending on which getter ran last.
	 */
	Object pcPeerId_;

	public boolean hasPcPeerId() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * Returns the cached String when present; otherwise decodes the bytes and replaces them with
	 * the String only if they are valid UTF-8, so invalid input is written back byte for byte.
	 */
	public String getPcPeerId() {
		Object ref = pcPeerId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (com.google.protobuf.Internal.isValidUtf8(bs)) {
				pcPeerId_ = s;
			}
			return s;
		}
	}

	/**
	 * Used by serialization; after the first call the field holds the ByteString, and a later
	 * getPcPeerId call switches it back to a String.
	 */
	private ByteString getPcPeerIdBytes() {
		Object ref = pcPeerId_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			pcPeerId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int PC_NAME_FIELD_NUMBER = 2;
	Object pcName_;

	public boolean hasPcName() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	/**
	 * Same lazy decode as getPcPeerId: the String is cached only when the stored bytes are valid
	 * UTF-8.
	 */
	public String getPcName() {
		Object ref = pcName_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (com.google.protobuf.Internal.isValidUtf8(bs)) {
				pcName_ = s;
			}
			return s;
		}
	}

	private ByteString getPcNameBytes() {
		Object ref = pcName_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			pcName_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int IP_FIELD_NUMBER = 3;
	Object ip_;

	public boolean hasIp() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	/**
	 * Same lazy decode as the other string getters; an ip read off the wire stays as bytes until
	 * this is first called.
	 */
	public String getIp() {
		Object ref = ip_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (com.google.protobuf.Internal.isValidUtf8(bs)) {
				ip_ = s;
			}
			return s;
		}
	}

	private ByteString getIpBytes() {
		Object ref = ip_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			ip_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int PORT_FIELD_NUMBER = 4;
	/**
	 * Sent as sint32: 8080 zigzags to 16160, a two-byte varint, so the field costs 3 bytes with
	 * its tag.
	 */
	int port_;

	public boolean hasPort() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	public int getPort() {
		return port_;
	}

	public static final int IS_CREDIBLE_FIELD_NUMBER = 5;
	/**
	 * A set flag costs 2 bytes on the wire, one tag byte and one value byte, whether true or
	 * false.
	 */
	boolean isCredible_;
	public boolean hasIsCredible() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}

	public boolean getIsCredible() {
		return isCredible_;
	}

	/**
	 * Gives defaults of "", "", "", 0 and false without marking any field present.
	 */
	private void initFields() {
		pcPeerId_ = "";
		pcName_ = "";
		ip_ = "";
		port_ = 0;
		isCredible_ = false;
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * Stored only as 1 after the first call; with no required fields to check, the result is
	 * always true.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Sizes are computed and cached before anything is written; fields then go out in number order
	 * 1 to 5, each only if its bit is set, followed by unknown fields.
	 */
	public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getPcPeerIdBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeBytes(2, getPcNameBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getIpBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeSInt32(4, port_);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeBool(5, isCredible_);
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * Example: ip set to a 12-byte string and port set to 8080 gives (1 + 1 + 12) + 3 = 17 bytes,
	 * plus unknown fields; the total is cached for later calls.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, getPcNameBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, getIpBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += com.google.protobuf.CodedOutputStream.computeSInt32Size(4, port_);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += com.google.protobuf.CodedOutputStream.computeBoolSize(5, isCredible_);
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static PCProtos$RequestPhoneConnect parseFrom(ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static PCProtos$RequestPhoneConnect parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static PCProtos$RequestPhoneConnect parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static PCProtos$RequestPhoneConnect parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static PCProtos$RequestPhoneConnect parseFrom(java.io.InputStream input) throws java.io.IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static PCProtos$RequestPhoneConnect parseFrom(java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	/**
	 * Returns null rather than a message when mergeDelimitedFrom finds the stream already ended,
	 * so callers reading a sequence can use null as the stop signal.
	 */
	public static PCProtos$RequestPhoneConnect parseDelimitedFrom(java.io.InputStream input)
			throws java.io.IOException {
		PCProtos$RequestPhoneConnect$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static PCProtos$RequestPhoneConnect parseDelimitedFrom(java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
		PCProtos$RequestPhoneConnect$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static PCProtos$RequestPhoneConnect parseFrom(
			com.google.protobuf.CodedInputStream input) throws java.io.IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static PCProtos$RequestPhoneConnect parseFrom(
			com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	/**
	 * Every parse method and newBuilderForType start from here, so each gets its own blank
	 * builder.
	 */
	public static PCProtos$RequestPhoneConnect$Builder newBuilder() {
		return PCProtos$RequestPhoneConnect$Builder.create();
	}

	public PCProtos$RequestPhoneConnect$Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Copies the prototype's values into a new builder; the prototype itself is left as it is.
	 */
	public static PCProtos$RequestPhoneConnect$Builder newBuilder(
			PCProtos$RequestPhoneConnect prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public PCProtos$RequestPhoneConnect$Builder toBuilder() {
		return newBuilder(this);
	}

	/**
	 * The parent link lets an enclosing builder be told when this builder changes.
	 */
	protected PCProtos$RequestPhoneConnect$Builder newBuilderForType(
			com.google.protobuf.GeneratedMessage.BuilderParent parent) {
		PCProtos$RequestPhoneConnect$Builder builder = new PCProtos$RequestPhoneConnect$Builder(
				parent);
		return builder;
	}
}
