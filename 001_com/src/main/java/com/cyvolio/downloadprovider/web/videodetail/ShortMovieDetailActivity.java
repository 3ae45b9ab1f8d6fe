package com.cyvolio.downloadprovider.web.videodetail;

public class ShortMovieDetailActivity extends com.cyvolio.downloadprovider.app.BaseActivity {
}
