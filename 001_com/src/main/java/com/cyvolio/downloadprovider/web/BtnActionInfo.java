/*
 * Serializable holder for a list of button actions, each with a button type, an id and an op of
 * "add" or "del". The string constants give the key names "action", "actionList", "btnType", "id"
 * and "op".
 */
package com.cyvolio.downloadprovider.web;

import java.io.Serializable;
import java.util.List;

public class BtnActionInfo implements Serializable {
    public static final int BTN_TYPE_BOOK = 1;
    public static final String JSON_KEY_ACTION = "action";
    public static final String JSON_KEY_ACTION_LIST = "actionList";
    public static final String JSON_KEY_BTN_TYPE = "btnType";
    public static final String JSON_KEY_ID = "id";
    public static final String JSON_KEY_OP = "op";
    public static final String OP_TYPE_ADD = "add";
    public static final String OP_TYPE_DEL = "del";
    public List<Action> mActionList;

    public static class Action implements Serializable {
        public int mBtnType;
        public String mID;
        public String mOP;
    }
}
