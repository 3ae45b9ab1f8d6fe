package com.cyvolio.downloadprovider.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.provider.statistics.SiteSuggestion;
import com.cyvolio.downloadprovider.util.ThunderDatabaseProvider;
import com.cyvolio.downloadprovider.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Turns bookmark and history requests into work done through two handlers. The public create
 * methods post a message to currentHandler. For history, that handler writes a row directly. For a
 * bookmark, it starts a CreateBitmap task that builds an icon, stores a site, and reports back
 * through the Handler passed to the constructor.
 */
public class Mark {

	public static final int CREATE_MARK = 1;

	public static final int CREATE_HISTORY = 2;

	Activity mBtBrowserActivity;

	Handler mHandler;

	/**
	 * Side length in pixels of the square icon built by createMultiLayerBitmap; the text baseline
	 * of 120 and the centering math assume this size.
	 */
	int define_bitmap_width = 138;

	/**
	 * mHandler receives the result messages, with what set to 100 or 102 and the SiteNavigation in
	 * obj. mBtBrowserActivity supplies resources and the database context.
	 */
	public Mark(Activity mBtBrowserActivity, Handler mHandler) {
		this.mBtBrowserActivity = mBtBrowserActivity;
		this.mHandler = mHandler;
	}

	String name;

	public void createMark(String url, String name) {
		// The bundle carries no icon_path, so the handler reads null for it and CreateBitmap
		// builds a composited icon from the URL.
		Message msg = currentHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putString("name", name);
		b.putString("url", url);
		msg.setData(b);
		msg.what = CREATE_MARK;
		msg.sendToTarget();
	}

        /**
         * icon_path is either a local icon file or a remote icon URL.
         */
    public void createMark(String url, String name,String icon_path) {
        // A path starting with the SD card directory is stored as a local icon path; any other
        // non-null value is fetched over HTTP as an image URL.
        Message msg = currentHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("url", url);
        b.putString("icon_path", icon_path);
        msg.setData(b);
        msg.what = CREATE_MARK;
        msg.sendToTarget();
    }

	public void createHistory(String url, String name) {
		// History is written on the thread of currentHandler, not the caller's thread.
		Message msg = currentHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putString("name", name);
		b.putString("url", url);
		msg.setData(b);
		msg.what = CREATE_HISTORY;
		msg.sendToTarget();
	}

	/**
	 * Created without a Looper argument, so it is bound to the Looper of the thread that
	 * constructs Mark. Messages from the create methods are handled there in posting order.
	 */
	Handler currentHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CREATE_MARK:
				Bundle b = msg.getData();
				// The argument order name, url, icon_path must match the params indexes 0, 1 and 2
				// read in doInBackground.
				new CreateBitmap().execute(b.getString("name"), b.getString("url"),b.getString("icon_path"));
				break;

			case CREATE_HISTORY:
				Bundle data = msg.getData();
				SiteHistory siteHistory = new SiteHistory();
				siteHistory.sitename = data.getString("name");
				siteHistory.urladdr = data.getString("url");
				// A missing or empty name or URL drops the request without any database write or
				// callback.
				if (siteHistory.sitename == null
						|| siteHistory.sitename.equals("")
						|| siteHistory.urladdr == null
						|| siteHistory.urladdr.equals(""))
					break;
				ThunderDatabaseProvider dbProvider = new ThunderDatabaseProvider(
						mBtBrowserActivity);
				// Rows with the same site name are deleted before the insert, so the new visit
				// replaces earlier entries of that name instead of adding another.
				List<SiteHistory> list = dbProvider
						.querySiteHistoriesByName(siteHistory.sitename);
				if (list != null && list.size() > 0) {
					int size = list.size();
					for (int i = 0; i < size; i++) {
						dbProvider.deleteSiteHistoriesByName(list.get(i)
								.sitename);
					}
				}
				dbProvider.insertSiteHistory(siteHistory.getContentValues());
				break;
			}
		}
	};

	/**
	 * Runs icon building, network fetch and database writes off the handler thread; results reach
	 * the caller only as messages to mHandler.
	 */
	private class CreateBitmap extends AsyncTask<String, String, Void> {

		@Override
		protected Void doInBackground(String... params) {
			Bitmap mBitmap = null;
            SiteNavigation site;

            // Local icons are not downloaded: the bitmap stays null and only the path is kept on
            // the site.
            if(params[2] != null && params[2].startsWith(Util.getSDCardDir())){//本地路径图标不用下载图标
                site = new SiteNavigation(params[0], mBitmap, params[1], 1, 1);
                site.setIconLocalPath(params[2]);
            }else {

                // A null path yields a composited icon; otherwise the download may fail and leave
                // the bitmap null, and the site is still created and stored.
                if (params[2] == null) {
                    mBitmap = createMultiLayerBitmap(params[0], params[1]);
                } else {
                    mBitmap = createBitmapByUrl(params[2]);
                }

                site = new SiteNavigation(params[0], mBitmap, params[1], 1, 1);
            }

            // Deduplicates by URL across all stored sites. A stored site with the same URL and the
            // same name sends 102 and returns without inserting. The same URL with another name is
            // deleted and the scan goes on. Example: stored (X, "A") and request (X, "B") removes
            // A, inserts B and sends 100.
            SiteSuggestion mSiteSuggestion = SiteSuggestion.getInstance(mBtBrowserActivity);
            List<SiteNavigation> mSiteNavigation = mSiteSuggestion.getAllSite();
            if (mSiteNavigation != null && mSiteNavigation.size() > 0) {
                int size = mSiteNavigation.size();
                for (int i = 0; i < size; i++) {

                    if (mSiteNavigation.get(i).getUrl().equals(site.getUrl())) {
                        if (mSiteNavigation.get(i).getName().equals(site.getName())) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 102;
                            msg.obj = site;
                            msg.sendToTarget();
                            return null;
                        }
                        mSiteSuggestion.deleteSite(mSiteNavigation.get(i).getId());
                    }
                }
            }
            // Message 100 is sent only when the insert succeeds; a failed insert sends nothing.
            boolean addsuc = SiteSuggestion.getInstance(mBtBrowserActivity).insertData(site.toContentValues());
            if (addsuc) {
                Message msg = mHandler.obtainMessage();
                msg.what = 100;
                msg.obj = site;
                msg.sendToTarget();
            }
			return null;
		}

	}

	//从网络url得到icon bitmap
	public Bitmap createBitmapByUrl(String iconURl) {
		// Blocking HTTP fetch, meant to run on the background task. It returns null when the URL
		// cannot be parsed, when an IOException occurs, or when BitmapFactory cannot decode the
		// data.
		Bitmap bitmap = null;
		URL imageUrl = null;
		try {
			imageUrl = new URL(iconURl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A malformed URL was caught above and left imageUrl null.
		if (imageUrl == null)
			return null;
		try {
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {

		}
		return bitmap;
	}

	// 添加书签时
	public Bitmap createMultiLayerBitmap(String name, String url) {
		// Builds a 138 by 138 icon. A drawable is picked by the first URL substring that matches,
		// tested in the order below, and any other URL falls through to the default drawable. The
		// chosen drawable is scaled, and the name is drawn on it in 20px stroked text at baseline
		// y=120.
		Bitmap newb = null;
		// A null URL gives a null icon, which CreateBitmap still stores on the site.
		if (url == null)
			return null;
		if (url.contains("youku")) {
			newb = BitmapFactory.decodeResource(mBtBrowserActivity
					.getResources(), R.drawable.a1);
			// Scaling to the fixed square keeps the text coordinates valid whatever the size of
			// the source drawable.
			newb = Bitmap.createScaledBitmap(newb, define_bitmap_width,
					define_bitmap_width, true);
			Canvas cv = new Canvas(newb);
			// The draw filter turns on anti-aliasing and bitmap filtering for everything drawn
			// through this canvas.
			cv.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			Paint mPathPaint = new Paint();
			mPathPaint.setAntiAlias(true);
			mPathPaint.setColor(mBtBrowserActivity.getResources().getColor(R.color.six_color));
			mPathPaint.setStyle(Paint.Style.STROKE);
			mPathPaint.setTextSize(20);
			// Centering math: a measured width of 60 gives start (138 - 60) / 2 = 39, so the text
			// spans x 39 to 99. A width of 138 or more starts at x=3 and runs past the right edge,
			// where the bitmap clips it.
			int width = (int) mPathPaint.measureText(name);
			if (width < define_bitmap_width) {
				int start = (define_bitmap_width - width) / 2;
				cv.drawText(name, start, 120, mPathPaint);
			} else {
				cv.drawText(name, 3, 120, mPathPaint);
			}
			// The text is already drawn into newb; save only pushes canvas state, which is never
			// restored.
			cv.save(Canvas.ALL_SAVE_FLAG);
		} else if (url.contains("56.com")) {
			newb = BitmapFactory.decodeResource(mBtBrowserActivity
					.getResources(), R.drawable.a6);
			newb = Bitmap.createScaledBitmap(newb, define_bitmap_width,define_bitmap_width, true);
			Canvas cv = new Canvas(newb);
			cv.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			Paint mPathPaint = new Paint();
			mPathPaint.setAntiAlias(true);
			mPathPaint.setColor(mBtBrowserActivity.getResources().getColor(R.color.six_color));
			mPathPaint.setStyle(Paint.Style.STROKE);
			mPathPaint.setTextSize(20);
			int width = (int) mPathPaint.measureText(name);
			if (width < define_bitmap_width) {
				int start = (define_bitmap_width - width) / 2;
				cv.drawText(name, start, 120, mPathPaint);
			} else {
				cv.drawText(name, 3, 120, mPathPaint);
			}
			cv.save(Canvas.ALL_SAVE_FLAG);
		} else if (url.contains("baidu")) {
			newb = BitmapFactory.decodeResource(mBtBrowserActivity
					.getResources(), R.drawable.a2);
			newb = Bitmap.createScaledBitmap(newb, define_bitmap_width,
					define_bitmap_width, true);
			Canvas cv = new Canvas(newb);
			cv.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			Paint mPathPaint = new Paint();
			mPathPaint.setAntiAlias(true);
			mPathPaint.setColor(mBtBrowserActivity.getResources().getColor(R.color.six_color));
			mPathPaint.setStyle(Paint.Style.STROKE);
			mPathPaint.setTextSize(20);
			int width = (int) mPathPaint.measureText(name);
			if (width < define_bitmap_width) {
				int start = (define_bitmap_width - width) / 2;
				cv.drawText(name, start, 120, mPathPaint);
			} else {
				cv.drawText(name, 3, 120, mPathPaint);
			}
			cv.save(Canvas.ALL_SAVE_FLAG);
		} else if (url.contains("google")) {
			newb = BitmapFactory.decodeResource(mBtBrowserActivity
					.getResources(), R.drawable.a3);
			newb = Bitmap.createScaledBitmap(newb, define_bitmap_width,
					define_bitmap_width, true);
			Canvas cv = new Canvas(newb);
			cv.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			Paint mPathPaint = new Paint();
			mPathPaint.setAntiAlias(true);
			mPathPaint.setColor(mBtBrowserActivity.getResources().getColor(R.color.six_color));
			mPathPaint.setStyle(Paint.Style.STROKE);
			mPathPaint.setTextSize(20);
			int width = (int) mPathPaint.measureText(name);
			if (width < define_bitmap_width) {
				int start = (define_bitmap_width - width) / 2;
				cv.drawText(name, start, 120, mPathPaint);
			} else {
				cv.drawText(name, 3, 120, mPathPaint);
			}
			cv.save(Canvas.ALL_SAVE_FLAG);
		} else if (url.contains("soku")) {
			newb = BitmapFactory.decodeResource(mBtBrowserActivity
					.getResources(), R.drawable.a4);
			newb = Bitmap.createScaledBitmap(newb, define_bitmap_width,
					define_bitmap_width, true);
			Canvas cv = new Canvas(newb);
			cv.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			Paint mPathPaint = new Paint();
			mPathPaint.setAntiAlias(true);
			mPathPaint.setColor(mBtBrowserActivity.getResources().getColor(R.color.six_color));
			mPathPaint.setStyle(Paint.Style.STROKE);
			mPathPaint.setTextSize(20);
			int width = (int) mPathPaint.measureText(name);
			if (width < define_bitmap_width) {
				int start = (define_bitmap_width - width) / 2;
				cv.drawText(name, start, 120, mPathPaint);
			} else {
				cv.drawText(name, 3, 120, mPathPaint);
			}
			cv.save(Canvas.ALL_SAVE_FLAG);
		} else if (url.contains("joy")) {
			newb = BitmapFactory.decodeResource(mBtBrowserActivity
					.getResources(), R.drawable.a5);
			newb = Bitmap.createScaledBitmap(newb, define_bitmap_width,
					define_bitmap_width, true);
			Canvas cv = new Canvas(newb);
			cv.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			Paint mPathPaint = new Paint();
			mPathPaint.setAntiAlias(true);
			mPathPaint.setColor(mBtBrowserActivity.getResources().getColor(R.color.six_color));
			mPathPaint.setStyle(Paint.Style.STROKE);
			mPathPaint.setTextSize(20);
			int width = (int) mPathPaint.measureText(name);
			if (width < define_bitmap_width) {
				int start = (define_bitmap_width - width) / 2;
				cv.drawText(name, start, 120, mPathPaint);
			} else {
				cv.drawText(name, 3, 120, mPathPaint);
			}
			cv.save(Canvas.ALL_SAVE_FLAG);
		} else {
			// Default drawable for URLs that match none of the substrings above; the same scaling
			// and text layout apply.
			newb = BitmapFactory.decodeResource(mBtBrowserActivity
					.getResources(), R.drawable.new_thunder);
			newb = Bitmap.createScaledBitmap(newb, define_bitmap_width,
					define_bitmap_width, true);
			Canvas cv = new Canvas(newb);
			cv.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			Paint mPathPaint = new Paint();
			mPathPaint.setAntiAlias(true);
			mPathPaint.setColor(mBtBrowserActivity.getResources().getColor(R.color.six_color));
			mPathPaint.setStyle(Paint.Style.STROKE);
			mPathPaint.setTextSize(20);
			int width = (int) mPathPaint.measureText(name);
			if (width < define_bitmap_width) {
				int start = (define_bitmap_width - width) / 2;
				cv.drawText(name, start, 120, mPathPaint);
			} else {
				cv.drawText(name, 3, 120, mPathPaint);
			}
			cv.save(Canvas.ALL_SAVE_FLAG);
		}
		// Each non-null URL reaches exactly one branch, so newb holds the decoded, scaled and
		// labeled bitmap.
		return newb;
	}

}
