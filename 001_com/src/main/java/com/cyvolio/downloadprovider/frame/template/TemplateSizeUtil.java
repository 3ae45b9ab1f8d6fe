/*
 * Computes pixel sizes for home-page template items from the screen width and dimension resources.
 * A grid item is one third of the row after margins, and its height follows from the shape's
 * aspect ratio. Full-width images keep the screen width and scale a design height by the screen
 * width over a design width.
 */
package com.cyvolio.downloadprovider.frame.template;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * 主页面 Template 里的 itemView 的尺寸计算的工具类
 */
public class TemplateSizeUtil {

	public static final double SQUARE_IMG_ASPECT_RATIO = 1.0;

	public static final int RES_WHOLE_TEMPLATE_SPACE_LR = R.dimen.template_whole_item_space_l_r;

	public static final int RES_IMG_ITEM_SPACE_LR = R.dimen.template_image_space_l_r;

	/**
	 * 条目的宽高
	 */
	public static int[] getPicItemSize(ItemShape pShape) {
		int[] size = new int[2];

		// A null shape, or any shape other than these three, reaches the exception, because equals
		// is called on the enum constant.
		if (ItemShape.rectangle.equals(pShape) || ItemShape.subject.equals(pShape)) {
			int wholeSideSpace = getDimenPixels(RES_WHOLE_TEMPLATE_SPACE_LR);
			// For example, with a 1080 px screen, a 30 px template margin and a 10 px image gap:
			// (1080 - (30 - 10) * 2 - 3 * 10 * 2) / 3 = 980 / 3 = 326 after integer division.
			int w = (AndroidConfig.getScreenWidth() - (wholeSideSpace - getDimenPixels(RES_IMG_ITEM_SPACE_LR)) * 2 - 3
					* getDimenPixels(RES_IMG_ITEM_SPACE_LR) * 2) / 3;
			double ratio = getShapeRatio(pShape);
			// Dividing by a width-over-height ratio gives h = w * tall_h / tall_w, truncated. For
			// square items the ratio is 1, so h equals w.
			int h = (int) (w / ratio);
			size[0] = w;
			size[1] = h;
		} else if(ItemShape.square.equals(pShape)) {
			int wholeSide = getDimenPixels(RES_WHOLE_TEMPLATE_SPACE_LR);
			int imgSide = getDimenPixels(RES_IMG_ITEM_SPACE_LR);

			int w = (AndroidConfig
					.getScreenWidth() -
						( wholeSide - imgSide ) * 2 -
							3 * imgSide * 2) /  3;

			double ratio = getShapeRatio(pShape);
			int h = (int) (w / ratio);

			size[0] = w;
			size[1] = h;
		} else {
			throw new IllegalArgumentException("wrong item shape");
		}

		return size;
	}

	private static double getShapeRatio(ItemShape pShape) {
		double ratio = SQUARE_IMG_ASPECT_RATIO;
		if (ItemShape.rectangle.equals(pShape) || ItemShape.subject.equals(pShape)) {
			// Uses the design width over the design height of the tall image, so a resource pair
			// of 200 by 300 px gives a ratio of about 0.667.
			ratio *= 1.0 * getDimenPixels(R.dimen.template_tall_img_w) / getDimenPixels(R.dimen.template_tall_img_h);
		} else if (ItemShape.square.equals(pShape)) {
		} else {
			throw new IllegalArgumentException("wrong item shape");
		}
		return ratio;
	}

	public static int getImgSpace(ItemShape pShape) {
		int space = 0;
		if (ItemShape.rectangle.equals(pShape) || ItemShape.subject.equals(pShape)) {
			space = getDimenPixels(RES_IMG_ITEM_SPACE_LR);
		} else if (ItemShape.square.equals(pShape)) {
			space = getDimenPixels(RES_IMG_ITEM_SPACE_LR);
		} else {
			throw new IllegalArgumentException("wrong item shape");
		}

		return space;
	}
	
	public static int getWholeTemplateSpace() {
		return getDimenPixels(RES_WHOLE_TEMPLATE_SPACE_LR);
	}

	/**
	 * 主题Itemview背景图尺寸
	 */
	public static int[] getSubjectBgImgSizedd() {
		int[] size = new int[2];
		int w = AndroidConfig.getScreenWidth();
		// Scales the design height to the screen width. With a 750 px design width, a 400 px
		// design height and a 1080 px screen, the height is 1080 * 400 / 750 = 576.
		double ratio = 1.0 * w * getDimenPixels(R.dimen.template_subject_bg_img_h) / getDimenPixels(R.dimen.template_big_img_w);
		size[0] = w;
		size[1] = (int) ratio;
		return size;
	}

	/**
	 * 妙懂 Itemview背景图尺寸
	 */
	public static int[] getTrollImgSize() {
		int[] size = new int[2];
		int w = AndroidConfig.getScreenWidth();
		double ratio = 1.0 * w * getDimenPixels(R.dimen.template_troll_big_img_h) / getDimenPixels(R.dimen.template_big_img_w);
		size[0] = w;
		size[1] = (int) ratio;
		return size;
	}
	
	/**
	 * 金刚区背景大图 size
	 */
	public static int[] getFunctionBgImgSizedd(){
		int[] size = new int[2];
		int w = AndroidConfig.getScreenWidth();
		double ratio = 1.0 * w * getDimenPixels(R.dimen.template_function_big_img_h) / getDimenPixels(R.dimen.template_big_img_w);
		size[0] = w;
		size[1] = (int) ratio;
		return size;
	}

	/**
	 * w and h are dimension resource ids, not pixels; both are resolved before the height is
	 * scaled to the screen width.
	 */
	public static int[] getSizeByScreen(int w, int h) {
		int[] size = new int[2];
		int width = AndroidConfig.getScreenWidth();
		double ratio = 1.0 * width * getDimenPixels(h) / getDimenPixels(w);
		size[0] = width;
		size[1] = (int) ratio;
		return size;
	}

	/**
	 * getDimensionPixelSize rounds the resource value to whole pixels.
	 */
	private static int getDimenPixels(int res) {
		return BrothersApplication.getInstance().getResources().getDimensionPixelSize(res);
	}
}
