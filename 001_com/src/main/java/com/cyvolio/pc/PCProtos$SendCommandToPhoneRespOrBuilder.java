/*
 * Read access to the response command bytes and whether that field is set.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$SendCommandToPhoneRespOrBuilder extends MessageOrBuilder {
    ByteString getRespCmdInfo();

    boolean hasRespCmdInfo();
}
