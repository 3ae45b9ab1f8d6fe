/*
 * Protobuf message holding a device peer id string, a device type int, a phoneid/pcname string and
 * a result int, each paired with a presence bit in bitField0_. The string fields are stored as
 * either a String or a ByteString and switch form lazily: the public getters decode to String and
 * the private byte getters encode to ByteString, caching whichever form was last asked for.
 * getSerializedSize and writeTo visit only fields whose bit is set, in field-number order, then
 * append unknown fields. Every static parse method fills a fresh builder and finishes with
 * buildParsed, and a shared default instance is built once with empty strings and zeros.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;

public final class PCProtos$RequestHalfConnectResp extends
		GeneratedMessage implements
		PCProtos$RequestHalfConnectRespOrBuilder {
	PCProtos$RequestHalfConnectResp(PCProtos$RequestHalfConnectResp$Builder builder) {
		super(builder);
	}

	/**
	 * Leaves every field at its Java default, so the Object fields are null; a getter called
	 * before initFields would fail on the cast-then-decode path, which is why the static block
	 * runs initFields straight after construction.
	 */
	private PCProtos$RequestHalfConnectResp(boolean noInit) {
	}

	private static final PCProtos$RequestHalfConnectResp defaultInstance;
	static {
		// The default instance has bitField0_ equal to 0, so all four has* methods return false on
		// it even though initFields gives its getters empty or zero values.
		defaultInstance = new PCProtos$RequestHalfConnectResp(true);
		defaultInstance.initFields();
	}

	public static PCProtos$RequestHalfConnectResp getDefaultInstance() {
		return defaultInstance;
	}

	public PCProtos$RequestHalfConnectResp getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return PCProtos.internal_static_com_cyvolio_pc_RequestHalfConnectResp_descriptor;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PCProtos.internal_static_com_cyvolio_pc_RequestHalfConnectResp_fieldAccessorTable;
	}

	/**
	 * Presence bits: 0x1 devPeerId, 0x2 devType, 0x4 phoneidPcname, 0x8 result. Nothing in this
	 * class assigns it, so every has* test and every serialize branch depends on the value the
	 * builder constructor passes in.
	 */
	int bitField0_;
	public static final int DEV_PEER_ID_FIELD_NUMBER = 1;
	/**
	 * Holds either a String or a ByteString, never converted until one of its getters asks for the
	 * other form.
	 */
	Object devPeerId_;

	public boolean hasDevPeerId() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * Decodes the stored bytes as UTF-8 and keeps the String only when the bytes are valid UTF-8;
	 * invalid bytes are left in place, so each call decodes again and serialization writes the
	 * original bytes instead of a lossy re-encoding.
	 */
	public String getDevPeerId() {
		Object ref = devPeerId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (com.google.protobuf.Internal.isValidUtf8(bs)) {
				devPeerId_ = s;
			}
			return s;
		}
	}

	/**
	 * Encodes a stored String once and keeps the ByteString, so getSerializedSize and writeTo both
	 * reuse the same bytes rather than encoding twice.
	 */
	private ByteString getDevPeerIdBytes() {
		Object ref = devPeerId_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			devPeerId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int DEV_TYPE_FIELD_NUMBER = 2;
	/**
	 * Written with sint32 zigzag encoding, so small negative values stay short: -1 maps to 1 and
	 * takes one byte after its one-byte tag, two bytes in all.
	 */
	int devType_;

	public boolean hasDevType() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	public int getDevType() {
		return devType_;
	}

	public static final int PHONEID_PCNAME_FIELD_NUMBER = 3;
	Object phoneidPcname_;

	public boolean hasPhoneidPcname() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	public String getPhoneidPcname() {
		Object ref = phoneidPcname_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (com.google.protobuf.Internal.isValidUtf8(bs)) {
				phoneidPcname_ = s;
			}
			return s;
		}
	}

	private ByteString getPhoneidPcnameBytes() {
		Object ref = phoneidPcname_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			phoneidPcname_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int RESULT_FIELD_NUMBER = 4;
	int result_;

	public boolean hasResult() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	public int getResult() {
		return result_;
	}

	/**
	 * Sets values only; bitField0_ is not touched, so presence stays as the constructor left it.
	 */
	private void initFields() {
		devPeerId_ = "";
		devType_ = 0;
		phoneidPcname_ = "";
		result_ = 0;
	}

	/**
	 * -1 means not yet checked and 1 means valid; the message has no required fields, so the only
	 * value ever stored is 1 and isInitialized always returns true.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Computes and caches the size first, then writes each present field in ascending field-number
	 * order, with the unknown fields last.
	 */
	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getDevPeerIdBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeSInt32(2, devType_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getPhoneidPcnameBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeSInt32(4, result_);
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * Cached on the first call and returned as is afterwards, which holds only because the
	 * message's fields are not changed after it is built.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * Example: with only devPeerId set to a 3-byte string, computeBytesSize gives 1 tag byte + 1
	 * length byte + 3 data bytes = 5, plus whatever the unknown fields add.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += com.google.protobuf.CodedOutputStream
					.computeBytesSize(1, getDevPeerIdBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += com.google.protobuf.CodedOutputStream.computeSInt32Size(2,
					devType_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += com.google.protobuf.CodedOutputStream
					.computeBytesSize(3, getPhoneidPcnameBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += com.google.protobuf.CodedOutputStream.computeSInt32Size(4,
					result_);
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	protected Object writeReplace()
			throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Each parse overload uses a new builder, so merging never mixes in state from an earlier
	 * parse.
	 */
	public static PCProtos$RequestHalfConnectResp parseFrom(ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static PCProtos$RequestHalfConnectResp parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static PCProtos$RequestHalfConnectResp parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static PCProtos$RequestHalfConnectResp parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static PCProtos$RequestHalfConnectResp parseFrom(java.io.InputStream input)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static PCProtos$RequestHalfConnectResp parseFrom(java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	/**
	 * mergeDelimitedFrom reports false when the stream is already at its end before a length
	 * prefix, and this method then returns null instead of an empty message.
	 */
	public static PCProtos$RequestHalfConnectResp parseDelimitedFrom(
			java.io.InputStream input) throws java.io.IOException {
		PCProtos$RequestHalfConnectResp$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static PCProtos$RequestHalfConnectResp parseDelimitedFrom(
			java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		PCProtos$RequestHalfConnectResp$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static PCProtos$RequestHalfConnectResp parseFrom(
			com.google.protobuf.CodedInputStream input) throws java.io.IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static PCProtos$RequestHalfConnectResp parseFrom(
			com.google.protobuf.CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static PCProtos$RequestHalfConnectResp$Builder newBuilder() {
		return PCProtos$RequestHalfConnectResp$Builder.create();
	}

	public PCProtos$RequestHalfConnectResp$Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Starts from a blank builder and merges the prototype's values in; toBuilder uses this to
	 * give an editable copy of the current message.
	 */
	public static PCProtos$RequestHalfConnectResp$Builder newBuilder(PCProtos$RequestHalfConnectResp prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public PCProtos$RequestHalfConnectResp$Builder toBuilder() {
		return newBuilder(this);
	}

	/**
	 * Builds a builder bound to the given parent, for use when this message is edited inside an
	 * enclosing builder.
	 */
	protected PCProtos$RequestHalfConnectResp$Builder newBuilderForType(
			com.google.protobuf.GeneratedMessage.BuilderParent parent) {
		PCProtos$RequestHalfConnectResp$Builder builder = new PCProtos$RequestHalfConnectResp$Builder(
				parent);
		return builder;
	}

}
