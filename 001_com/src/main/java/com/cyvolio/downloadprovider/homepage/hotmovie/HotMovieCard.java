/*
 * Card view for popular movies, made of a titled header, a paged grid of movie items and up to two
 * rows of keyword tags. The constructor inflates the layout and hides the tag area. update then
 * fills both parts from a HomeMovieInfo. Each update builds a new XLTroll pager over rootView with
 * a HotMovieTrollPagerAdapter and cuts the movie list into pages of ONE_PAGE_COUNT items. It also
 * splits the keywords across the two tag groups when there are more than six.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.view.trollpager.XLTroll;
import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.hotmovie.info.HotMovieOnePageInfo;
import com.cyvolio.downloadprovider.homepage.info.HomeMovieInfo;
import com.cyvolio.downloadprovider.homepage.info.HotMovieWordInfo;
import com.cyvolio.downloadprovider.homepage.view.TagGroup;
import com.cyvolio.downloadprovider.homepage.view.TagGroup.HotTagData;
import com.cyvolio.downloadprovider.homepage.view.TagGroup.OnItemClick;
import com.cyvolio.downloadprovider.search.ui.CommonCardTitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * <电影标签>
 *
 */
final class HotMovieCard extends HomeCardView {

	HotMovieSize size = HotMovieSize.newCounter();
	private View rootView;
	private View taggroupLayout;
	private TagGroup tagGroup1,tagGroup2;
	Activity mActivity;
	
	public HotMovieCard(Activity context) {
		super(context);
		mActivity = context;
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.home_card_hotmovie, null);
		
		CommonCardTitleBarView titleView = new CommonCardTitleBarView(rootView);
		titleView.mIvResourceImage.setImageResource(R.drawable.homepage_hot_movie);
		titleView.mTvMiddleText.setText(R.string.homepage_hot_movie);
		titleView.mTvDivider.setVisibility(View.GONE);
		titleView.mViewGroup.setOnClickListener(new HotMovieCardClickListener(this));
		
		taggroupLayout = rootView.findViewById(R.id.home_card_movie_taggroup_lly);
		// The tag area stays hidden until update finds at least one keyword.
		taggroupLayout.setVisibility(View.GONE);
		tagGroup1 = (TagGroup) rootView.findViewById(R.id.home_card_movie_taggroup_1);
		tagGroup2 = (TagGroup) rootView.findViewById(R.id.home_card_movie_taggroup_2);
		addView(rootView);
	}
	
	private TagGroup.OnItemClick createItemClickListener(){
		return new HotMovieTagItemClickListener(this);
	}

	@Override
	public final void update(Object data, ImageLoader imgLoader, DisplayImageOptions option) {
		// data must be a HomeMovieInfo whose hotMovie list is non-null; hotMovieKeyword may be
		// null.
		final HomeMovieInfo info = (HomeMovieInfo) data;
		XLTroll<HotMovieOnePageInfo> troll = new XLTroll<HotMovieOnePageInfo>((BaseActivity) getContext(), rootView, imgLoader, option, new HotMovieTrollPagerAdapter((BaseActivity) getContext(), ((BaseActivity) getContext()).imageLoader, ((BaseActivity) getContext()).options));
		HotMoviePagerHeightCounter counter = new HotMoviePagerHeightCounter(this);
		troll.setPagerHeightCounter(counter);
		
		List<HotMovieOnePageInfo> list = new ArrayList<HotMovieOnePageInfo>();
		// Integer division keeps only full pages. For example, 10 movies with ONE_PAGE_COUNT 4
		// give 2 pages holding items 0–3 and 4–7, and items 8–9 are not paged.
		int pageSize = info.hotMovie.size() / HotMovieTrollPagerAdapter.ONE_PAGE_COUNT;
		for (int i = 0, j = 0; i < pageSize; i++) {
			HotMovieOnePageInfo ch = new HotMovieOnePageInfo();
			ch.pagerData = new ArrayList<>();
			// j keeps counting across pages, so page i holds items i*4 through i*4+3.
			for (int k = 0; k < HotMovieTrollPagerAdapter.ONE_PAGE_COUNT; k++, j++) {
				ch.pagerData.add(info.hotMovie.get(j));
			}
			list.add(ch);
		}
		troll.setData(list);
		
		List<TagGroup.HotTagData> hotData = new ArrayList<TagGroup.HotTagData>();
		if (info.hotMovieKeyword != null) {
			for (HotMovieWordInfo hotMovieWord : info.hotMovieKeyword) {
				hotData.add(hotMovieWord);
			}
		}
		// Above six keywords the list is halved, with the smaller half going first. For example, 7
		// keywords give len 3, so tags 0–2 go to group 1 and tags 3–6 go to group 2.
		if (hotData.size() > 6) {
			int len = hotData.size() / 2;
			TagGroup.HotTagData data2;
			ArrayList<TagGroup.HotTagData> hotList1 = new ArrayList<TagGroup.HotTagData>();
			ArrayList<TagGroup.HotTagData> hotList2 = new ArrayList<TagGroup.HotTagData>();
			for (int i = 0; i < hotData.size(); i++) {
				data2 = hotData.get(i);
				if (i < len) {
					hotList1.add(data2);
				} else {
					hotList2.add(data2);
				}
			}
			tagGroup1.setTagData(hotList1, createItemClickListener(), 1);
			tagGroup2.setTagData(hotList2, createItemClickListener(), 1);
		} else {
			tagGroup1.setTagData(hotData, createItemClickListener(), 1);
		}
		
		// With no keywords the tag area is hidden, even though group 1 was still given the empty
		// list.
		if (hotData.size() == 0) {
			taggroupLayout.setVisibility(View.GONE);
		} else {
			taggroupLayout.setVisibility(View.VISIBLE);
		}
	}

}
