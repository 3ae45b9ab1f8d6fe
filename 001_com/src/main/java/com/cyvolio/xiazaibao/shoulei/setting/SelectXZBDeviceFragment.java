/*
 * Shows the download devices from XZBDeviceManager in a list, marks one as selected and saves a
 * tapped device as the download-path detail. initView first picks the starting selection. That is
 * the default device, replaced by the stored path device when the path type is XZB or MOBILE_XZB.
 * The fragment and its inner adapter share mSelectDevice and mDatas. A tap updates the selection,
 * redraws the rows and stores the device with the unchanged path type.
 */
package com.cyvolio.xiazaibao.shoulei.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.xiazaibao.R;
import com.cyvolio.xiazaibao.sdk.XZBDevice;
import com.cyvolio.xiazaibao.sdk.XZBDeviceManager;
import com.cyvolio.xiazaibao.shoulei.DownloadPathMsg;
import com.cyvolio.xiazaibao.shoulei.DownloadPathType;
import com.cyvolio.xiazaibao.shoulei.XZBShouleiUtil;

import java.util.List;

public class SelectXZBDeviceFragment extends Fragment {

    Activity mActivity;
    private ImageView mImgTitleBarLeft;
    private TextView mTvTitleBarTitle;
    private ListView mLsXZBDevice;
    XZBDeviceAdapter mAdapter;
    List<XZBDevice> mDatas;
    /**
     * Shared with the adapter: getView compares each row's device name against this device's name
     * to decide which icon is shown selected.
     */
    XZBDevice mSelectDevice;
    /**
     * The Bundle is empty; nothing in this fragment reads arguments back.
     */
    public static SelectXZBDeviceFragment newInstance() {
        Bundle args = new Bundle();
        SelectXZBDeviceFragment fragment = new SelectXZBDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the title-bar back button, which finishes the host activity, and for the
        // adapter's LayoutInflater lookup.
        mActivity = getActivity();
        final View root = inflater.inflate(R.layout.fragment_select_xzbdevice, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        mImgTitleBarLeft = (ImageView) root.findViewById(R.id.titlebar_left);
        mImgTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        mTvTitleBarTitle = (TextView) root.findViewById(R.id.titlebar_title);
        mTvTitleBarTitle.setText(R.string.str_xzb);

        mSelectDevice = XZBShouleiUtil.getInstance().getDefaultDevice();
        DownloadPathMsg downloadPathMsg = XZBShouleiUtil.getInstance().getDownloadPathTypeMsg();
        DownloadPathType downloadPathType = downloadPathMsg.getDownloadPathType();
        // Only these two path types carry a device in the stored detail; for any other type the
        // default device stays selected.
        if(downloadPathType == DownloadPathType.XZB
                || downloadPathType == DownloadPathType.MOBILE_XZB){
            XZBDevice xzbDevice = downloadPathMsg.getDownloadPathDetailMsg();
            if(xzbDevice != null){
                mSelectDevice = xzbDevice;
            }
        }

        mLsXZBDevice = (ListView) root.findViewById(R.id.ls_downloaddevice_setting_xzbdevice);
        // The adapter receives this same list reference, so click positions and adapter positions
        // index the same devices.
        mDatas = XZBDeviceManager.getInstance().getDeviceList();

        mAdapter = new XZBDeviceAdapter(mActivity, mDatas);
        mLsXZBDevice.setAdapter(mAdapter);

        mLsXZBDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the ListView and indexes mDatas directly, because the
                // adapter holds this same list.
                XZBDevice xzbDevice = mDatas.get(position);
                mSelectDevice = xzbDevice;
                // Redraws visible rows so getView moves the selected mark to the new device.
                mAdapter.notifyDataSetChanged();
                // The current path type is re-read and stored back unchanged, so a tap replaces
                // only the device part of the saved setting.
                DownloadPathType downloadPathType = XZBShouleiUtil.getInstance().getDownloadPathTypeMsg().getDownloadPathType();
                XZBShouleiUtil.getInstance().storeDownloadPathTypeMsg(downloadPathType,xzbDevice);
            }
        });

    }

    class XZBDeviceAdapter extends BaseAdapter {

        private List<XZBDevice> mAdapterDatas;
        private LayoutInflater mInflater;

        public XZBDeviceAdapter(Context context, List<XZBDevice> mDatas) {
            this.mAdapterDatas = mDatas;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of failing.
            return mAdapterDatas == null ? 0 : mAdapterDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mAdapterDatas == null ? null : mAdapterDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; no stable device id is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are inflated once and then recycled; the ViewHolder stored as the tag avoids
            // repeated findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.layout_select_downloaddevice_item,parent, false);
                viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.img_select_device_icon);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_select_device_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            XZBDevice device = mAdapterDatas.get(position);
            // Selection is matched by name, not by object identity. Two devices with equal names
            // would both show as selected, and TextUtils.equals treats two null names as equal.
            if(TextUtils.equals(device.getDeviceName(),mSelectDevice.getDeviceName())){
                viewHolder.imgIcon.setSelected(true);
            }else{
                viewHolder.imgIcon.setSelected(false);
            }
            viewHolder.name.setText(device.getDeviceName());
            return convertView;
        }

        class ViewHolder {
            ImageView imgIcon;
            TextView name;
        }
    }
}
