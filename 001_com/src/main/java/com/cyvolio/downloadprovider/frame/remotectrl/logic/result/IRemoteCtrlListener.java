/*
 * Callback interface that receives a remote-control command's result code together with its parsed
 * result.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.logic.result;

public interface IRemoteCtrlListener {
    void complete(int resultCode, Result result);
}
