/*
 * Lazily created singleton that maps an image URL to a file path inside a fixed thumbnail folder
 * on external storage.
 */
package com.cyvolio.downloadprovider.util;

public class FileManager {
	private final static String TAG = "FileManager";
	private static final String THUMB_DIR_PATH = Util.getSDCardDir() + "/LXDOWNLOAD/xlshare/";

	/**
	 * 单例模式
	 */
    private static FileManager mInstance = null;

   
    private FileManager() {
    }
    
    
    public static FileManager getInstance() {
        if (mInstance == null) {
            mInstance = new FileManager();
        }
        return mInstance;
    }
        
    public String getThumbPath(String imageUrl) {
    	String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
    	Util.log(TAG, "fileName = " + fileName);
    	return (THUMB_DIR_PATH + fileName);
    }
    
    public String getThumbDirPath() {
    	return THUMB_DIR_PATH;
    }
}
