package com.cyvolio.downloadprovider.androidutil;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** Reads the phone's contacts (name and number) through Android's contacts provider. */
public class ContactUtil {
    /** A contact of the phone: its row, name and number; two with the same number are the same. */
    public static class ContactDao {
        public int contactId;
        public String name;
        public String phoneNo;

        @Override
        public boolean equals(Object o) {
            return o instanceof ContactDao && String.valueOf(phoneNo).equals(String.valueOf(((ContactDao) o).phoneNo));
        }

        @Override
        public int hashCode() {
            return String.valueOf(phoneNo).hashCode();
        }
    }

    /** Every number of every contact, with the contact's name; null when the provider can't be read. */
    public static List<ContactDao> getContactList(Context context) {
        Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (c == null) {
            return null;
        }
        List<ContactDao> contacts = new ArrayList<ContactDao>();
        try {
            while (c.moveToNext()) {
                ContactDao dao = new ContactDao();
                dao.contactId = c.getInt(0);
                dao.name = c.getString(1);
                dao.phoneNo = c.getString(2) == null ? null : c.getString(2).replaceAll("[^0-9+]", "");
                contacts.add(dao);
            }
        } finally {
            c.close();
        }
        return contacts;
    }

    /** The contacts as getContactList reads them, each number once. */
    public static List<ContactDao> getContactListNew(Context context) {
        List<ContactDao> all = getContactList(context);
        if (all == null) {
            return null;
        }
        List<ContactDao> once = new ArrayList<ContactDao>();
        for (ContactDao dao : all) {
            if (dao.phoneNo != null && !dao.phoneNo.isEmpty() && !once.contains(dao)) {
                once.add(dao);
            }
        }
        return once;
    }
}
