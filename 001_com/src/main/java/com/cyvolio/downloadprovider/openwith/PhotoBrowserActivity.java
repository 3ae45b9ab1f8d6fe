/*
 * Shows the image paths passed in the launching intent as a full-screen gallery that the user
 * swipes through, starting at the intent's "index" entry. onCreate checks the list and index,
 * measures the screen, inflates the layout, builds the title bar in code, and wires the gallery
 * and buttons, passing the screen size to the gallery. Selecting a page updates the "n/total" text
 * and sets which edge-drag and bounce behaviour the gallery uses. Tapping an image shows or hides
 * the top panel and bottom menu. The back key and back button both leave through closeWithResult,
 * which picks the result code from whether confirm was pressed.
 */
package com.cyvolio.downloadprovider.openwith;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.openwith.view.XLCustomGallery;
import com.cyvolio.downloadprovider.util.DataCallback;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.commonview.CommonTitleBar;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.util.ScreenUtil;

import java.util.ArrayList;

public class PhotoBrowserActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
                                                                   android.widget.AdapterView.OnItemClickListener,
                                                                   android.widget.AdapterView.OnItemSelectedListener {
    private XLCustomGallery gallery = null;
    PhotoAdapter photoAdapter = null;
    View topBar = null;
    private TextView refreshText = null;
    View bottomBar = null;
    private ProgressBar progressBar = null;
    TextView titleText = null;
    private View topPanel = null;
    private CommonTitleBar pageIndicator = null;
    private View bottomMenu = null;
    private View confirmButton = null;
    /**
     * Tracks whether the top panel and bottom menu are showing; each item click flips it rather
     * than reading the views' visibility.
     */
    private boolean controlsVisible = true;
    
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    /**
     * Set only by the confirm button; closeWithResult reads it to return 3 instead of 4.
     */
    private boolean saveRequested = false;
    
    /**
     * Paths from the intent's "list" extra; its size drives the page counter and the last-page
     * check in onItemSelected.
     */
    ArrayList<String> photoList = null;
    private int currentIndex = 0;
    String currentPath = null; 
    
	/**
	 * The listener is built from this activity at field initialisation and handed to the
	 * package-visible loader.
	 */
	private final DataCallback photoListener = new PhotoListenerImpl(this);
	final DataObserver photoLoader = new DataObserver(photoListener);        
    
	/**
	 * Chooses the result code first, then takes the window out of full-screen by clearing both
	 * flags and forcing non-full-screen before finishing.
	 */
	private void closeWithResult() {
        if (saveRequested) {
            setResult(3);
        } else {
            setResult(4);
        }
        
        // getWindow can return null before the activity has a window, so the flag changes are
        // guarded.
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        finish();
	}

    /**
     * Static so code outside the instance can pass the activity in; it only changes visibility
     * when it differs, and hiding uses GONE so the bar gives up its layout space.
     */
    static void setTopBarVisible(PhotoBrowserActivity activity, boolean visible) {
        if (visible) {
            if (activity.topBar.getVisibility() != View.VISIBLE) {
                activity.topBar.setVisibility(View.VISIBLE);
            }
        } else if (activity.topBar.getVisibility() == View.VISIBLE) {
            activity.topBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the title text only in the call that makes the bar visible; hiding uses INVISIBLE,
     * unlike the top bar, so the bottom bar keeps its layout space.
     */
    static void setBottomBarVisible(PhotoBrowserActivity activity, boolean visible) {
        if (visible) {
            if (activity.bottomBar.getVisibility() != View.VISIBLE) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                if (activity.bottomBar.getVisibility() == View.VISIBLE) {
                    activity.titleText.setText("");
                }
            }
        } else if (activity.bottomBar.getVisibility() == View.VISIBLE) {
            activity.bottomBar.setVisibility(View.INVISIBLE);
        }
    }
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
        // Full-screen is added once the window is attached; closeWithResult clears it again on
        // exit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
    public void onBackPressed() {
        // Back takes the same exit as the back button, so a result code is set either way.
        closeWithResult();
    }
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                closeWithResult();
                return;
            case R.id.confirm_button:
                // Confirm only records the request; the result is sent when the activity later
                // closes.
                saveRequested = true;
                return;
            case R.id.refresh_bt: 
            	// Refresh redraws the gallery pages by telling the adapter its data changed.
            	photoAdapter.notifyDataSetChanged();
                return;
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {        
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		if(null != intent) {
			// A missing index extra defaults to the first photo.
			currentIndex = intent.getIntExtra("index", 0);
			photoList = intent.getStringArrayListExtra("list");
			// An absent or empty list, or an index outside 0..size-1, closes the activity and
			// shows a toast; for a list of 3, index 3 fails the range check.
			if (photoList == null || photoList.isEmpty()) {
				closeWithResult();
				ToastHelper.show(getApplicationContext(), getString(R.string.photo_browser_list_empty));
			} else {
	            if (currentIndex < 0 || currentIndex >= photoList.size()) {
		            closeWithResult();
		            ToastHelper.show(getApplicationContext(), getString(R.string.photo_browser_list_empty));
	            }
			}
		}
		
        // Width comes from ScreenUtil and height from the default display metrics; the gallery
        // compares image edges against both.
        screenWidth = ScreenUtil.getScreenWidth(this);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
		
        photoAdapter = new PhotoAdapter(this, this);
        setContentView(R.layout.photo_browser);
        
        gallery = (XLCustomGallery) findViewById(R.id.photobrowser_gallery);
        topBar = findViewById(R.id.photobrowser_topbar);
        refreshText = (TextView) findViewById(R.id.refresh_bt);
        bottomBar = findViewById(R.id.photobrowser_bottombar);
        progressBar = (ProgressBar) findViewById(R.id.photobrowser_progressBar);
        titleText = (TextView) findViewById(R.id.photobrowser_title);
        
        topPanel = findViewById(R.id.top_panel);
        // The title bar is created in code; its back button is given the back_button id so onClick
        // can route it to closeWithResult.
        pageIndicator = new CommonTitleBar(this);
        pageIndicator.backButton.setId(R.id.back_button);
        pageIndicator.backButton.setVisibility(View.VISIBLE);
        pageIndicator.menuButton.setVisibility(View.INVISIBLE);
        bottomMenu = findViewById(R.id.bottom_menu);
        confirmButton = findViewById(R.id.confirm_button);
        
        gallery.setAdapter(photoAdapter);
        gallery.setOnItemClickListener(this);
        gallery.setOnItemSelectedListener(this);
        gallery.setSize(screenWidth, screenHeight);
        // Opens the gallery on the requested photo.
        gallery.setSelection(currentIndex);
        
        refreshText.setOnClickListener(this);
        pageIndicator.backButton.setOnClickListener(this);
        pageIndicator.menuButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {        
		super.onDestroy();
	}

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Scroll callbacks are required by the interface and do nothing here.
     */
    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position,
			long id) {
        // Each tap on a gallery item hides or shows the top panel and bottom menu together.
        if (controlsVisible) {
        	topPanel.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
            controlsVisible = false;
        } else {
        	topPanel.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);
            controlsVisible = true;
        }
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view,
			int position, long id) {
		
        // The counter is 1-based: position 0 in a list of 5 shows "1/5".
        pageIndicator.pageText.setText(String.valueOf(position + 1) + "/" + String.valueOf(photoList.size()));
        
		// First page: left-edge dragging and bounce on; last page: right-edge dragging on and
		// bounce off; middle pages: no edge flags, bounce on. With one photo, position 0 takes the
		// first branch, so the last-page branch is not reached.
		if (position == 0) {
			gallery.setBounceEnabled(true);
			gallery.setScrollLeftEnabled(true);
			gallery.setScrollRightEnabled(false);
		} else if (photoList.size() == position + 1) {
			gallery.setBounceEnabled(false);
			gallery.setScrollRightEnabled(true);
			gallery.setScrollLeftEnabled(false);
		} else {
			gallery.setBounceEnabled(true);
			gallery.setScrollRightEnabled(false);
			gallery.setScrollLeftEnabled(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
		
	}

}
