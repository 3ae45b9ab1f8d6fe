package com.cyvolio.downloadprovider.frame;

public class MainTabActivity extends com.cyvolio.downloadprovider.app.BaseActivity {
}
