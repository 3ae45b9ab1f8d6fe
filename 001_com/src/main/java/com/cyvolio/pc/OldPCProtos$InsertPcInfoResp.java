/*
 * Defines an immutable protobuf message that pairs an optional peer-id string with an optional
 * boolean result. Presence is tracked in the bits of bitField0_, and only fields whose bit is set
 * are counted by getSerializedSize and written by writeTo. The peer id is held as either a String
 * or a UTF-8 ByteString and converted lazily by its accessors. Every parse path goes through a
 * fresh builder's mergeFrom and buildParsed, and a single static default instance stands for the
 * empty message.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class OldPCProtos$InsertPcInfoResp extends GeneratedMessage
		implements OldPCProtos$InsertPcInfoRespOrBuilder {
	// Use InsertPcInfoResp.newBuilder() to construct.
	OldPCProtos$InsertPcInfoResp(
			com.cyvolio.pc.OldPCProtos$InsertPcInfoResp$Builder builder) {
		// Takes no field values from the builder here; the package-private fields are filled by
		// code in this package after construction.
		super(builder);
	}

	/**
	 * Used only for the static default instance, which initFields then fills with an empty peer id
	 * and false.
	 */
	private OldPCProtos$InsertPcInfoResp(boolean noInit) {
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor;
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_fieldAccessorTable;
	}

	@Override
	public com.cyvolio.pc.OldPCProtos$InsertPcInfoResp$Builder newBuilderForType() {
		return newBuilder();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp$Builder newBuilder() {
		return com.cyvolio.pc.OldPCProtos$InsertPcInfoResp$Builder.create();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp$Builder newBuilder(
			com.cyvolio.pc.OldPCProtos$InsertPcInfoResp prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public com.cyvolio.pc.OldPCProtos$InsertPcInfoResp$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected OldPCProtos$InsertPcInfoResp$Builder newBuilderForType(BuilderParent parent) {
		OldPCProtos$InsertPcInfoResp$Builder builder = new OldPCProtos$InsertPcInfoResp$Builder(parent);
		return builder;
	}

	// optional string pc_peer_id = 1;
	public static final int PC_PEER_ID_FIELD_NUMBER = 1;
	/**
	 * Bit 0x1 marks pc_peer_id as set and bit 0x2 marks result as set.
	 */
	int bitField0_;
	/**
	 * Starts as a String or a ByteString and may be swapped to the other form by the accessors
	 * below.
	 */
	Object pcPeerId_;
	// optional bool result = 2;
	public static final int RESULT_FIELD_NUMBER = 2;
	private static final com.cyvolio.pc.OldPCProtos$InsertPcInfoResp defaultInstance;

	static {
		defaultInstance = new com.cyvolio.pc.OldPCProtos$InsertPcInfoResp(true);
		defaultInstance.initFields();
	}

	/**
	 * False is the default value, so hasResult is the only way to tell an explicit false from an
	 * absent field.
	 */
	boolean result_;

	private void initFields() {
		pcPeerId_ = "";
		result_ = false;
	}

	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		// The message declares no checked fields, so this always caches 1 and reports true.
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// The size is computed and cached first, which also leaves the peer id cached in its
		// ByteString form before it is written.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getPcPeerIdBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// Written only when its presence bit is set; an unset result contributes no bytes even
			// though it reads as false.
			output.writeBool(2, result_);
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 means the size is not yet computed; the immutable message keeps the first result it
	 * computes.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// A bool field always costs 2 bytes here: 1 byte for the tag of field 2 and 1 byte for
			// the value, whether true or false.
			size += CodedOutputStream.computeBoolSize(2, result_);
		}
		// Unknown fields kept from parsing are included, so re-serializing preserves them.
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseFrom(
			com.google.protobuf.ByteString data)
			throws InvalidProtocolBufferException {
		// Each parse overload merges the input into a new builder and finishes with buildParsed;
		// parse failures surface as the declared exceptions.
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseFrom(
			byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseFrom(
			java.io.InputStream input) throws java.io.IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseDelimitedFrom(
			java.io.InputStream input) throws java.io.IOException {
		com.cyvolio.pc.OldPCProtos$InsertPcInfoResp$Builder builder = newBuilder();
		// A stream that is already at its end before a length prefix makes mergeDelimitedFrom
		// return false, and this method then returns null.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		com.cyvolio.pc.OldPCProtos$InsertPcInfoResp$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseFrom(
			CodedInputStream input) throws java.io.IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp parseFrom(
			CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static com.cyvolio.pc.OldPCProtos$InsertPcInfoResp getDefaultInstance() {
		return defaultInstance;
	}

	public com.cyvolio.pc.OldPCProtos$InsertPcInfoResp getDefaultInstanceForType() {
		return defaultInstance;
	}

	// optional string pc_peer_id = 1;
	@Override
	public boolean hasPcPeerId() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	@Override
	public String getPcPeerId() {
		Object ref = pcPeerId_;
		// Decodes parsed bytes on demand and stores the String only when the bytes are valid
		// UTF-8, so malformed input is never replaced by a lossy decoding.
		if (!(ref instanceof String)) {
			String s = ((ByteString) ref).toStringUtf8();
			if (com.google.protobuf.Internal.isValidUtf8((ByteString) ref)) {
				pcPeerId_ = s;
			}
			return s;
		} else {
			return (String) ref;
		}
	}

	private ByteString getPcPeerIdBytes() {
		Object ref = pcPeerId_;
		// Encodes the String once and caches the ByteString, so getSerializedSize and writeTo
		// reuse the same bytes.
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			pcPeerId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	// optional bool result = 2;
	@Override
	public boolean hasResult() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	@Override
	public boolean getResult() {
		// Returns false when the field is absent; check hasResult to distinguish an absent result
		// from an explicit false.
		return result_;
	}
}
