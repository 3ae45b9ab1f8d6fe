/*
 * Holds the available search engines and the current default in one lazily created shared
 * instance. The constructor reads the saved default title from the Activity's private preferences
 * and builds a fallback default from a bundled icon and a fixed page URL. It then starts a
 * background task that parses search_engine.xml from assets into mAllSearchEngineInfo and marks
 * the engine whose title matches the saved one. Until that task finishes, the fallback stays the
 * default and the list is unset. setDefaultSearchEngine moves the default flag across the list and
 * saves the chosen title.
 */
package com.cyvolio.downloadprovider.browser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.XMLLoaderHandler;
import com.cyvolio.downloadprovider.xml.SearchEngineParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.client.ClientProtocolException;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 存放搜索引擎的对象
 */
public class SearchEngine {
	
	private static final String default_url = "http://img.m.downloads.example/lx_android/search/s_baidu.png";
	/**
	 * Fallback title, page URL with its {searchTerms} placeholder, and encoding, used until the
	 * asset list replaces the default.
	 */
	private static final String default_baidu = "百度";
	private static final String default_page_url = "http://www.baidu.com/s?wd={searchTerms}";
	private static final String default_encode = "GB2312";
	private static final String DEFAULT_ENGINE_NAME = "default_engine_name"; 
	
	private static SearchEngine mSearchEngine;
	/**
	 * 搜索引擎xml的地址
	 */
    private static String DECODE_URL =
        "http://m.downloads.example/lx_android/search_engine.cxml";
	
	private List<SearchEngineInfo> mAllSearchEngineInfo;
	private SearchEngineInfo defaultEngine;
	private Context mContext;
	
	/**
	 * Title to treat as default; loaded from preferences, falling back to the built-in title, and
	 * matched against each parsed engine.
	 */
	private String default_Name;
	
	public List<SearchEngineInfo> getmAllSearchEngineInfo() {
		return mAllSearchEngineInfo;
	}

	public void setmAllSearchEngineInfo(
			List<SearchEngineInfo> mAllSearchEngineInfo) {
		this.mAllSearchEngineInfo = mAllSearchEngineInfo;
	}



	/**
	 * Creates the instance on the first call only, so later contexts are ignored; the first must
	 * be an Activity because the constructor casts it.
	 */
	public static SearchEngine getInstance(Context cc){
		if (mSearchEngine == null)
		{
			mSearchEngine = new SearchEngine(cc);
		}
		return mSearchEngine;
	}
	
	private SearchEngine(Context cc){
		
			mContext = cc;
			SharedPreferences uiState =
					((Activity) mContext).getPreferences(Context.MODE_PRIVATE);
			default_Name = uiState.getString(DEFAULT_ENGINE_NAME, default_baidu);
			defaultEngine = new SearchEngineInfo();
			defaultEngine.setTitle(default_baidu);
			
			Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_baidu);
			defaultEngine.setFavo(icon);
			
			defaultEngine.setPage_url(default_page_url);
			defaultEngine.setEncode(default_encode);
			
			// Starts loading the engine list asynchronously; a caller reading
			// getmAllSearchEngineInfo right after construction may get null.
			new UrlLoadThread(DECODE_URL).execute();
		
	}
	
	/**
	 * 获取默认的搜索引擎
	 */
	public SearchEngineInfo getDefaultSearchEngine(){
		return defaultEngine;
	}
	
	/**
	 * 设置默认的搜索引擎
	 */
	public boolean setDefaultSearchEngine(String title){
		// Returns false without saving if title is null or the list has not loaded. For titles [A,
		// B] and the title B, A is set false, B true, defaultEngine becomes B, and B is stored. A
		// title not in the list clears every flag, leaves defaultEngine unchanged, and is still
		// stored.
		if(title != null && mAllSearchEngineInfo != null){
			int size = mAllSearchEngineInfo.size();
			for(int i = 0; i < size; i++){
				if(mAllSearchEngineInfo.get(i).getTitle().equals(title)){
					mAllSearchEngineInfo.get(i).setDefaultEngine(true);
					defaultEngine = mAllSearchEngineInfo.get(i);
				}else{
					mAllSearchEngineInfo.get(i).setDefaultEngine(false);
				}
			}
			SharedPreferences uiState =
		            ((Activity) mContext).getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = uiState.edit();
			editor.putString(DEFAULT_ENGINE_NAME, title);
			editor.commit();
			
			default_Name = title;
			return true;
		}
		return false;
	}
	
    private class UrlLoadThread extends AsyncTask<Void, Void, Void> {
        
        private String mUrl;
        public UrlLoadThread(String url) {
            this.mUrl = url;
        }
        
        /**
         * Parses the stream with SearchEngineParser; parse errors are only printed, and getInfo is
         * read afterwards either way.
         */
        private void parser(InputStream is) throws IOException{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser  parser;
            XMLLoaderHandler mHandler = new SearchEngineParser();
            try {
                parser  = factory.newSAXParser();
                XMLReader xmlReader = parser.getXMLReader();  
                xmlReader.setContentHandler(mHandler); 
                // 设置输入源,一个准备好的xml文件  
                InputSource input = new InputSource();
                // 设置编码
                input.setEncoding("utf-8");
                input.setByteStream(is);
                xmlReader.parse(input);  
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            mAllSearchEngineInfo = (List<SearchEngineInfo>) mHandler.getInfo();
            
            if(mAllSearchEngineInfo != null && mAllSearchEngineInfo.size() > 0){
                int size = mAllSearchEngineInfo.size();
                for(int i = 0; i < size; i++){
                   SearchEngineInfo info = mAllSearchEngineInfo.get(i);
                   // Each icon is decoded from the asset path given in the XML; an IOException
                   // here leaves the loop and reaches doInBackground's catch.
                   info.setFavo(BitmapFactory.decodeStream(mContext.getResources().getAssets().open(info.getIcon())));
                   // Matching the saved title makes that engine the default in place of the
                   // fallback; with no match, the fallback stays.
                   if(info.getTitle().equals(default_Name)){
                       info.setDefaultEngine(true);
                       defaultEngine = info;
                   }else{
                       info.setDefaultEngine(false);
                   }
                }
            }
            
        };
        
    /**
     * Runs off the UI thread and parses search_engine.xml from assets; an IOException is printed,
     * and the list keeps whatever parser had assigned.
     */
    @Override
        protected Void doInBackground(Void... params) {
            InputStream inputStream = null;
            try {
                // 从assets读取搜索引擎列表
                InputStream in = mContext.getResources().getAssets().open("search_engine.xml");
                parser(in);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

}
