/*
 * Supplies the server addresses and library checksums the app requests, each with a hard-coded
 * default that a runtime override can replace. add() puts a string into a static map under one of
 * the KEY_ constants. Each getter reads its own key at call time and returns its built-in value
 * when nothing usable is stored, so an override takes effect on the next getter call with no reset
 * step. init() and update() hand the loading of values off to ConfigBox.
 */
package com.cyvolio.downloadprovider.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.model.protocol.config.ConfigBox;

import java.util.HashMap;

/**
 * All state sits in static fields, so every caller in the process sees the same overrides.
 */
public final class UrlConfig {
    /**
     * The fixed addresses whose names do not start with KEY_ are not read by any getter here, so
     * add() has no effect on them.
     */
    public static final String BOUTIQUE_RECOMMEND_URL = "http://m.mobilehelper.example/v2/promo/app.html";
    /**
     * A format template with one %d slot; getGameChannelUrl repeats this text as its own literal,
     * so editing this constant alone leaves that getter's default unchanged.
     */
    public static final String GAME_CHANNEL_URL = "http://m.mobilehelper.example/dt/js/helper_app/cooperation/cooperationList_%d.js";
    /**
     * Each KEY_ constant is the map key that one getter looks up; add() callers must pass these
     * string values for an override to be seen.
     */
    public static final String KEY_CHANNEL_LIST_URL = "channel_list_url";
    public static final String KEY_CHANNEL_UPDATE_CNC_URL = "channel_update_cnc_url";
    public static final String KEY_CHANNEL_UPDATE_TEL_URL = "channel_update_tel_url";
    public static final String KEY_CHANNEL_UPDATE_URL = "channel_update_url";
    public static final String KEY_CHANNEL_URL = "channel_url";
    public static final String KEY_GAME_CHANNEL_URL = "key_game_channel_url";
    public static final String KEY_GUESS_LIKE_CNC_URL = "guess_like_cnc_url";
    public static final String KEY_GUESS_LIKE_TEL_URL = "guess_like_tel_url";
    public static final String KEY_GUESS_LIKE_URL = "guess_like_url";
    public static final String KEY_LAUNCH_URL = "launch_url";
    public static final String KEY_OPENWITH_FILTER_URL = "openwith_filter_url";
    public static final String KEY_PROTOCOL_OPENWITH_URL = "protocol_openwith_url";
    public static final String KEY_PUSH_MSG_INTERFACE = "push_msg_interface";
    public static final String KEY_RESOURCE_RECOMMEND_URL = "resource_recommend_url";
    public static final String KEY_SEARCH_ASSOCIATE_URL = "search_associate_url";
    public static final String KEY_SEARCH_BTDIGG_URL = "btdigg_search_url";
    public static final String KEY_SEARCH_HOT_KEY_URL = "search_hot_key_url";
    public static final String KEY_SEARCH_INDEX_URL = "search_index_url";
    public static final String KEY_SEARCH_RESULT_URL = "search_result_url";
    public static final String KEY_TRANSCODE_ENTER_URL = "transcode_enter_url";
    /**
     * The MD5 keys are separate entries from the matching library URL keys, so overriding an
     * address leaves its checksum at the built-in value until the MD5 key is also set.
     */
    public static final String KEY_VOD_PLAYER_LIB_ARMV6VFP_MD5 = "key_vod_player_lib_armv6vfp_md5";
    public static final String KEY_VOD_PLAYER_LIB_ARMV6VFP_URL = "key_vod_player_lib_armv6vfp_url";
    public static final String KEY_VOD_PLAYER_LIB_X86_MD5 = "key_vod_player_lib_x86_md5";
    public static final String KEY_VOD_PLAYER_LIB_X86_URL = "key_vod_player_lib_x86_url";
    public static final String KEY_WEBSITE_ENTER_URL = "website_enter_url";
    public static final String KEY_WEBSITE_LIST_URL = "website_list_url";
    public static final String KEY_WEBSITE_UPDATE_CNC_URL = "website_update_cnc_url";
    public static final String KEY_WEBSITE_UPDATE_TEL_URL = "website_update_tel_url";
    public static final String KEY_XUNLEI_BOOK_CHANNEL_URL = "xunlei_book_channel_url";
    public static final String KEY_XUNLEI_CHOICENESS_CHANNEL_URL = "xunlei_choiceness_channel_url";
    public static final String KEY_XUNLEI_PLUG_IN_URL = "xunlei_plug_in_url";
    public static final String KEY_XUNLEI_TASK_RECOMMEND_URL = "xunlei_task_recommend_url";
    public static final String LEIMEI_URL = "m.mobilehelper.example/v2/channel/lm_channel.html";
    public static final String WEBSITE_ADD_URL = "http://m.mobilehelper.example/v2/site/site_add_2.4.html";
    public static final String WEBSITE_URL = "http://m.mobilehelper.example/v2/site/site_index_3.4.html";
    /**
     * Shared override store keyed by the KEY_ strings; a missing key, a null value and an empty
     * string all make a getter fall back to its default, because each check uses
     * TextUtils.isEmpty.
     */
    private static HashMap<String, String> urlOverrides;

    /**
     * Holds each of the 32 KEY_ constants declared above exactly once, in an order different from
     * the declarations; code that walks it sees this order.
     */
    public static final String[] KEY_ARRAY;

    static {
        // Created in the static initializer, which runs on first use of the class, so the map
        // exists before any add() or getter call.
        urlOverrides = new HashMap<>();
        KEY_ARRAY = new String[]{KEY_SEARCH_INDEX_URL, KEY_SEARCH_RESULT_URL, KEY_SEARCH_HOT_KEY_URL, KEY_SEARCH_ASSOCIATE_URL, KEY_SEARCH_BTDIGG_URL, KEY_TRANSCODE_ENTER_URL, KEY_WEBSITE_ENTER_URL, KEY_GUESS_LIKE_URL, KEY_GUESS_LIKE_TEL_URL, KEY_GUESS_LIKE_CNC_URL, KEY_CHANNEL_URL, KEY_CHANNEL_UPDATE_URL, KEY_RESOURCE_RECOMMEND_URL, KEY_LAUNCH_URL, KEY_XUNLEI_TASK_RECOMMEND_URL, KEY_XUNLEI_BOOK_CHANNEL_URL, KEY_XUNLEI_CHOICENESS_CHANNEL_URL, KEY_XUNLEI_PLUG_IN_URL, KEY_WEBSITE_LIST_URL, KEY_WEBSITE_UPDATE_TEL_URL, KEY_WEBSITE_UPDATE_CNC_URL, KEY_CHANNEL_LIST_URL, KEY_CHANNEL_UPDATE_TEL_URL, KEY_CHANNEL_UPDATE_CNC_URL, KEY_PROTOCOL_OPENWITH_URL, KEY_OPENWITH_FILTER_URL, KEY_PUSH_MSG_INTERFACE, KEY_GAME_CHANNEL_URL, KEY_VOD_PLAYER_LIB_ARMV6VFP_URL, KEY_VOD_PLAYER_LIB_X86_URL, KEY_VOD_PLAYER_LIB_ARMV6VFP_MD5, KEY_VOD_PLAYER_LIB_X86_MD5};
    }

    /**
     * Overwrites any earlier value for the same key; storing null or "" makes the getter return
     * its default again, e.g. add(KEY_LAUNCH_URL, "") then getLaunchUrl() yields the built-in
     * launch address. Any key is accepted, including ones no getter reads.
     */
    public static void add(String key, String value) {
        urlOverrides.put(key, value);
    }

    /**
     * Returns the same built-in address as getChannelUpdateUrl, getChannelUrl and
     * getXunleiChoicenessChannelUrl, but each reads its own key, so an override for one leaves the
     * other three on the default.
     */
    public static String getChannelListUrl() {
        String override = urlOverrides.get(KEY_CHANNEL_LIST_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/SiteChannel" : override;
    }

    /**
     * The CNC and TEL getters here and for guess-like and website updates have defaults that
     * differ from the plain variant only by a host prefix; which variant is used is decided by the
     * caller.
     */
    public static String getChannelUpdateCncUrl() {
        String override = urlOverrides.get(KEY_CHANNEL_UPDATE_CNC_URL);
        return TextUtils.isEmpty(override) ? "http://cnc.m.mobilehelper.example/cgi-bin/SiteChannel" : override;
    }

    public static String getChannelUpdateTelUrl() {
        String override = urlOverrides.get(KEY_CHANNEL_UPDATE_TEL_URL);
        return TextUtils.isEmpty(override) ? "http://tel.m.mobilehelper.example/cgi-bin/SiteChannel" : override;
    }

    public static String getChannelUpdateUrl() {
        String override = urlOverrides.get(KEY_CHANNEL_UPDATE_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/SiteChannel" : override;
    }

    public static String getChannelUrl() {
        String override = urlOverrides.get(KEY_CHANNEL_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/SiteChannel" : override;
    }

    /**
     * The result still needs String.format with one integer for its %d slot, whether it is the
     * default or an override; an override is returned as is, without checking that it has the
     * slot.
     */
    public static String getGameChannelUrl() {
        String override = urlOverrides.get(KEY_GAME_CHANNEL_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/dt/js/helper_app/cooperation/cooperationList_%d.js" : override;
    }

    public static String getGuessLikeCncUrl() {
        String override = urlOverrides.get(KEY_GUESS_LIKE_CNC_URL);
        return TextUtils.isEmpty(override) ? "http://cnc.m.mobilehelper.example/cgi-bin/GuessList" : override;
    }

    public static String getGuessLikeTelUrl() {
        String override = urlOverrides.get(KEY_GUESS_LIKE_TEL_URL);
        return TextUtils.isEmpty(override) ? "http://tel.m.mobilehelper.example/cgi-bin/GuessList" : override;
    }

    public static String getGuessLikeUrl() {
        String override = urlOverrides.get(KEY_GUESS_LIKE_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/GuessList" : override;
    }

    public static String getLaunchUrl() {
        String override = urlOverrides.get(KEY_LAUNCH_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/searchmk/start_img.js" : override;
    }

    public static String getOpenwithFilterUrl() {
        String override = urlOverrides.get(KEY_OPENWITH_FILTER_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/topic_xml/recommend/app_filter_file.xml" : override;
    }

    public static String getProtocolOpenwithUrl() {
        String override = urlOverrides.get(KEY_PROTOCOL_OPENWITH_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/topic_xml/recommend/recommend_app_list_2.xml" : override;
    }

    public static String getPushMsgInterface() {
        String override = urlOverrides.get(KEY_PUSH_MSG_INTERFACE);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/pushed_resource_query" : override;
    }

    public static String getResourceRecommendUrl() {
        String override = urlOverrides.get(KEY_RESOURCE_RECOMMEND_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/searchmk/list/tj_index.js" : override;
    }

    /**
     * Whatever the map holds, the result is the built-in address, since the override is returned
     * only when it already equals that address; add() with this key has no visible effect through
     * this getter.
     */
    public static String getSearchAssociateUrl() {
        String override = urlOverrides.get(KEY_SEARCH_ASSOCIATE_URL);
        // Any stored address other than the built-in one is ignored
        return (TextUtils.isEmpty(override) || !override.equals("http://m.mobilehelper.example/cgi-bin/finder?")) ? "http://m.mobilehelper.example/cgi-bin/finder?" : override;
    }

    public static String getSearchHotKeyUrl() {
        String override = urlOverrides.get(KEY_SEARCH_HOT_KEY_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/baidureci?tab=searchmk" : override;
    }

    public static String getSearchResultUrl() {
        String override = urlOverrides.get(KEY_SEARCH_RESULT_URL);
        // The default ends in an open key= query parameter, ready for a search term to be
        // appended.
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/v2/search/result_v2.html?key=" : override;
    }

    public static String getTranscodeEnterUrl() {
        String override = urlOverrides.get(KEY_TRANSCODE_ENTER_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/TranscodeQuery" : override;
    }

    /**
     * By default returns a fixed hex digest; an override is returned exactly as stored, with no
     * check of its length or format.
     */
    public static String getVodPlayerLibMD5Armv6vfp() {
        String override = urlOverrides.get(KEY_VOD_PLAYER_LIB_ARMV6VFP_MD5);
        StringBuilder stringBuilder = new StringBuilder("server MD5Armv6vfp:");
        stringBuilder.append(override);
        return TextUtils.isEmpty(override) ? "c9d021f2a37d2f72711df14a0ac81cf6" : override;
    }

    public static String getVodPlayerLibMD5X86() {
        String override = urlOverrides.get(KEY_VOD_PLAYER_LIB_X86_MD5);
        StringBuilder stringBuilder = new StringBuilder("server MD5X86:");
        stringBuilder.append(override);
        return TextUtils.isEmpty(override) ? "9217852a99f2f2a447428b3ae06b494f" : override;
    }

    /**
     * Read independently of getVodPlayerLibMD5Armv6vfp; nothing here ties an overridden archive
     * address to its checksum.
     */
    public static String getVodPlayerLibUrlArmv6vfp() {
        String override = urlOverrides.get(KEY_VOD_PLAYER_LIB_ARMV6VFP_URL);
        StringBuilder stringBuilder = new StringBuilder("server UrlArmv6vfp:");
        stringBuilder.append(override);
        return TextUtils.isEmpty(override) ? "http://m.down.mirror.example/MobileClient/Android_bofangqi/player_armv6vfp.zip" : override;
    }

    public static String getVodPlayerLibUrlX86() {
        String override = urlOverrides.get(KEY_VOD_PLAYER_LIB_X86_URL);
        StringBuilder stringBuilder = new StringBuilder("server UrlX86:");
        stringBuilder.append(override);
        return TextUtils.isEmpty(override) ? "http://m.down.mirror.example/MobileClient/Android_bofangqi/player_x86.zip" : override;
    }

    public static String getWebsiteEnterUrl() {
        String override = urlOverrides.get(KEY_WEBSITE_ENTER_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/v2/site/site_index.html" : override;
    }

    public static String getWebsiteListUrl() {
        String override = urlOverrides.get(KEY_WEBSITE_LIST_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/site_browse" : override;
    }

    public static String getWebsiteUpdateCncUrl() {
        String override = urlOverrides.get(KEY_WEBSITE_UPDATE_CNC_URL);
        return TextUtils.isEmpty(override) ? "http://cnc.m.mobilehelper.example/cgi-bin/site_browse" : override;
    }

    public static String getWebsiteUpdateTelUrl() {
        String override = urlOverrides.get(KEY_WEBSITE_UPDATE_TEL_URL);
        return TextUtils.isEmpty(override) ? "http://tel.m.mobilehelper.example/cgi-bin/site_browse" : override;
    }

    public static String getXunleiBookChannelUrl() {
        String override = urlOverrides.get(KEY_XUNLEI_BOOK_CHANNEL_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/PersonalSubscribe" : override;
    }

    public static String getXunleiChoicenessChannelUrl() {
        String override = urlOverrides.get(KEY_XUNLEI_CHOICENESS_CHANNEL_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/SiteChannel" : override;
    }

    public static String getXunleiPlugInUrl() {
        String override = urlOverrides.get(KEY_XUNLEI_PLUG_IN_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/plugin_rec" : override;
    }

    public static String getXunleiTaskRecommendUrl() {
        String override = urlOverrides.get(KEY_XUNLEI_TASK_RECOMMEND_URL);
        return TextUtils.isEmpty(override) ? "http://m.mobilehelper.example/cgi-bin/PersonalRecom" : override;
    }

    /**
     * Runs the ConfigBox preference load before update(), so that step comes first and the network
     * update follows; calling update() alone skips the preference step.
     */
    public static void init() {
        ConfigBox.loadUrlFromPreferences();
        update();
    }

    public static void update() {
        // Builds a new ConfigBox with two null arguments on every call and starts its
        // updateDataFromNet; nothing is kept between calls.
        new ConfigBox(null, null).updateDataFromNet();
    }
}
