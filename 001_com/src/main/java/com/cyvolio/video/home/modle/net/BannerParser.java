package com.cyvolio.video.home.modle.net;

import com.cyvolio.video.home.modle.HttpSession;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.BannerResp;

/**
 * Reads the banner: each slide learns its place (from 0), which the banner reports name.
 */
public class BannerParser implements HttpSession.Parser<BannerResp> {
    @Override
    public Object parse(BannerResp result) {
        if (result != null && result.getData() != null) {
            int position = 0;
            for (BannerBean banner : result.getData()) {
                banner.setPosition(position++);
            }
        }
        return result;
    }
}
