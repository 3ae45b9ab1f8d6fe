/*
 * IntentConfigurer that hands one CardBean to the launched screen as the "category" extra and as
 * the sole entry of "categoryList", tagged with "from" set to "onlineplay_tab".
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

import com.cyvolio.video.home.modle.bean.CardBean;

import java.io.Serializable;
import java.util.ArrayList;

final class CategoryIntentConfigurer implements HomeFragment.IntentConfigurer {
    final CardBean card;
    final HomeFragment fragment;

    CategoryIntentConfigurer(HomeFragment homeFragment, CardBean card) {
        this.fragment = homeFragment;
        this.card = card;
    }

    @Override
    public final void configure(Intent intent) {
        // The same card object goes out twice: cast to Serializable here, and inside a raw
        // single-element list below.
        intent.putExtra("category", (Serializable) card);
        ArrayList categoryList = new ArrayList();
        categoryList.add(card);
        intent.putParcelableArrayListExtra("categoryList", categoryList);
        intent.putExtra("from", "onlineplay_tab");
    }
}
