package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Enum PhoneDiskType of OldPCProtos: index is the position in the enum descriptor, value the number sent on
 * the wire.
 */
public enum OldPCProtos$PhoneDiskType implements ProtocolMessageEnum {
    PHONE_DISK_MEMORY(0, 1),
    PHONE_DISK_SDCARD(1, 2),
    PHONE_DISK_SLAVE_SDCARD(2, 3);

    public static final int PHONE_DISK_MEMORY_VALUE = 1;
    public static final int PHONE_DISK_SDCARD_VALUE = 2;
    public static final int PHONE_DISK_SLAVE_SDCARD_VALUE = 3;

    private static final Internal.EnumLiteMap<OldPCProtos$PhoneDiskType> internalValueMap = new Internal.EnumLiteMap<OldPCProtos$PhoneDiskType>() {
        @Override
        public OldPCProtos$PhoneDiskType findValueByNumber(int number) {
            return OldPCProtos$PhoneDiskType.valueOf(number);
        }
    };
    private static final OldPCProtos$PhoneDiskType[] VALUES = values();
    private final int index;
    private final int value;

    private OldPCProtos$PhoneDiskType(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static Internal.EnumLiteMap<OldPCProtos$PhoneDiskType> internalGetValueMap() {
        return internalValueMap;
    }

    public static OldPCProtos$PhoneDiskType valueOf(int value) {
        switch (value) {
        case 1:
            return PHONE_DISK_MEMORY;
        case 2:
            return PHONE_DISK_SDCARD;
        case 3:
            return PHONE_DISK_SLAVE_SDCARD;
        default:
            return null;
        }
    }

    public static OldPCProtos$PhoneDiskType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return OldPCProtos.getDescriptor().getEnumTypes().get(2);
    }

    @Override
    public final int getNumber() {
        return value;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
}
