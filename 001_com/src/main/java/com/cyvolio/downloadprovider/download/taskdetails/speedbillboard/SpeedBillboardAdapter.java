package com.cyvolio.downloadprovider.download.taskdetails.speedbillboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.SpeedBillboardManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The billboard's cells: each user's icon and name. */
final class SpeedBillboardAdapter extends RecyclerView.Adapter<SpeedBillboardAdapter.Holder> {
    private final Context context;
    private final List<SpeedBillboardManager.BillboardUser> users = new ArrayList<SpeedBillboardManager.BillboardUser>();

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(LinearLayout cell) {
            super(cell);
            icon = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
        }
    }

    SpeedBillboardAdapter(Context context) {
        this.context = context;
    }

    void setData(List<SpeedBillboardManager.BillboardUser> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.float_icon_normal);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SpeedBillboardManager.BillboardUser user = users.get(position);
        holder.name.setText(user.nickname);
        if (!TextUtils.isEmpty(user.avatar)) {
            ImageLoader.getInstance().displayImage(user.avatar, holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
