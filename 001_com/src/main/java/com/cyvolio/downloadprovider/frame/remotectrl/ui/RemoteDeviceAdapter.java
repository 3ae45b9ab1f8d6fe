/*
 * Feeds a ListView with rows built from bound remote devices. setRemoteDeviceList turns a device
 * list into row items: one row per device with unknown task counts, then a blank spacer row and an
 * add-device row. When there are no devices, it adds only the add-device row.
 * setRemoteDeviceTaskInfo later fills in counts for the device whose peer id matches a query
 * result. getView draws each item by its type and reuses row views through a ViewHolder stored as
 * the view's tag. Every setter ends with notifyDataSetChanged, so the list redraws from the shared
 * items list.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.ResultQueryTask;

import java.util.ArrayList;
import java.util.List;

public class RemoteDeviceAdapter extends BaseAdapter {

    private static final String TAG = RemoteDeviceAdapter.class.getSimpleName();
    /**
     * Row model for the list. setRemoteDeviceListItem replaces it wholesale, and
     * setRemoteDeviceList rebuilds it in place.
     */
    private List<RemoteListViewItem> items = new ArrayList<RemoteListViewItem>(8);

    private Context context;

    private DeviceItemClickListener itemClickListener;

    public RemoteDeviceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RemoteListViewItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever items are rebuilt or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.size() < 0) {
            return null;
        }
        RemoteListViewItem item = getItem(position);
        ViewHolder holder;
        // A recycled view is reused only if it carries a ViewHolder tag. Otherwise a fresh row is
        // inflated, and its child views are looked up once and cached in the holder.
        View view = convertView;
        // 复用
        if (view == null || view.getTag() == null) {
            holder = new ViewHolder(this, (byte) 0);
            view = LayoutInflater.from(context)
                    .inflate(R.layout.remote_device_list_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.remote_device_list_item_iv);
            holder.title = (TextView) view.findViewById(R.id.remote_device_list_item_title);
            holder.onlineStatus = (TextView) view
                    .findViewById(R.id.remote_device_list_item_online_status);
            holder.task = (TextView) view.findViewById(R.id.remote_device_list_item_task);
            holder.arrow = (ImageView) view.findViewById(R.id.remote_device_list_arrow);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 空白占位item
        if (item.type == RemoteListViewItem.TYPE_ADD_NULL_LAYOUT) {
            // Spacer row: 12dp tall, disabled and painted with the page colour. Because views are
            // recycled, the branch below must undo this by resetting visibility, background,
            // enabled state and height for normal rows.
            holder.icon.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
            holder.task.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
            // 用作占位，不需要互动，设置背景色以示意
            view.setBackgroundColor(context.getResources().getColor(R.color.remote_download_page_default_color));
            view.setClickable(false);
            view.setEnabled(false);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DipPixelUtil.dip2px(context, 12));
            view.setLayoutParams(lp);
        } else { // 普通ITEM
            holder.icon.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            holder.task.setVisibility(View.VISIBLE);
            // 显示箭头
            holder.arrow.setVisibility(View.VISIBLE);
            // The selector background replaces any flat colour a spacer row may have left on this
            // recycled view.
            view.setBackgroundResource(R.drawable.remote_download_device_list_selector);
            view.setClickable(false);
            view.setEnabled(true);
            
            // The add-device row uses a fixed icon and fixed texts, and the same 70dp height as
            // device rows.
            if (item.type == RemoteListViewItem.TYPE_ADD_DEVICE_ITEM) { // 增加绑定设备item
                holder.icon.setImageResource(R.drawable.remote_device_add);
                holder.title.setText(R.string.remote_download_add_remote_devices);
                holder.task.setText(R.string.remote_download_add_remote_devices_describute);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        DipPixelUtil.dip2px(context, 70));
                view.setLayoutParams(lp);
            } else { // 绑定的设备item
                RemoteDevice remoteDevice = item.remoteDevice;
                if (remoteDevice == null) {
                    return null;
                }
                // 设置设备图标
                ImageView deviceIcon = holder.icon;
                int dType = remoteDevice.mDeviceType;
                int onlineStatus = remoteDevice.mOnline;
                int iconId;
                // The icon depends on the device type and on mOnline being exactly 1. Types 1 to 3
                // share the PC icons, types 10, 20 and 30 each get their own, and any other type
                // gets the default icons. For example, type 20 with mOnline 0 gives the router
                // offline icon.
                switch (dType) {

                    case 1:
                    case 2:
                    case 3:
                        iconId = onlineStatus == 1 ? R.drawable.remote_device_pc:R.drawable.remote_device_pc_offline;
                        break;
                        
                    case 10:
                        iconId = onlineStatus == 1 ? R.drawable.remote_device_box:R.drawable.remote_device_box_offline;
                        break;
                    case 20:
                        iconId = onlineStatus == 1 ? R.drawable.remote_device_router:R.drawable.remote_device_router_offline;
                        break;
                    case 30:
                        iconId = onlineStatus == 1 ? R.drawable.remote_device_nas:R.drawable.remote_device_nas_offline;
                        break;
                    default:
                        // 设备类型未知时，显示默认图标
                        iconId = onlineStatus == 1 ? R.drawable.remote_device_default:R.drawable.remote_device_default_offline;
                        break;
                }
                deviceIcon.setImageResource(iconId);
                // 设置标题
                holder.title.setText(remoteDevice.mDeviceName);
                // 任务统计
                if (item.completeNum == 0 && item.downloadNum == 0) {
                    // Counts of 0 and 0, or of -1 and -1 (not yet filled in), both show the
                    // no-task text; any other pair is formatted below.
                    holder.task.setText(R.string.remote_download_no_task);
                } else if (item.completeNum == -1 && item.downloadNum == -1) {
                    holder.task.setText(R.string.remote_download_no_task);
                } else {
                    // A -1 on either side prints as "--". For example, downloadNum 3 and
                    // completeNum -1 give "3下载 | --完成".
                    String completeStr, downloadStr;
                    if (item.completeNum == -1) {
                        completeStr = "--";
                    } else {
                        completeStr = String.valueOf(item.completeNum);
                    }
                    if (item.downloadNum == -1) {
                        downloadStr = "--";
                    } else {
                        downloadStr = String.valueOf(item.downloadNum);
                    }
                    String taskText = String
                            .format(new String("%s下载 | %s完成"), downloadStr, completeStr);
                    holder.task.setText(taskText);

                }
                // 设置在线状态
                if (remoteDevice.isOnline()) {
                    // The offline label uses isOnline(), which is a separate check from the
                    // mOnline == 1 test that picked the icon.
                    holder.onlineStatus.setVisibility(View.GONE);
                } else {
                    holder.onlineStatus.setVisibility(View.VISIBLE);
                    holder.onlineStatus.setText(R.string.remote_download_device_offline);
                }

                // Height is set on every bind, so a recycled spacer row grows back to 70dp.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        DipPixelUtil.dip2px(context, 70));
                view.setLayoutParams(lp);
            }
        }

        return view;
    }

    public void setClickItemListener(DeviceItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Rebuilds items in place. A null or empty list yields only the add-device row. Otherwise two
     * devices, for example, give device, device, spacer, add-device: four rows in all.
     */
    public void setRemoteDeviceList(List<RemoteDevice> deviceList) {
        items.clear();
        if (deviceList == null) {
            RemoteListViewItem item = new RemoteListViewItem(this);
            // 增加设备item
            item.type = RemoteListViewItem.TYPE_ADD_DEVICE_ITEM;
            items.add(item);
            notifyDataSetChanged();
            return;

        } else if (deviceList.size() <= 0) {

            RemoteListViewItem item = new RemoteListViewItem(this);
            // 增加设备item
            item.type = RemoteListViewItem.TYPE_ADD_DEVICE_ITEM;
            items.add(item);
            notifyDataSetChanged();
            return;
        }
        // 增加已绑定的设备
        for (RemoteDevice remoteDevice : deviceList) {
            RemoteListViewItem item = new RemoteListViewItem(this);
            item.remoteDevice = remoteDevice;
            // -1 marks both counts as unknown until setRemoteDeviceTaskInfo supplies them; while
            // both are -1, getView shows the no-task text.
            item.completeNum = -1;
            item.downloadNum = -1;
            item.type = RemoteListViewItem.TYPE_DEVICE_ITEM;
            items.add(item);
        }
        // 空白占位item
        RemoteListViewItem item1 = new RemoteListViewItem(this);
        item1.type = RemoteListViewItem.TYPE_ADD_NULL_LAYOUT;
        items.add(item1);
        // 增加设备item
        RemoteListViewItem item2 = new RemoteListViewItem(this);
        item2.type = RemoteListViewItem.TYPE_ADD_DEVICE_ITEM;
        items.add(item2);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list by reference rather than copying it, so later changes the caller
     * makes to that list appear on the next redraw.
     */
    public void setRemoteDeviceListItem(List<RemoteListViewItem> itemList) {
        items = itemList;
        notifyDataSetChanged();
    }

    public void setRemoteDeviceTaskInfo(ResultQueryTask task) {
        // Spacer and add-device rows have no device and are skipped. Every device row whose
        // mPeerId equals the result's peer id gets both counts. mPeerId must be non-null on device
        // rows, since equals is called on it.
        for (RemoteListViewItem item : items) {
            RemoteDevice device = item.remoteDevice;
            if (device != null) {
                if (device.mPeerId.equals(task.mPeerid)) {
                    item.completeNum = task.mCompleteNum;
                    item.downloadNum = task.mDownloadNum;
                }
            }
        }
        // Redraws even when no row matched.
        notifyDataSetChanged();
    }

    /**
     * Callback receiving a device name and a peer id, registered through setClickItemListener.
     */
    public interface DeviceItemClickListener {
        public void clickItem(String name, String pid);
    }

    /**
     * Row model: type holds one of the three TYPE constants, and remoteDevice is set only for
     * device rows. setRemoteDeviceList sets both counts to -1 until they are known.
     */
    public static class RemoteListViewItem {
        // 设备ITEM
        public static final int TYPE_DEVICE_ITEM = 1;
        // 新增设备ITEM
        public static final int TYPE_ADD_DEVICE_ITEM = 0;
        // 空白占位
        public static final int TYPE_ADD_NULL_LAYOUT = 2;
        /**
         * Owning adapter, fixed at construction.
         */
        final RemoteDeviceAdapter adapter;

        public RemoteListViewItem(RemoteDeviceAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        public RemoteDevice remoteDevice;
        public int completeNum;
        public int downloadNum;
        public int type;
    }

}
