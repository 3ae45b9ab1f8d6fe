/*
 * Maps the three connection states of the two-dimensional code exchange to their protobuf wire
 * numbers and back. Each constant carries two numbers: its position in the descriptor's value list
 * (index) and its wire number (value). The wire number is one lower than the index, so
 * TDC_CONNECT_ERROR has index 0 but number -1.
 */
package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PCProtos$TwoDimensionalCodeState implements ProtocolMessageEnum {

    TDC_CONNECT_ERROR(0, -1), TDC_CONNECT_SUCCESS(1, 0), TDC_CONNECT_TIMEOUT(2, 1);

    public static final int TDC_CONNECT_ERROR_VALUE = -1;

    public static final int TDC_CONNECT_SUCCESS_VALUE = 0;

    public static final int TDC_CONNECT_TIMEOUT_VALUE = 1;


    public final int getNumber() {
        return value;
    }

    /**
     * Converts a wire number to a constant, so -1 gives TDC_CONNECT_ERROR. Any number outside
     * -1..1 yields null rather than throwing, so callers must check the result.
     */
    public static PCProtos$TwoDimensionalCodeState valueOf(int number) {
        switch (number) {
            case -1:
                return TDC_CONNECT_ERROR;
            case 0:
                return TDC_CONNECT_SUCCESS;
            case 1:
                return TDC_CONNECT_TIMEOUT;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    private static Internal.EnumLiteMap internalValueMap = new TwoDimensionalCodeStateValueMap();
    private final int index;
    private final int value;
    /**
     * Ordered by index, so VALUES[descriptor.getIndex()] returns the matching constant.
     */
    private static final PCProtos$TwoDimensionalCodeState[] VALUES = {TDC_CONNECT_ERROR, TDC_CONNECT_SUCCESS,
            TDC_CONNECT_TIMEOUT
    };

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Takes the enum at position 4 of the PCProtos file descriptor's enum list.
        // getValueDescriptor and valueOf(descriptor) both depend on that entry being this enum.
        return (Descriptors.EnumDescriptor) PCProtos.getDescriptor().getEnumTypes().get(4);
    }

    public static PCProtos$TwoDimensionalCodeState valueOf(Descriptors.EnumValueDescriptor descriptor) {
        // Rejects value descriptors from other enums, whose index would otherwise select an
        // unrelated constant from VALUES.
        if (descriptor.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[descriptor.getIndex()];
    }

    private PCProtos$TwoDimensionalCodeState(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
