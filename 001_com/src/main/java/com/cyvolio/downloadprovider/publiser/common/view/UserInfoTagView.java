package com.cyvolio.downloadprovider.publiser.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.publiser.visitors.model.Gender;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;


/** The publisher page's tags: sex, age, kind, place and membership, each a small label (hidden when unknown). */
public class UserInfoTagView extends LinearLayout {
    private final TextView gender;
    private final TextView age;
    private final TextView kind;
    private final TextView location;
    private final TextView vip;

    public UserInfoTagView(Context context) {
        this(context, null);
    }

    public UserInfoTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        gender = tag();
        age = tag();
        kind = tag();
        location = tag();
        vip = tag();
    }

    private TextView tag() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.rgb(0x61, 0x61, 0x61));
        view.setPadding(0, 0, 16, 0);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setGender(Gender value) {
        show(gender, value == Gender.MALE ? "♂" : value == Gender.FEMALE ? "♀" : null);
    }

    /** age in years (0: unknown). */
    public void setAgeAndConstellation(int years) {
        show(age, years > 0 ? years + "岁" : null);
    }

    public void setKind(String kindName, String label, boolean showLabel) {
        show(kind, showLabel && !TextUtils.isEmpty(label) ? label : null);
    }

    public void setLocation(String province, String city) {
        show(location, TextUtils.isEmpty(city) ? province : (TextUtils.isEmpty(province) || province.equals(city) ? city : province + " " + city));
    }

    public void setVipInfo(boolean isVip, int level, int vipType) {
        show(vip, isVip ? "VIP" + level : null);
    }

    /** All the tags of a user at once (a feed card's publisher). */
    public void setUserInfo(VideoUserInfo user) {
        setGender(user.getGender());
        setAgeAndConstellation(user.age);
        setKind(user.kind, user.kindLabel, true);
        setLocation(user.province, user.city);
    }
}
