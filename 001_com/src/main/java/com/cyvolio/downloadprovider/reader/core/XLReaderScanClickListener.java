/*
 * Callbacks for taps on the reader and for reaching the first or last page.
 */
package com.cyvolio.downloadprovider.reader.core;

public interface XLReaderScanClickListener {

	/**
	 * 处于第一页
	 */
	void inFirstPage();
	
	/**
	 * 处于最后一页
	 */
	void inLastPage();
	
	/**
	 * 点击
	 */
	void onClick();
}
