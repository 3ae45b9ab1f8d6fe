package com.cyvolio.downloadprovider.download.collectionfolder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.commonutil.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources of a collection folder: name, size, and "已下载" once a task has it. A long press
 * starts the edit mode; there a tap chooses or drops a resource that has no task yet
 * (selectableResources), and the screen is told (eventLiveData) to update its bars.
 */
final class CollectionFolderAdapter extends RecyclerView.Adapter<CollectionFolderAdapter.Holder> {
    private final Context context;
    private final CollectionFolderDetailsViewModel viewModel;
    List<CollectionFolderResourceInfo> allResources = new ArrayList<CollectionFolderResourceInfo>();
    List<CollectionFolderResourceInfo> selectableResources = new ArrayList<CollectionFolderResourceInfo>();

    static final class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;
        final TextView info;

        Holder(LinearLayout row) {
            super(row);
            check = (CheckBox) row.getChildAt(0);
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            name = (TextView) texts.getChildAt(0);
            info = (TextView) texts.getChildAt(1);
        }
    }

    CollectionFolderAdapter(Context context, CollectionFolderDetailsViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    List<CollectionFolderResourceInfo> getSelectedResources() {
        List<CollectionFolderResourceInfo> selected = new ArrayList<CollectionFolderResourceInfo>();
        for (CollectionFolderResourceInfo info : selectableResources) {
            if (info.selected) {
                selected.add(info);
            }
        }
        return selected;
    }

    /** Leaving the edit mode drops every choice. */
    void onExitEditMode() {
        for (CollectionFolderResourceInfo info : allResources) {
            info.selected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CheckBox check = new CheckBox(context);
        check.setClickable(false);
        row.addView(check);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setTextColor(Color.rgb(0x26, 0x2A, 0x2F));
        name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        name.setSingleLine(true);
        texts.addView(name);
        TextView info = new TextView(context);
        info.setTextColor(Color.GRAY);
        texts.addView(info);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CollectionFolderResourceInfo resource = allResources.get(position);
        holder.name.setText(resource.fileName);
        holder.info.setText(ConvertUtil.byteConvert(resource.fileSize) + (resource.hasTask() ? "  已下载" : ""));
        boolean editing = viewModel != null && viewModel.editMode;
        holder.check.setVisibility(editing && selectableResources.contains(resource) ? View.VISIBLE : View.GONE);
        holder.check.setChecked(resource.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel != null && viewModel.editMode && selectableResources.contains(resource)) {
                    resource.selected = !resource.selected;
                    notifyDataSetChanged();
                    viewModel.eventLiveData.setValue(resource);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (viewModel == null || viewModel.editMode) {
                    return false;
                }
                viewModel.setEditMode(true);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return allResources == null ? 0 : allResources.size();
    }
}
