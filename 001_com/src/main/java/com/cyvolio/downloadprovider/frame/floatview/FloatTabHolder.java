/*
 * Holds one page of the floating search panel. The constructor inflates a layout with a web view
 * and hooks up its JavaScript message listener. setCurrentCategotry then loads the page for a
 * category, builds the bundle and the bottom indicator view, and reports back through
 * OnInitDataCallback. Page click events from the web view are meant to reach
 * OnPageClickEventListener with the bundle.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.search.BigSearchRankCategotry;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

public class FloatTabHolder {

    public static final String URL_HOT = "http://m.search-float.example/v2/search/recom_desktop.html";


    private ThunderWebView webView;
    private Context context;

    /** 当前页面的类型*/
    int currentCategory;

    /** 交给Adpater，负责在Adapter中使用Tabhost来进行具体的显示*/
    private FloatTabBottomView bottomView;

    /** 标记需要传递给搜索结果页的信息*/
    private Bundle bundle;

    OnPageClickEventListener listener;

    public enum PageClickEventType{
        /**
         * The three values match the three event kinds described on OnPageClickEventListener.
         */
        go_to_load_more,go_to_detail_page,go_to_result_page
    }

    /**页面点击事件监听接口，关心以下几种类型的事件：
     * 1.查看更多搜索，搜索记录内！
     * 2.点击某个推荐，打开详情页！
     * 3.点击具体的搜索关键字，打开搜索结果页！
     * */
    public interface OnPageClickEventListener {
        void onPageClickEvent(Bundle bundle, PageClickEventType type);
    }

    public void setListener(OnPageClickEventListener listener){
        this.listener = listener;
    }

    /** 每个页面的内容视图，由ViewPager挂载*/
    private View contentView ;

    public int getCurrentCategotry() {
        return currentCategory;
    }

    /**
     * These values are the cases handled by setCurrentCategotry.
     */
    public static final int CATEGORY_HOT = 0 ;
    public static final int CATEGORY_MOVIE = 1;
    public static final int CATEGORY_TELEPLAY = 2 ;
    public static final int CATEGORY_VARIETY = 3 ;
    public static final int CATEGORY_ANIME = 4;

    public FloatTabHolder(Context ctx){
        this.context = ctx;
        contentView = LayoutInflater.from(context).inflate(R.layout.float_content_layout, null);
        webView = (ThunderWebView) contentView.findViewById(R.id.float_content_webview);
        // jsMessageListener is a field initializer, so it has already been set when the
        // constructor body runs, even though it is declared further down.
        webView.setJsCallbackMessageListener(jsMessageListener);


    }

    public View getTabView(){
        return contentView;
    }

    public String getUrl(){
        return webView.getUrl();
    }

    /**
     * An unknown category leaves the URL empty and still builds the bundle and the bottom view.
     * Each category has its own label text.
     */
    public void setCurrentCategotry(int category,OnInitDataCallback callback) {
        // These defaults stay in force for an unknown category.
        String url = "";
        String bundleKey = "";
        String bottomText = "";
        boolean hasCenterLine = false;
        this.currentCategory = category;
        switch (currentCategory) {
            // Only the hot tab shows the center divider line and leaves the bundle key empty.
            // Example: category 1 (movie) gets the movie rank key, the movie tab page and the
            // movie label, with no divider.
            case CATEGORY_HOT:
                url = URL_HOT;
                hasCenterLine = true;
                bottomText = BrothersApplication.sApplication.getString(R.string.float_tab_category_hot);
                break;
            case CATEGORY_MOVIE:
                bundleKey = BigSearchRankCategotry.MOVIE;
                url = "http://m.search-float.example/v2/search/hotkey_float.html?tab=movie";
                bottomText = BrothersApplication.sApplication.getString(R.string.float_tab_category_movies);
                break;
            case CATEGORY_TELEPLAY:
                bundleKey = BigSearchRankCategotry.TELEPLAY;
                url = "http://m.search-float.example/v2/search/hotkey_float.html?tab=teleplay";
                bottomText = BrothersApplication.sApplication.getString(R.string.big_search_tab_teleplay);
                break;
            case CATEGORY_ANIME:
                bundleKey = BigSearchRankCategotry.ANIME;
                url = "http://m.search-float.example/v2/search/hotkey_float.html?tab=anime";
                bottomText = BrothersApplication.sApplication.getString(R.string.big_search_tab_anime);
                break;
            case CATEGORY_VARIETY:
                bundleKey = BigSearchRankCategotry.VARIETY;
                url = "http://m.search-float.example/v2/search/hotkey_float.html?tab=variety";
                bottomText = BrothersApplication.sApplication.getString(R.string.big_search_tab_variety);
                break;
        }
        // The page load starts before the bundle and bottom view exist, so getBundle and
        // getBottomView return null until this method ends.
        loadUrl(url);

        bundle = new Bundle();
        // The bundle always holds the category key, even when it is empty.
        bundle.putString(BigSearchRankCategotry.BUNDLE_KEY, bundleKey);

        bottomView = new FloatTabBottomView(context, bottomText);
        bottomView.setCenterDividerLineVisiable(hasCenterLine);

        //这个时候webview还并没有加载完数据
        if(callback != null){
            // The success flag is always true here; no load result is checked.
            callback.onInitData(true,this);
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public Bundle getBundle() {
        // Null until setCurrentCategotry has run.
        return bundle;
    }

    public FloatTabBottomView getBottomView() {
        return bottomView;
    }

    public OnPageClickEventListener getListener() {
        return listener;
    }

    private HandlerUtil.MessageListener jsMessageListener = new WebMessageListener(this);

    public interface OnInitDataCallback{
        void onInitData(boolean success,FloatTabHolder holder);
    }
}
