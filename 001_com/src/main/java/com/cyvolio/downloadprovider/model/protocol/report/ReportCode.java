/*
 * Holds integer and string report constants in three nested interfaces: remote-control action and
 * operation codes, UI action codes, and slash-separated content path strings.
 */
package com.cyvolio.downloadprovider.model.protocol.report;

public interface ReportCode {

    /**
     * OPERATE_ codes 1 to 8 each name one operation, while OPERATE_RESULT uses its own 0 and 1
     * scale. A value of 1 therefore means URL task creation or success depending on which field it
     * fills.
     */
    public interface RemoteControlCode {
        public static final int ACTION_CODE_DEVICE = 10056;
        public static final int ACTION_CODE_TASK = 10054;
        public static final int OPERATE_CREATE_TASK_BY_BT = 2;
        public static final int OPERATE_CREATE_TASK_BY_QRCODE = 3;
        public static final int OPERATE_CREATE_TASK_BY_URL = 1;
        public static final int OPERATE_DELETE = 4;
        public static final int OPERATE_LIXIAN_CHANNEL = 5;
        public static final int OPERATE_PAUSE = 8;
        public static final int OPERATE_RESULT_FAILURE = 0;
        public static final int OPERATE_RESULT_SUCCESS = 1;
        public static final int OPERATE_RESUME = 7;
        public static final int OPERATE_VIP_CHANNEL = 6;
    }

    /**
     * The values 0, 5 and 6 are not contiguous, so they cannot be treated as a range.
     */
    public interface ActionCode {
        public static final int CLICK = 0;
        public static final int SHOW = 5;
        public static final int SWITCHER = 6;
    }

    /**
     * REMOTE_COMTROL_LOGIN_CLICK and REMOTE_CONTROL_LOGIN_SHOW hold the same string, so click and
     * show events on that path are told apart only by an ActionCode.
     */
    public interface ContentCode {
        public static final String HOME_PC_CONNECTION = "SY/PCLJ";
        public static final String METRO_HOME_MYDOWNLOAD = "SY/WDXZ";
        public static final String METRO_HOME_NEWTASK = "SY/XJRW";
        public static final String METRO_HOME_SCANCODE = "SY/EWMXZ";
        public static final String METRO_HOME_SEARCH_CLICK = "SY/SEARCH";
        public static final String METRO_HOME_WEBBROWSER = "SY/ZDLL";
        public static final String PC_CHOOSER_FILE_TRANFER = "PCLJ/DNWJCS";
        public static final String PC_CHOOSER_REMOTE_CONTROL = "PCLJ/YCRWGL";
        public static final String REMOTE_COMTROL_LOGIN_CLICK = "YCRWGL/DL";
        public static final String REMOTE_CONTROL_LOGIN_SHOW = "YCRWGL/DL";
    }
}
