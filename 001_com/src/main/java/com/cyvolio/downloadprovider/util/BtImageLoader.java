/*
 * A single shared loader fetches thumbnails for URLs. getThumb checks a soft-reference memory
 * cache, then decodes the local thumbnail file, and otherwise starts a BtUrlLoader download unless
 * one for that URL is already running. On completion the bytes are decoded and sent as
 * MSG_IMAGE_LOADED to the listener held at that moment, then cached and written to the thumbnail
 * file. On error the same message carries the error code and a null bitmap. getImage only reads
 * the cache and the file.
 */
package com.cyvolio.downloadprovider.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BtImageLoader {
    public static final int         MSG_IMAGE_LOADED    = 1000;    

    private static final String     TAG                 = "BtImageLoader";

    /**
     * Soft references can be cleared, so a key can remain while get() returns null; getThumb then
     * falls through to the file.
     */
    private HashMap< String, SoftReference< Bitmap > > mImageCache         = null;   
    /**
     * Keys are the URLs currently being downloaded; the value is unused. A second getThumb for the
     * same URL starts no new download.
     */
    private HashMap<String, String>    mRunningQueue;
    
    private static BtImageLoader   mInstance            = null;
    private Handler                 mListener;
    private Object                  mUserData;
    
    private BtImageLoader()
    {
        mImageCache         = new HashMap< String, SoftReference< Bitmap > >();
        mRunningQueue = new HashMap<String, String>();
    }
    
    public static BtImageLoader getInstance()
    {
        if ( null == mInstance )
        {
            mInstance = new BtImageLoader();
        }
        return mInstance;
    }
    
    public Bitmap getThumb( String url, Handler listener, Object userData )
    {
        // These fields are overwritten on every call, and the callbacks read mListener when they
        // fire. A completed download is therefore reported to the most recent caller's handler.
        mListener = listener;
        mUserData = userData;
        if ( mImageCache.containsKey( url ) ) {
        	Util.log(TAG, "mImageCache.containsKey " + url );
			SoftReference<Bitmap> reference = mImageCache.get( url );
            Bitmap bm = reference.get();
            if ( null != bm ) {
            	return bm;
			} else {
				Util.log(TAG, "mImageCache.containsKey but reference.get() = null" + url );
			}
		}
        Util.log(TAG, "mImageCache.checkFail " + url );
        String localPath = FileManager.getInstance().getThumbPath(url);
        // A bitmap decoded from the file is returned without being put into the memory cache,
        // unlike in getImage.
        Bitmap bm = BitmapFactory.decodeFile(localPath);
        // A download starts only when the file gives no bitmap and the URL is not already in
        // flight.
        if (bm == null && mRunningQueue.containsKey(url) == false){
        	synchronized (this) {
				mRunningQueue.put(url, url);
			}
			BtUrlLoader urlLoader = new BtUrlLoader(url);
			urlLoader.setOnUrlLoaderCompleteListener(new BtUrlLoader.IOnUrlLoaderCompleteListener() {
				
				@Override
				public void onComplete(int respCode, Map<String, List<String>> headers,
						byte[] content,BtUrlLoader loader) {
					synchronized (this) {
						mRunningQueue.remove(url);
						Bitmap bm = BitmapFactory.decodeByteArray(content, 0, content.length);
						// arg1 is 0 on success and obj is the bitmap, which is null when the bytes
						// cannot be decoded.
						Message msg = mListener.obtainMessage(MSG_IMAGE_LOADED, 0, -1, bm);
						msg.sendToTarget();
						SoftReference<Bitmap> sf = new SoftReference<Bitmap>(bm);
						mImageCache.put(url, sf);
					}	        	
					// The raw bytes are saved so later calls find the file. Write errors are
					// swallowed after the file is closed.
					File dir = new File(FileManager.getInstance().getThumbDirPath());	        	
		        	if (!dir.exists())
		        	{
		        		dir.mkdirs();
		        	}	        	
		        	File file = new File(FileManager.getInstance().getThumbPath(url));
		        	RandomAccessFile rdFile = null;
		        	try {
						rdFile = new RandomAccessFile(file, "rw");
						rdFile.write(content);
						rdFile.close();
					} catch (Exception e) {
						if (rdFile != null) {
							try {
								rdFile.close();
							} catch (IOException closeError) {
							}
						}
					}
				}
			});
    		urlLoader.setOnUrlLoaderErrorListener(new BtUrlLoader.IOnUrlLoaderErrorListener() {
    			
    			@Override
    			public void onError(int errCode, BtUrlLoader loader) {
    				synchronized (this) {
    					mRunningQueue.remove(url);
					}
    				// On failure arg1 carries errCode and obj is null.
    				Message msg = mListener.obtainMessage(MSG_IMAGE_LOADED, errCode, -1, null);
    				msg.sendToTarget();    				
    			}
    		});
    		urlLoader.run();
        }
        // null means a download was started, one was already running, or the file could not be
        // decoded.
        return bm;
    }        

    /**
     * The url's picture already at hand (the soft cache, else its thumbnail file, decoded as
     * getThumb decodes it); null when neither holds it. Nothing is loaded.
     */
    public Bitmap getImage(String url, int width, int height) {
        SoftReference<Bitmap> reference = mImageCache.get(url);
        Bitmap bm = reference == null ? null : reference.get();
        if (bm == null) {
            bm = BitmapFactory.decodeFile(FileManager.getInstance().getThumbPath(url));
            if (bm != null) {
                // A bitmap decoded from the file is cached here, so the next call avoids the disk.
                mImageCache.put(url, new SoftReference<Bitmap>(bm));
            }
        }
        return bm;
    }
}
