/*
 * Shows a row of profile tags: gender icon, age with constellation, location, account kind and VIP
 * level. The container and every tag start hidden. Each setter shows its own tag when given data
 * and then makes the container visible. Hiding a tag never hides the container again, so it stays
 * shown once any tag has appeared. Gender and kind also change the selected state of the age and
 * gender views.
 */
package com.cyvolio.downloadprovider.publiser.visitors.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.publiser.visitors.model.Gender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoTagView extends FrameLayout {
    private ImageView genderView;
    private TextView ageConstellationView;
    private TextView locationView;
    private TextView kindView;
    private TextView vipView;

    public UserInfoTagView(Context context) {
        super(context);
        initView();
    }

    public UserInfoTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserInfoTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(View.GONE);
        // Inflated with this view as parent, so the layout's children attach directly under this
        // FrameLayout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.user_info_tag_view, this);
        genderView = (ImageView) root.findViewById(R.id.iv_gender);
        ageConstellationView = (TextView) root.findViewById(R.id.tv_age_constellation);
        locationView = (TextView) root.findViewById(R.id.tv_location);
        kindView = (TextView) root.findViewById(R.id.tv_kind);
        vipView = (TextView) root.findViewById(R.id.tv_vip);

        genderView.setVisibility(GONE);
        ageConstellationView.setVisibility(GONE);
        locationView.setVisibility(GONE);
        kindView.setVisibility(GONE);
        vipView.setVisibility(GONE);
    }

    /**
     * Male and unknown gender leave the age view selected, while female clears it. An unknown
     * gender hides the icon but leaves the container's visibility alone.
     */
    public void setGender(Gender gender) {
        switch (gender) {
            case MALE:
                genderView.setImageResource(R.drawable.user_info_tag_gender_male);
                genderView.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                ageConstellationView.setSelected(true);
                break;
            case FEMALE:
                genderView.setImageResource(R.drawable.user_info_tag_gender_female);
                genderView.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                ageConstellationView.setSelected(false);
                break;
            default:
                genderView.setVisibility(GONE);
                ageConstellationView.setSelected(true);
        }
    }

    /**
     * Shows the formatted text, or hides the age tag; a null result from the formatter also counts
     * as empty.
     */
    public void setAgeAndConstellation(String birthday) {
        String ageConstellation = formatAgeConstellation(birthday);
        if (TextUtils.isEmpty(ageConstellation)) {
            ageConstellationView.setVisibility(GONE);
        } else {
            ageConstellationView.setText(ageConstellation);
            ageConstellationView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Builds "<age>岁 <constellation>" from a yyyyMMdd birthday. Example: 19900315 gives month 3
     * and day 15 for AccountUtil.getConstellation, and the age comes from AccountUtil.getAge.
     * Empty input, a parse failure or a string shorter than 8 characters returns an empty string.
     */
    private static String formatAgeConstellation(String birthday) {
        String age = "";
        if (TextUtils.isEmpty(birthday)) {
            return age;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = sdf.parse(birthday);
            if (date == null) {
                return null;
            }

            // Lenient parsing can accept input shorter than 8 characters, which gives an empty label.
            if (birthday.length() < 8) {
                return age;
            }
            // Month and day are read straight from characters 4–6 and 6–8 of the input, not from
            // the parsed Date.
            String month = birthday.substring(4, 6);
            String day = birthday.substring(6, 8);
            int m = Integer.valueOf(month);
            int d = Integer.valueOf(day);
            String constellation = AccountUtil.getConstellation(m, d);
            return AccountUtil.getAge(birthday) + "岁 " + constellation;
        } catch (ParseException e) {
        }
        return age;
    }

    public final void setLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            locationView.setVisibility(GONE);
        } else {
            // replace removes every occurrence of the character, not only a trailing one.
            location = location.replace("市", "");  // 去掉“市”字
            locationView.setText(location);
            locationView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    /**
     * The V badge takes priority over any kind. Other kinds must match exactly, and an unknown or
     * null kind hides the tag while the container keeps its current visibility.
     */
    public final void setKindTag(String kind, boolean isBigV) {
        kindView.setVisibility(VISIBLE);
        if (isBigV) {
            kindView.setBackgroundResource(R.drawable.user_info_tag_v_bg);
            kindView.setText("大V认证");
            setVisibility(VISIBLE);
        } else if ("rad".equals(kind)) {
            kindView.setBackgroundResource(R.drawable.user_info_tag_live_bg);
            kindView.setText("迅雷主播");
            setVisibility(VISIBLE);
        } else if ("yl_daren".equals(kind)) {
            kindView.setBackgroundResource(R.drawable.user_info_tag_youliao_bg);
            kindView.setText("有料达人");
            setVisibility(VISIBLE);
        } else if ("yl_nvshen".equals(kind)) {
            kindView.setBackgroundResource(R.drawable.user_info_tag_youliao_bg);
            kindView.setText("有料女神");
            setVisibility(VISIBLE);
            // yl_nvshen selects the gender icon, and yl_nanshen below clears it.
            genderView.setSelected(true);
        } else if ("yl_nanshen".equals(kind)) {
            kindView.setBackgroundResource(R.drawable.user_info_tag_youliao_bg);
            kindView.setText("有料男神");
            setVisibility(VISIBLE);
            genderView.setSelected(false);
        } else {
            kindView.setVisibility(GONE);
        }
    }

    /**
     * num is shown as text. vipType 1 and 2 each pick their own background, and any other value
     * uses the normal one. Passing false hides only the VIP tag.
     */
    public final void setVipLevel(boolean vipLevel, int num, int vipType) {
        if (!vipLevel) {
            vipView.setVisibility(GONE);
        } else {
            vipView.setText(String.valueOf(num));
            if (vipType == 1) {
                vipView.setBackgroundResource(R.drawable.vip_level_super_bg);
            } else if (vipType == 2) {
                vipView.setBackgroundResource(R.drawable.ic_kuainiao_vip_level);
            } else {
                vipView.setBackgroundResource(R.drawable.vip_level_normal_bg);
            }

            vipView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }
}
