/*
 * Reads the phone contacts through ContactUtil and keeps them in ContactDb, together with a
 * per-user open switch and timestamp. The first getNewContact diffs the stored contacts against
 * the current ones and then saves the current list. The overload saves first and lets ContactDb
 * decide which contacts are new for a user. The remaining methods wrap ContactDb's per-user switch
 * and timestamp calls, each through ContactDb.getInstance.
 */
package com.cyvolio.downloadprovider.frame.friend;

import android.content.Context;

import com.cyvolio.downloadprovider.androidutil.ContactUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.friend.db.ContactDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactFac {
    public static List<ContactUtil.ContactDao> getContactList(Context context){
        return ContactUtil.getContactListNew(context);
    }

    /**
     * Returns the contacts found in only one of the stored and current lists, matched through
     * ContactDao equals and hashCode. Example: stored {A, B} and current {B, C} count A=1, B=2,
     * C=1 and return [A, C], in HashMap order. A contact repeated within one list counts twice and
     * is left out. If either list is null or empty, the result is null.
     */
    public static List<ContactUtil.ContactDao> getNewContact(Context context){
        List<ContactUtil.ContactDao> oldDbList = ContactDb.getInstance(context).readContactFromDb();
        List<ContactUtil.ContactDao> mContactInfo = ContactUtil.getContactList(context);
        List<ContactUtil.ContactDao> temp = null;

        if (oldDbList != null && mContactInfo != null && oldDbList.size() > 0 && mContactInfo.size() >0){
            Map<ContactUtil.ContactDao, Integer> contactMap = new HashMap<>(oldDbList.size() + mContactInfo.size());
            temp = new ArrayList<>();
            for (ContactUtil.ContactDao da : mContactInfo){
                contactMap.put(da, 1);
            }
            for (ContactUtil.ContactDao da : oldDbList){
                Integer count = contactMap.get(da);
                if (count != null){
                    contactMap.put(da, ++count);
                } else {
                    contactMap.put(da, 1);
                }
            }
            Set<Map.Entry<ContactUtil.ContactDao, Integer>> set = contactMap.entrySet();
            for (Map.Entry<ContactUtil.ContactDao, Integer> entry : set){
                if (entry.getValue() == 1){
                    temp.add(entry.getKey());
                }
            }
        }
        // The current list is saved only when the comparison ran, even if it found no difference.
        // When either list is empty, nothing is written.
        if (temp != null){
            saveContactToDb(context, mContactInfo);
        }
        return temp;
    }
    /**
     * Saves the contacts from getContactListNew, when there are any, and then asks ContactDb for
     * the contacts it treats as new for myUserID.
     */
    public static List<ContactUtil.ContactDao> getNewContact(Context context,String myUserID){
        List<ContactUtil.ContactDao> mContactInfo = getContactList(context);
        if (mContactInfo != null && mContactInfo.size() > 0){
            boolean b = saveContactToDb(context, mContactInfo);
            new StringBuilder("save success").append(b);
        }
        ContactDb db = ContactDb.getInstance(context);
        return db.getNewContactList(myUserID);
    }
    /**
     * Returns false without touching the database for a null or empty list.
     */
    public static boolean saveContactToDb(Context context, List<ContactUtil.ContactDao> daoList){
        ContactDb db = ContactDb.getInstance(context);
        if (daoList != null && daoList.size() > 0){
            return db.writeLastContactToDb(daoList);
        }
        return false;
    }
    /**
     * Records the user as switched on, stamped with the current wall-clock time in milliseconds.
     */
    public static boolean setUserOpenState(Context context,String myUserID){
        boolean result;
        long t = System.currentTimeMillis();
        result = ContactDb.getInstance(context).writeUserSwitchToDb(myUserID, true,t);
        return result;
    }
    public static long getUserTimeStamp(Context context, String userID){
        ContactDb db = ContactDb.getInstance(context);
        return db.getUserTimeStamp(userID);
    }
    public static boolean getUserState(Context context, String userID){
        boolean ret = false;
        ret = ContactDb.getInstance(context).isUserOpenFunction(userID);
        return ret;
    }
    /**
     * Uses the application-wide sApplication for callers that have no Context.
     */
    public static boolean getUserState(String userID){
        boolean ret = false;
        ret = ContactDb.getInstance(BrothersApplication.sApplication).isUserOpenFunction(userID);
        return ret;
    }
    /**
     * A stored timestamp above 0 means the user already has a record, so only its time is updated.
     * For 0 or less, the user is switched on stamped with the current time, and currentStamp is
     * not used.
     */
    public static boolean updateUserTimeStamp(Context context, String userID, long currentStamp){
        boolean ret;
        long realStamp = getUserTimeStamp(context, userID);
        if (realStamp > 0){
            ContactDb db = ContactDb.getInstance(context);
            ret = db.updateUserTimeStamp(userID, currentStamp);
        } else {
            ret = setUserOpenState(context, userID);
        }
        return ret;
    }
}
