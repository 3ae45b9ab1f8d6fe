package com.cyvolio.video.home.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolio.video.common.modle.BaseBean;
import com.michael.corelib.internet.core.json.JsonProperty;

/**
 * A channel of the video home: its id, name, style, and where its "more" leads (jumpType: link,
 * category or watch_history; url for a link).
 */
public class CategoryBean extends BaseBean implements Parcelable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("style")
    private String style;
    @JsonProperty("jumpType")
    private String jumpType;
    @JsonProperty("jumpDesc")
    private String jumpDesc;
    @JsonProperty("url")
    private String url;

    public CategoryBean() {
    }

    protected CategoryBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        style = in.readString();
        jumpType = in.readString();
        jumpDesc = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(style);
        dest.writeString(jumpType);
        dest.writeString(jumpDesc);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpDesc() {
        return jumpDesc;
    }

    public void setJumpDesc(String jumpDesc) {
        this.jumpDesc = jumpDesc;
    }

    public String getUrl() {
        return url;
    }
}
