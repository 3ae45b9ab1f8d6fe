/*
 * Lists six video sites as image buttons and opens the chosen site's home page in the browser
 * through SearchLauncher. onCreate finds each icon and sends its clicks to onClick, which maps the
 * view id to a fixed URL. The title bar is a CommonTitleView created in code, with its title set
 * from a string resource. onResume makes the title layout visible on every resume.
 */
package com.cyvolio.downloadprovider.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.web.SearchLauncher;

public class HotDownloadUrlsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = HotDownloadUrlsActivity.class.getSimpleName();
    private Handler handler = new UrlsHandler(this);
    private CommonTitleView titleBar;
    private ImageView kkMovieIcon;
    private ImageView souhuIcon;
    private ImageView iqiyiIcon;
    private ImageView tudouIcon;
    private ImageView youkuIcon;
    private ImageView qqVideoIcon;
    private final int messageWhat = 3513435;

    /**
     * Opens the URL through SearchLauncher's static openBrowser with true and null. The
     * getInstance call before it does nothing with its result.
     */
    private void openUrl(String url)
    {
        SearchLauncher.getInstance();
        SearchLauncher.openBrowser(this, url, true, null);
    }

    /**
     * Only finishes this screen; nothing else runs on back.
     */
    public void onBackPressed() {
        finish();
    }

    public void onClick(View view)
    {
        // Each icon id maps to one site URL. The title bar's left id goes back, and any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.iv_kk_movie:
                openUrl("http://www.movies-portal.example/");
                break;
            case R.id.iv_souhu_meiju:
                openUrl("http://tv.sohu.com/drama/us/");
                break;
            case R.id.iv_iqiyi:
                openUrl("http://www.iqiyi.com/");
                break;
            case R.id.iv_tudou_anime:
                openUrl("http://cartoon.tudou.com/");
                break;
            case R.id.iv_youku:
                openUrl("http://dv.youku.com/");
                break;
            case R.id.iv_qq_video:
                openUrl("http://v.qq.com/");
                break;
            default:break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hot_download_url_layout_one);
        this.kkMovieIcon = (ImageView)findViewById(R.id.iv_kk_movie);
        this.souhuIcon = (ImageView)findViewById(R.id.iv_souhu_meiju);
        this.iqiyiIcon = (ImageView)findViewById(R.id.iv_iqiyi);
        this.tudouIcon = (ImageView)findViewById(R.id.iv_tudou_anime);
        this.youkuIcon = (ImageView)findViewById(R.id.iv_youku);
        this.qqVideoIcon = (ImageView)findViewById(R.id.iv_qq_video);
        this.kkMovieIcon.setOnClickListener(this);
        this.souhuIcon.setOnClickListener(this);
        this.iqiyiIcon.setOnClickListener(this);
        this.tudouIcon.setOnClickListener(this);
        this.youkuIcon.setOnClickListener(this);
        this.qqVideoIcon.setOnClickListener(this);
        // Built after the icons are wired, and its back and right buttons also send clicks to
        // onClick.
        this.titleBar = new CommonTitleView(this);
        this.titleBar.titleText.setText(this.getResources().getString(R.string.search_most_download_resource));
        this.titleBar.backButton.setOnClickListener(this);
        this.titleBar.rightButton.setVisibility(View.VISIBLE);
        this.titleBar.rightButton.setOnClickListener(this);
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * The title layout is made visible on each resume, not only once in onCreate.
     */
    public void onResume(){
        super.onResume();
        this.titleBar.titleLayout.setVisibility(View.VISIBLE);
    }
}
