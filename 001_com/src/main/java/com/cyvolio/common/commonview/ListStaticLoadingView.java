/*
 * Image view that shows a fixed loading background scaled to the view's width and pinned to its
 * top, and implements IWebpageProgress show and hide by switching visibility between VISIBLE and
 * GONE.
 */
package com.cyvolio.common.commonview;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvolio.common.R;

/**
 * 列表加载状态的静态背景图，按控件宽度缩放并顶部对齐
 */
public class ListStaticLoadingView extends AppCompatImageView implements IWebpageProgress {
    @SuppressWarnings("unused")
    private static final String TAG = "ListLoadingView";

    public ListStaticLoadingView(Context context) {
        super(context);
    }

    public ListStaticLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListStaticLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按控件宽度与图片宽度之比缩放背景图，使其顶部对齐
     * @param w 控件宽
     * @param h 控件高
     */
    private void setImageFitTop(int w, int h) {
        // The scale is view width divided by the image's dimension width, applied to both axes so
        // the aspect ratio holds; a 360px view with a 720px image width gives 0.5. MATRIX scale
        // type uses no translation here, so the image's top-left stays at the view's top-left and
        // any extra height is clipped at the bottom.
        int imageWidth = getResources().getDimensionPixelOffset(R.dimen.web_list_static_loading_image_width);
        Matrix matrix = new Matrix();//Matrix默认是单位矩阵

        float scaleValue = (float) w / (float) imageWidth;
        matrix.setScale(scaleValue, scaleValue);//把单位矩阵缩放为 在x,y轴上缩放因子
        setImageMatrix(matrix);
        setScaleType(ImageView.ScaleType.MATRIX);
        setImageResource(R.drawable.list_static_loading_bg);
    }

    @Override
    protected void onSizeChanged(int w, int h, int old_w, int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        // Runs on every size change, including the first layout, so the matrix always follows the
        // current width.
        setImageFitTop(w, h);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}
