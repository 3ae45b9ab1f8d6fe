/*
 * A frame-picker strip for a video: a row of thumbnail ImageViews spans the width, a dark mask
 * sits over them, and a taller framed selector thumbnail shows the frame under the user's finger.
 * Thumbnails come from VideoSlideHelper, by file path or by project Uri according to sourceType,
 * which the later of setImagePath or setProject decides. The first onLayout adds the hint layout
 * and selector, and every layout sizes the children from the view width. Touches move the
 * selector, and each move reports the chosen frame index through OnSlideListener.
 */
package com.cyvolio.shortvideolib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.model.Util;
import com.cyvolio.shortvideolib.model.VideoSlideHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频滑动截图控件
 */
public class SlideImageView extends FrameLayout {

	/** 滑动item高度的比例 */
	private final float heightRatio = 1.2f;
	/** 滑动item宽度的比例 */
	private final float widthRatio = 1.5f;

	/** MASK框和item的缝隙值 */
	private final int cellPadding = 6;
	private final int cellMargin = 6;
	/** 生成文字距离下面滑动item的距离 */
	private final int offsetDp = 30;
	private final int initialOffset = 0;
	private final int initialPos = 0;
	private final int minValue = 1;
	/** 原始的截图数量 */
	private int contentCount;

	/** 中间的mask框 */
	private ImageView selectorView;
	/** 支持手动Layout的子view数量 */
	private int viewCount;

	/** 视频来源：字符串 */
	private String imagePath;
	/** 视频来源：project */
	private Uri projectUri;
	/** 视频来源类型 : 0 ： 字符串， 1：project */
	private int sourceType;
	/** 截图回调 */
	private OnSlideListener slideListener;

	/** 截图Views */
	private SparseArray<ImageView> itemViews;
	/** 提示的文字View */
	private View slideLayout;
	/** 遮罩框 */
	private View maskView;

	/** 滑动控件的位置 */
	private int position;

	/** 处理截图的Helper */
	private VideoSlideHelper slideHelper;
	/** 布局是否完成 */
	private AtomicBoolean layoutDone = new AtomicBoolean(false);
	/** 视图的Y轴偏移 */
	private int layoutTop;
	/** 视图的宽度 */
	private int viewWidth;
	/** 视图的高度 */
	private int viewHeight;
	/** MASK框的宽度 */
	private int thumbWidth;
	/** MASK框的高度 */
	private int thumbHeight;
	/** 滑动框的高度 */
	private int itemHeight;
	/** 当前的触摸位置 */
	private float touchX;
	/** 当前偏移值 */
	private int currentPos;

	private AttributeSet attrs;

	private Context context;

	/**
	 * This constructor runs initView without attributes, so the default frame count is used.
	 */
	public SlideImageView(Context context) {
		super(context);
		initView(context, null);
	}

	public SlideImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public SlideImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.SlideImageView);

		try {
			contentCount = typedArray.getInt(
					R.styleable.SlideImageView_contentCount, 6);
		} finally {
			typedArray.recycle();
		}

		this.context = context;
		sourceType = 0;
		position = 0;

		itemViews = new SparseArray<ImageView>();
		slideHelper = VideoSlideHelper.getInstance(this.context);
		selectorView = new ImageView(this.context, this.attrs);
		selectorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		selectorView.setPadding(cellPadding, cellPadding, cellPadding,
				cellPadding);
		selectorView.setCropToPadding(true);
		selectorView.setBackground(getResources().getDrawable(
				R.color.gold_btn_color));
		slideLayout = LayoutInflater.from(this.context).inflate(
				R.layout.layout_slide_view, null, false);
		viewCount = 0;

		// One thumbnail more than contentCount (default 6) is built because the row is shifted
		// half a cell left and needs an extra cell to reach the right edge.
		int requestCount = contentCount + 1;
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		for (int i = 0; i != requestCount; ++i) {
			ImageView itemView = new ImageView(this.context, this.attrs);
			itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(itemView, viewCount, params);
			itemViews.put(i, itemView);
			++viewCount;
		}

		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		maskView = new View(this.context, this.attrs);
		maskView.setBackgroundDrawable(this.context.getResources().getDrawable(
				R.color.text_color_black_30alpha));
		addView(maskView, viewCount, params);
		++viewCount;
	}

	/**
	 * 设置视频来源
	 * 
	 * @param project
	 *            为Uri
	 */
	public void setProject(Uri project) {
		projectUri = project;
		sourceType = 1;
	}

	/**
	 * 设置视频来源
	 * 
	 * @param imagePath
	 *            为文件路径
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
		sourceType = 0;
	}

	public void setOnSlideListener(OnSlideListener listener) {
		slideListener = listener;
	}

	public int getLoadCount() {
		return contentCount;
	}

	/**
	 * Positions outside 0 to 5 fall back to 0; the value only takes effect before the first
	 * layout, when indexToPos turns it into the selector's starting x.
	 */
	public void setPosition(int pos) {
		if (pos < 0 || pos >= 6) {
			pos = 0;
		}

		position = pos;
	}

	/**
	 * 转换
	 * 
	 * @param index
	 * @return
	 */
	public int indexToPos(int index) {
		// With position 0 the selector starts at x 0; otherwise x is (2 * position - 1) * index /
		// 2, so position 2 with a 100 px cell gives 150.
		return 0 == position ? 0 : ((position * 2 - 1) * index / 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The hint layout is not yet a child, so it is measured by hand with an unspecified height
		// to get its natural height for the first layout.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 测量提示文字View
		slideLayout.measure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(0, 0));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// 设置各个子View的宽度
		viewWidth = getWidth();
		viewHeight = getHeight();
		// Example: a 600 px wide view with 6 frames gives cellWidth 100, itemHeight 150 and
		// thumbHeight 180, each capped at the view height.
		int cellWidth = viewWidth / contentCount;
		itemHeight = (int) (cellWidth * widthRatio);
		itemHeight = (itemHeight > viewHeight ? viewHeight : itemHeight);
		thumbHeight = (int) (itemHeight * heightRatio);
		thumbHeight = (thumbHeight < viewHeight ? thumbHeight : viewHeight);

		// 首次布局时添加提示文字和MASK框
		if (!layoutDone.getAndSet(true)) {
			// 提示文字在下
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL);
			// Runs once, guarded by layoutDone; addViewInLayout adds children during layout
			// without requesting another pass.
			int height = slideLayout.getMeasuredHeight();
			// The hint's bottom sits below the top by half the item and thumb heights plus a 30 dp
			// gap; layoutTop then centres that stack vertically, and the top margin is that bottom
			// minus the hint's height.
			int marginTop = (itemHeight + thumbHeight) / 2 + height
					+ (int) (Util.convertDpToPixel(context, offsetDp));
			marginTop = (marginTop > viewHeight ? viewHeight : marginTop);
			layoutTop = (viewHeight - marginTop) / 2;
			marginTop += layoutTop;
			params.topMargin = marginTop - height;
			addViewInLayout(slideLayout, viewCount, params, false);
			++viewCount;

			// 设置MASK框
			thumbWidth = (int) (cellWidth * heightRatio);
			params = new LayoutParams(thumbWidth, thumbHeight);
			addViewInLayout(selectorView, viewCount, params, false);
			++viewCount;
			// currentPos is seeded only here; later layouts reuse the last selector x left by
			// touches.
			currentPos = indexToPos(cellWidth);
		}

		layoutItems(cellWidth, itemHeight);
		layoutSelector(currentPos);
	}

	private void layoutItems(int width, int height) {
		// Thumbnails are centred vertically in the selector's band; with 7 cells of 100 px the row
		// runs from -50 to 650 in a 600 px view.
		int top = layoutTop + (thumbHeight - height) / 2;
		int bottom = top + height;
		int offset = -width / 2;

		for (int i = 0; i != itemViews.size(); ++i) {
			ImageView imageView = itemViews.get(i);
			imageView.layout(width * i + offset, top, width * (i + 1) + offset,
					bottom);
			// The extra thumbnail reuses the last frame index, contentCount - 1.
			int index = (i < contentCount) ? i : (contentCount - 1);
			if (1 == sourceType) {
				slideHelper.setIconByQuPai(projectUri, imageView, index,
						contentCount, R.drawable.default_video_bg);
			} else if (!TextUtils.isEmpty(imagePath)) {
				slideHelper.setIcon(imagePath, imageView, index, contentCount,
						R.drawable.default_video_bg);
			}
		}
		maskView.layout(0, top, viewWidth, bottom);
	}

	private void layoutSelector(int pos) {
		// The left edge is clamped into 0 to viewWidth - thumbWidth so the selector stays inside
		// the view.
		int left = (pos >= 0) ? pos : 0;

		if ((left + thumbWidth) > viewWidth) {
			left = viewWidth - thumbWidth;
		}

		int top = layoutTop;
		int bottom = top + thumbHeight;
		int right = left + thumbWidth;
		selectorView.layout(left, top, right, bottom);
		// The index comes from the selector's centre: left 240 with thumbWidth 120 in a 600 px
		// view with 6 frames gives 300 * 6 / 600 = 3.
		int index = ((left + thumbWidth / 2) * contentCount) / viewWidth;
		if (1 == sourceType) {
			slideHelper.setIconByQuPai(projectUri, selectorView, index,
					contentCount, R.drawable.default_video_bg);
		} else if (!TextUtils.isEmpty(imagePath)) {
			slideHelper.setIcon(imagePath, selectorView, index, contentCount,
					R.drawable.default_video_bg);
		}

		// The listener fires on every selector layout, including each onLayout pass, not only on
		// touches.
		if (null != slideListener) {
			if (1 == sourceType) {
				slideListener.onSlide(projectUri.getPath(), index, contentCount);
			} else {
				slideListener.onSlide(imagePath, index, contentCount);
			}
		}
		// The unclamped pos is stored, and the next layout clamps it again.
		currentPos = pos;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			touchX = event.getX();
			// Down and move centre the selector under the finger; up is consumed with no action,
			// and other actions go to FrameLayout.
			layoutSelector((int) (touchX - thumbWidth / 2));
			break;
		case MotionEvent.ACTION_UP:
			result = true;
			break;
		default:
			result = super.onTouchEvent(event);
			break;
		}
		return result;
	}

	/**
	 * 截图回调
	 * 
	 */
	public interface OnSlideListener {
		/** 滑动 */
		public void onSlide(String path, int index, int count);
	}
}
