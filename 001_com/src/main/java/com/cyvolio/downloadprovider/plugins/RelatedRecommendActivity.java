/*
 * Shows a list of related recommendations handed over in the launching intent. onCreate reads the
 * serialized list, wraps it in a RelatedRecommendAdapter, and wires the list view, title and back
 * button only when that list was present; otherwise the layout stays empty with no adapter or
 * listeners. The other lifecycle overrides only call through to the superclass.
 */
package com.cyvolio.downloadprovider.plugins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;

import java.util.List;

public class RelatedRecommendActivity extends BaseActivity {

	private final String tag = RelatedRecommendActivity.class.getSimpleName();
	private RelatedRecommendAdapter adapter = null;
	private ListView mListView = null;
	private TextView titleText = null;
	private View backLayout = null;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_related_recommend_activity_layout);
		
		Intent intent = getIntent();
		boolean _success = false;
		
		// instanceof is false for null, so this also guards against a missing intent.
		if(intent instanceof Intent)
		{
			// Raw List cast, hence the unchecked suppression; a Serializable extra of another type
			// under this key would throw ClassCastException here.
			List recommendList = (List) intent.getSerializableExtra("intent_key_recommend_list");
			if(recommendList != null)
			{
				// The adapter is built with the application context rather than the activity.
				adapter = new RelatedRecommendAdapter(this.getApplicationContext());
				adapter.setItems(recommendList);
				_success = true;
			}
		}
		
		if(_success)
		{
			mListView = (ListView) findViewById(R.id.related_recommend_listview);
			backLayout = findViewById(R.id.txt_title_global_back);
			titleText = (TextView) findViewById(R.id.txt_title_label);
			
			// The back listener is given this activity.
			backLayout.setOnClickListener(new RelatedRecommendClickListener(RelatedRecommendActivity.this));

			titleText.setText(R.string.goto_related_recommend_title);
			mListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	protected void onPause()
	{
		super.onPause();
	}
	
	protected void onResume()
	{
		super.onResume();
	}
}
