package com.cyvolio.downloadprovider.frame.friend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.androidutil.ContactUtil;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;
import com.cyvolio.downloadprovider.frame.friend.db.ContactDb;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.util.contact.ContactInfo;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The friend function: whether the signed-in user has joined it (the contact database's switch),
 * the phone's contacts, their upload to the friend server (each number only as its digest) and
 * the friend server's state of a user; the settings (shield, sync, pending sync) are preferences.
 */
public class FriendManager {
    private static final String SERVER = "http://quan.example/cgi-bin/";
    private static FriendManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The friend server's answer about a user: joined (contacts uploaded) or not; ok false when it failed. */
    public interface StateCallback {
        void onFriendState(boolean ok, boolean joined);
    }

    /** The friend server's answer to an upload: for each uploaded key that is a friend, the friend's resource count. */
    public interface UploadCallback {
        void onUploaded(boolean ok, Map<String, Integer> friends);
    }

    public static synchronized FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("friend_settings", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        long id = LoginManager.getInstance().getUserId();
        return LoginManager.getInstance().isLogged() && id != 0 ? String.valueOf(id) : "";
    }

    public boolean isFriendSwitchOn(Context context) {
        String userId = getUserId();
        return !userId.isEmpty() && ContactDb.getInstance(context).isUserOpenFunction(userId);
    }

    public boolean isJoined(Context context) {
        return isFriendSwitchOn(context);
    }

    public void setFriendSwitch(boolean on, Context context, String userId) {
        ContactDb db = ContactDb.getInstance(context);
        if (db.getUserTimeStamp(userId) > 0) {
            db.updateUserState(userId, on);
        } else {
            db.writeUserSwitchToDb(userId, on, System.currentTimeMillis());
        }
    }

    public boolean isShieldEnabled(Context context) {
        return prefs(context).getBoolean("shield", false);
    }

    public void setShieldEnabled(Context context, boolean shield) {
        prefs(context).edit().putBoolean("shield", shield).commit();
    }

    public boolean isContactSyncEnabled(Context context) {
        return prefs(context).getBoolean("contact_sync", true);
    }

    public boolean isContactSyncPending(Context context) {
        return prefs(context).getBoolean("contact_sync_pending", false);
    }

    public void setContactSyncPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean("contact_sync_pending", pending).commit();
    }

    public void setContactAccessed(Context context, boolean accessed) {
        prefs(context).edit().putBoolean("contact_accessed", accessed).commit();
    }

    /** The phone's contacts, each number once; empty when none can be read. */
    public List<ContactInfo> readContacts(Context context) {
        List<ContactInfo> contacts = new ArrayList<ContactInfo>();
        List<ContactUtil.ContactDao> daos = ContactUtil.getContactListNew(context);
        if (daos != null) {
            for (ContactUtil.ContactDao dao : daos) {
                contacts.add(new ContactInfo(dao.name, dao.phoneNo));
            }
        }
        return contacts;
    }

    public void requestFriendState(Context context, String userId, final StateCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", userId);
        HttpBox.getInstance().getString(SERVER + "friendState", params, new OnResultListener() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
                boolean joined = false;
                boolean ok = true;
                try {
                    joined = new JSONObject(String.valueOf(data)).optInt("state") == 1;
                } catch (Exception e) {
                    ok = false;
                }
                answer(callback, ok, joined);
            }

            @Override
            public void onFailure(Throwable error, Object userData) {
                answer(callback, false, false);
            }
        });
    }

    private void answer(final StateCallback callback, final boolean ok, final boolean joined) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFriendState(ok, joined);
                }
            });
        }
    }

    /** Uploads the contacts' keys for the signed-in user; the pending flag is cleared once the server has them. */
    public void uploadContacts(final Context context, List<String> keys, final UploadCallback callback, boolean fromUser) {
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            joined.append(joined.length() > 0 ? "," : "").append(key);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", getUserId());
        params.put("keys", joined.toString());
        HttpBox.getInstance().getString(SERVER + "uploadContacts", params, new OnResultListener() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
                final Map<String, Integer> friends = new HashMap<String, Integer>();
                boolean ok = true;
                try {
                    JSONObject found = new JSONObject(String.valueOf(data)).optJSONObject("friends");
                    if (found != null) {
                        for (Iterator<String> it = found.keys(); it.hasNext();) {
                            String key = it.next();
                            friends.put(key, found.optInt(key));
                        }
                    }
                    setContactSyncPending(context, false);
                } catch (Exception e) {
                    ok = false;
                }
                uploaded(callback, ok, friends);
            }

            @Override
            public void onFailure(Throwable error, Object userData) {
                setContactSyncPending(context, true);
                uploaded(callback, false, new HashMap<String, Integer>());
            }
        });
    }

    private void uploaded(final UploadCallback callback, final boolean ok, final Map<String, Integer> friends) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploaded(ok, friends);
                }
            });
        }
    }
}
