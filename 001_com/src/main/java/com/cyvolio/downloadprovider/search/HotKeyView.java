/*
 * Shows eight search keywords as tappable bubbles, arranged in one of three prebuilt layouts. The
 * constructors inflate all three layouts once, stack them full-size in this frame and hide them.
 * setKeywords then picks one layout at random, shows only that one, binds its eight bubble
 * TextViews and fills them from the list. setKeywords must run before showBubbles or hideBubbles,
 * because those two walk the bubbles array that setKeywords fills. A tap plays a scale animation
 * whose listener receives both this view and the tapped bubble.
 */
package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.search.KeywordItem;

import java.util.List;
import java.util.Random;

/**
 * Provide a view which show some keywords to search, keywords would be rendered as bubbles 
 *
 */
public class HotKeyView extends FrameLayout implements View.OnClickListener {
	private String TAG;
	/**
	 * Holds the bubbles of the layout currently shown. The slots stay empty until setKeywords
	 * fills them, and the length 8 is also how many list items setKeywords reads.
	 */
	private TextView[] bubbles = new TextView[8];//the number of keyword display bubble
	private Random random = new Random();
	private int[] layoutIds = {R.layout.hotkey_layout1, R.layout.hotkey_layout2, R.layout.hotkey_layout3};
	private ViewGroup[] layoutViews = new ViewGroup[layoutIds.length];//different arrangements of the keywords bubbles
	
	private LayoutInflater inflater;
	public HotKeyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TAG = this.getClass().getSimpleName();
		initLayouts();
	}

	public HotKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TAG = this.getClass().getSimpleName();
		initLayouts();
	}

	/**
	 * Inflating with no parent leaves each layout without layout params, so MATCH_PARENT is given
	 * here. Starting GONE keeps all three hidden until setKeywords picks one.
	 */
	private void initLayouts() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(int i=0; i<layoutIds.length; i++) {
			layoutViews[i] = (ViewGroup) inflater.inflate(layoutIds[i], null);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(layoutViews[i], params);
			layoutViews[i].setVisibility(View.GONE);
		}
	}
	/**
	 * 显示动画
	 */
	public final void showBubbles() {
		Random random = new Random();
		for (int i = 0; i < bubbles.length; i++) {
			TextView keywordBubble = bubbles[i];
			keywordBubble.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.hotkey_in);
			anim.setDuration(1000);
			// Each bubble starts after a random 0 to 299 ms delay, so the bubbles appear staggered
			// rather than all at once.
			anim.setStartOffset(random.nextInt(300));
			keywordBubble.startAnimation(anim);
		}
	}
	
	/**
	 * 隐藏动画
	 * @param listener
	 */
	public final void hideBubbles(Animation.AnimationListener listener) {
		Random random = new Random();
		for (int i = 0; i < bubbles.length; i++) {
			bubbles[i].setVisibility(View.INVISIBLE);
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.hotkey_out);
			// The listener goes only on the animation of the bubble at index 7, so it is attached
			// once per hideBubbles call, not eight times.
			if(listener != null && i == bubbles.length - 1) {
				anim.setAnimationListener(listener);
			}
			anim.setStartOffset(random.nextInt(300));
			bubbles[i].startAnimation(anim);
		}
	}
	
	/**
	 * 设置热词
	 * @param list 包含所有热词的List对象
	 */
	public final void setKeywords(List<KeywordItem> list) {
		// The layout is picked again on each call, so the same keywords can land in a different
		// arrangement each time.
		int layoutIndex = random.nextInt(layoutIds.length);
		ViewGroup curLayout = layoutViews[layoutIndex];
		for(int i=0; i<layoutIds.length; i++) {
			if(i == layoutIndex) {
				layoutViews[i].setVisibility(View.VISIBLE);
			}
			else {
				layoutViews[i].setVisibility(View.GONE);
			}
		}
		// Slots map to the layout ids in a fixed mixed order. For example, list item 0 goes to
		// keyword_4, item 1 to keyword_2 and item 2 to keyword_1.
		bubbles[0] = (TextView)curLayout.findViewById(R.id.keyword_4);
		bubbles[1] = (TextView)curLayout.findViewById(R.id.keyword_2);
		bubbles[2] = (TextView)curLayout.findViewById(R.id.keyword_1);
		bubbles[3] = (TextView)curLayout.findViewById(R.id.keyword_5);
		bubbles[4] = (TextView)curLayout.findViewById(R.id.keyword_6);
		bubbles[5] = (TextView)curLayout.findViewById(R.id.keyword_7);
		bubbles[6] = (TextView)curLayout.findViewById(R.id.keyword_3);
		bubbles[7] = (TextView)curLayout.findViewById(R.id.keyword_8);
		// The list must hold at least eight items, since list.get(7) is read. Each bubble keeps
		// its KeywordItem as its tag and stays INVISIBLE until showBubbles runs.
		for (int i = 0; i < bubbles.length; i++) {
			TextView keywordBubble = bubbles[i];
			keywordBubble.setVisibility(View.INVISIBLE);
			keywordBubble.setTag(list.get(i));
			keywordBubble.setSingleLine(true);
			keywordBubble.setEllipsize(TextUtils.TruncateAt.END);
			keywordBubble.setText(list.get(i).getKeyword());
			keywordBubble.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.hotkey_scale);
		// The listener is given this view and the tapped bubble, whose tag holds its KeywordItem.
		Animation.AnimationListener listener = new HotKeyClickAnimationListener(this, v);
		anim.setAnimationListener(listener);
		v.startAnimation(anim);
	}
}
