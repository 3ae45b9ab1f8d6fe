/*
 * Serializable book record holding display details (cover, title, latest chapter, update time,
 * type), a catalog and, for a downloaded whole book, its storage path. The display constructor
 * leaves mAuthor and mWholeBookPath unset. The two merge methods update only the catalog, or the
 * catalog plus path, and skip a null argument, so other fields keep their values.
 */
package com.cyvolio.downloadprovider.reader;

import java.io.Serializable;

/**
 *  书籍详情
 *
 */
public class Book implements Serializable{

    public String mCover;//封面
    public String mBid;//书籍id
    public String mTitle;//书名
    public Catalog mCatalog;//目录
    public String mLatestChapter;//最新章节
    public String mUpdateTime;//更新时间
    public String mAuthor;//作者
    public String mBookType; //书籍类型
    	
    public String mWholeBookPath;//全本的存储路径


    
    /**
     * 带封面、书名、最新章节等信息的书籍
     */
    public Book(String cover, String id, String title, Catalog catchCatalog, String lastestChapter, String updateTime, String bookType){
    	this.mCover = cover;
    	this.mBid = id;
    	this.mTitle = title;
    	this.mCatalog = catchCatalog;
    	this.mLatestChapter = lastestChapter;
    	this.mUpdateTime = updateTime;
    	this.mBookType = bookType;
    }
    
    /**
     * 全本书籍：书籍id、目录及存储路径
     */
    public Book(String bid, Catalog wholeCatalog, String cachePath){
    	this.mBid = bid;
    	this.mCatalog = wholeCatalog;
    	this.mWholeBookPath = cachePath;
    }
    
    public Book(){
    	
    }
    
    /**
     * 仅合并目录信息，不做其他更新
     */
    public void mergeChapterCatalog(Catalog newCatalog){
    	if(newCatalog != null){
    		this.mCatalog = newCatalog;
    	}
    }
    
    /**
     * Copies the other book's catalog and path even when they are null; only a null book is
     * skipped.
     */
    public void mergeWholeBook(Book newBook){
    	if(newBook != null){
    		this.mCatalog = newBook.mCatalog;
    		this.mWholeBookPath = newBook.mWholeBookPath;
    	}
    }
}
