package com.cyvolio.video.home.fragment;

import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.home.adapter.holder.CardHolder;
import com.cyvolio.video.home.modle.bean.CardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the home's channels into list rows: one card row for each channel that has videos.
 */
public class HomeFragmentHelper {
    public static List<MutilAdapterBean> buildCardItems(List<CardBean> cards) {
        List<MutilAdapterBean> rows = new ArrayList<MutilAdapterBean>();
        if (cards != null) {
            for (CardBean card : cards) {
                if (card.getData() != null && !card.getData().isEmpty()) {
                    rows.add(new MutilAdapterBean(CardHolder.class, card));
                }
            }
        }
        return rows;
    }
}
