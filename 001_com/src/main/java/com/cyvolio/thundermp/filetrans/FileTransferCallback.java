package com.cyvolio.thundermp.filetrans;

/**
 * 传输回调函数
 *
 */
public interface FileTransferCallback
{
    public void onFileTransferTaskCreate(int taskId, long fileSize, String srcFilePath, String destFilePath);
    
    public void onFileTransferTaskProgressChanged(int taskId, long finishSize, int speed);

    public void onFileTransferTaskEnd(int taskId, int errCode);
}
