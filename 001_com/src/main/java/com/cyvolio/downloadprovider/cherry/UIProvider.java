/*
 * Holds string constants that name update, success and failure outcomes for follow, fan, message,
 * campaign, like and topic data, plus a login dialog finish. Each value is its constant's name in
 * lower case, so all values differ, and matching a received string against them selects exactly
 * one case.
 */
package com.cyvolio.downloadprovider.cherry;

public class UIProvider {
	/**
	 * Values are compared as text, so changing a value changes which strings match, while code
	 * that refers to the constant name still compiles.
	 */
	public static final String UPDATE_FANS_COUNT = "update_fans_count";
	public static final String UPDATE_FOLLOW_COUNT = "update_follow_count";
	public static final String GET_FOLLOW_LIST_SUCCESS_RES = "get_follow_list_success_res";
	public static final String GET_FOLLOW_LIST_FAIL_RES = "get_follow_list_fail_res";
	public static final String GET_FANS_LIST_SUCCESS_RES = "get_fans_list_success_res";
	public static final String GET_FANS_LIST_FAIL_RES = "get_fans_list_fail_res";
	public static final String PERSONAL_FIRST_MESSAGE_SHOW = "personal_first_message_show";
	public static final String PERSONAL_GET_MESSAGE_SUCCESS_RES = "personal_get_message_success_res";
	public static final String PERSONAL_GET_MESSAGE_ERROR_RES = "personal_get_message_error_res";
	public static final String PERSONAL_DELETE_MESSAGE_SUCCESS_RES = "personal_delete_message_success_res";
	public static final String PERSONAL_DELETE_MESSAGE_FAIL_RES = "personal_delete_message_fail_res";
	public static final String GET_HOT_CAMPAIGN_LIST_SUCCESS_RES = "get_hot_campaign_list_success_res";
	public static final String GET_HOT_CAMPAIGN_LIST_FAIL_RES = "get_hot_campaign_list_fail_res";
	public static final String GET_NEW_CAMPAIGN_LIST_SUCCESS_RES = "get_new_campaign_list_success_res";
	public static final String GET_NEW_CAMPAIGN_LIST_FAIL_RES = "get_new_campaign_list_fail_res";
	public static final String GET_LIKE_LIST_SUCCESS_RES = "get_like_list_success_res";
	public static final String GET_LIKE_LIST_FAIL_RES = "get_like_list_fail_res";
	public static final String LOGINDLG_ACTIVITY_FINISH = "logindlg_activity_finish";
	public static final String GET_TOPIC_BASICE_DATA_SUCCESS_RES = "get_topic_basice_data_success_res";
}
