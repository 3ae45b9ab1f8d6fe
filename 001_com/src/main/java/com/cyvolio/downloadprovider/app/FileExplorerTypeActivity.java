/*
 * Shows a per-category summary of files (the video, photo, music, file, apk, zip and application
 * lists) for either the inner or the outer storage volume, using counts and byte sizes from the
 * shared ScanManager. onCreate must run initData before initViews, because initViews binds the
 * category rows from the FileCategory lists that initData fetches. Scans are started through
 * startScan with uiUpdateHandler, which wraps a UiUpdateCallbackImpl bound to this activity.
 * Members such as hideLoading, refreshView, loadingImage and the scan flags are package-private,
 * so helpers in the same package can reach them. innerStorageSelected decides which volume the
 * size texts, info bar and memory totals describe.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.FileCategoryInfoBar;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;
import com.cyvolio.downloadprovider.util.LogUtil;

/**
 * Implements OnClickListener itself only for the two storage toggles and the force-scan button;
 * the category rows get the separate clickListener and touchListener instances instead.
 */
public class FileExplorerTypeActivity extends Activity implements OnClickListener{
	private View videoView;
	private View applicationView;
	private View appView;
	private View musicView;
	View photoView;
	private View filesView;
	private View zipView;

	
	private CheckedTextView innerMemStateView;
	private CheckedTextView outerMemStateView;
	
	private TextView videoSizeText;
	private TextView musicSizeText;
	private TextView photoSizeText;
	private TextView apkSizeText;
	private TextView fileSizeText;
	private TextView zipSizeText;
	private TextView otherSizeText;
	
	private View forceScanView;
	ImageView loadingImage;
	
	private FileCategoryInfoBar categoryInfoBar;
	
	private TextView totalMemText;
	private TextView availableMemText;
	
	/**
	 * True while the inner volume is shown; initViews sets it from which storage paths exist, and
	 * afterwards only switchStorage changes it.
	 */
	boolean innerStorageSelected = false;

	boolean isScanning = false;
	boolean scanCompleted = false;
	boolean scanStarted = false;
	
	/**
	 * Fetched once in initData by numeric category id; only their sizes are read here, in
	 * refreshCategoryCounts, so each must be non-null before that runs.
	 */
	private FileCategory videoList;
	FileCategory photoList;
	private FileCategory musicList;
	private FileCategory fileList;
	private FileCategory apkList;
	private FileCategory applicationList;
	private FileCategory zipList;
	
	private ScanManager scanManager;
	
	public static int sCategoryFlag = 0;
	
	/**
	 * Must stay declared above uiUpdateHandler, because field initializers run in textual order
	 * and the bridge is built from this callback.
	 */
	private JsCallback uiUpdateCallback = new UiUpdateCallbackImpl(this);
	
	JsCallbackBridge uiUpdateHandler = new JsCallbackBridge(uiUpdateCallback);
	
	private OnClickListener clickListener = new ClickHandler(this);
		
	private OnTouchListener touchListener = new TouchHandler(this);
	
	/**
	 * Byte total of one category on the inner volume, passing 0 as the storage argument; returns 0
	 * if scanManager has not been set yet by initData.
	 */
	private long getInnerSize(int flag) {
		if (scanManager == null)
			return 0;
		return scanManager.getCategorySize(flag, 0);
	}

	private long getSize(int flag, boolean local) {
		return local ? getInnerSize(flag) : getOuterSize(flag);
	}
	
	/**
	 * Uses binary units with integer division, and the single fractional digit is the remainder
	 * divided by 100. For example 1,572,864 bytes becomes 1536 KB, then m = 1 and args = 512 / 100
	 * = 5, giving "1.5M". Under 1024 bytes shows B, under 1024 KB shows KB, under 1,048,576 KB
	 * shows M, and otherwise a further division reaches the GB branch. A zero fraction is dropped,
	 * so 3,221,225,472 bytes gives 3072 MB and then "3GB".
	 */
	private String formatSize(long size) {
		String sizeString = "";
		if (size / 1024 <= 0) {
			sizeString = String.valueOf(size) + "B";
		} else {
			size /= 1024;
			if (size < 1024) {
				sizeString = String.valueOf(size) + "KB";
			} else if (size / (1024 * 1024) <= 0) {
				int m = (int) (size) / 1024;
				int args = (int) (size % 1024) / 100 ;
				if (args == 0) sizeString = String.valueOf(m) + "M";
				else sizeString = String.valueOf(m) + "." +args + "M";
			} else {
				size /= 1024;
				if (size / (1024 * 1024) <= 0) {
					int g = (int) (size) / 1024;
					int args = (int) (size % 1024) / 100 ;
					if (args == 0) sizeString = String.valueOf(g) + "GB";
					else sizeString = String.valueOf(g) + "." +args + "GB";
				}
			}
		}
		
		
		return sizeString;
	}
	
	
	/**
	 * Resets scanStarted and scanCompleted so the screen begins with no scan recorded, the same
	 * reset the force-scan click performs before calling startScan(true).
	 */
	private void initData() {
		scanManager = ScanManager.getInstance();
		uiUpdateHandler.sendEmptyMessageDelayed(10002, 600L);
		scanStarted = false;
		scanCompleted = false;
		videoList = ScanManager.getCategory(1);
		photoList = ScanManager.getCategory(3);
		musicList = ScanManager.getCategory(2);
		fileList = ScanManager.getCategory(4);
		apkList = ScanManager.getCategory(5);
		applicationList = ScanManager.getCategory(7);
		zipList = ScanManager.getCategory(6);
	}

	/**
	 * Fills one category row with icon, label and the item count in parentheses, e.g. a list of 12
	 * shows "(12)", then makes the row visible. The row must contain the three
	 * fileexplore_type_item ids, or findViewById returns null here.
	 */
	final void bindCategoryItem(View convertView, int img, String name, int size) {
		ImageView icon = ((ImageView)convertView.findViewById(R.id.fileexplore_type_itemicon));
		icon.setBackgroundResource(img);
		
		TextView txt = ((TextView)convertView.findViewById(R.id.fileexplore_type_itemname));
		txt.setText(name);
		
		TextView txtcount =((TextView)convertView.findViewById(R.id.fileexplore_type_itemsize));
		txtcount.setText("(" + String.valueOf(size) + ")");
		
		convertView.setVisibility(View.VISIBLE);
	} 
	
	/**
	 * Does nothing when the requested volume is already shown; otherwise it recomputes the
	 * category sizes, the memory totals and the toggle check marks for the new volume.
	 */
	private void switchStorage(boolean local) {
		if (innerStorageSelected != local) {
			innerStorageSelected = local;
			updateCategoryTexts(innerStorageSelected);
			updateStorageView(innerStorageSelected);
			updateStorageCheckState();
		}
	}

	/**
	 * Outer-volume counterpart of getInnerSize, passing 1 as the storage argument, with the same 0
	 * result before scanManager is set.
	 */
	private long getOuterSize(int flag) {
		if (scanManager == null)
			return 0;
		return scanManager.getCategorySize(flag, 1);
	}
	
	private void initViews(){
		videoView = findViewById(R.id.fileexplorer_video);
		
		applicationView = findViewById(R.id.fileexplorer_application);
		
		appView = findViewById(R.id.fileexplorer_app);
		
		musicView = findViewById(R.id.fileexplorer_music);
		
		photoView = findViewById(R.id.fileexplorer_photo);
		
		filesView = findViewById(R.id.fileexplorer_files);
		
		zipView = findViewById(R.id.fileexplorer_zip);
		
		loadingImage = (ImageView) findViewById(R.id.fe_type_loading_img);
		
		forceScanView = findViewById(R.id.forcescan);
		forceScanView.setOnClickListener(this);
		 innerMemStateView =  (CheckedTextView)findViewById(R.id.inner_memstate);
		 outerMemStateView = (CheckedTextView)findViewById(R.id.outer_memstate);
		 
		 innerMemStateView.setOnClickListener(this);
		 outerMemStateView.setOnClickListener(this);
		 
		 // Storage switch is only shown when both inner and outer storage exist
		 if (LogUtil.getInnerStoragePath() == null || LogUtil.getOuterStoragePath() == null) {
			 // With only one volume present, that one is chosen and the toggles are hidden. If
			 // neither path exists the flag ends up false, and showOuterStorage then leaves the
			 // memory texts unchanged because its path is null.
			 if (LogUtil.getInnerStoragePath() == null)
				 innerStorageSelected = false;
			 else
				 innerStorageSelected = true;
			 
			 innerMemStateView.setVisibility(View.INVISIBLE);
			 outerMemStateView.setVisibility(View.INVISIBLE);
		 } else {
			 innerStorageSelected = true;
		 }

		 videoSizeText = (TextView) findViewById(R.id.video_size_txtview);
		 musicSizeText = (TextView) findViewById(R.id.music_size_txtview);
		 photoSizeText = (TextView) findViewById(R.id.photo_size_txtview);
		 apkSizeText = (TextView) findViewById(R.id.apk_size_txtview);
		 fileSizeText = (TextView) findViewById(R.id.file_size_txtview);
		 zipSizeText = (TextView) findViewById(R.id.zip_size_txtview);
		 otherSizeText = (TextView) findViewById(R.id.other_size_txtview);
		 
		 totalMemText = (TextView)findViewById(R.id.total_memtxt);
		 availableMemText = (TextView)findViewById(R.id.avalible_memtxt);

		 // Categories are registered on the info bar once here and get their sizes later in
		 // updateCategoryTexts; id 8 has a bar entry and a size text but no list or row.
		 categoryInfoBar = (FileCategoryInfoBar) findViewById(R.id.category_info_bar);
		 categoryInfoBar.addCategory(1);
		 categoryInfoBar.addCategory(3);
		 categoryInfoBar.addCategory(2);
		 categoryInfoBar.addCategory(5);
		 categoryInfoBar.addCategory(6);
		 categoryInfoBar.addCategory(4);
		 categoryInfoBar.addCategory(8);

		videoView.setOnClickListener(clickListener);
		applicationView.setOnClickListener(clickListener);
		appView.setOnClickListener(clickListener);
		musicView.setOnClickListener(clickListener);
		photoView.setOnClickListener(clickListener);
		filesView.setOnClickListener(clickListener);
		zipView.setOnClickListener(clickListener);
		
		videoView.setOnTouchListener(touchListener);
		applicationView.setOnTouchListener(touchListener);
		appView.setOnTouchListener(touchListener);
		musicView.setOnTouchListener(touchListener);
		photoView.setOnTouchListener(touchListener);
		filesView.setOnTouchListener(touchListener);
		zipView.setOnTouchListener(touchListener);
		
		// Only counts are bound here; the size texts stay as laid out until updateCategoryTexts
		// runs, for example through refreshView or switchStorage.
		refreshCategoryCounts();
		
		showLoading();
		updateStorageCheckState();
		updateStorageView(innerStorageSelected);
	}
	
	private void updateStorageView(boolean local) {
		if (local) {
			showInnerStorage();
		} else {
			showOuterStorage();
		}
	}
	
	/**
	 * Redraws everything for the current volume: sizes, row counts, then the total and free memory
	 * texts.
	 */
	final void refreshView() {
		updateCategoryTexts(innerStorageSelected);
		refreshCategoryCounts();
		updateStorageView(innerStorageSelected);
	}
	
	/**
	 * Reads each category's byte total for the chosen volume and writes it as "label: size". The
	 * same numbers go to the info bar, whose total is the selected volume's capacity from
	 * getCurrentStorageSize.
	 */
	final void updateCategoryTexts(boolean local) {
		long videoSize =  getSize(1, local);
		long musicSize = getSize(2, local);
		long apkSize = getSize(5, local);
		getSize(7, local);
		long zipSize = getSize(6, local);
		long fileSize = getSize(4, local);
		long photoSize = getSize(3, local);
		long otherSize = getSize(8, local);

		videoSizeText.setText(getString(R.string.fileexplorer_video) + ": " + formatSize(videoSize));
		musicSizeText.setText(getString(R.string.fileexplorer_music) + ": " + formatSize(musicSize));
		apkSizeText.setText(getString(R.string.fileexplorer_apk) + ": " + formatSize(apkSize));
		zipSizeText.setText(getString(R.string.fileexplorer_zip) + ": " + formatSize(zipSize));
		fileSizeText.setText(getString(R.string.fileexplorer_files) + ": " + formatSize(fileSize));
		photoSizeText.setText(getString(R.string.fileexplorer_photo) + ": " + formatSize(photoSize));
		otherSizeText.setText(getString(R.string.fileexplorer_others) + ": " + formatSize(otherSize));
		
		categoryInfoBar.setCategorySize(1, videoSize);
		categoryInfoBar.setCategorySize(3, photoSize);
		categoryInfoBar.setCategorySize(2, musicSize);
		
		categoryInfoBar.setCategorySize(6, zipSize);
		categoryInfoBar.setCategorySize(5, apkSize);
		categoryInfoBar.setCategorySize(4, fileSize);
		categoryInfoBar.setCategorySize(8, otherSize);

		categoryInfoBar.setTotalSize(getCurrentStorageSize());
		categoryInfoBar.updateView();
	}

	/**
	 * Exactly one toggle ends up checked, mirroring innerStorageSelected.
	 */
	private void updateStorageCheckState() {
		if (innerStorageSelected) {
			outerMemStateView.setChecked(false);
			innerMemStateView.setChecked(true);
		} else {
			outerMemStateView.setChecked(true);
			innerMemStateView.setChecked(false);
		 }
	}

	/**
	 * Hands uiUpdateHandler to scanManager together with the force flag; onDestroy later passes
	 * the same object to removeHandler.
	 */
	final void startScan(boolean force) {
		Log.v("test", "filexplorer startScan mUIUpdateHandler before:" + force + "," + uiUpdateHandler.toString());
		scanManager.startScan(force, uiUpdateHandler);
		Log.v("test", "filexplorer startScan mUIUpdateHandler after:" + force + "," + uiUpdateHandler.toString());
	}

	/**
	 * Capacity of whichever volume is selected, or 0 when that volume's path is null.
	 */
	private long getCurrentStorageSize() {
		String storagePath;
		if (innerStorageSelected) {
			storagePath = LogUtil.getInnerStoragePath();
		} else {
			storagePath = LogUtil.getOuterStoragePath();
		}
		
		return storagePath != null ? LogUtil.getTotalSize(storagePath) : 0;
	}
	
	/**
	 * Shows total and free space of the outer volume and marks its toggle selected; with no outer
	 * path the texts keep their previous values.
	 */
	private void showOuterStorage(){
		String outerPath = LogUtil.getOuterStoragePath();
		if(outerPath!= null){
			long size = LogUtil.getAvailableSize(outerPath);
			long totalSize = LogUtil.getTotalSize(outerPath);
			totalMemText.setText(getString(R.string.fileexplorer_totolesize) + ":" + formatSize(totalSize));
			availableMemText.setText(getString(R.string.fileexplorer_avaliblesize) + ":" + formatSize(size));
			outerMemStateView.setSelected(true);
			innerMemStateView.setSelected(false);
		}
	}
	
	/**
	 * Same display for the inner volume, except that it changes the toggles' focusability rather
	 * than their selected state.
	 */
	private void showInnerStorage(){
		String innerPath = LogUtil.getInnerStoragePath();
		if( innerPath != null ){
			long size = LogUtil.getAvailableSize(innerPath);
			long totalSize = LogUtil.getTotalSize(innerPath);
			totalMemText.setText(getString(R.string.fileexplorer_totolesize) + ":" + formatSize(totalSize));
			availableMemText.setText(getString(R.string.fileexplorer_avaliblesize) + ":" + formatSize(size));
			
			outerMemStateView.setFocusable(false);
			innerMemStateView.setFocusable(true);
			
		}
	}
	
	
	/**
	 * Runs from initViews, onStart, refreshView and the force-scan click, so the counts are
	 * re-read each time the screen becomes visible again.
	 */
	private void refreshCategoryCounts() {
		
		bindCategoryItem(videoView, R.drawable.fileexplorer_video, getString(R.string.fileexplorer_video), videoList.size());
		
		bindCategoryItem(filesView, R.drawable.fileexplorer_files, getString(R.string.fileexplorer_files), fileList.size());
		
		bindCategoryItem(appView, R.drawable.fileeexplorer_apk, getString(R.string.fileexplorer_apk), apkList.size());
		
		bindCategoryItem(musicView, R.drawable.fileexplorer_music, getString(R.string.fileexplorer_music), musicList.size());
		
		bindCategoryItem(photoView, R.drawable.fileexplorer_photo, getString(R.string.fileexplorer_photo), photoList.size());
		
		bindCategoryItem(zipView, R.drawable.fileexplorer_zip, getString(R.string.fileexplorer_zip), zipList.size());
		
		bindCategoryItem(applicationView, R.drawable.fileexplorer_application, getString(R.string.fileexplorer_application), applicationList.size());
	}
	
	/**
	 * Sets isScanning before queuing message 10001. The force-scan button is hidden, and an
	 * invisible view gets no clicks, so no second forced scan can be requested while loading
	 * shows.
	 */
	private void showLoading() {
		isScanning = true;
		uiUpdateHandler.sendEmptyMessageDelayed(10001, 100L);
		loadingImage.setVisibility(View.VISIBLE);
		forceScanView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Counterpart of showLoading: clears isScanning, queues the same 10001 message and brings back
	 * the force-scan button; nothing in this class calls it.
	 */
	final void hideLoading() {
		isScanning = false;
		uiUpdateHandler.sendEmptyMessageDelayed(10001, 100L);
		loadingImage.setVisibility(View.INVISIBLE);
		showForceScanButton();
	}
	
	private void showForceScanButton() {
		forceScanView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.inner_memstate:
			switchStorage(true);
			break;
		case R.id.outer_memstate:
			switchStorage(false);
			break;
		// A forced scan clears both flags, restarts scanning and immediately rebinds the row
		// counts from the current list sizes before showing the loading state.
		case R.id.forcescan:
			scanStarted = false;
			scanCompleted = false;
			startScan(true);
			refreshCategoryCounts();
			showLoading();
			break;
		}

	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.fileexplore_type);
		
		// Order matters: initViews reads the category lists and scanManager that initData sets up.
		initData();
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
		Log.v("test", "filexplorer uiLeave mUIUpdateHandler before:" + uiUpdateHandler.toString());
		// Detaches the same uiUpdateHandler instance that startScan gave to scanManager.
		scanManager.removeHandler(uiUpdateHandler);
		Log.v("test", "filexplorer uiLeave mUIUpdateHandler after:" + uiUpdateHandler.toString());
	}

	@Override
	protected void onStart() {
		super.onStart();
		refreshCategoryCounts();
	}
}
