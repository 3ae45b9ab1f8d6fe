package com.cyvolio.downloadprovider.util;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class URLLoader {

	public URLLoader() {
	}

	public void loadUrl(String url, OnLoadFinishedListener listener) {
		urlGet(url, null, listener);
	}

	public void loadUrl(String url, Handler listener) {
		urlGet(url, listener, null);
	}

	/**
	 * Each call gets its own runnable and thread, so loads run in parallel and may finish in any
	 * order.
	 */
	private void urlGet(String url, Handler hListener, OnLoadFinishedListener oListener) {
		UrlLoadThread runnable = new UrlLoadThread();
		Thread thread = new Thread(runnable);
		runnable.setUrl(url, hListener, oListener, thread);// 设置加载参数
		thread.start();// 执行线程获取数据
	}
	
	public interface OnLoadFinishedListener{
		/**
		 * Runs on the worker thread, not the caller's; the stream may be null and the receiver
		 * owns closing it.
		 */
		void onFinish(InputStream inputStream);
	}
	
	private class UrlLoadThread implements Runnable {
		private String mUrl;

		private Thread mThread;
		
		private Handler mHListener;
		private OnLoadFinishedListener mOListener;
		
		public void setUrl(String url, Handler hListener, OnLoadFinishedListener oListener, Thread thread) {
			this.mUrl = url;
			this.mThread = thread;
			this.mHListener = hListener;
			this.mOListener = oListener;
		}

		public void run() {

			HttpGet httpGet = new HttpGet(com.cyvolio.downloadprovider.bp.url.BpUrlLoader.toServerUrl(mUrl));
			HttpClient client = new DefaultHttpClient();
			InputStream is = null; // 输入流对象
			if (mUrl.startsWith("http://")) {
				try {
					HttpResponse resp = client.execute(httpGet);
					Util.log("loader_dev","resp = " + resp.getStatusLine().getStatusCode());
					if(200 == resp.getStatusLine().getStatusCode()){
						HttpEntity entity = resp.getEntity();
						is = entity.getContent();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// 非http地址按本地文件路径读取
				File file = new File(mUrl);
				try {
					is = new BufferedInputStream(new FileInputStream(file));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

			try {
				if (null != mOListener) {
					mOListener.onFinish(is);
				} else {
					// The Handler receives the stream in obj on its own thread.
					Message message = mHListener.obtainMessage();
					message.obj = is;
					message.sendToTarget();
				}
			} catch (Exception e) {
			}
			mThread = null;
		}
	}
}
