/*
 * Catalog of one novel, made of chapters ordered by starting byte offset, plus a total byte
 * length. The static helpers map a byte offset in the whole book to its chapter and to the offset
 * inside that chapter, or find a chapter by id.
 */
package com.cyvolio.downloadprovider.reader;

import com.cyvolio.downloadprovider.commonutil.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 目录，对应一本小说
 *
 */
public class Catalog implements Serializable{

	public static final String TYPE_WHOLE = "whole";//全本
	public static final String TYPE_SLICE = "slice";//精简版目录
	
	public static final long INVALID = -1;
	
	public String mType;//类型：slice，whole
	public long mUpdateTime;//目录更新时间
	public long mLengthSum;//总字节数
	public ArrayList<Chapter> mChapters;//章节信息
	
	public Catalog(String type, long length, ArrayList<Chapter> chapters){
		this.mType = type;
		this.mLengthSum = length;
		this.mChapters = chapters;
	}
	
	public Catalog(){
		
	}
	
	/**
	 * 根据小说的偏移量计算得到其所在章节，并计算章内偏移量
	 * @return    如果失败则返回INVALID,否则返回真实的章内偏移量
	 */
	public static long countChapterOffset(long offset, Catalog catalog){
		Chapter chapter = findChapter(offset, catalog);
		// Example: offset 120 in a chapter starting at 100 gives 20; with no matching chapter the
		// result is INVALID (-1).
		return chapter == null ? INVALID : offset - chapter.mOffset;
	}
	
	/**
	 * 从小说目录中获取offset所在的章节
	 */
	public static Chapter findChapter(long offset, Catalog catalog){
		// Offsets outside [0, mLengthSum) or an empty chapter list give null; a null catalog
		// throws here.
		if(offset >= 0 && offset < catalog.mLengthSum && !ListUtil.isEmpty(catalog.mChapters)){
			int i = 0;
			int index = -1;
			for (; i < catalog.mChapters.size(); i++) {
				Chapter chapter = catalog.mChapters.get(i);
				// The first chapter that starts past offset marks the one before it; with starts
				// 0, 100, 250 and offset 120 the loop stops at i=2, so index is 1.
				if(chapter.mOffset > offset){
					index = i - 1;
					break;
				}
			}			
			index = index == -1? catalog.mChapters.size() - 1 : index;//意味着offset在最后一章
			return catalog.mChapters.get(index);
		}else{
			return null;
		}
	}
	
	public static Chapter findChapterByCid(long cid, List<Chapter> chapters){
    	if(!ListUtil.isEmpty(chapters)){
    		for(Chapter chapter : chapters){
    			if(chapter.mCid == cid){
    				return chapter;
    			}
    		}
    	}
    	return null;
	}
}
