/*
 * NestedScrollView that forwards each scroll change's new and previous vertical offsets to one
 * optional listener, discarding the horizontal ones. It also refuses to pass incoming focus
 * requests down to its children.
 */
package com.cyvolio.downloadprovider.download.collection.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/*
 * 把当前和之前的纵向滚动位置回调给监听者
 * */
public class DLCenterObservableScrollView extends NestedScrollView {

    /**
     * Only one listener is held: setting a new one replaces the old one, and null stops the
     * callbacks.
     */
    private OnScrollListener scrollListener = null;

    public DLCenterObservableScrollView(Context context) {
        super(context);
    }

    public DLCenterObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DLCenterObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(y, oldy);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning true without calling super skips the search through children, so the request
        // counts as handled even though no descendant was focused.
        return true;//不让子View自动获取焦点
    }

    public interface OnScrollListener {
        public void onScrolled(int curY, int oldY);
    }
}
