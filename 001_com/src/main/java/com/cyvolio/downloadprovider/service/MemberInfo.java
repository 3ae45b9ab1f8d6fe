/*
 * Holds a member account's state in public mutable fields, together with int constants for
 * login-related events and for login result codes.
 */
package com.cyvolio.downloadprovider.service;

public class MemberInfo {
    public boolean isVip;
    public boolean is_platinum;
    public String expire_date;
    public String _username;
    public String _nickname;
    public boolean isExp;
    public boolean isNew;
    public int level;
    public long available_space;
    public long max_space;

    public long userid;
    public int vip_rank;
    /**
     * Event codes are chained so each is one more than the previous: 0 logged in, 1 failed, 2
     * picture update, 3 kicked out, 4 relogin needed.
     */
    public static final int LOGIN_LOGINED_EVENT = 0;
    public static final int LOGIN_FAILED_EVENT = LOGIN_LOGINED_EVENT + 1;
    public static final int UPDATE_PICTURE_EVENT = LOGIN_FAILED_EVENT + 1;
    public static final int KICK_OUT_EVENT = UPDATE_PICTURE_EVENT + 1;
    public static final int NEED_RELOGIN_EVENT = KICK_OUT_EVENT + 1;

    /**
     * Result codes are fixed values, not a sequence; gaps such as 1, 4 and 5 have no constant
     * here.
     */
    public static final int MEMBER_LOGIN_SUCCESS = 0;
    public static final int MEMBER_PROTOCAL_ERROR_LOGIN_ACCOUNT_NOT_EXIST = 2;
    public static final int MEMBER_PROTOCAL_ERROR_LOGIN_PASSWORD_WRONG = 3;
    public static final int MEMBER_PROTOCAL_ERROR_LOGIN_SYSTEM_MAINTENANCE = 6;
    public static final int MEMBER_PROTOCAL_ERROR_LOGIN_ACCOUNT_LOCK = 7;
    public static final int MEMBER_PROTOCAL_ERROR_LOGIN_SERVER_INNER_ERROR = 8;
    public static final int MEMBER_PROTOCAL_ERROR_SERVER_FAIL = -103;
    public static final int MEMBER_PROTOCAL_ERROR_KICK_OUT = -107;
}
