package com.cyvolio.downloadprovider.web.record;

import com.cyvolio.downloadprovider.frame.favorite.FavoriteActivity;

/** The search screen's name for the favorites screen (FavoriteActivity). */
public class FavorAndHistroyActivity extends FavoriteActivity {
}
