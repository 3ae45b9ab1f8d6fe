/*
 * Serves a content block for a category. A worker thread reads a cached JSON file for the category
 * and block. When that file exists and parses, it posts the response to the handler with what
 * 1000. When the file is missing or parses to null or throws JSONException, the shared
 * callbackListener asks the server through RequestFunBox and saves a usable reply to the SD card.
 * An IOException is only printed, so no message is posted and no request is made.
 */
package com.cyvolio.downloadprovider.model.protocol.relax;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * 区分用于ui显示和用于动态下载,用于动态下载的resquestFor=1
 */
public class DownloadJsonData {

	static final String TAG = DownloadJsonData.class.getSimpleName();
	
	public static final int REQUEST_FOR_UI = 0;
	public static final int REQUEST_FOR_DM = 1;

	public static void getResponse(Handler handler,String category,
			long block,int requestFor,Object userData) {
		// beginTime is static and shared, so each call overwrites it, including calls whose
		// threads are still running.
		beginTime = System.currentTimeMillis();
		new Thread(new DownloadJSONDataThread(handler, category, block, requestFor,userData)).start();
	}
	
	
	/**
	 * Not used by the worker threads; each thread keeps its own response.
	 */
	static RequestFunResourceResponse response=null;
	static public long beginTime = 0;
	static class DownloadJSONDataThread implements Runnable {

		private Handler handler;
		private String category;
		private long block;
		private int requestFor;
		private Object object;

		public DownloadJSONDataThread(Handler handler,String category,long block,int requestFor,Object userData) {
			this.handler = handler;
			this.category = category;
			this.block = block;
			this.requestFor = requestFor;
			this.object = userData;
		}

		
		
		@Override
		public void run() {
			try {
					// The block id is keyed as its decimal string, so block 12 looks up "12".
					boolean exists = FunResourceUtil.fileIsExists(category, String.valueOf(block));
					if(exists) {
						RequestFunResourceResponse response = FunResourceUtil.parseSDCardJson(category, String.valueOf(block));
						Message message = handler.obtainMessage();
						if(response!=null) {
							// A cache hit reports the requested category and block as the ones it
							// got.
							response.mRequestCateGory = category;
							response.mRequestBlock = block;
							response.mGotCateGory = category;
							response.mGotBlock = block;
							message.obj = response;
							message.what = 1000;
							handler.sendMessage(message);
						} else {
							// From this path, the handler gets no message from this thread, and
							// the fallback runs on the worker thread.
							callbackListener.onGetDataFail(false, handler, category, block, requestFor, object);
						}
					} else {
						callbackListener.onGetDataFail(false, handler, category, block, requestFor, object);
					}
			} catch (JSONException e) {
				e.printStackTrace();
				callbackListener.onGetDataFail(false, handler, category, block, requestFor, object);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		
	}
	
	
	/**
	 * 回调监听器
	 * 重要:回掉时在非主线程也就是异步线程
	 */
	interface OnCallbackListener {
		/**
		 * The callback runs on the calling worker thread.
		 */
		public void onGetDataFail(boolean firstTime,Handler handler,String category,
				long block,int requestFor,Object userData
				);
	}
	
	/******************* start callback ******************/
	
	static OnCallbackListener callbackListener = new OnCallbackListener() {
		
		@Override
		public final void onGetDataFail(boolean firstTime,Handler handler,
				final String category,final long block,final int requestFor,Object userData
				) {
			// A firstTime of true does nothing, and every call in this class passes false.
			if(!firstTime) {
				new RequestFunBox(handler, userData).getResponseFromServer(category, block, requestFor, new RequestFunBox.SendFinishListener() {
					
					@Override
					public void onSendFinish(RequestFunResourceResponse response) {
						try {
							// The reply is saved only when its block is above 0, its category is
							// non-empty and it carries a JSON object. It is stored under the got
							// block and got category.
							if(response!=null&&response.mGotBlock>0&&response.mGotCateGory!=null&&!response.mGotCateGory.equals("")) {
								if(response.mJsonObject!=null) {
									SDCardManager.saveToSDCard(String.valueOf(response.mGotBlock),
											new String(response.mJsonObject.toString().getBytes(), "UTF-8"),
											response.mGotCateGory);
								}
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	};
	
	/******************* end callback ******************/
}
