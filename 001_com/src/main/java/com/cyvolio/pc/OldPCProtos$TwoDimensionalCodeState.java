/*
 * A protobuf enum for the outcome of a two-dimensional-code connection: error, success or timeout.
 * Each constant keeps its declaration index, used to find its descriptor, and its wire number,
 * returned by getNumber. valueOf(int) maps wire numbers back to constants, and
 * valueOf(EnumValueDescriptor) maps descriptors through the VALUES array by index.
 */
package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum OldPCProtos$TwoDimensionalCodeState implements ProtocolMessageEnum
{
    /**
     * The first argument is the declaration index and the second the wire number;
     * TDC_CONNECT_ERROR, for example, is index 0 but wire number -1.
     */
    TDC_CONNECT_ERROR(0, -1), 
    TDC_CONNECT_SUCCESS(1, 0), 
    TDC_CONNECT_TIMEOUT(2, 1);
    
    public static final int TDC_CONNECT_ERROR_VALUE = -1;
    public static final int TDC_CONNECT_SUCCESS_VALUE = 0;
    public static final int TDC_CONNECT_TIMEOUT_VALUE = 1;
    private static Internal.EnumLiteMap<OldPCProtos$TwoDimensionalCodeState> internalValueMap;
    private static final OldPCProtos$TwoDimensionalCodeState[] VALUES;
    private final int index;
    private final int value;
    
    static {
        internalValueMap = (Internal.EnumLiteMap<OldPCProtos$TwoDimensionalCodeState>)new TwoDimensionalCodeStateValueMap();
        // VALUES is in declaration order, so entry i matches descriptor value index i.
        VALUES = values();
    }
    
    private OldPCProtos$TwoDimensionalCodeState(final int index, final int value) {
        this.index = index;
        this.value = value;
    }
    
    public static final Descriptors.EnumDescriptor getDescriptor() {
        // This enum is taken as the fifth enum type, at index 4, in the file descriptor's list.
        return OldPCProtos.getDescriptor().getEnumTypes().get(4);
    }
    
    public static Internal.EnumLiteMap<OldPCProtos$TwoDimensionalCodeState> internalGetValueMap() {
        return OldPCProtos$TwoDimensionalCodeState.internalValueMap;
    }
    
    public static OldPCProtos$TwoDimensionalCodeState valueOf(final int n) {
        switch (n) {
            // Any wire number other than -1, 0 or 1, for example 2, yields null rather than an
            // exception.
            default: {
                return null;
            }
            case -1: {
                return TDC_CONNECT_ERROR;
            }
            case 0: {
                return TDC_CONNECT_SUCCESS;
            }
            case 1: {
                return TDC_CONNECT_TIMEOUT;
            }
        }
    }
    
    public static OldPCProtos$TwoDimensionalCodeState valueOf(final Descriptors.EnumValueDescriptor enumValueDescriptor) {
        // Rejects a descriptor belonging to another enum type before using its index into VALUES.
        if (enumValueDescriptor.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[enumValueDescriptor.getIndex()];
    }
    
    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
    
    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Uses the declaration index, not the wire number, because -1 cannot index the
        // descriptor's value list.
        return getDescriptor().getValues().get(this.index);
    }
}
