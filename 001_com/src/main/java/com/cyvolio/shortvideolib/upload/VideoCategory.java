/*
 * Maps a fixed set of Android package names to enum constants, and adds others as a catch-all
 * whose stored name is the literal "others". Each constant keeps its package string, which getName
 * returns. getVideoCategoryByName searches the constants in declaration order for an exact match.
 */
package com.cyvolio.shortvideolib.upload;

/**
 * 短视频的分类,按照包名来分.
 */
public enum VideoCategory {
    /**
     * 微信
     */
    com_tencent_mm("com.tencent.mm"),
    /**
     * 快手
     */
    com_smile_gifmaker("com.smile.gifmaker"),
    /**
     * 秒拍
     */
    com_yixia_videoeditor("com.yixia.videoeditor"),
    /**
     * 美拍
     */
    com_meitu_meipaimv("com.meitu.meipaimv"),
    /**
     * 小咖秀
     */
    com_yixia_xiaokaxiu("com.yixia.xiaokaxiu"),
    /**
     * 爆米花
     */
    com_yunfan_topvideo("com.yunfan.topvideo"),
    /**
     * 微视
     */
    com_funinhand_weibo("com.funinhand.weibo"),

    /**
     * 趣拍
     */
    com_duanqu_qupai("com.duanqu.qupai"),
    /**
     * LOL盒子
     */
    com_duowan_lolbox("com.duowan.lolbox"),

    /**
     * instagram
     */
    com_instagram_android("com.instagram.android"),

    /**
     * twitter
     */
    com_twitter_android("com.twitter.android"),

    /**
     * facebook
     */
    com_facebook_orca("com.facebook.orca"),

    /**
     * telegram
     */
    org_telegram_messenger("org.telegram.messenger"),

    /**
     * line
     */
    jp_naver_line_android("jp.naver.line.android"),

    /**
     * Viber
     */
    com_viber_voip("com.viber.voip"),

    /**
     * 小红苹果相机
     */
    com_xlredapple_camera("com.xlredapple.camera"),

    /**
     * 快盘
     */
    cn_kuaipan_android("cn.kuaipan.android"),

    /**
     * 其他
     */
    others("others");

    /**
     * Set only by the constructor from the constant's argument.
     */
    private String packageName;

    VideoCategory(String packageName){
        this.packageName = packageName;
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public final String getName(){
        return packageName;
    }

    /**
     *  根据package name构建videoCategory
     */
    public static VideoCategory getVideoCategoryByName(String packageName){
        // Linear scan using exact, case-sensitive equals. "com.viber.voip" returns com_viber_voip,
        // while an unlisted package or null returns null rather than others.
        for (VideoCategory category: VideoCategory.values()){
            if (category.getName().equals(packageName)){
                return category;
            }
        }

        return null;
    }

}
