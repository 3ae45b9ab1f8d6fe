/*
 * Novel card that can take two kinds of data through the one update method. A HomeNovelInfo fills
 * a carousel of hot novels, three to a page, and a tag group of hot keywords. A List of
 * HomeBookMarkInfo shows zero, one or two "already read" rows, each opening its book when tapped.
 * Views are looked up once in initView. The click listeners get this card, and the shelf branch
 * sets every row's visibility explicitly, so a reused card never keeps rows from an earlier list.
 */
package com.cyvolio.downloadprovider.homepage.book;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.view.trollpager.XLTroll;
import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.info.HomeNovelInfo;
import com.cyvolio.downloadprovider.homepage.info.HotNovelInfo;
import com.cyvolio.downloadprovider.homepage.info.HotNovelWordInfo;
import com.cyvolio.downloadprovider.homepage.view.TagGroup;
import com.cyvolio.downloadprovider.homepage.view.TagGroup.HotTagData;
import com.cyvolio.downloadprovider.reader.Book;
import com.cyvolio.downloadprovider.search.ui.CommonCardTitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说/书籍卡片
 */
public class BookCardView extends HomeCardView<Object>{
	private View contentView;
	private CommonCardTitleBarView titleBarView;
	/**
	 * The activity passed in. update separately casts getContext() to BaseActivity, so the card
	 * only works inside a BaseActivity.
	 */
	final Context context;
	private TagGroup tagGroup;
	private TextView myBookstoreView;
	private TextView firstBookmarkView;
	private TextView firstBookNameView;
	private TextView secondBookmarkView; 
	private TextView secondBookNameView;
	/**
	 * Built once in initView and reused on every bindHotNovel call.
	 */
	private TagGroup.OnItemClick tagItemClickListener;
	private View firstMarkLayout;
	private View secondMarkLayout;
	private View firstSeparator;
	private View secondSeparator;
	
	
	public BookCardView(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context =context;
		initView();
	}

	public BookCardView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.context =context;
		initView();
	}

	public BookCardView(Activity context) {
		super(context);
		this.context =context;
		initView();
	}
	
	/**
	 * Builds the read-progress label as the "已读 " prefix plus the chapter title. For example,
	 * title "第3章" gives "已读 第3章", and a null title leaves only the prefix and its trailing space.
	 */
	private static String buildReadText(HomeBookMarkInfo homeBookMark){
		StringBuffer str = new StringBuffer();
		if(homeBookMark.mChapterTitle == null){
			str.append("已读 ");
		}
		else
			str.append("已读 " + homeBookMark.mChapterTitle);

		return str.toString();
	}
	
	private void initView(){
		// Inflated without a parent and attached at the end through addView.
		contentView = LayoutInflater.from(context).inflate(R.layout.home_card_book, null);
		titleBarView = new CommonCardTitleBarView(contentView);
		titleBarView.mIvResourceImage.setImageResource(R.drawable.home_card_novel_icon);
		titleBarView.mTvMiddleText.setText("热门小说");
		// The title bar, the bookstore link and the tag group each get a listener object that is
		// handed this card.
		titleBarView.mViewGroup.setOnClickListener(new TitleBarClickListener(this));
		titleBarView.mTvDivider.setVisibility(View.GONE);	
		
		myBookstoreView = (TextView) contentView.findViewById(R.id.home_card_book_my_bookstore);
		myBookstoreView.setOnClickListener(new BookstoreClickListener(this));
		
		firstBookmarkView = (TextView) contentView.findViewById(R.id.home_card_book_bookmark_first);
		firstBookNameView = (TextView) contentView.findViewById(R.id.home_card_book_name_first);
		secondBookmarkView = (TextView) contentView.findViewById(R.id.home_card_book_bookmark_second);
		secondBookNameView = (TextView) contentView.findViewById(R.id.home_card_book_name_second);
		firstMarkLayout = contentView.findViewById(R.id.home_card_book_mark_layout_first);
		secondMarkLayout = contentView.findViewById(R.id.home_card_book_mark_layout_second);	
		firstSeparator = contentView.findViewById(R.id.home_card_book_separator_1);
		secondSeparator = contentView.findViewById(R.id.home_card_book_separator_2);
		tagGroup = (TagGroup) contentView.findViewById(R.id.home_card_book_taggrid);
		tagItemClickListener = new TagItemClickListener(this);
		addView(contentView);
	}
	
	/**
	 * A null view or null book sets nothing, so the view keeps whatever click listener it had
	 * before.
	 */
	private void bindBookClick(View view, Book book){
		if(view != null){
			if(book != null){
				view.setOnClickListener(new BookmarkClickListener(this, book));
			}
			
		}
	}
	
	/**
	 * Copies the keywords into a HotTagData list; HotNovelWordInfo is added as a HotTagData.
	 * info.hotNovelKeyword must not be null, or the loop throws.
	 */
	private void bindHotNovel(HomeNovelInfo info){
		List<HotTagData> picDatas = new ArrayList<HotTagData>();
		for (HotNovelWordInfo novel : info.hotNovelKeyword) {
			picDatas.add(novel);
		}
		tagGroup.setTagData(picDatas, tagItemClickListener, 1);
	}
	
	/**
	 * Dispatches on the runtime type of data. A HomeNovelInfo goes to the carousel and tags, a
	 * List to the bookmark rows, and anything else, null included, changes nothing.
	 */
	@Override
	public void update(Object data, ImageLoader imgLoader, DisplayImageOptions imgOptions) {
		if(data instanceof HomeNovelInfo){
			HomeNovelInfo info = (HomeNovelInfo) data;
			// The page adapter uses the activity's own image options and loader, while XLTroll
			// below receives the imgLoader and imgOptions passed to update.
			HomeBookCardTrollPagerAdapter adapter = new HomeBookCardTrollPagerAdapter(
					((BaseActivity)getContext()).options, ((BaseActivity)getContext()).imageLoader, getContext());
			// A new carousel controller is built on each HomeNovelInfo update, over the same
			// contentView.
			XLTroll<BookTrollRes> troll = new XLTroll<BookTrollRes>(((BaseActivity)getContext()), contentView, imgLoader, imgOptions, adapter);
			troll.setPagerHeightCounter(new PagerHeightCounter(this));
			List<BookTrollRes> trollRes = new ArrayList<BookTrollRes>();
			BookTrollRes data1 = null;
			int dataSize = 0;
			// 每三本小说组成一页轮播
			for (int i = 0; i < info.hotNovel.size(); i++) {
				if (dataSize == 0) {
					data1 = new BookTrollRes();
					data1.mBookListDatas = new ArrayList<HotNovelInfo>();
				}
				data1.mBookListDatas.add(info.hotNovel.get(i));
				dataSize++;
				if (data1.mBookListDatas.size() == BookTrollSize.PIC_COUNT) {
					trollRes.add(data1);
					dataSize = 0;
				}
			}
			troll.setData(trollRes);
			bindHotNovel(info);
		}else if(data instanceof List){  //书架信息
			// Unchecked cast: the elements are taken to be HomeBookMarkInfo, as BookCardManager
			// posts them.
			List<HomeBookMarkInfo> homeBookMarkInfos = (List<HomeBookMarkInfo>) data;
			// Exactly 2 entries show both rows, and exactly 1 shows the first row. Any other size,
			// including 0, hides every row and separator.
			if (homeBookMarkInfos.size() == 2){ 
				HomeBookMarkInfo list1 = homeBookMarkInfos.get(0);
				firstMarkLayout.setVisibility(View.VISIBLE);
				bindBookClick(firstMarkLayout, list1.mBook);
				firstSeparator.setVisibility(View.VISIBLE);
				firstBookNameView.setVisibility(View.VISIBLE);
				firstBookNameView.setText(list1.mBookName);
				firstBookmarkView.setVisibility(View.VISIBLE);
				firstBookmarkView.setText(buildReadText(list1));
				
				HomeBookMarkInfo list2 = homeBookMarkInfos.get(1);
				secondMarkLayout.setVisibility(View.VISIBLE);
				bindBookClick(secondMarkLayout, list2.mBook);
				secondBookNameView.setVisibility(View.VISIBLE);
				secondBookNameView.setText(list2.mBookName);
				secondBookmarkView.setVisibility(View.VISIBLE);
				secondBookmarkView.setText(buildReadText(list2));
				secondSeparator.setVisibility(View.VISIBLE);
			} else if (homeBookMarkInfos.size() == 1){
				HomeBookMarkInfo list3 = homeBookMarkInfos.get(0);
				firstMarkLayout.setVisibility(View.VISIBLE);
				bindBookClick(firstMarkLayout, list3.mBook);
				firstSeparator.setVisibility(View.VISIBLE);
				firstBookNameView.setVisibility(View.VISIBLE);
				firstBookNameView.setText(list3.mBookName);
				firstBookmarkView.setVisibility(View.VISIBLE);
				firstBookmarkView.setText(buildReadText(list3));
				// The second row is hidden explicitly because a previous two-entry update may have
				// shown it.
				secondBookNameView.setVisibility(View.GONE);
				secondBookmarkView.setVisibility(View.GONE);
				secondSeparator.setVisibility(View.GONE);
				secondMarkLayout.setVisibility(View.GONE);
			} else {
				firstMarkLayout.setVisibility(View.GONE);
				firstSeparator.setVisibility(View.GONE);
				firstBookNameView.setVisibility(View.GONE);
				firstBookmarkView.setVisibility(View.GONE);
				secondMarkLayout.setVisibility(View.GONE);
				secondBookNameView.setVisibility(View.GONE);
				secondBookmarkView.setVisibility(View.GONE);
				secondSeparator.setVisibility(View.GONE);
			}
		}
	}
	
}
