/*
 * Base effect service bound to a ProjectClient. The public useEffect overloads funnel into
 * useEffect(AssetID, boolean), which here returns -1, and the overlay and render-mode hooks do
 * nothing. Package helpers apply a filter, MV or music to the project, committing MV and music
 * changes.
 */
package com.duanqu.qupai.effect;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.asset.AssetInfo;
import com.duanqu.qupai.editor.ProjectClient;

class SimpleEffectService implements EffectService{
    protected ProjectClient client ;
    SimpleEffectService(ProjectClient client){
        this.client = client;
    }
    @Override
    public int useEffect(AssetInfo info) {

        return useEffect(info,false);
    }
    @Override
    public int useEffect(AssetID id,boolean force) {
        return -1;
    }
    /**
     * A null info becomes a null id rather than throwing.
     */
    public int useEffect(AssetInfo info,boolean force) {
        AssetID id = info!=null?info.getAssetID():null;
        return  useEffect(id, force);
    }
    @Override
    public int useEffect(AssetID id) {
        return useEffect(id,false);
    }
    @Override
    public int useEffect(OverlayUIConfig config) {
        //ignore
        return -1;
    }
    @Override
    public void changeEffectRenderMode(boolean resetRenderMode) {
        //ignore
    }

    @Override
    public void setOverlayManager(OverlaysManage manage) {
        //ignore
    }

    @Override
    public AssetID getActivedEffect() {
        return null;
    }


    /**
     * Sets the colour effect without committing and always reports success.
     */
    boolean useFliter(AssetID id){
        client.setColorEffect(id);
        return true;
    }

    boolean useMV(AssetID id, boolean auto){
        // A null id clears the MV whatever the dubbing state.
        if (id == null){
            client.setMV(null);
            client.commit();
            return true;
        }

        // A non-null MV is applied only when auto is true or the project is not dubbed, and
        // applying it first removes the dubbing track; otherwise nothing changes and false is
        // returned.
        if (auto || !client.isDubbed()){
            client.removeDubbingTrack();

            client.setMV(id);
            client.commit();
            return true;
        }

        return false;
    }
    boolean useMusic(AssetID id, boolean auto){
        // Clearing music with a null id always proceeds and keeps the dubbing track. Setting music
        // follows the same rule as useMV: it proceeds only when auto is true or the project is not
        // dubbed, and it removes the dubbing track.
        if (id == null || auto || !client.isDubbed()){
            if (id != null){
                client.removeDubbingTrack();
            }

            client.setAudioMix(id);
            client.commit();

            return true;
        }

        return false;
    }

}
