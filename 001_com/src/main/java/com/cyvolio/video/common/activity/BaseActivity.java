package com.cyvolio.video.common.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the video pages' screens.
 */
public class BaseActivity extends AppCompatActivity {
}
