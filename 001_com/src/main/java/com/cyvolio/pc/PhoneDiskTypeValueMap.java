package com.cyvolio.pc;

import com.google.protobuf.Internal;

/**
 * Finds a PCProtos$PhoneDiskType constant by its wire number.
 */
final class PhoneDiskTypeValueMap implements Internal.EnumLiteMap<PCProtos$PhoneDiskType> {
    @Override
    public PCProtos$PhoneDiskType findValueByNumber(int number) {
        return PCProtos$PhoneDiskType.valueOf(number);
    }
}
