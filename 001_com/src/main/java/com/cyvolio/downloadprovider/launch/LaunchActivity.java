package com.cyvolio.downloadprovider.launch;

public class LaunchActivity extends com.cyvolio.downloadprovider.app.BaseActivity {
}
