/*
 * Parses one seller offer for a qualification into a home-feed sub-item, reading price fields from
 * the top level and profile fields from the nested seller and seller.user objects.
 */
package com.cyvolio.voice.home.model;

import com.cyvolio.tdlive.modal.JsonWrapper;

public class AptitudeSellerItem extends AccompanyHomeItem.SubItem {

    public static final int STATE_ONLINE = 1; //在线

    public long id;
    public long userId;
    public int actualPrice;
    public int price;
    public int discount;
    public String avatar; //头像
    public String nickname;
    public int gender;
    public int age;
    public String unit;
    public int serviceTimes; // 服务次数
    public String unitDesc; //计费单位描述
    public long aptitudeId; //当前资质id
    public boolean online;

    public static AptitudeSellerItem parse(JsonWrapper jw, String unit, String desc) {
        if (jw == null) {
            return null;
        }

        AptitudeSellerItem item = new AptitudeSellerItem();
        // The unit and its description come from the caller, not from this JSON object.
        item.unit = unit;
        item.unitDesc = desc;
        item.id = jw.getLong("id", -1);
        item.userId = jw.getLong("userid", 0);
        item.price = jw.getInt("price", 0);
        item.discount = jw.getInt("discount", 0);
        item.actualPrice = jw.getInt("actualPrice", 0);
        item.aptitudeId = jw.getLong("aptitudeId", 0);
        // Online only when the value is exactly 1; 0, a missing key or any other value means
        // offline.
        item.online = jw.getInt("online", 0) == 1;
        JsonWrapper seller = jw.getObject("seller");
        // A missing seller or user object leaves the profile fields null or 0; gender is read from
        // the sex key.
        if (seller != null) {
            item.serviceTimes = seller.getInt("serviceTimes", 0);
            JsonWrapper user = seller.getObject("user");
            if (user != null) {
                item.nickname = user.getString("nickname", "");
                item.avatar = user.getString("avatar", "");
                item.gender = user.getInt("sex", 0);
                item.age = user.getInt("age", 0);
            }
        }
        return item;
    }
}
