// Stand-in for the Qupai video SDK (outside code that no registry serves): an asset (filter, music, overlay, font): its id, kind, title, font and content.
package com.duanqu.qupai.asset;

public class AssetInfo {
    private final AssetID assetID;
    private final String title;
    private final String contentURI;
    private final int fontType;

    public AssetInfo(AssetID assetID, String title, String contentURI, int fontType) {
        this.assetID = assetID;
        this.title = title;
        this.contentURI = contentURI;
        this.fontType = fontType;
    }

    public AssetID getAssetID() {
        return assetID;
    }

    public long getID() {
        return assetID.id;
    }

    public int getType() {
        return assetID.type;
    }

    public String getTitle() {
        return title;
    }

    public String getContentURIString() {
        return contentURI;
    }

    public int getFontType() {
        return fontType;
    }
}
