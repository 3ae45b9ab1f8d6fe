package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Enum NetType of PCProtos: index is the position in the enum descriptor, value the number sent on
 * the wire.
 */
public enum PCProtos$NetType implements ProtocolMessageEnum {
    NET_WIFI(0, 0),
    NET_2G(1, 1),
    NET_3G(2, 2),
    NET_4G(3, 3),
    NET_UNKNOWN(4, 4);

    public static final int NET_WIFI_VALUE = 0;
    public static final int NET_2G_VALUE = 1;
    public static final int NET_3G_VALUE = 2;
    public static final int NET_4G_VALUE = 3;
    public static final int NET_UNKNOWN_VALUE = 4;

    private static final Internal.EnumLiteMap<PCProtos$NetType> internalValueMap = new Internal.EnumLiteMap<PCProtos$NetType>() {
        @Override
        public PCProtos$NetType findValueByNumber(int number) {
            return PCProtos$NetType.valueOf(number);
        }
    };
    private static final PCProtos$NetType[] VALUES = values();
    private final int index;
    private final int value;

    private PCProtos$NetType(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static Internal.EnumLiteMap<PCProtos$NetType> internalGetValueMap() {
        return internalValueMap;
    }

    public static PCProtos$NetType valueOf(int value) {
        switch (value) {
        case 0:
            return NET_WIFI;
        case 1:
            return NET_2G;
        case 2:
            return NET_3G;
        case 3:
            return NET_4G;
        case 4:
            return NET_UNKNOWN;
        default:
            return null;
        }
    }

    public static PCProtos$NetType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PCProtos.getDescriptor().getEnumTypes().get(0);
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
