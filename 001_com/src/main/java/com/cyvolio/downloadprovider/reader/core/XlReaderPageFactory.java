package com.cyvolio.downloadprovider.reader.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyvolio.downloadprovider.reader.model.XLReaderPageModel;

import java.util.List;

/**
 * The page-image reader's pages: the pages the reader core laid out, the current one moved by
 * prePage/nextPage, each drawn onto a canvas in the core's text size and colours.
 */
public class XlReaderPageFactory {
	private final ReaderCore core;

	public XlReaderPageFactory(ReaderCore core) {
		this.core = core;
	}

	private XLReaderPageModel page(int index) {
		List<List<String>> pages = core.pageList;
		if (pages == null || index < 0 || index >= pages.size()) {
			return null;
		}
		XLReaderPageModel model = new XLReaderPageModel();
		model.lines.addAll(pages.get(index));
		return model;
	}

	public XLReaderPageModel getPrePage() {
		return page(core.currentPage - 1);
	}

	public XLReaderPageModel getCurPage() {
		return page(core.currentPage);
	}

	public XLReaderPageModel getNextPage() {
		return page(core.currentPage + 1);
	}

	public void prePage() {
		if (!isfirstPage()) {
			core.currentPage--;
		}
	}

	public void nextPage() {
		if (!islastPage()) {
			core.currentPage++;
		}
	}

	public boolean isfirstPage() {
		return core.currentPage <= 0;
	}

	public boolean islastPage() {
		return core.pageList == null || core.currentPage >= core.pageList.size() - 1;
	}

	/** True while the pages are laid out again (a text size change); nothing here changes the typeface. */
	public boolean isInChangeTypeface() {
		return false;
	}

	/** Draws the page's lines, the margin the core lays out with, moved by the offset. */
	public void inDraw(Canvas canvas, XLReaderPageModel page, long offsetX, long offsetY) {
		canvas.drawColor(core.bgColor);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(core.textSize);
		paint.setColor(core.textColor);
		float margin = core.textSize;
		float y = margin + core.textSize + offsetY;
		for (String line : page.lines) {
			canvas.drawText(line, margin + offsetX, y, paint);
			y += core.textSize * 1.5f;
		}
	}
}
