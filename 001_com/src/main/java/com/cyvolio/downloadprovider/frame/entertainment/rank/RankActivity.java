/*
 * Shows one rank from a serialized RankGroup as paged web views, one page per RankCategory, with
 * an indicator and a popup for switching among the group's ranks. start packs the group and a rank
 * index into the intent. onCreate unpacks them, picks selectedRank, builds the pages through
 * bindRank and selects page 0. selectPage moves the indicator, loads a page's URL the first time
 * it is shown, or shows the error state when offline, and reports the view. toggleRankPopup lists
 * every rank as a radio button. The static helpers take the activity as an argument so other
 * classes can switch pages, rebind a rank or open the popup.
 */
package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.model.protocol.entertainment.Rank;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankCategory;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankGroup;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.web.core.WebViewState;

import java.util.List;

public class RankActivity extends Activity {
	IndicatorAdapter indicatorAdapter;
	RankGroup rankData;
	Rank selectedRank;
	private LayoutInflater inflater;
	private View backButton;
	TextView titleView;
	private View headerView;
	private View indicatorView;
	private ScrollLayout scrollLayout;
	private PageHolder[] pageHolders;
	PopupWindow rankPopup;
	Animation showAnimation;
	Animation hideAnimation;
	ImageView arrowImage;

	/**
	 * An index outside pageHolders still moves the indicator but touches no page. A page whose
	 * loaded flag is false gets its URL loaded when the network is available and shows the error
	 * state when it is not.
	 */
	private void selectPage(int index) {
		if (this.indicatorAdapter != null) {
			this.indicatorAdapter.setSelection(index);
			if (this.pageHolders != null && index < this.pageHolders.length && index >= 0) {
				PageHolder pageHolder = this.pageHolders[index];
				if (!pageHolder.loaded) {
					if (NetworkUtil.isNetworkAvailable(pageHolder.context)) {
						pageHolder.loaded = false;
						pageHolder.webController.loadUrl(pageHolder.url);
					} else {
						pageHolder.webController.setState(WebViewState.show_error);
					}
				}
				// The report is sent only when the index is valid for selectedRank's categories;
				// it pairs the rank title with the id of the category at that index.
				if (!(this.selectedRank == null || this.selectedRank.categories == null || index < 0 || index >= this.selectedRank.categories.size())) {
					StatReporter.getInstance().reportRankPage(this.selectedRank.title, this.selectedRank.categories.get(index).id);
				}
			}
		}
	}

	/**
	 * The group travels as a Serializable extra; onCreate reads it back along with the index,
	 * which defaults to 0.
	 */
	public static void start(Activity activity, RankGroup rankGroup, int index) {
		Intent intent = new Intent(activity, RankActivity.class);
		intent.putExtra("data", rankGroup);
		intent.putExtra("index", index);
		activity.startActivity(intent);
	}

	static void onPageSelected(RankActivity activity, int index) {
		activity.selectPage(index);
	}

	/**
	 * A null rank does nothing. The title comes from the argument, but the pages are built from
	 * selectedRank's categories. With no categories, the old indicator and pages stay. For each
	 * category, one page view is inflated, and pageHolders[i] matches category i, which selectPage
	 * relies on.
	 */
	private void bindRank(Rank rank) {
		if (rank != null) {
			this.titleView.setText(rank.title);
			int size = this.selectedRank.categories == null ? 0 : this.selectedRank.categories.size();
			if (size > 0) {
				this.indicatorAdapter = new IndicatorAdapter(this, this.indicatorView, this.scrollLayout);
				this.indicatorAdapter.setData(this.selectedRank.categories);
				this.inflater = LayoutInflater.from(this);
				this.pageHolders = new PageHolder[size];
				// Old pages are removed first so that rebinding replaces them instead of
				// appending.
				this.scrollLayout.removeAllViews();
				for (int i = 0; i < size; i++) {
					RankCategory category = this.selectedRank.categories.get(i);
					View inflate = this.inflater.inflate(R.layout.entertainment_rank_item, null);
					PageHolder pageHolder = new PageHolder(inflate, this, category.url);
					this.pageHolders[i] = pageHolder;
					this.scrollLayout.addView(inflate);
				}
			}
		}
	}

	// Builds the rank chooser popup and shows it below the title, or closes it when already showing.
	static void toggleRankPopup(RankActivity activity) {
		// Does nothing unless the group has at least one rank.
		if (activity.rankData != null && activity.rankData.ranks != null && activity.rankData.ranks.size() != 0) {
			RadioGroup group = new RadioGroup(activity.getApplicationContext());
			group.setGravity(Gravity.CENTER_HORIZONTAL);
			group.setOrientation(LinearLayout.VERTICAL);
			group.setBackgroundResource(2130837801);
			List ranks = activity.rankData.ranks;
			int size = ranks.size();
			// Each button carries its Rank as its tag for RankItemClickListener. Dividers go only
			// between buttons, so 3 ranks give 3 buttons and 2 dividers.
			for (int i = 0; i < size; i++) {
				Rank rank = (Rank) ranks.get(i);
				String title = ((Rank) ranks.get(i)).title;
				RadioButton button = new RadioButton(activity.getApplicationContext());
				button.setPadding(30, 20, 30, 20);
				button.setButtonDrawable(new ColorDrawable(0));
				button.setBackgroundDrawable(null);
				button.setText(title);
				button.setGravity(Gravity.CENTER);
				button.setTextColor(-1);
				button.setTextAppearance(activity.getApplicationContext(), 2131296404);
				button.setTag(ranks.get(i));
				button.setOnClickListener(new RankItemClickListener(activity));
				group.addView(button, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
				// The current rank is found by reference identity, not equals, and is checked and
				// recolored.
				if (rank != null && rank == activity.selectedRank) {
					button.setChecked(true);
					button.setTextColor(-10506251);
				}
				if (i != size - 1) {
					TextView divider = new TextView(activity.getApplicationContext());
					divider.setBackgroundResource(2130837751);
					group.addView(divider, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 2));
				}
			}
			LinearLayout layout = new LinearLayout(activity.getApplicationContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.addView(group, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// The popup covers the screen. The layout's touch listener handles touches around the
			// list.
			activity.rankPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			activity.rankPopup.setFocusable(true);
			// Together with setOutsideTouchable, the background drawable lets touches outside the
			// content and the back key dismiss the popup.
			activity.rankPopup.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
			activity.rankPopup.setOutsideTouchable(true);
			activity.rankPopup.setOnDismissListener(new PopupDismissListener(activity));
			group.setOnTouchListener(new PopupGroupTouchListener(activity));
			layout.setOnTouchListener(new PopupOutsideTouchListener(activity));
			if (activity.rankPopup.isShowing()) {
				activity.rankPopup.dismiss();
			} else {
				// The popup opens 10 pixels below the title, and the arrow plays showAnimation.
				activity.rankPopup.showAsDropDown(activity.titleView, 0, 10);
				activity.arrowImage.startAnimation(activity.showAnimation);
			}
		}
	}

	static void showRank(RankActivity activity, Rank rank) {
		activity.bindRank(rank);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.entertainment_rank_activity);
		Intent intent = getIntent();
		if (intent != null) {
			this.rankData = (RankGroup) intent.getSerializableExtra("data");
			int intExtra = intent.getIntExtra("index", 0);
			// An index at or past the end of the list leaves selectedRank null, so bindRank builds
			// no pages.
			if (!(this.rankData == null || this.rankData.ranks == null || intExtra >= this.rankData.ranks.size())) {
				this.selectedRank = this.rankData.ranks.get(intExtra);
			}
		}
		this.backButton = findViewById(R.id.back);
		this.titleView = (TextView) findViewById(R.id.header_title);
		this.scrollLayout = (ScrollLayout) findViewById(R.id.pager);
		this.indicatorView = findViewById(R.id.indicator);
		this.arrowImage = (ImageView) findViewById(R.id.arrow);
		this.headerView = findViewById(R.id.header);
		// bindRank runs before any listener is set, so indicatorAdapter and pageHolders exist when
		// selectPage(0) runs.
		bindRank(this.selectedRank);
		this.scrollLayout.setOnScrollListener(new RankScrollListener(this));
		this.backButton.setOnClickListener(new RankBackClickListener(this));
		this.titleView.setOnClickListener(new RankTitleClickListener(this));
		this.arrowImage.setOnClickListener(new RankArrowClickListener(this));
		// The start index picks the rank, and the first page of that rank is always selected
		// first.
		selectPage(0);
		this.showAnimation = AnimationUtils.loadAnimation(this, R.anim.push_in_from_top);
		this.hideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_out_from_top);
	}
}
