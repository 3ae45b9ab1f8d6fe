/*
 * Declares the three launch modes an activity starter can choose from; the type holds no logic of
 * its own.
 */
package com.cyvolio.video.common.route;

/**
 * activity启动类
 */
public abstract class ActivityStarter {

    /**
     * 启动activity的方式
     */
    public enum FLAG {
        FLAG_BY_REPLUGIN,//通过replugin启动
        FLAG_BY_CLASS,//通过class启动
        FLAG_BY_CLASSNAME//通过className启动
    }
}
