package com.cyvolio.pc;

import com.google.protobuf.Internal;

/**
 * Finds a PCProtos$PhoneDiskPermission constant by its wire number.
 */
final class PhoneDiskPermissionValueMap implements Internal.EnumLiteMap<PCProtos$PhoneDiskPermission> {
    @Override
    public PCProtos$PhoneDiskPermission findValueByNumber(int number) {
        return PCProtos$PhoneDiskPermission.valueOf(number);
    }
}
