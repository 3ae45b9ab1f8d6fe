/*
 * Builds a tile that inflates a black-block layout and adds it as its only child. The layout has a
 * downloading section with total speed and total progress text, and a downloaded section with a
 * total task count. Both constructors create a DownloadInfoHandler bound to this view before
 * calling initViews. stopPlaying is an empty override.
 */
package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class XLMetroViewDownloadInfo extends XLMetroViewBase {
	
	static final String TAG = XLMetroViewDownloadInfo.class.getSimpleName();
	
	boolean isShown;

	private final int stateIdle = 1;
	private final int stateBusy = 2;
	
	/** 总速度 **/
	private TextView totalSpeedText;
	private long refreshInterval = 1000;
	
	/** 总进度 **/
	private TextView totalProgressText;
	
	/** 总任务数 **/
	private TextView totalTaskText;
	
	/** 黑块下载中布局 **/
    ViewGroup downloadingLayout;
    
    /** 黑块下载完成布局 **/
    ViewGroup downloadedLayout;
    
    /** 黑块布局 **/
    ViewGroup blackLayout;
    
    private LayoutInflater inflater;
    private View rootView;
    
    /** 黑块显示的时长 **/
    long timeout = 13000;
    private Handler handler;
    
    /**
     * Both constructors create the handler first and inflate second, so the handler field is
     * already set once the child views exist.
     */
    public XLMetroViewDownloadInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new DownloadInfoHandler(this);
        initViews();
    }
    
    public XLMetroViewDownloadInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new DownloadInfoHandler(this);
        initViews();
    }
    
    private void initViews() {
    	inflater = LayoutInflater.from(getContext());
    	// Inflating with a null parent means the root element's layout_* attributes are not
    	// applied, so the child gets addView's default layout params.
    	rootView = inflater.inflate(R.layout.metro_home_black_download_info, null);
    	
    	blackLayout = (ViewGroup)rootView.findViewById(R.id.download_black_layout);
    	
    	downloadingLayout = (ViewGroup)rootView.findViewById(R.id.downloading_info_layout);
    	// Speed and progress are looked up inside downloadingLayout and the task count inside
    	// downloadedLayout, so each id only has to exist within its own section.
    	totalSpeedText = (TextView)downloadingLayout.findViewById(R.id.downloading_info_total_speed);
    	totalProgressText  = (TextView)downloadingLayout.findViewById(R.id.downloading_info_total_progress);
    	
    	downloadedLayout = (ViewGroup)rootView.findViewById(R.id.downloaded_info_layout);
    	totalTaskText = (TextView)downloadedLayout.findViewById(R.id.downloaded_info_total_task);
    	
    	addView(rootView);
    }

	@Override
	public void stopPlaying() {
		
	}

}
