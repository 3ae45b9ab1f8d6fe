/*
 * Shows the user's record page with a video section, a bookshelf section limited to three books,
 * and a site section whose visibility follows HotDownloadUrlView. onCreate only binds views and
 * click handlers. onResume refreshes the content each time the page comes to the foreground: it
 * starts a RecordLoadThread and rebuilds the static book lists from BookshelfManager. playRecord
 * opens a local file directly, and online records need a network. Source-100 records first resolve
 * a play URL through PlayUrlResolver while a static loading dialog is shown, and
 * dismissLoadingDialog closes that dialog.
 */
package com.cyvolio.downloadprovider.frame.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.util.InputMethodUtil;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.util.NetworkHelper;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.frame.cloud.CloudActivity;
import com.cyvolio.downloadprovider.frame.novel.NovelDisplayBookRackActivity;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.reader.BookInfo;
import com.cyvolio.downloadprovider.reader.BookshelfManager;
import com.cyvolio.downloadprovider.search.ui.HotDownloadUrlView;
import com.cyvolio.downloadprovider.util.playurl.PlayUrlCallback;
import com.cyvolio.downloadprovider.util.playurl.PlayUrlRequest;
import com.cyvolio.downloadprovider.util.playurl.PlayUrlResolver;
import com.cyvolio.downloadprovider.vod.VodPlayLauncher;
import com.cyvolio.downloadprovider.vod.protocol.VideoFormat;
import com.cyvolio.downloadprovider.vod.player.VodPlayParams;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecord;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的记录界面
 */
public class ActivityMyRecord extends BaseActivity implements View.OnClickListener{

	private CommonTitleView titleBar = null;// 公共的标题栏对象
	private RelativeLayout videoLayout;
	private RelativeLayout bookLayout;
	private RelativeLayout siteLayout;
	private GridView videoGrid;
	private GridView bookGrid;
	TextView videoText;
	private TextView bookText;
	/**
	 * Whole bookshelf from the last onResume; static, so every instance shares it and each resume
	 * replaces the reference.
	 */
	public static List<BookInfo> books;
	/**
	 * At most the first three entries of books, rebuilt as a new list on every onResume and empty
	 * when the shelf is empty.
	 */
	public static List<BookInfo> recentBooks;
	List<PlayRecord> videoRecords;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StringBuilder().append(getClass()).append("onCreate---").append(InputMethodUtil.getState()).append("---").append(Thread.currentThread().getId());
		setContentView(R.layout.activity_my_record);
	    titleBar = new CommonTitleView(this);
	    titleBar.titleText.setText(BrothersApplication.instance.getString(R.string.my_record));
	    
	    //按钮、控件获取
	    videoLayout = (RelativeLayout)findViewById(R.id.myrecord_video_rl);
	    // Both section headers send clicks to onClick, which switches on the view id; siteLayout
	    // gets no listener and only has its visibility toggled.
	    videoLayout.setOnClickListener(this);
	    videoGrid = (GridView)findViewById(R.id.myrecord_video_gv);
	    videoText = (TextView)findViewById(R.id.myrecord_video_tv);

		bookLayout=(RelativeLayout)findViewById(R.id.my_record_book_rl);
		bookLayout.setOnClickListener(this);
		bookGrid=(GridView)findViewById(R.id.myrecord_book_gv);
		bookText=(TextView)findViewById(R.id.myrecord_book_tv);
		
		siteLayout=(RelativeLayout)findViewById(R.id.myrecord_site_rl);
	}

	/**
	 * Installs a new VideoGridAdapter that gets this activity both as context and as its second
	 * argument.
	 */
	protected final void initVideoGrid(){
		videoGrid.setAdapter(new VideoGridAdapter(this,this));
	}

	/** 播放一条记录：本地记录直接打开文件，在线记录需要网络 */
	static void playRecord(ActivityMyRecord activity, PlayRecord record) {
		// A null record is ignored without feedback.
		if (record != null) {
			// Type 0 is a local file, and types 1 and 2 are online records that need the network;
			// any other type does nothing.
			switch (record.type) {
				case 0: {
					// The local path is checked first; a missing file shows a file-not-found toast
					// instead of playing.
					if (new File(record.url).exists()) {
						VodPlayLauncher.getInstance();
						VodPlayLauncher.playLocalFile(BrothersApplication.getInstance(), record.url);
						break;
					}
					BrothersApplication application = BrothersApplication.getInstance();
					XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
					XLToast.showToast(application, BrothersApplication.getInstance().getString(R.string.task_detail_file_noexist));
					break;
				}
				case 1:
				case 2: {
					// Without a network, online records only get a no-network toast.
					if (NetworkHelper.isNetworkAvailable(activity)) {
						// Source 100 needs its play URL resolved first; every other source plays
						// record.url directly.
						switch (record.source) {
							case 100: {
								// 需要先解析出播放地址，解析期间显示加载框
								loadingDialog = new LoadingDialog(activity);
								loadingDialog.setLoadingText(activity.getString(R.string.play_record_loading));
								loadingDialog.setOnCancelListener(new LoadingCancelListener(activity));
								loadingDialog.show();
								PlayUrlRequest request = new PlayUrlRequest();
								request.id = record.resourceId;
								request.fromPlayRecord = true;
								request.url = record.originUrl;
								request.referer = record.refererUrl;
								request.title = record.name;
								// Passes the activity's lock object and its loadCallback, which
								// receives the resolution result.
								PlayUrlResolver.getInstance().resolve(activity.lock, activity, request, activity.loadCallback);
								break;
							}
							default:
								// A record without a url is skipped with no message.
								if (record.url != null) {
									VodPlayParams params = new VodPlayParams();
									params.title = record.name;
									params.gcid = record.gcid;
									params.cid = record.cid;
									params.size = record.size;
									params.url = record.url;
									PlayRecordManager.getInstance();
									// playFrom is mapped from the record type, and playback
									// resumes at playedTime with the format fixed to flv.
									params.playFrom = PlayRecordManager.getPlayFrom(record.type);
									params.playedTime = record.playedTime;
									params.format = VideoFormat.flv;
									VodPlayLauncher.getInstance().play(activity, params);
								}
								break;
						}
						break;
					}
					XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
					XLToast.showToast(activity, activity.getString(R.string.qrcode_no_net));
					break;
				}
				default:
					break;
			}
		}
	}

	/** 关闭加载框 */
	static void dismissLoadingDialog() {
		// Only a dialog that is still showing is handled; the cancel listener is detached and the
		// static reference cleared, so later calls do nothing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setOnCancelListener(null);
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}



	@Override
	public void onClick(View v) {
		// The video header opens CloudActivity and the book header opens the bookshelf activity;
		// each reports its stat event after starting.
		switch (v.getId()) {
			case R.id.myrecord_video_rl:
				new StringBuilder().append(getClass()).append("R.id.c2---0---").append(Thread.currentThread().getId());
				startActivity(new Intent(this, CloudActivity.class));
				StatReporter.reportMyRecordEvent("MyRecord_video");
				break;
			case R.id.my_record_book_rl:
				new StringBuilder().append(getClass()).append("R.id.my_record_book_arrow---0---").append(Thread.currentThread().getId());
				startActivity(new Intent(this,NovelDisplayBookRackActivity.class));
				StatReporter.reportNovelEvent("EnterMyRecord_book");
				break;
			default:
				break;
		}
	}

	/**
	 * Built with the instance; taskObserver wraps downloadListener, which holds a
	 * RecordEventListener for this activity.
	 */
	private EventListener downloadListener=new RecordEventListener(this); 
	MessageHandler taskObserver=new MessageHandler(downloadListener);
	
	/**
	 * Handed to PlayUrlResolver.resolve by playRecord.
	 */
	Object lock=new Object();
    /**
     * Static, so one loading dialog is tracked across all instances.
     */
    static LoadingDialog loadingDialog;
	/**
	 * Receives the resolved play URL for source-100 records.
	 */
	final PlayUrlCallback loadCallback=new PlayUrlResolveCallback(this);


	@Override
	protected void onResume() {
		super.onResume();
		// Records load on a new thread on every resume, while the book section below is rebuilt on
		// the UI thread.
		new RecordLoadThread(this).start();
		//书籍的显示，最多取前三本
		if(books!=null&&!books.isEmpty()) books.clear();
		BookshelfManager.reload();
		books=BookshelfManager.getBooks();
		recentBooks=new ArrayList<BookInfo>();
		if(!books.isEmpty()){
			new StringBuilder().append(getClass()).append("mBooks.size()---").append(books.size()).append("---").append(Thread.currentThread().getId());
			// Copies from index 0 while a is below both 3 and the shelf size; for example, 5 books
			// give indexes 0 to 2 and 2 books give 0 and 1.
			int a=0;
			boolean a1=a<3?true:false;
			boolean a2=a<books.size()?true:false;
			while(a1&a2){
				recentBooks.add(books.get(a));
				a++;
				a1=a<3?true:false;
				a2=a<books.size()?true:false;
			}
			new StringBuilder().append(getClass()).append("mBooksOnly3.size()---").append(recentBooks.size()).append("---").append(Thread.currentThread().getId()); 
		}
		// With no recent books the grid's adapter is left unchanged and the empty-shelf message is
		// shown instead.
		if(!recentBooks.isEmpty()){
			bookText.setVisibility(View.GONE);
			bookGrid.setAdapter(new BookGridAdapter(this,this));
		}else{
			bookText.setVisibility(View.VISIBLE);
			bookText.setText("书架里还没有书，快去搬些回来吧！");
		}

		new StringBuilder().append(getClass()).append("---").append("new HotDownloadUrlView(this).isThisShowed---").append(new HotDownloadUrlView(this).isThisShowed).append("---").append(Thread.currentThread().getId());
		// A fresh HotDownloadUrlView is created only to read isThisShowed, which decides whether
		// the site section is visible.
		if(new HotDownloadUrlView(this).isThisShowed) {
			siteLayout.setVisibility(View.VISIBLE);
		}else{
			siteLayout.setVisibility(View.GONE);
		}
	}

}
