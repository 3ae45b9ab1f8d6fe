/*
 * Read accessors shared by the popup tips message and builder, with presence checks.
 */
package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

public interface PCProtos$PopupTipsInfoOrBuilder extends MessageOrBuilder {
    boolean getHasPopup();

    String getPcPeerId();

    boolean hasHasPopup();

    boolean hasPcPeerId();
}
