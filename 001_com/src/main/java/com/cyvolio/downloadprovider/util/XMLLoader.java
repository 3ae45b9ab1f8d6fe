/*
 * Downloads XML from a URL, parses it with a SAX content handler and hands the handler's result to
 * either a completion listener or an Android Handler. Each load overload stores its arguments in
 * fields and starts a URLLoader. Its finish callback passes the received stream to parser, which
 * reads those fields. Because the fields are read only when the stream arrives, an instance always
 * works with the arguments of its latest load call.
 */
package com.cyvolio.downloadprovider.util;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class XMLLoader {
	public static interface OnLoadXMLCompletedListener {
		public void onLoadXMLCompleted(Object result, int what, String otherMsg);
	}

	private XMLLoaderHandler mHandler;
	private OnLoadXMLCompletedListener mOnLoadXMLCompletedListener;
	private String mUrl;
	private int mWhat;
	private Handler mHListener;
	
	private String otherMsg;

	/**
	 * Same as the four-argument listener overload, but also keeps otherMsg, which comes back
	 * unchanged as the third argument of the listener callback.
	 */
	public void load(String url, XMLLoaderHandler handler, OnLoadXMLCompletedListener listener, int what, String otherMsg) {
		mUrl = url;
		mHandler = handler;
		mOnLoadXMLCompletedListener = listener;
		mWhat = what;
		this.otherMsg = otherMsg;
		URLLoader loader = new URLLoader();
		loader.loadUrl(url, new URLLoader.OnLoadFinishedListener() {
			@Override
			public void onFinish(InputStream is) {
				parser(is);
			}
		});
	}
	
	/**
	 * Leaves otherMsg as it was, so on a fresh loader the callback receives null for it.
	 */
	public void load(String url, XMLLoaderHandler handler, OnLoadXMLCompletedListener listener, int what) {
		mUrl = url;
		mHandler = handler;
		mOnLoadXMLCompletedListener = listener;
		mWhat = what;
		URLLoader loader = new URLLoader();
		loader.loadUrl(url, new URLLoader.OnLoadFinishedListener() {
			@Override
			public void onFinish(InputStream is) {
				parser(is);
			}
		});
	}
	
	/**
	 * The result goes to the Handler as a Message whose what is the given code and whose obj is
	 * the parsed result. This path is taken only when no listener field is set.
	 */
	public void load(String url, XMLLoaderHandler handler, Handler listener, int what) {
		mUrl = url;
		mHandler = handler;
		mHListener = listener;
		mWhat = what;
		URLLoader loader = new URLLoader();
		loader.loadUrl(url, new URLLoader.OnLoadFinishedListener() {
			@Override
			public void onFinish(InputStream is) {
				parser(is);
			}
		});
	}
	
	private void parser(InputStream is) {
		// Stays null if any step of parsing throws, so the receiver gets null rather than a
		// partial result.
		Object info = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The parsers match localName, which only a namespace-aware parser fills
		factory.setNamespaceAware(true);
		// Do not resolve external entities in downloaded XML; ignore parsers that lack these features
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ignored) {
		}
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
            xmlReader.setContentHandler(mHandler);
            InputSource inputSource = new InputSource(is);
            xmlReader.parse(inputSource);
            // Read only after parse returns normally, so getInfo sees the completed document.
            info = mHandler.getInfo();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// When both fields are set, the listener wins over the Handler.
		if (mOnLoadXMLCompletedListener != null) {
			mOnLoadXMLCompletedListener.onLoadXMLCompleted(info, mWhat, otherMsg);
		} else {
			Message msg = mHListener.obtainMessage(mWhat);
			msg.obj = info;
			msg.sendToTarget();
		}
	}
}
