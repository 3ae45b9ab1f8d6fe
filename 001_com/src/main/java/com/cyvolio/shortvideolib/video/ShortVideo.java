/*
 * Serializable data holder for one short video, kept as public mutable fields with no validation:
 * timing, media URLs and size, uploader, recommendation data, counters, viewer flags and
 * encryption type. Its type field defaults to TYPE_VIDEO, and getViewType returns TYPE_VIDEO
 * whatever type holds.
 */
package com.cyvolio.shortvideolib.video;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：短视频基础数据
 */
public class ShortVideo implements Serializable {

    // 视频类型
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_USER_RANK = 1;
    public static final int TYPE_SHARE_RANK = 2;

    /**
     * Status values are review -1, reject 0 and publish 1. An int field defaults to 0, so a new
     * instance reads as rejected until status is set.
     */
    public static final int STATUS_REVIEW = -1;
    public static final int STATUS_REJECT = 0;
    public static final int STATUS_PUBLISH = 1;

    // 时间
    public long issueTime;
    public long createTime;

    public int type = TYPE_VIDEO;

    // 视频信息
    public long videoId;
    public String gcid;
    public String rowKey;
    public String title;
    public String introduction;
    public String path;//视频地址
    public String videoUrl;
    public long size;
    public long length;
    public String thumbUrl;
    public String thumbUrlWithoutLogo;
    public String thumb98Url;
    public String thumb300Url;
    public List<VideoTag> videoTags;
    public int width;
    public int height;

    // 上传者
    public long userId;
    public String userName;
    public int userType;
    public String headIconUrl;
    public String sex;

    // 推荐列表信息
    public int recommendLevel;
    public boolean isRecommend;

    public long recFromVideoId;//从视频详情推荐列表进入，需要传入当前播放的视频id

    // 数量统计
    public long playNum;
    public long shareNum;
    public long downloadNum;
    public long youliaoValue;

    public int status;

    // 标签类型
    public int[] userTypes;

    public boolean isFollowed;
    public boolean isLiked;
    public boolean isPlayed;
    public long commentCount;
    // 点赞数
    public long likeNum;

    //该视频作为看点
    public long hotNum;
    //该视频自带的看点
    public int totalCount;


    // insert或者delete动画
    public boolean insertAnimation;

    // 加密类型，服务定义为0, 1, 2
    public static final int ENCRYPT_NONE = 0;
    public static final int ENCRYPT_FANS = 1;
    public static final int ENCRYPT_LOGIN = 2;
    /**
     * Holds one of the ENCRYPT_ constants and defaults to 0, which is ENCRYPT_NONE.
     */
    public int encryptType;

    public int getViewType() {
        return TYPE_VIDEO;
    }

    // 是否为原创视频
    public int original;


}
