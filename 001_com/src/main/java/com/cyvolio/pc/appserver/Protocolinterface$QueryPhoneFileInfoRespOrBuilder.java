/*
 * Read-side view shared by the response message and its builder: the cookie, both identifiers and
 * the end flag with presence checks, plus indexed and whole-list access to the SearchFile entries.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Protocolinterface$QueryPhoneFileInfoRespOrBuilder extends MessageOrBuilder {
    boolean getEnd();

    Protocolinterface$QueryPhoneFileInfoResp$SearchFile getFiles(int i);

    int getFilesCount();

    List getFilesList();

    Protocolinterface$QueryPhoneFileInfoResp$SearchFileOrBuilder getFilesOrBuilder(int i);

    List getFilesOrBuilderList();

    int getCookie();

    String getPhoneId();

    String getPhonePeerId();

    boolean hasCookie();

    boolean hasEnd();

    boolean hasPhoneId();

    boolean hasPhonePeerId();
}
