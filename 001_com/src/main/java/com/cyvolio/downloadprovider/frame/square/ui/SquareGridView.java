/*
 * Grid view that measures to the full height of its rows instead of to a bounded height.
 */
package com.cyvolio.downloadprovider.frame.square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SquareGridView extends GridView{

  public SquareGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    //高度使用 AT_MOST 的极大值，使网格按全部内容展开
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

}
