package com.cyvolio.pc.appserver;

import com.google.protobuf.Internal;

/**
 * Finds a Protocolinterface$PhoneDiskType constant by its wire number.
 */
final class PhoneDiskTypeValueMap implements Internal.EnumLiteMap<Protocolinterface$PhoneDiskType> {
    @Override
    public Protocolinterface$PhoneDiskType findValueByNumber(int number) {
        return Protocolinterface$PhoneDiskType.valueOf(number);
    }
}
