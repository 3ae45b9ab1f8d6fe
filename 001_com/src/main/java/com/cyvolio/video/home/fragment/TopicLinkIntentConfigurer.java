/*
 * IntentConfigurer that passes the chosen card's URL to the launched screen as "args_play_link".
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

import com.cyvolio.video.home.modle.bean.CardBean;

final class TopicLinkIntentConfigurer implements HomeFragment.IntentConfigurer {
    final CardBean card;
    final HomeFragment fragment;

    TopicLinkIntentConfigurer(HomeFragment homeFragment, CardBean card) {
        this.fragment = homeFragment;
        this.card = card;
    }

    @Override
    public final void configure(Intent intent) {
        // card is used without a null check, so it must be non-null when configure runs.
        intent.putExtra("args_play_link", card.getUrl());
    }
}
