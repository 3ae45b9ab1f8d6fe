/*
 * Stores and reads promotion state through SharedPreferences, and launches the screens that act on
 * that state. Every accessor reaches the preferences through the application singleton, so any
 * component can call these methods once that singleton exists. Each write is a synchronous commit,
 * so the next read sees it. One group of methods covers an activation code with its prefix,
 * period, type and notification texts; another covers a promotion list with its text, target and
 * two boolean flags. The launch helpers read the same stored values: one opens a stored web page
 * with device identifiers appended, and one shows a dialog once each time its flag is set.
 */
package com.cyvolio.downloadprovider.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.info.AppInfo;
import com.cyvolio.downloadprovider.util.ImageButtonDialogActivity;
import com.cyvolio.downloadprovider.web.BrowserUtil;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Promotion state lives in two preference files. "com.cyvolio.downloadprovider.promotion.2.11"
 * holds the activation code data, and "...promotion.3.3" holds the promotion list data. Each key
 * must be read from the file it was written to.
 */
public class PromotionUtil {
    private static final String TAG = PromotionUtil.class.getSimpleName();

    public enum PromotionType {
        no_promotion,
        activation_code,
        data_traffic,
        active_91,
        double_eleven
    }

    /**
     * Returns 0 when nothing is stored under this key, including after clearPromotionData has run.
     */
    public static int getPromotionActivation() {
        SharedPreferences promotion_info_sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        return promotion_info_sp.getInt("promotion_activation", 0);
    }

    /**
     * Defaults to an empty string rather than null, unlike the code and period getters, so callers
     * can concatenate the result without a null check.
     */
    public static String getPromotionActivationPrefix() {
        SharedPreferences promotion_info_sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        return promotion_info_sp.getString("promotion_activation_prefix", "");
    }

    /**
     * Removes the activation-code keys in one batch, so readers never see only some of them
     * cleared; the stored page URL and the "prmotion_data_g" entry are not among the removed keys
     * and survive.
     */
    public static void clearPromotionData() {
        SharedPreferences sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("promotion_activation");
        editor.remove("promotion_code_notify");
        editor.remove("promotion_activation_code");
        editor.remove("promotion_activation_prefix");
        editor.remove("promotion_activation_code_period");
        editor.remove("promotion_activation_code_type");
        editor.remove("promotion_code_notify_title");
        editor.remove("promotion_code_notify_detail");
        editor.commit();
        // Also resets the list-request flag in the other preference file, so the promotion list
        // reads as not yet fetched; this is a second, separate commit.
        setPromotionListRequestSuccessed(false);
    }

    /**
     * Returns the result of commit(), which is true once the value is written to storage; commit
     * blocks the calling thread while it writes.
     */
    public static boolean setPromotionActivationCodeType(int activationCodeType) {
        SharedPreferences sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("promotion_activation_code_type", activationCodeType);
        return editor.commit();
    }

    public static int getPromotionActivationCodeType() {
        return BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE).getInt("promotion_activation_code_type", 0);
    }

    public static boolean setPromotionActivationCodePeriod(String activation_code_period) {
        SharedPreferences sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("promotion_activation_code_period", activation_code_period);
        return editor.commit();
    }

    public static boolean setPromotionActivationPrefix(String activation_prefix) {
        SharedPreferences sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("promotion_activation_prefix", activation_prefix);
        return editor.commit();
    }

    public static String getPromotionActivationCodePeriod() {
        // Returns null, not an empty string, when no period has been stored.
        return BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE).getString("promotion_activation_code_period", null);
    }

    public static boolean setPromotionActivationCode(String code) {
        SharedPreferences sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("promotion_activation_code", code);
        return editor.commit();
    }

    public static String getPromotionActivationCode() {
        // Null until setPromotionActivationCode has run, and null again after clearPromotionData.
        return BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE).getString("promotion_activation_code", null);
    }

    public static String getPromotionData() {
        SharedPreferences prmotion_data_sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        // No method here writes this key, and clearPromotionData leaves it in place.
        return prmotion_data_sp.getString("prmotion_data_g", null);
    }

    public static String getPromotionCodeNotifyTitle() {
        SharedPreferences sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        return sp.getString("promotion_code_notify_title", null);
    }

    public static String getPromotionCodeNotifyDetail() {
        SharedPreferences sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        return sp.getString("promotion_code_notify_detail", null);
    }

    public static void startPromotionCodeActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PromotionCodeActivity.class);
        // A non-Activity context such as the application context has no task to hold the new
        // screen, and startActivity from it without FLAG_ACTIVITY_NEW_TASK throws, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startElevenPromotionPage(Context context) {
        SharedPreferences prmotion_data_sp = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.2.11", Context.MODE_PRIVATE);
        // Nothing happens when no URL is stored or the stored URL is empty, so the method does
        // nothing until a URL has been saved.
        String originUrl = prmotion_data_sp.getString("promotion_eleven_url", null);
        if (!TextUtils.isEmpty(originUrl)) {
            StringBuilder url = new StringBuilder(originUrl);
            // Keeps a single separator when the stored URL already ends in "?"; otherwise "?" is
            // added before "peerid=".
            if (!originUrl.endsWith("?")) {
                url.append("?");
            }
            url.append("peerid=");
            url.append(AppInfo.getPeerId());
            url.append("&");
            url.append("imei=");
            url.append(AppInfo.getImei());
            url.append("&");
            url.append("productid=");
            url.append(AppInfo.getProductId());
            url.append("&");
            url.append("partnerid=");
            url.append(AppInfo.getPartnerId());
            url.append("&");
            url.append("versionCode=");
            url.append(AppInfo.getVersionCode());
            url.append("&");
            // The info parameter is the MD5 of the peer id, the IMEI and the fixed suffix below,
            // joined with no separator; for example, peer id "P1" and IMEI "I2" hash the string
            // "P1I2thunder".
            url.append("info=");
            StringBuilder infoStr = new StringBuilder();
            infoStr.append(AppInfo.getPeerId());
            infoStr.append(AppInfo.getImei());
            infoStr.append("thunder");
            url.append(md5(infoStr.toString()));
            new StringBuilder("func startElevenPromotionPage : request url = ").append(url.toString());
            BrowserUtil.getInstance();
            // Opens the assembled URL with the page title taken from app resources.
            BrowserUtil.openUrl(context, url.toString(), BrothersApplication.getInstance().getString(R.string.promotion_page_title));
        }
    }

    public static void showPromotionListDialog() {
        SharedPreferences preferences = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE);
        // Works as a one-shot trigger: the flag is cleared before the dialog starts, so a second
        // call shows nothing until setPromotionListNotify(true) is called again.
        boolean show_notify = preferences.getBoolean("key_promotion_list_notify", false);
        if (show_notify) {
            // A failure to clear the flag is printed and ignored, so the dialog still opens.
            try {
                setPromotionListNotify(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set below.
            Context applicationContext = BrothersApplication.getInstance().getApplicationContext();
            Intent intent = new Intent(BrothersApplication.appContext, ImageButtonDialogActivity.class);
            intent.putExtra("type", 100100);
            // FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        }
    }

    /**
     * Stores whether the list request succeeded; clearPromotionData sets it back to false, and
     * isPromotionListRequestSuccessed reads false until it is first set.
     */
    public static void setPromotionListRequestSuccessed(boolean promotion_list_request_successed) {
        SharedPreferences preferences = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_promotion_list_is_request_successed", promotion_list_request_successed);
        editor.commit();
    }

    public static boolean isPromotionListRequestSuccessed() {
        return BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE).getBoolean("key_promotion_list_is_request_successed", false);
    }

    /**
     * Setting this to true arms showPromotionListDialog for one display.
     */
    public static void setPromotionListNotify(boolean promotion_list_notify) {
        SharedPreferences preferences = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_promotion_list_notify", promotion_list_notify);
        editor.commit();
    }

    // Lowercase hex MD5 of the string; null if hashing fails.
    public static String md5(String text) {
        String hex = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so for non-ASCII text the hash depends
            // on that charset; a null text throws inside the try and yields null.
            md5.update(text.getBytes());
            byte[] byteArray = md5.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < byteArray.length; i++) {
                // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; for example,
                // byte -1 becomes 255 and prints as "ff".
                int value = byteArray[i];
                if (value < 0) {
                    value += 256;
                }
                // Pads single-digit values so every byte gives two characters; for example, 5
                // becomes "05", which keeps the result at 32 characters for the 16-byte digest.
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            hex = sb.toString();
        } catch (Exception e) {
        }
        return hex;
    }

    public static PromotionInfo parsePromotionInfo(String promotionInfoStr) {
        // Null or empty input returns null without any parsing.
        if (!TextUtils.isEmpty(promotionInfoStr)) {
            PromotionInfo info = new PromotionInfo();
            try {
                // Input that is not a JSON object, such as "[1]" or malformed text, throws here,
                // and the method returns null after printing the stack trace.
                JSONObject object = new JSONObject(promotionInfoStr);
                // The opt getters never throw for a missing key: absent text fields become "" and
                // absent numbers become 0, so parsing "{}" yields an info with empty strings and
                // zeros.
                info.primaryText = object.optString("a");
                info.secondaryText = object.optString("b");
                info.tertiaryText = object.optString("c");
                info.primaryValue = object.optInt("d");
                info.secondaryValue = object.optInt("e");
                info.extraText = object.optString("f");
                return info;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * All four values go in one commit; passing null for a value removes its key, so the matching
     * getter then returns its "" default.
     */
    public static void savePromotionListData(String promotion_list_text, String promotion_list_target_url, String promotion_list_target_page, String promotion_list_promotion_type) {
        SharedPreferences preferences = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("key_promotion_list_text", promotion_list_text);
        editor.putString("key_promotion_list_target_url", promotion_list_target_url);
        editor.putString("key_promotion_list_target_page", promotion_list_target_page);
        editor.putString("key_promotion_list_promotion_type", promotion_list_promotion_type);
        editor.commit();
    }

    public static String getPromotionListText() {
        // Returns "" rather than null when nothing is saved, as do the other three list getters
        // below.
        return BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE).getString("key_promotion_list_text", "");
    }

    public static String getPromotionListTargetUrl() {
        return BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE).getString("key_promotion_list_target_url", "");
    }

    public static String getPromotionListTargetPage() {
        return BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE).getString("key_promotion_list_target_page", "");
    }

    public static String getPromotionListPromotionType() {
        return BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.promotion.3.3", Context.MODE_PRIVATE).getString("key_promotion_list_promotion_type", "");
    }
}
