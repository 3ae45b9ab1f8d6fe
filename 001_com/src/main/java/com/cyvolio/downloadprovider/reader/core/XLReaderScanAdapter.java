/*
 * Page adapter that renders reader pages as bitmaps. init must set the view size first, because
 * addContent does nothing while width is 0. addContent takes the previous, current or next page
 * model from the page factory, draws it with the stored offsets into a new bitmap of that size,
 * and puts it on the content image after recycling the old one. flushData moves the factory back
 * or forward a page. Exceptions from the factory are printed, not thrown.
 */
package com.cyvolio.downloadprovider.reader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.reader.model.XLReaderPageModel;

public class XLReaderScanAdapter extends XLReaderPageAdapter{
	
	XlReaderPageFactory pageFactory;
	Context context;

	private long offsetX;
	private long offsetY;
	
	int width = 0;
	int height = 0;
	
	public XLReaderScanAdapter(Context context, XlReaderPageFactory pageFactory) {
		this.context = context;
		this.pageFactory = pageFactory;
	}


	@Override
	public void addContent(View view, int type) {
		if (view != null && width != 0) {
				XLReaderImageView image = (XLReaderImageView)
				view.findViewById(R.id.content);
				try {
					
					XLReaderPageModel pageModel = null;
					switch (type) {
						case PrePage:
							pageModel = pageFactory.getPrePage();
							break;
						case CurPage:		
							pageModel = pageFactory.getCurPage();			
							break;
						case NextPage:
							pageModel = pageFactory.getNextPage();
							break;
						default:
							// Any other type leaves pageModel null, so the view keeps its old
							// bitmap.
							break;
					}
					if(pageModel != null){
						image.recycleBitmap();
						// Each call allocates width*height*4 bytes, about 8.3 MB for 1080x1920,
						// which is why the previous bitmap is recycled first.
						Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
						Canvas c = new Canvas(bitmap);
						pageFactory.inDraw(c, pageModel, offsetX, offsetY);

						image.setImageBitmap(bitmap);

					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	@Override
	public void destroy(View view) {
		if(view != null){
			XLReaderImageView image = (XLReaderImageView)
						view.findViewById(R.id.content);
			image.recycleBitmap();
		}
	}
	
	@Override
	public void flushData(int type) {
		switch (type) {
			case PrePage:
				try {
					pageFactory.prePage();
				}catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case NextPage:
				try {
					pageFactory.nextPage();
				}catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// CurPage and other values leave the factory where it is.
			default:
				break;
	}

	}

	@SuppressLint("InflateParams")
	@Override
	public View getView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(R.layout.xlreader_page_layout, null);
	}

	public void init(int width, int height){
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean isFirstPage() {
		return pageFactory.isfirstPage();
	}

	@Override
	public boolean isInTypeface() {
		// Returns false when there is no factory.
		return pageFactory != null ? pageFactory.isInChangeTypeface() : false;
	}

	@Override
	public boolean isLastPage() {
		return pageFactory.islastPage();
	}

	/**
	 * Takes effect on the next addContent; bitmaps already drawn keep the old offsets.
	 */
	public void setOffset(long x, long y){
		this.offsetX = x;
		this.offsetY = y;
	}

}
