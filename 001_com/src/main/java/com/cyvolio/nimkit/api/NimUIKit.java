package com.cyvolio.nimkit.api;

import com.cyvolio.nimkit.api.model.blacklist.IBlacklistListener;
import com.cyvolio.nimkit.api.model.room.XLVoiceRoomListener;
import com.cyvolio.nimkit.api.model.session.IMessageCheckListener;
import com.cyvolio.nimkit.api.model.user.IFollowListener;
import com.cyvolio.nimkit.api.model.user.ILoginInfoProvider;
import com.cyvolio.nimkit.api.model.user.IReportListener;
import com.cyvolio.nimkit.api.model.user.XLUserInfoListener;

/** What the app gives the message screens: where tokens, user info, follows and the rest come from. */
public class NimUIKit {
    private static ILoginInfoProvider loginInfoProvider;
    private static IReportListener reportListener;
    private static XLUserInfoListener userInfoListener;
    private static IBlacklistListener blacklistListener;
    private static IMessageCheckListener messageCheckListener;
    private static IFollowListener followListener;
    private static XLVoiceRoomListener voiceRoomListener;

    public static void setLoginInfoProvider(ILoginInfoProvider p) {
        loginInfoProvider = p;
    }

    public static ILoginInfoProvider getLoginInfoProvider() {
        return loginInfoProvider;
    }

    public static void setReportListener(IReportListener l) {
        reportListener = l;
    }

    public static IReportListener getReportListener() {
        return reportListener;
    }

    public static void setXLUserInfoListener(XLUserInfoListener l) {
        userInfoListener = l;
    }

    public static XLUserInfoListener getXLUserInfoListener() {
        return userInfoListener;
    }

    public static void setBlacklistListener(IBlacklistListener l) {
        blacklistListener = l;
    }

    public static IBlacklistListener getBlacklistListener() {
        return blacklistListener;
    }

    public static void setMessageCheckListener(IMessageCheckListener l) {
        messageCheckListener = l;
    }

    public static IMessageCheckListener getMessageCheckListener() {
        return messageCheckListener;
    }

    public static void setFollowListener(IFollowListener l) {
        followListener = l;
    }

    public static IFollowListener getFollowListener() {
        return followListener;
    }

    public static void setVoiceRoomListener(XLVoiceRoomListener l) {
        voiceRoomListener = l;
    }

    public static XLVoiceRoomListener getVoiceRoomListener() {
        return voiceRoomListener;
    }
}
