package com.cyvolio.pc;

import com.google.protobuf.Internal;

/**
 * Finds a OldPCProtos$TwoDimensionalCodeState constant by its wire number.
 */
final class TwoDimensionalCodeStateValueMap implements Internal.EnumLiteMap<OldPCProtos$TwoDimensionalCodeState> {
    @Override
    public OldPCProtos$TwoDimensionalCodeState findValueByNumber(int number) {
        return OldPCProtos$TwoDimensionalCodeState.valueOf(number);
    }
}
