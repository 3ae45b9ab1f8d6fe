package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Enum PhoneDiskPermission of OldPCProtos: index is the position in the enum descriptor, value the number sent on
 * the wire.
 */
public enum OldPCProtos$PhoneDiskPermission implements ProtocolMessageEnum {
    PHONE_DISK_READ_ONLY(0, 1),
    PHONE_DISK_READ_WRITE(1, 2);

    public static final int PHONE_DISK_READ_ONLY_VALUE = 1;
    public static final int PHONE_DISK_READ_WRITE_VALUE = 2;

    private static final Internal.EnumLiteMap<OldPCProtos$PhoneDiskPermission> internalValueMap = new Internal.EnumLiteMap<OldPCProtos$PhoneDiskPermission>() {
        @Override
        public OldPCProtos$PhoneDiskPermission findValueByNumber(int number) {
            return OldPCProtos$PhoneDiskPermission.valueOf(number);
        }
    };
    private static final OldPCProtos$PhoneDiskPermission[] VALUES = values();
    private final int index;
    private final int value;

    private OldPCProtos$PhoneDiskPermission(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static Internal.EnumLiteMap<OldPCProtos$PhoneDiskPermission> internalGetValueMap() {
        return internalValueMap;
    }

    public static OldPCProtos$PhoneDiskPermission valueOf(int value) {
        switch (value) {
        case 1:
            return PHONE_DISK_READ_ONLY;
        case 2:
            return PHONE_DISK_READ_WRITE;
        default:
            return null;
        }
    }

    public static OldPCProtos$PhoneDiskPermission valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return OldPCProtos.getDescriptor().getEnumTypes().get(3);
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
