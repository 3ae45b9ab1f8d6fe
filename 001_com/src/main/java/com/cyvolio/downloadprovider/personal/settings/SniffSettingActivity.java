/*
 * Settings screen that lists sniff file suffixes by category. Each time the screen resumes, it
 * loads the stored suffix set into the shared SniffSuffixTypeDataManager singleton. If nothing is
 * stored, it seeds the set with the defaults and saves it. It then has the manager build its
 * per-category lists and binds each list to one item view. All of this runs in onResume, not
 * onCreate, so the views are rebuilt from stored data whenever the screen comes back to the
 * foreground.
 */
package com.cyvolio.downloadprovider.personal.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.CommonLoadingView;
import com.cyvolio.downloadprovider.web.sniff.SniffSuffixTypeDataManager;
import com.cyvolio.downloadprovider.web.sniff.util.SniffSuffixStorage;
import com.cyvolio.downloadprovider.web.sniff.widget.SniffSuffixSettingItemView;

import java.util.HashSet;

/**
 * 嗅探开关设置页面
 * 
 */
public class SniffSettingActivity extends BaseActivity {

	/**
	 * One item view per suffix category, found in onResume and given that category's list from the
	 * singleton.
	 */
	private SniffSuffixSettingItemView videoItem;
	private SniffSuffixSettingItemView torrentItem;
	private SniffSuffixSettingItemView zipItem;
	private SniffSuffixSettingItemView musicItem;
	private SniffSuffixSettingItemView appItem;
	private SniffSuffixSettingItemView docItem;
	
    private CommonLoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sniff_setting);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SniffSuffixTypeDataManager manager = SniffSuffixTypeDataManager.getInstance();
		// The stored set replaces the singleton's current set on every resume.
		manager.suffixSet = SniffSuffixStorage.loadSuffixes();
		// A null result and an empty set both lead to the defaults being added and saved. After
		// this block the set is never null when the init calls run.
		if (manager.suffixSet == null || manager.suffixSet.size() == 0) {
			if (manager.suffixSet == null) {
				manager.suffixSet = new HashSet<String>();
			}
			
			// 没有保存的后缀时使用默认后缀
			if (manager.suffixSet.size() == 0) {
				for (String s : SniffSuffixTypeDataManager.defaultSuffixes) {
					manager.suffixSet.add(s);
				}
			}

			// Saving here means the next load returns the defaults, so seeding happens once until
			// the stored set is emptied again.
			SniffSuffixStorage.saveSuffixes(manager.suffixSet);
		}
		// The init calls run only after the set is settled and before the views read videoSuffixes
		// and the other per-category lists below.
		manager.initVideoSuffixes();
		manager.initTorrentSuffixes();
		manager.initZipSuffixes();
		manager.initMusicSuffixes();
		manager.initAppSuffixes();
		manager.initDocSuffixes();

		((TextView) findViewById(R.id.titlebar_title))
				.setText(R.string.sett_sniff);
		
		// The back button in the title bar gets a listener that holds this activity.
		findViewById(R.id.titlebar_left).setOnClickListener(new SniffBackClickListener(this));

		// A loading view is built for this activity with its layout hidden.
		loadingView = new CommonLoadingView(this);
		loadingView.loadingLayout.setVisibility(View.INVISIBLE);
		
		videoItem = (SniffSuffixSettingItemView) findViewById(R.id.video_item_layout);
		torrentItem = (SniffSuffixSettingItemView) findViewById(R.id.torrent_item_layout);
		zipItem = (SniffSuffixSettingItemView) findViewById(R.id.zip_item_layout);
		musicItem = (SniffSuffixSettingItemView) findViewById(R.id.music_item_layout);
		appItem = (SniffSuffixSettingItemView) findViewById(R.id.app_item_layout);
		docItem = (SniffSuffixSettingItemView) findViewById(R.id.doc_item_layout);
		// Each item view gets its category tag together with the singleton's matching list, read
		// after the init calls above.
		videoItem.setSuffixData(SniffSuffixTypeDataManager.SuffixDataType.video,
				SniffSuffixTypeDataManager.getInstance().videoSuffixes);
		torrentItem.setSuffixData(SniffSuffixTypeDataManager.SuffixDataType.torrent,
				SniffSuffixTypeDataManager.getInstance().torrentSuffixes);
		zipItem.setSuffixData(SniffSuffixTypeDataManager.SuffixDataType.zip,
				SniffSuffixTypeDataManager.getInstance().zipSuffixes);
		musicItem.setSuffixData(SniffSuffixTypeDataManager.SuffixDataType.music,
				SniffSuffixTypeDataManager.getInstance().musicSuffixes);
		appItem.setSuffixData(SniffSuffixTypeDataManager.SuffixDataType.app,
				SniffSuffixTypeDataManager.getInstance().appSuffixes);
		docItem.setSuffixData(SniffSuffixTypeDataManager.SuffixDataType.doc,
				SniffSuffixTypeDataManager.getInstance().docSuffixes);
	}

}
