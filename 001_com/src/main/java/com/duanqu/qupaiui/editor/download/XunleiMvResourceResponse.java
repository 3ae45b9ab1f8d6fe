package com.duanqu.qupaiui.editor.download;

import com.common.b.c;

/**
 * Response wrapper for MV resource data; the raw JSON is handed to the base class.
 */
public class XunleiMvResourceResponse extends c {

	public XunleiMvResourceResponse(String jsonData) {
		super(jsonData);
	}
}
