/*
 * Holds one home card: the category fields inherited from CategoryBean plus the videos read from
 * the JSON "data" key. The Parcel constructor only restores the inherited fields, so data starts
 * as null when a card is rebuilt from a Parcel.
 */
package com.cyvolio.video.home.modle.bean;

import android.os.Parcel;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

import java.util.List;

/**
 * 卡片数据项的实体类
 */

public class CardBean extends CategoryBean {
    @JsonProperty("data")
    private List<VideoInfoBean> data;

    public CardBean() {
    }

    protected CardBean(Parcel in) {
        super(in);
    }

    public List<VideoInfoBean> getData() {
        return data;
    }

    public void setData(List<VideoInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CardBean{" +
                "data=" + data +
                '}';
    }
}
