package com.cyvolio.nimkit.api.model.user;

/** A user as the message screens show them. */
public class XLUserInfo {
    public String avatar;
    public String name;
    public String sex;
    public String levelIcon;
}
