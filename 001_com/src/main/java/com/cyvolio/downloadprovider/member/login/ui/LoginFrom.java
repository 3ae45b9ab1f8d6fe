package com.cyvolio.downloadprovider.member.login.ui;

/** Where a sign-in request comes from; the login screen gets its ordinal as its "login_from" extra. */
public enum LoginFrom {
    BASE_PAY,
    CHANNEL_FLOW_FOLLOW,
    FOLLOW_TAB,
    HOME_FOLLOW,
    MESSAGE_CENTER,
    PERSONAL_CHAT,
    PERSONAL_FOLLOW,
    USER_DISCUSS
}
