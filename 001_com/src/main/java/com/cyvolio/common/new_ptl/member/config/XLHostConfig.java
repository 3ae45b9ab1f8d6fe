/*
 * Holds the seven host strings for the core, channel and static-resource services, and merges
 * another config into this one. clone copies a field only when the source value is non-empty, so
 * an empty source field never wipes a host that is already set, and a null source changes nothing.
 */
package com.cyvolio.common.new_ptl.member.config;

import android.text.TextUtils;

/**
 * 主机域名配置模型
 *
 */
public class XLHostConfig {

    public String coreMainHost = "" ;// core 主机
    public String coreMainHost2 = ""; // core 主机 2
    public String coreMainHost3 = ""; // core 主机 3
    public String channelMainHost = "" ; // channel 主机
    public String channelMainHost2 = ""; // channel 主机 2
    public String channelMainHost3 = ""; // channel 主机 3
    public String staticResMainHost = ""; // 静态资源 主机

    // 从config复制非空的主机配置
    public void clone(XLHostConfig config) {
        if (config == null) {
            return ;
        }

        // Each field is checked on its own. For example, if this object has coreMainHost "a", a
        // source value of "" leaves "a" in place, while a source value of "b" replaces it.
        if (!TextUtils.isEmpty(config.coreMainHost)) {
            coreMainHost = config.coreMainHost;
        }

        if (!TextUtils.isEmpty(config.coreMainHost2)) {
            coreMainHost2 = config.coreMainHost2;
        }

        if (!TextUtils.isEmpty(config.coreMainHost3)) {
            coreMainHost3 = config.coreMainHost3;
        }

        if (!TextUtils.isEmpty(config.channelMainHost)) {
            channelMainHost = config.channelMainHost;
        }

        if (!TextUtils.isEmpty(config.channelMainHost2)) {
            channelMainHost2 = config.channelMainHost2;
        }

        if (!TextUtils.isEmpty(config.channelMainHost3)) {
            channelMainHost3 = config.channelMainHost3;
        }

        if (!TextUtils.isEmpty(config.staticResMainHost)) {
            staticResMainHost = config.staticResMainHost;
        }
    }

}
