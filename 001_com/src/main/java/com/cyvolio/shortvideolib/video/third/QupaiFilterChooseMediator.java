/*
 * Keeps a filter list and the project's color effect in step. The constructor loads every filter
 * asset into an AssetListAdapter and highlights the effect the ProjectClient already holds.
 * Tapping an item writes that item's asset ID, or null, back to the project, and onChange
 * re-highlights whatever the project now reports. Callers outside the list can read the item count
 * and titles, and can select an item by position.
 */
package com.cyvolio.shortvideolib.video.third;

import android.view.View;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.asset.AssetInfo;
import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupaiui.editor.AssetListAdapter;
import com.duanqu.qupaiui.editor.EditParticipant;
import com.cyvolio.shortvideolib.R;

public class QupaiFilterChooseMediator extends EditParticipant implements ProjectClient.OnChangeListener, AssetListAdapter.OnItemClickListener {

    public static final int TYPE_SMOOTH_TO_LEFT = 0;
    public static final int TYPE_SMOOTH_TO_RIGHT = 1;
    private final ProjectClient projectClient;
    private final AssetListAdapter assetAdapter;

    public QupaiFilterChooseMediator(ProjectClient projectClient, AssetRepository assetRepository) {
        super();
        this.projectClient = projectClient;
        this.assetAdapter = new AssetListAdapter(null, true);

        this.assetAdapter.setData(assetRepository.find(AssetRepository.Kind.FILTER));
        this.assetAdapter.setOnItemClickListener(this);

        this.assetAdapter.setNullTitle(R.string.xlshortvideo_qupai_ve_none);
        this.assetAdapter.set_NullImage(R.drawable.ic_qupai_yuanpian);


        highlightEffect(this.projectClient.getColorEffect());
    }

  private void highlightEffect(AssetID id) {
        this.assetAdapter.setActiveDataItem(id);
    }

    /**
     * An empty slot, where getItem returns null, clears the color effect; returning true marks the
     * click as handled.
     */
    @Override
    public boolean onItemClick(AssetListAdapter adapter, View v, int pos) {
        final  AssetInfo item = this.assetAdapter.getItem(pos);
        this.projectClient.setColorEffect(item == null ? null : item.getAssetID());
        return true;
    }

    @Override
    public void onChange(ProjectClient projectClient, int what) {
        highlightEffect(projectClient.getColorEffect());
    }

    public int getCount(){
        return assetAdapter.getItemCount();
    }

    /**
     * Passes a null View, which onItemClick never reads, so selection works without a visible list
     * item.
     */
    public void setChecked(int position){
        onItemClick(assetAdapter,null,position);
    }

    public String getItemTitle(int pos){
        AssetInfo item = assetAdapter.getItem(pos);
        return item != null ? item.getTitle() : "无";
    }
}
