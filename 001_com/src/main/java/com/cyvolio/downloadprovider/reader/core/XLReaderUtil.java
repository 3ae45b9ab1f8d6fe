/*
 * Shared reader constants (intent keys, request codes, network types, charset names) and helpers.
 * It holds typesetting parameters per font level, reads and writes the chosen level in the
 * "xlreader" preferences under "typeface", and shortens text to a width with an ellipsis.
 */
package com.cyvolio.downloadprovider.reader.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextPaint;
import android.widget.TextView;

public class XLReaderUtil {
	
	public static final String	BOOK_ID	= "bookid";//书籍id
	public static final String	CHAPTER_ID	= "chapterid";//章节id
	public static final String GBK = "GBK";
	public static final String UTF_8 = "UTF-8";
	public static final String BOOK_AUTHOR = "author";//作者
	public static final String BOOK_CATALOG = "catalog";//目录
	public static final String BOOK_CHARSET = "charset"; //书籍编码
	public static final String COVER = "cover"; //封面
	public static final String TITLE = "title"; //标题
	public static final String LATEST_CHAPTER = "latestChapter"; //最新章节
	public static final String UPDATE_TIME = "updateTime"; //更新时间
	public static final String BOOK_TYPE = "bookType"; //书籍类型
	
	public static final int CHAPTER_REQUEST = 3001;
	public static final int CHAPTER_RESULT_OK = 3002;
	public static final long CHAPTER_ID_NONE = -1;
	public static final int TYPE_NONE = -1;
	public static final int TYPE_MOBILE = 0;
	public static final int TYPE_WIFI = 1;
	/**
	 * Font level returned when none has been saved.
	 */
	public static final int TYPEFACE_NORMAL = 2;

	// 各字号档位的排版参数
	public static final int TYPEFACE[][] = {
		{15,15,4},
		{17,15,5},
		{19,15,5},
		{21,15,6},
		{23,15,6},
		{25,15,7},
		{28,15,8},
	};
	
	/**
	 * 字符串超出最大宽度时截断并加上省略号
	 */
	public static String dealDetailString(TextView textView,String str, float maxWidth){
		TextPaint textPaint = textView.getPaint();
		float suffieStringWidth = textPaint.measureText("...");
		
		int stringLength = 0;
		float stringWidth = 0;
		// For null or empty input the length stays 0, the loop never runs and str comes back
		// unchanged.
		if (str != null && str != "") {
			stringLength = str.length();
			stringWidth = textPaint.measureText(str);
		}
		
		String result = str;
		int i = 0;
		// Drops one trailing character per pass until the text plus "..." fits; a 10-character
		// string that fits after losing 3 returns its first 7 characters plus "...".
		for (i = 0; i < stringLength; i++) {
			if (stringWidth <= maxWidth - suffieStringWidth) {
				break;
			}
			result = result.substring(0, result.length() - 1);
			stringWidth = textPaint.measureText(result);
		}
		// i stays 0 when the text already fits, so short text gets no ellipsis.
		if (i > 0) {
			result += "...";
		}
		
		return result;
	}
	
	public static int getCurTypeface(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("xlreader",
                Context.MODE_PRIVATE);
		return sharedPreferences.getInt("typeface", TYPEFACE_NORMAL);
	}
	
	public static boolean isNoChapterId(long chapterId){
		return chapterId == CHAPTER_ID_NONE;
	}
	
	public static void saveCurTypeface(Context context,int chooseTypeface) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("xlreader",
                Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if(editor != null){
			editor.putInt("typeface", chooseTypeface);
			// commit writes synchronously, so the calling thread waits for the disk write.
			editor.commit();
		}
	}
	
}
