package com.cyvolio.tdlive.protocol;

/** A medal a user wears: its picture. */
public class UserMedal {
    public String imgurl;
    /** What a tap on it opens (a link), when anything. */
    public String attr;
}
