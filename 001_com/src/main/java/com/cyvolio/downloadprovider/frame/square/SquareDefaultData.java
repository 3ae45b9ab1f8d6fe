/*
 * Supplies fallback square content. getDefaultChannelData builds a channel list in a fixed order
 * with localized names, needs no I/O and always returns eight entries. getDefaultSquareData reads
 * a JSON asset whole through readStream, strips it and hands it to QuerySquareParser. It returns
 * null on any failure.
 */
package com.cyvolio.downloadprovider.frame.square;

import android.content.res.AssetManager;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.model.protocol.square.QuerySquareParser;
import com.cyvolio.downloadprovider.model.protocol.square.QuerySquareResponse;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceChannelInfo;
import com.cyvolio.downloadprovider.platform.ThunderConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SquareDefaultData {
	
	/**
	 *  该数组中的key只与资源类型有关，与类型的名称无关. 
	 * 电影-电视剧-综艺-MV-动漫-电子书-短视频-专题
	 */
	private static final int[] channelIdOrder = {SquareTypeDefine.CHANNEL_MOVIE ,SquareTypeDefine.CHANNEL_SITCOM, SquareTypeDefine.CHANNEL_VARIETY, SquareTypeDefine.CHANNEL_MV, SquareTypeDefine.CHANNEL_CARTOON, SquareTypeDefine.CHANNEL_EBOOK, SquareTypeDefine.CHANNEL_VIDEO, SquareTypeDefine.CHANNEL_SUBJECT};

	/**
	 * Joins the lines with no line separators between them and decodes with the platform default
	 * charset. An IOException ends reading, and the text gathered so far is returned. The caller
	 * closes the stream.
	 */
	private static String readStream(InputStream is) {        
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));        
        StringBuilder sb = new StringBuilder();
        
        try {            
        	String line = null;            
        	while ((line = reader.readLine()) != null) {               
        		sb.append(line);
        	}
        } catch (IOException e) {            
        	e.printStackTrace();
        }        
        return sb.toString();
	}
	
	/**
	 * Each id in channelIdOrder has its own case, so every entry gets a name and the list keeps
	 * the array's order. The default branch matters only if an id without a case is added to the
	 * array.
	 */
	public static List<SquareResourceChannelInfo> getDefaultChannelData() {
		List<SquareResourceChannelInfo> retList = new ArrayList<SquareResourceChannelInfo>(); 
    	
		for (int i = 0; i < SquareDefaultData.channelIdOrder.length; ++i) {
			SquareResourceChannelInfo channelInfo = new SquareResourceChannelInfo();
			
			channelInfo.mChannelID = SquareDefaultData.channelIdOrder[i];
			
			switch (channelInfo.mChannelID) {
			case SquareTypeDefine.CHANNEL_MOVIE:
				channelInfo.mChannelName = BrothersApplication.sApplication.getResources().getString(R.string.frame_slide_movie);
				break;
			case SquareTypeDefine.CHANNEL_SITCOM:
				channelInfo.mChannelName = BrothersApplication.sApplication.getResources().getString(R.string.frame_slide_telepaly);
				break;
			case SquareTypeDefine.CHANNEL_VARIETY:
				channelInfo.mChannelName = BrothersApplication.sApplication.getResources().getString(R.string.frame_slide_variety);
				break;
			case SquareTypeDefine.CHANNEL_CARTOON:
				channelInfo.mChannelName = BrothersApplication.sApplication.getResources().getString(R.string.frame_slide_cartoon);
				break;
			case SquareTypeDefine.CHANNEL_SUBJECT:
				channelInfo.mChannelName = BrothersApplication.sApplication.getResources().getString(R.string.frame_slide_subject);
				break;
			case SquareTypeDefine.CHANNEL_EBOOK:
				channelInfo.mChannelName = BrothersApplication.sApplication.getResources().getString(R.string.frame_slide_ebook);
				break;
			case SquareTypeDefine.CHANNEL_MV:
				channelInfo.mChannelName = BrothersApplication.sApplication.getResources().getString(R.string.frame_slide_mv);
				break;
			case SquareTypeDefine.CHANNEL_VIDEO:
				channelInfo.mChannelName = BrothersApplication.sApplication.getResources().getString(R.string.frame_slide_short_video);
				break;
			default:
				channelInfo.mChannelName = null;
				break;
			}
			
			channelInfo.mChannelURL = "";
			retList.add(channelInfo);
		}
		
		return retList;
	}
	
	public static QuerySquareResponse getDefaultSquareData() {
		QuerySquareResponse retData = null;
		
		InputStream is = null;
		// Any failure in opening, parsing or casting is swallowed, which leaves retData null for
		// the caller to handle.
		try {
			AssetManager am = BrothersApplication.sApplication.getResources().getAssets();
			is = am.open(ThunderConfig.getSquareDefaultDataFilePath());
			String strData = readStream(is);
			// A leading U+FEFF byte order mark would make JSONObject reject the text, so it is
			// dropped.
			if (strData.startsWith("\ufeff")) { //utf-8 BOM
				strData = strData.substring(1);
			}
			
			// Every space character is removed, including any inside JSON string values, not only
			// the spaces between tokens.
			strData = strData.replace(" ", "");
						
			JSONObject json = new JSONObject(strData);
			QuerySquareParser parser = new QuerySquareParser();
			retData = (QuerySquareResponse) parser.parseJson(json);
			
		} catch (Exception e) {
		} finally {
			// Closes the stream whether or not parsing succeeded; errors on close are ignored.
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
		
		return retData;
	}

}
