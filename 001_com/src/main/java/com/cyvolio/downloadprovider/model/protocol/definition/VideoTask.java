/*
 * Holds one video for download: its name, URL, ids and two definition lists, one for this phone
 * and one for remote devices. ShowRemoteDialogHelper reads the matching count fields to choose
 * labels and list indexes. The full constructor derives count and remoteCount from the sizes of
 * the lists.
 */
package com.cyvolio.downloadprovider.model.protocol.definition;

import java.util.List;

public class VideoTask {
    /**
     * Stays 0 when the local list is null or empty, because only a non-empty list sets it.
     */
    public int count;
    public List<Definition> definitionList;
    public long episode;
    public String fr;
    public String gcid;
    public boolean isVip;
    /**
     * When true, createRemoteTask skips the definition fetch even if definitionList is empty.
     */
    public boolean mIsFromWeb;
    public String name;
    public String downloadUrl;
    public String cid;
    public long resourceId;
    public List<Definition> remoteDefinitionList;
    public int remoteCount;
    public String suggestDef;
    public String type;

    public VideoTask() {
        super();
        this.name = "";
        this.downloadUrl = "";
        this.gcid = "";
        this.cid = "";
        this.resourceId = 0;
        this.episode = 0;
        this.isVip = false;
        this.type = "filesGet";
        this.fr = "";
        this.mIsFromWeb = false;
    }

    public VideoTask(String name, String downloadUrl, String gcid, String cid, long resourceId, List<Definition> definitionList, List<Definition> remoteDefinitionList, boolean isFromWeb) {
        super();
        // The defaults are assigned first and then replaced by the arguments, which are not
        // null-checked.
        this.name = "";
        this.downloadUrl = "";
        this.gcid = "";
        this.cid = "";
        this.resourceId = 0;
        this.episode = 0;
        this.isVip = false;
        this.type = "filesGet";
        this.fr = "";
        this.mIsFromWeb = false;
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.gcid = gcid;
        this.cid = cid;
        this.resourceId = resourceId;
        this.definitionList = definitionList;
        if(this.definitionList != null && this.definitionList.size() > 0) {
            this.count = this.definitionList.size();
        }

        this.remoteDefinitionList = remoteDefinitionList;
        // Unlike count, this is always recomputed, and a null list gives 0.
        this.remoteCount = this.remoteDefinitionList == null ? 0 : this.remoteDefinitionList.size();
        this.mIsFromWeb = isFromWeb;
    }
}
