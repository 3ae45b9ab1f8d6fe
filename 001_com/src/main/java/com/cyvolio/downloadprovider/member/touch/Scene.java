/*
 * Maps a scene code string to its constant by exact text match, returning unknown when no
 * constant's value matches.
 */
package com.cyvolio.downloadprovider.member.touch;

import android.text.TextUtils;

public enum Scene {

    home_page("4"),
    download_task_list("5"),
    user_center("6"),
    pay_renew("7"),
    play_record("8"),
    unknown("unknown");

    private Scene(String value) {
        this.value = value;
    }

    /**
     * 获取Scene值
     */
    public final String getValue() {
        return value;
    }

    /**
     * 根据字符串判断是那个 Scene
     */
    public static Scene getScene(String scene) {
        // A null argument matches no value, since every value here is non-null, so it also yields
        // unknown.
        for (Scene s : Scene.values()) {
            if (TextUtils.equals(s.getValue(), scene)) {
                return s;
            }
        }
        return unknown;
    }

    private String value;
}
