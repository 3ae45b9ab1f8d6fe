/*
 * Plain data holder for one column of the home recommendation list, with public fields filled by
 * other code. isChannelItem treats any item with a non-empty channelId as a channel.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import android.text.TextUtils;

public class RecommendItem{// 首页推荐列表各栏目对应的数据结构
    // 栏目风格
    public static final int SUBJECT_STYLE_LB = 0;
    public static final int SUBJECT_STYLE_ZT = 1;
    public static final int SUBJECT_STYLE_GX = 2;
    public static final int SUBJECT_STYLE_YX = 3;
    public static final int SUBJECT_STYLE_MV = 4;
    public static final int SUBJECT_STYLE_FL = 5;
    public static final int SUBJECT_STYLE_GS = 6;
    public static final int SUBJECT_STYLE_NV = 7;
    /**
     * Equals the largest style value, so the styles run from 0 to 7 inclusive.
     */
    public static final int SUBJECT_STYLE_MAX= 7;

    public String title;
    public String category;//分类
    public String url;//详表页面的地址
    public String imageUrl;//来自后端的可以使用的图标url地址
    public String  hot;//判断是否为hot

    public String key;

    public String sellingPoint;

    public String packageName;

    public String moreTitle;//更多的中文名称

    public String moreUrl;//更多的url地址

    public String infoType;//消息类型

    public String subjectStyle;//主题风格

    public String subject;//主题

    public String name;

    public String channelId;
    public int channelType;
    public int channelSelection;
    public String channelCategory;
    public String channelCode;

    public int isChannel;   //是否是频道

    public String mDefaultSort;

    public String filetype;

    /**
     * True for a non-empty channelId and false for null or empty; the isChannel field is not
     * consulted.
     */
    public boolean isChannelItem(){
        return !TextUtils.isEmpty(channelId);
    }
}
