/*
 * Keeps one shared controller that uses Universal Image Loader to prefetch batches of URLs into
 * the disk cache (not memory) and to load single GIFs, then reports back through the two listener
 * interfaces at the end. A batch runs from downloadLixianCache until notifyProgress sees the
 * finished count reach the total; during that window mIsDownloading turns away new batches. The
 * counters and mGifListener are package-visible so the two loading-listener objects, which are
 * built with this instance, can reach them. getFilePathByMd5 and isImageExists work out where the
 * disk cache puts a URL's file.
 */
package com.cyvolio.downloadprovider.frame.relax.imageloader;

import android.os.Handler;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.File;
import java.util.List;

public class ImageLoadCtrl {

	static final String TAG = ImageLoadCtrl.class.getSimpleName();
	
	private static ImageLoadCtrl sInstance = null;
	
	/**
	 * Size of the running batch; 0 when idle.
	 */
	private int mTotalTaskNum = 0;
	
	/**
	 * Count of finished downloads in the batch, compared against mTotalTaskNum in notifyProgress;
	 * reset to 0 when a batch starts and when it completes.
	 */
	volatile int mCurrentDownloadNum = 0;
	
	private LixianCachedProgress mProgressListener = null;
	
	/**
	 * Only the latest downloadGif caller is kept; each call overwrites it.
	 */
	GifLoadCompletedListener mGifListener = null;
	
	/**
	 * Set when a batch starts; cleared when notifyProgress sees it complete or by
	 * pauseDownloadLixianCache.
	 */
	private volatile boolean mIsDownloading = false;
	
	private final ImageLoadingListener mNoMemoryCacheListener = new NoMemoryCacheLoadingListener(this);
	
	private final ImageLoadingListener mGifLoadingListener = new GifLoadingListener(this);
	
	//避免错误的初始化
	private ImageLoadCtrl(){
		
	}
	
	/**
	 * Reports counts, and once current reaches total (e.g. 3 of 3) resets all batch state so the
	 * next downloadLixianCache is accepted; with no listener set nothing happens, including no
	 * reset.
	 */
	final void notifyProgress(){
		
		if(mProgressListener != null){
			mProgressListener.lixianCacheCompleted(mCurrentDownloadNum, mTotalTaskNum);
			if(mCurrentDownloadNum >= mTotalTaskNum){
				mCurrentDownloadNum = 0;
				mTotalTaskNum = 0;
				mProgressListener = null;
				mIsDownloading = false;
			}
		}
	}
	
	public static ImageLoadCtrl getInstance(){
		if(sInstance == null){
			synchronized (ImageLoadCtrl.class) {
				sInstance = new ImageLoadCtrl();
			}
		}
		return sInstance;
	}
	
	/**
	 * A null or empty URL fails at once; otherwise the loader is resumed in case a batch pause
	 * stopped it. new Handler() binds to the calling thread's Looper, so that thread needs one.
	 */
	public synchronized void downloadGif(String url,GifLoadCompletedListener l){
		if(TextUtils.isEmpty(url)){
			l.gifLoadFail(url);
			return;
		}
		ImageLoader.getInstance().resume();
		mGifListener = l; 
		
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		b.cacheOnDisc(true);
		b.cacheInMemory(false);
		b.handler(new Handler());
		DisplayImageOptions options = b.build();
		ImageLoader.getInstance().loadImage(url, options, mGifLoadingListener);
		
	}

	/**
	 * 获取离线数据
	 * @param urlList
	 * @param bTemp
	 * @param listener
	 */
	public synchronized void downloadLixianCache(List<String> urlList,boolean bTemp,LixianCachedProgress listener){
		// While a batch runs, a new request is canceled. Its notifyProgress reports the running
		// batch's counts to that batch's listener and can clear state if that batch has already
		// finished.
		if(mIsDownloading){
			listener.lixianCacheCanceled();
			notifyProgress();
			return;
			
		}
		// Set before the size check so an empty list's notifyProgress reports to this listener;
		// with idle counters at 0 that is 0 of 0, which also clears it.
		mProgressListener = listener;
		
		if(urlList != null && urlList.size() > 0){
			
			ImageLoader.getInstance().resume();
			
			mTotalTaskNum = urlList.size();
			mCurrentDownloadNum = 0;
			mIsDownloading = true;
			for(String url : urlList){

				// Every URL shares mNoMemoryCacheListener and gets disk-only options.
				ImageLoader.getInstance().loadImage(url, new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(false).build(), mNoMemoryCacheListener);
			}
		}else {
			listener.lixianCacheCanceled();
			notifyProgress();
		}
	}
	
	/**
	 * Builds the disk-cache path as cache directory plus the MD5-generated name of the URL; the
	 * file may not exist.
	 */
	public String getFilePathByMd5(String url){
		String md5 = new Md5FileNameGenerator().generate(url);
		File imageFile = StorageUtils.getCacheDirectory(BrothersApplication.sApplication);
        
		return imageFile.getAbsolutePath().concat(File.separator).concat(md5);
	}
	/**
	 * 仅仅在之前做过离线图缓存才会有效,具体看getFilePathByMd5方法
	 * @param url
	 */
	public boolean isImageExists(String url){
		boolean exists = false;
		if(!TextUtils.isEmpty(url)){
			String filePath = getFilePathByMd5(url);
			File file = new File(filePath);
			exists = file.exists();
		}
		
		return exists;
	}
	
	/**
	 * 暂停正在离线的任务
	 */
	public void pauseDownloadLixianCache(){
		// Pauses the shared ImageLoader, which holds GIF loads too; counters stay until the next
		// batch resets them.
		ImageLoader.getInstance().pause();
		mIsDownloading = false;
	}
	
	public static interface LixianCachedProgress{
		public void lixianCacheCompleted(int completedNum,int totalNum);
		public void lixianCacheCanceled();
	}
	
	public static interface GifLoadCompletedListener{
		public void gifLoadSuc(String url, String sdcardPath, int length);
		public void gifLoadFail(String url);
	}

}
