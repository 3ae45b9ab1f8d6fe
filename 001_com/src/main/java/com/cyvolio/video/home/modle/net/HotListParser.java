package com.cyvolio.video.home.modle.net;

import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.modle.HttpSession;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.HotListResp;

/**
 * Reads the home's channels: each video learns its channel and its place in it (from 1), which
 * the play reports name.
 */
public class HotListParser implements HttpSession.Parser<HotListResp> {
    @Override
    public Object parse(HotListResp result) {
        if (result != null && result.getHomeCategory() != null) {
            for (CardBean card : result.getHomeCategory()) {
                if (card.getData() == null) {
                    continue;
                }
                int position = 1;
                for (VideoInfoBean video : card.getData()) {
                    video.setCardBean(card);
                    video.setPosition(position++);
                }
            }
        }
        return result;
    }
}
