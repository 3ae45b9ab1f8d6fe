package com.cyvolio.thundermp.filetrans;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FileTransferHelper
{
    private static FileTransferHelper fileTransferHelper = null;
    private Context mContext;

    private FileTransferHelper(Context context)
    {

        System.loadLibrary("tmpserver");

        this.mContext = context;
    }
    
    public static synchronized  FileTransferHelper getInstance(Context mContext)
    {
        if (fileTransferHelper == null)
        {
            fileTransferHelper = new FileTransferHelper(mContext);
        }
        return fileTransferHelper;
    }
    
    List<FileTransferTask> mTaskList = new ArrayList<FileTransferTask>();
    
    private native int registerFileTransToSocketServer(String extSDpath,String sdPath,String dataPath,String dirName);
    
    private native void unregisterFileTransToSocketServer();

    private String mExtSDcardPath;
    private String mSDcardPath;
    private String mAppDataPath;
    private String mDirName;
    
    public void registerFileTrans(String extSDpath,String sdPath,String dataPath, String dirName)
    {
        mExtSDcardPath = extSDpath;
        mSDcardPath = sdPath;
        mAppDataPath = dataPath;
        mDirName = dirName;
        
        int ret = registerFileTransToSocketServer(mExtSDcardPath, mSDcardPath, mAppDataPath, mDirName);
        Log.v("FileTransferHelper", "registerFileTransToSocketServer:" + ret);
    }
}
