/*
 * Holds a page's text lines and two int buffer bounds, which the constructor starts at zero with
 * an empty line vector.
 */
package com.cyvolio.downloadprovider.reader.model;

import java.util.Vector;

public class XLReaderPageModel {
	public Vector<String> lines;
	public int m_mbBufBegin;
	public int m_mbBufEnd;
	
	public XLReaderPageModel(){
		lines = new Vector<String>();
		m_mbBufBegin = 0;
		m_mbBufEnd = 0;
	}
}
