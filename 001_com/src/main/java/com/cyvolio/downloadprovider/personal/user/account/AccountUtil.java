package com.cyvolio.downloadprovider.personal.user.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Account helpers of the content screens: the verified ("V") mark of a publisher, opening a
 * user's or publisher's page (PublisherActivity), and the age and star sign of a birthday.
 */
public final class AccountUtil {
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The first day of the sign that starts in each month (January: Aquarius from the 20th). */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private AccountUtil() {
    }

    /** Shows the V mark for a verified account or a verified kind (yl_daren, yl_nvshen, yl_nanshen). */
    public static void showVMask(ImageView mask, boolean verified, String kind) {
        if (mask == null) {
            return;
        }
        if (verified || isVerifiedKind(kind)) {
            mask.setImageResource(R.drawable.rad_big_img_v);
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
        }
    }

    public static void setVIcon(ImageView icon, boolean verified, String kind) {
        showVMask(icon, verified, kind);
    }

    static boolean isVerifiedKind(String kind) {
        return "yl_daren".equals(kind) || "yl_nvshen".equals(kind) || "yl_nanshen".equals(kind);
    }

    public static void openUserPage(Context context, long userId, String kind, String name, String avatar,
                                    PublisherActivity.From from) {
        PublisherActivity.start(context, from, userId, name, kind, avatar == null ? "" : avatar, false);
    }

    public static void openUserSpace(Context context, long userId, String kind, String name, String avatar,
                                     PublisherActivity.From from) {
        openUserPage(context, userId, kind, name, avatar, from);
    }

    public static void openReplyUserSpace(Context context, long userId, String kind, String name, String avatar,
                                          PublisherActivity.From from) {
        openUserPage(context, userId, kind, name, avatar, from);
    }

    /** The publisher of a video; gcid and videoId name the video it was opened from. */
    public static void openPublisherPage(Context context, long userId, String kind, String name, String avatar,
                                         PublisherActivity.From from, String gcid, String videoId) {
        openUserPage(context, userId, kind, name, avatar, from);
    }

    /** The star sign of a month (1-12) and day, e.g. 3, 25 gives 白羊座. */
    public static String getConstellation(int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        return day < SIGN_START_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    /** Full years since a birthday given as yyyyMMdd; 0 for an unreadable one. */
    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat("yyyyMMdd").parse(birthday);
            Calendar born = Calendar.getInstance();
            born.setTime(date);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (ParseException e) {
            return 0;
        }
    }
}
