/*
 * Read-side contract shared by the delete request and its builder: cookie, peer id, client version
 * and type with presence checks, plus indexed and list access to the file paths.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Protocolinterface$RequestDeletePhoneFileOrBuilder extends MessageOrBuilder {
    String getFilePath(int i);

    int getFilePathCount();

    List getFilePathList();

    String getPcClientVersion();

    String getPcPeerId();

    int getType();

    int getCookie();

    boolean hasCookie();

    boolean hasPcClientVersion();

    boolean hasPcPeerId();

    boolean hasType();
}
