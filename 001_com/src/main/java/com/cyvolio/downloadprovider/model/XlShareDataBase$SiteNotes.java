/*
 * Column and table names for the SITE table. SITE_ISWEB names the addtype column and SITE_NAME
 * names markname, so some constant names differ from the stored column names.
 */
package com.cyvolio.downloadprovider.model;

public class XlShareDataBase$SiteNotes {
    public static final String SITE_CAN_DELETE = "candelete";
    public static final String SITE_ICON_LOCAL = "iconlocalpath";
    public static final String SITE_ICON_WEB = "iconurl";
    public static final String SITE_ISDEL = "SITE_ISDEL";
    public static final String SITE_ISWEB = "addtype";
    public static final String SITE_IS_MOBILE = "ismobilesite";
    public static final String SITE_NAME = "markname";
    public static final String SITE_URL = "urladdr";
    public static final String TABLE_NAME = "SITE";
    public static final String _ID = "_id";

}
