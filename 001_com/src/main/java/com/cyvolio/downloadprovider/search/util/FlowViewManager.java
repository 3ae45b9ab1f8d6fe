/*
 * Chooses random hot-word views that pack into at most two screen-wide lines. textViews keeps word
 * order for random picks, while allTextViews is a copy that hasFittingView re-sorts, so sorting
 * never moves the indices getTextViews draws from. Random picks fill a line until one overflows,
 * and narrower unused views then top that line up.
 */
package com.cyvolio.downloadprovider.search.util;

import android.content.Context;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.search.SearchHotWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FlowViewManager {
	private static final String TAG = FlowViewManager.class.getSimpleName();

	private List<FlowTextView> textViews = new ArrayList<FlowTextView>();
	private List<FlowTextView> allTextViews = new ArrayList<FlowTextView>();
	// 存放已选择的view
	private List<FlowTextView> selectedTextViews = new ArrayList<FlowTextView>();
	private Context context;
	private List<SearchHotWord> hotWords;
	private int maxLineWidth;

	public FlowViewManager(Context context, List<SearchHotWord> hotWords) {
		super();
		this.context = context;
		this.hotWords = hotWords;
		initViews();
		// Usable line width is the screen width less 18 units scaled by density, e.g. 1080 - 18 *
		// 2 = 1044 at density 2.
		maxLineWidth = (int) (AndroidConfig.getScreenWidth() - 18 * context.getResources().getDisplayMetrics().density);

	}

	private void initViews() {
		if (!ListUtil.isEmpty(textViews)) {
			textViews.clear();
		}
		for (int i = 0; i < hotWords.size(); i++) {
			FlowTextView textView = new FlowTextView(context, hotWords.get(i));
			textViews.add(textView);
		}
		if (!ListUtil.isEmpty(allTextViews)) {
			allTextViews.clear();
		}
		allTextViews.addAll(textViews);

	}

	/**
	 * True when some unselected view is strictly narrower than maxWidth, so callers pass
	 * maxLineWidth + 1 to also accept views exactly one line wide.
	 */
	private boolean hasFittingView(int maxWidth, List<FlowTextView> allTextViews) {
		if (!ListUtil.isEmpty(allTextViews)) {
			Collections.sort(allTextViews, new FlowTextViewComparator(this));
			for (FlowTextView flowTextView : allTextViews) {
				if (!selectedTextViews.contains(flowTextView) && flowTextView.mViewWidth < maxWidth) {
					return true;
				}
			}
		}
		return false;
	}

	public List<FlowTextView> getTextViews() {
		// selectedTextViews is reused and cleared here, so a list returned by an earlier call is
		// emptied and refilled by each call.
		Random random = new Random();
		int allSize = textViews.size();
		selectedTextViews.clear();
		int currentWidth = 0;
		int lineNumber = 0;
		FlowTextView view = null;
		for (int i = 0; i < allSize; i++) {
			// Fewer words than two lines hold: once no word left fits a line, there is nothing to try.
			if (!hasFittingView(maxLineWidth + 1, allTextViews)) {
				break;
			}
			int index = random.nextInt(allSize);
			view = textViews.get(index);
			// A pick that is already chosen or wider than a line resets the counter, and another
			// pick is drawn.
			if (selectedTextViews.contains(view) || view.mViewWidth > maxLineWidth) {
				i = 0;
				continue;
			}
			int addWidth = currentWidth + view.mViewWidth;
			if (addWidth <= maxLineWidth) {
				selectedTextViews.add(view);
				currentWidth += view.mViewWidth;
				continue;
			}
			// The pick overflows the line, e.g. 800 of 1000 used and a 300-wide pick. The scan
			// then adds unused views narrower than the pick that fit the 200 left, and restarts
			// after each add while something still fits. The line closes when nothing fits or the
			// scan reaches its last index, and the overflowing pick itself stays unselected.
			for (int j = 0; j < allSize; j++) {
				if (j == allSize - 1) {
					i = 0;
					lineNumber++;
					currentWidth = 0;
					new StringBuilder("lineCount --> ").append(lineNumber);
					break;
				}
				FlowTextView tempView = allTextViews.get(j);
				// 最后一行剩余宽度，不能小于0
				int lastWidth = maxLineWidth - currentWidth - tempView.mViewWidth;
				if (view.mViewWidth > tempView.mViewWidth && lastWidth >= 0 && !selectedTextViews.contains(tempView)) {
					selectedTextViews.add(tempView);
					currentWidth += tempView.mViewWidth;
					if (hasFittingView(lastWidth, allTextViews)) {
						j = 0;
					} else {
						lineNumber++;
						new StringBuilder("lineCount --> ").append(lineNumber);
						currentWidth = 0;
						break;
					}
				}
			}
			if (lineNumber == 2) {
				break;
			}
		}
		for (FlowTextView flowTextView : selectedTextViews) {
			new StringBuilder().append(flowTextView.mViewWidth);
		}
		return selectedTextViews;
	}

}
