/*
 * A FrameLayout that overlays a loading spinner, an error or empty message with an icon, or
 * nothing, chosen by switchViewType or by calling the state setters directly. Each state sets the
 * visibility of the whole view, the message block, its icon and text, and the XLVoiceLoadingView
 * together, so at most one of the spinner and the message block is shown. Loading is the only
 * state that starts the spinner's animation. The convenience setters stop it first, while the
 * two-argument setters only hide it.
 */
package com.cyvolio.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;

/**
 * 此空布局为直播的loading视图，其它loading不要使用
 * 继承FrameLayout
 */
public class XLVoiceEmptyView extends FrameLayout {
    private ImageView emptyImg;
    private TextView emptyText;
    private XLVoiceLoadingView loadingView;
    private LinearLayout emptyLayout;

    /**
     * Used by initView for inflation; each constructor stores it before calling initView.
     */
    private Context context;

    public XLVoiceEmptyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public XLVoiceEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public XLVoiceEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout as children and returns this view,
        // so the lookups on v search those children.
        View v = LayoutInflater.from(context).inflate(R.layout.xllive_empty_layout, this);
        emptyImg = (ImageView) v.findViewById(R.id.empty_img);
        emptyText = (TextView) v.findViewById(R.id.empty_tex);
        loadingView = (XLVoiceLoadingView) v.findViewById(R.id.xllive_loading_view);
        emptyLayout = (LinearLayout) v.findViewById(R.id.lin_empty);
    }

    /**
     * A null state throws NullPointerException at the switch; each of the four values maps to one
     * state setter.
     */
    public void switchViewType(ViewState viewState){
        switch (viewState){
            case LOADING:
                showLoading();
                break;
            case ERROR:
                setErrorView();
                break;
            case EMPTY:
                setEmptyView();
                break;
            case SUCCESS:
                setSuccessView();
                break;
            default:
                break;
        }
    }

    private void showLoading() {
        // Clearing first means a second LOADING call replaces the running animation; startLoading
        // also clears again itself.
        stopLoading();
        this.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        emptyImg.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    private void stopLoading() {
        loadingView.stopLoading();
    }

    public void setSuccessView() {
        stopLoading();
        // Hides this view itself, so whatever lies behind it shows through.
        this.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyImg.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void setErrorView() {
        stopLoading();
        setErrorView(R.string.xllive_error_tip, R.drawable.xllive_icon_empty);
    }

    /**
     * The argument is the message text itself, handed to the String overload despite that
     * overload's parameter name.
     */
    public void setErrorView(String text) {
        stopLoading();
        setErrorView(text, R.drawable.xllive_icon_empty);
    }

    /**
     * This does not stop the spinner's animation, it only hides it; the one-argument callers stop
     * it first.
     */
    public void setErrorView(int strResId, int drawableResId) {
        this.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(strResId);
        emptyImg.setImageResource(drawableResId);
        loadingView.setVisibility(View.GONE);
    }

    public void setErrorView(String strResId, int drawableResId) {
        this.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(strResId);
        emptyImg.setImageResource(drawableResId);
        loadingView.setVisibility(View.GONE);
    }

    public void setEmptyView() {
        stopLoading();
        setEmptyView(R.string.xllive_empty_tip, R.drawable.xllive_icon_empty);
    }

    public void setEmptyView(int strResId) {
        stopLoading();
        setEmptyView(strResId, R.drawable.xllive_icon_empty);
    }

    public void setEmptyView(String strResId) {
        stopLoading();
        setEmptyView(strResId, R.drawable.xllive_icon_empty);
    }

    public void setEmptyView(String strResId, int drawableResId) {
        this.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(strResId);
        // The icon is set as the background here, whereas the error setters set the image source;
        // the two are separate layers of the ImageView.
        emptyImg.setBackgroundResource(drawableResId);
        loadingView.setVisibility(View.GONE);
    }

    public void setEmptyView(int strResId, int drawableResId) {
        this.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(strResId);
        emptyImg.setBackgroundResource(drawableResId);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The states switchViewType accepts.
     */
    public enum ViewState{
        LOADING, ERROR, EMPTY, SUCCESS;
    }
}
