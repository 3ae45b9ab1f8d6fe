/*
 * Maps three phone storage kinds to protobuf wire numbers 1 to 3 and to value descriptors of the
 * first enum type in Protocolinterface's file descriptor. Each constant holds an index, its
 * position in that value list, and a value, its wire number; valueOf looks constants up by either.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Protocolinterface$PhoneDiskType implements ProtocolMessageEnum {
	 PHONE_DISK_MEMORY(0, 1),
	 PHONE_DISK_SDCARD(1, 2),
	 PHONE_DISK_SLAVE_SDCARD(2, 3);

	@Override
	public final int getNumber() {
		return value;
	}

	@Override
	public final Descriptors.EnumValueDescriptor getValueDescriptor() {
		// index picks the descriptor entry, so PHONE_DISK_SDCARD (index 1) gets the second listed
		// value.
		return getDescriptor().getValues().get(index);
	}

	@Override
	public final Descriptors.EnumDescriptor getDescriptorForType() {
		return getDescriptor();
	}

	public static final Descriptors.EnumDescriptor getDescriptor() {
		return Protocolinterface.getDescriptor().getEnumTypes().get(0);
	}

	private static Internal.EnumLiteMap internalValueMap = new PhoneDiskTypeValueMap();

	public static Internal.EnumLiteMap internalGetValueMap() {
		return internalValueMap;
	}

	public static Protocolinterface$PhoneDiskType valueOf(int value) {
		Protocolinterface$PhoneDiskType result = null;
		// Numbers outside 1 to 3, such as 0 or 4, match no case and return null, so callers must
		// check the result.
		switch (value) {
		case 1:
			result = PHONE_DISK_MEMORY;
			break;
		case 2:
			result = PHONE_DISK_SDCARD;
			break;
		case 3:
			result = PHONE_DISK_SLAVE_SDCARD;
			break;
		}
		return result;
	}

	public static Protocolinterface$PhoneDiskType valueOf(
			Descriptors.EnumValueDescriptor desc) {
		// A descriptor from another enum type is rejected before its index is used.
		if (desc.getType() != getDescriptor())
			throw new IllegalArgumentException(
					"EnumValueDescriptor is not for this type.");
		// VALUES must keep the descriptor's value order for this index lookup to return the right
		// constant.
		return VALUES[desc.getIndex()];
	}

	private Protocolinterface$PhoneDiskType(int index, int value) {
		this.index = index;
		this.value = value;
	}

	private final int index;
	private final int value;
	public static final int PHONE_DISK_MEMORY_VALUE = 1;
	public static final int PHONE_DISK_SDCARD_VALUE = 2;
	public static final int PHONE_DISK_SLAVE_SDCARD_VALUE = 3;

	private static final Protocolinterface$PhoneDiskType[] VALUES = {
			PHONE_DISK_MEMORY, PHONE_DISK_SDCARD, PHONE_DISK_SLAVE_SDCARD };
}
