package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Enum PhoneConnectState of OldPCProtos: index is the position in the enum descriptor, value the number sent on
 * the wire.
 */
public enum OldPCProtos$PhoneConnectState implements ProtocolMessageEnum {
    PHONE_CONNECT_ERROR(0, -1),
    PHONE_CONNECT_WAITING(1, 0),
    PHONE_CONNECTING(2, 1),
    PHONE_CONNECTED(3, 2),
    PHONE_CONNECT_REJECT(4, 5),
    PHONE_CONNECT_UNTRUST(5, 8);

    public static final int PHONE_CONNECT_ERROR_VALUE = -1;
    public static final int PHONE_CONNECT_WAITING_VALUE = 0;
    public static final int PHONE_CONNECTING_VALUE = 1;
    public static final int PHONE_CONNECTED_VALUE = 2;
    public static final int PHONE_CONNECT_REJECT_VALUE = 5;
    public static final int PHONE_CONNECT_UNTRUST_VALUE = 8;

    private static final Internal.EnumLiteMap<OldPCProtos$PhoneConnectState> internalValueMap = new Internal.EnumLiteMap<OldPCProtos$PhoneConnectState>() {
        @Override
        public OldPCProtos$PhoneConnectState findValueByNumber(int number) {
            return OldPCProtos$PhoneConnectState.valueOf(number);
        }
    };
    private static final OldPCProtos$PhoneConnectState[] VALUES = values();
    private final int index;
    private final int value;

    private OldPCProtos$PhoneConnectState(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static Internal.EnumLiteMap<OldPCProtos$PhoneConnectState> internalGetValueMap() {
        return internalValueMap;
    }

    public static OldPCProtos$PhoneConnectState valueOf(int value) {
        switch (value) {
        case -1:
            return PHONE_CONNECT_ERROR;
        case 0:
            return PHONE_CONNECT_WAITING;
        case 1:
            return PHONE_CONNECTING;
        case 2:
            return PHONE_CONNECTED;
        case 5:
            return PHONE_CONNECT_REJECT;
        case 8:
            return PHONE_CONNECT_UNTRUST;
        default:
            return null;
        }
    }

    public static OldPCProtos$PhoneConnectState valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return OldPCProtos.getDescriptor().getEnumTypes().get(1);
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
