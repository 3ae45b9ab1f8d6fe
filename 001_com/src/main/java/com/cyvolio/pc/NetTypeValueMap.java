package com.cyvolio.pc;

import com.google.protobuf.Internal;

/**
 * Finds a OldPCProtos$NetType constant by its wire number.
 */
final class NetTypeValueMap implements Internal.EnumLiteMap<OldPCProtos$NetType> {
    @Override
    public OldPCProtos$NetType findValueByNumber(int number) {
        return OldPCProtos$NetType.valueOf(number);
    }
}
