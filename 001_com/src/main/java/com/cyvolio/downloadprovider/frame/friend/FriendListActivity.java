/*
 * Lists the device contacts, each with an optional resource-amount label, and uploads a digest of
 * each phone number. Each onResume runs initData. initData rebuilds the ContactItem rows behind
 * ContactAdapter, uploads the digest keys (or marks a pending sync when offline), records that
 * contacts were accessed, turns the friend switch on and refreshes user and friend data for the
 * logged-in user. The back key bypasses the default handling, and other keys are reported as
 * handled.
 */
package com.cyvolio.downloadprovider.frame.friend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.util.contact.ContactInfo;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.crypto.digest.DigestUtil;
import com.cyvolio.downloadprovider.frame.friend.state.FriendPageState;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class FriendListActivity extends BaseActivity {
    private static final String LOG_TAG = "FriendListActivity";
    
    /**
     * Rows behind ContactAdapter. loadContactList clears and refills it, and notifyDataSetChanged
     * must follow any change.
     */
    List<ContactItem> contacts = new ArrayList<ContactItem>();
    private ListView listView;
    private Button addButton;
    private TextView titleView;
    private ImageView leftIcon;
    ContactAdapter contactAdapter = new ContactAdapter();
    View.OnClickListener addClickListener = new FriendAddClickListener(this); 
    class ContactAdapter extends BaseAdapter{
        class ViewHolder{
            public TextView nameView;
            public TextView resourceView;
        }
        
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a row is inflated and its holder stored in the tag only when no
            // convertView is passed in.
            if(convertView == null){
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.friend_list_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView)convertView.findViewById(R.id.friend_item_name);
                holder.resourceView = (TextView) convertView.findViewById(R.id.friend_item_resource);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // Even rows are white and odd rows use the list background color. The color is set on
            // every bind because a recycled row keeps the color of its previous position.
            if(position % 2 == 0){
                convertView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.friend_list_background_color));
            }
            
            ContactItem item = contacts.get(position);
            holder.nameView.setText(item.name);
            // A resourceLevel of 0 or less yields null, which hides the label.
            String resourceString = getResourceText(item.resourceLevel);
            if(resourceString != null){
                holder.resourceView.setText(resourceString);
                holder.resourceView.setVisibility(View.VISIBLE);
            } else {
                holder.resourceView.setVisibility(View.GONE);
            }
            
            return convertView;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and initUI run before super.onCreate, so BaseActivity's onCreate sees the
        // views already in place.
        setContentView(R.layout.friend_list_activity);
        initUI();
        super.onCreate(savedInstanceState);
    }
    
    private void initUI(){
        DebugLog.d(LOG_TAG, "initUI");
        listView = (ListView)findViewById(R.id.friend_listview);
        listView.setAdapter(contactAdapter);
        addButton = (Button)findViewById(R.id.friend_add_btn);
        addButton.setOnClickListener(addClickListener);
        titleView = (TextView)findViewById(R.id.titlebar_title);
        titleView.setText(R.string.friend_list_title);
        leftIcon = (ImageView)findViewById(R.id.titlebar_left);
        leftIcon.setVisibility(View.GONE);
    }
    
    /**
     * Reads and uploads contacts first, then stores the accessed flag and turns the friend switch
     * on. It then refreshes user and friend data, all keyed by the logged-in user id as a string.
     */
    private void initData(){
        DebugLog.d(LOG_TAG, "initData");
        postContactList(loadContactList());
        FriendManager.getInstance().setContactAccessed(getApplicationContext(), true);
        FriendManager.getInstance().setFriendSwitch(true, getApplicationContext(), "" + LoginManager.getInstance().getUserId());
        com.cyvolio.downloadprovider.frame.user.UserManager.getInstance().refresh("" + LoginManager.getInstance().getUserId(), 1);
        FriendHelper.syncFriends(this, "" + LoginManager.getInstance().getUserId());
        FriendPageState.onContactListShown();
    }
    
    /**
     * Rebuilds contacts from readContacts. Each phone number is digested, and the digest becomes
     * both the item key and an entry of the returned list, in contact order. Every resourceLevel
     * starts at 0, so no label shows yet. readContacts must not return null, and each contact
     * needs a phone number.
     */
    private List<String> loadContactList(){
        DebugLog.d(LOG_TAG, "getContactList");
        contacts.clear();
        List<ContactInfo> _contacts = FriendManager.getInstance().readContacts(getApplicationContext());
        List<String> keyList = new ArrayList<String>();
        int _size = _contacts.size();
        for(int i = 0; i < _size; ++i){
            ContactInfo contact = _contacts.get(i);
            // getBytes uses the platform default charset, so the key depends on it.
            String key = DigestUtil.digest(contact.phoneNumber.getBytes());
            keyList.add(key);
            ContactItem item = new ContactItem();
            item.name = contact.name;
            item.key = key;
            item.resourceLevel = 0;
            contacts.add(item);
        }
        contactAdapter.notifyDataSetChanged();
        return keyList;
    }
    
    /**
     * Online, the keys go to uploadContacts with ContactUploadCallback. Offline, only the
     * pending-sync flag is set, for a later retry.
     */
    private void postContactList(List<String> keyList){
        DebugLog.d(LOG_TAG, "postContactList");
        if(NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            FriendManager.getInstance().uploadContacts(getApplicationContext(), keyList,
                    new ContactUploadCallback(this), true);
        } else {
            FriendManager.getInstance().setContactSyncPending(getApplicationContext(), true);
        }
    }
    
    /**
     * Linear search by key. Returns -1 for a null or absent key, and the first match if keys
     * repeat.
     */
    private int indexOfKey(String key){
        if(key != null){
            int _size = contacts.size();
            for(int i = 0; i < _size; ++i){
                if(contacts.get(i).key.equals(key)){
                    return i;
                }
            }
        }
        return -1;
    }
    
    /**
     * Returns null, not an empty list, for a null or empty set. The list follows the set's
     * iteration order and is fixed-size, so adding or removing throws
     * UnsupportedOperationException.
     */
    private List<String> toStringList(Set<String> set){
        List<String> list = null;
        if(set != null && set.size() > 0){
            String[] tmpArray = new String[set.size()];
            set.toArray(tmpArray);
            list = Arrays.asList(tmpArray);
        }
        return list;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.d(LOG_TAG, "onKeyDown");
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return true;
    }
    
    /**
     * Maps counts to labels with upper bounds 5, 10, 100, 1000, 5000 and 10000. Example: 3 gives
     * little, 50 lot, 999 great, 7000 uncount, and 10000 or more gives most.
     */
    private String getResourceText(int resource){
        String resourceText = null;
        if(resource > 0){
            if(resource < 5){
                resourceText = getString(R.string.friend_res_little);
            } else if(resource < 10) {
                resourceText = getString(R.string.friend_res_some);
            } else if(resource < 100){
                resourceText = getString(R.string.friend_res_lot);
            } else if(resource < 1000){
                resourceText = getString(R.string.friend_res_great);
            } else if(resource < 5000){
                resourceText = getString(R.string.friend_res_million);
            } else if(resource < 10000){
                resourceText = getString(R.string.friend_res_uncount);
            } else {
                resourceText = getString(R.string.friend_res_most);
            }
        }
        return resourceText;
    }
    
    private int resumeCount = 0;
    @Override
    protected void onResume() {
        super.onResume();
        // From the second resume on, finish is requested, and initData still runs in that same
        // call.
        ++resumeCount;
        if(resumeCount > 1){
            finish();
        }
        initData();
    }

    /**
     * One row: display name, digest key of the phone number, and the level that getResourceText
     * turns into a label.
     */
    public static class ContactItem{
        public String name;
        public String key;
        public int resourceLevel = 0;
    }
}
