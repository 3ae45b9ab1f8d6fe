/*
 * Carries one video work and one of its episodes between Android components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so adding,
 * removing or moving a field means changing both methods in step. clone goes through copyInfo,
 * which makes a field-by-field shallow copy.
 */
package com.cyvolio.video.common.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo  implements Parcelable,Cloneable{

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel hands
     * off to the protected Parcel constructor below.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public String xlId;
    public String from;
    public String aid;
    public String workName;
    public String introduction;
    public String newUpdate;
    /**
     * 视频总集数
     */
    public int totalNumber;
    public String videoType;
    public String playNum;
    public String showTime;
    public String videoLanguage;
    public String region;
    public String category;
    public String horizontalPoster;
    public String poster;
    /**
     * 第几集
     */
    public String seq;

    public String singleTitle;
    public String playUrl;
    public String sdkPlayUrl;
    public String singleCoverUrl;
    public String singleHCoverUrl;
    public String date;
    public long playTime;
    public long totalTime;
    /**
     * An object built with the no-arg constructor starts with workState 0 and playPos -1; a
     * parceled copy keeps whatever values were written.
     */
    public int workState = 0;
    public int playPos = -1;
    public boolean isPlay;
    public boolean isPlayNext;//是否播放下一集

    /**
     * After a Parcel round trip this holds a new ArrayList filled from the parcel, not the
     * sender's list object.
     */
    public List<VideoSourceInfo> videoSourceInfos;


    /**
     * 目前是xl 还是pptv
     */
    public String source = "pptv";

    public String vid;
    /** The video's summary, as the home page hands it to the play page. */
    public String summary;

    public VideoInfo(){

    }

    /**
     * Parcel values are positional, with no keys, so this order must match writeToParcel exactly.
     * Reading totalNumber one step earlier, for example, would take newUpdate's slot and shift
     * every later field.
     */
    protected VideoInfo(Parcel in) {
        xlId = in.readString();
        from = in.readString();
        aid = in.readString();
        workName = in.readString();
        introduction = in.readString();
        newUpdate = in.readString();
        totalNumber = in.readInt();
        videoType = in.readString();
        playNum = in.readString();
        showTime = in.readString();
        videoLanguage = in.readString();
        region = in.readString();
        category = in.readString();
        horizontalPoster = in.readString();
        poster = in.readString();
        seq = in.readString();
        workState = in.readInt();
        playPos = in.readInt();
        vid = in.readString();
        singleTitle = in.readString();
        playUrl = in.readString();
        sdkPlayUrl = in.readString();
        singleCoverUrl = in.readString();
        singleHCoverUrl = in.readString();
        playTime = in.readLong();
        totalTime = in.readLong();
        // Booleans travel as one byte, written as 1 or 0; on reading, any non-zero byte counts as
        // true.
        isPlay = in.readByte() != 0;
        date = in.readString();
        isPlayNext = in.readByte() != 0;
        videoSourceInfos = new ArrayList<>();
        // readList needs the class loader of VideoSourceInfo to recreate the list's elements.
        in.readList(videoSourceInfos,VideoSourceInfo.class.getClassLoader());
        source = in.readString();
        summary = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xlId);
        dest.writeString(from);
        dest.writeString(aid);
        dest.writeString(workName);
        dest.writeString(introduction);
        dest.writeString(newUpdate);
        dest.writeInt(totalNumber);
        dest.writeString(videoType);
        dest.writeString(playNum);
        dest.writeString(showTime);
        dest.writeString(videoLanguage);
        dest.writeString(region);
        dest.writeString(category);
        dest.writeString(horizontalPoster);
        dest.writeString(poster);
        dest.writeString(seq);
        dest.writeInt(workState);
        dest.writeInt(playPos);
        dest.writeString(vid);
        dest.writeString(singleTitle);
        dest.writeString(playUrl);
        dest.writeString(sdkPlayUrl);
        dest.writeString(singleCoverUrl);
        dest.writeString(singleHCoverUrl);
        dest.writeLong(playTime);
        dest.writeLong(totalTime);
        dest.writeByte((byte) (isPlay ? 1 : 0));
        dest.writeString(date);
        dest.writeByte((byte) (isPlayNext ? 1 : 0));
        dest.writeList(videoSourceInfos);
        dest.writeString(source);
        dest.writeString(summary);
    }

    /**
     * The class implements Cloneable, so super.clone does not throw here. The copy is shallow:
     * String fields and the videoSourceInfos list are shared with the original, not duplicated.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyInfo();
    }

    /**
     * Returns null only if super.clone throws, and the Cloneable declaration rules that out.
     */
    private VideoInfo copyInfo(){
        VideoInfo videoInfo = null;
        try {
            videoInfo = (VideoInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return videoInfo;

    }

    /**
     * Debug text listing the fields; summary is not included.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                "xlId='" + xlId + '\'' +
                ", from='" + from + '\'' +
                ", aid='" + aid + '\'' +
                ", workName='" + workName + '\'' +
                ", introduction='" + introduction + '\'' +
                ", newUpdate='" + newUpdate + '\'' +
                ", totalNumber=" + totalNumber +
                ", videoType='" + videoType + '\'' +
                ", playNum='" + playNum + '\'' +
                ", showTime='" + showTime + '\'' +
                ", videoLanguage='" + videoLanguage + '\'' +
                ", region='" + region + '\'' +
                ", category='" + category + '\'' +
                ", horizontalPoster='" + horizontalPoster + '\'' +
                ", poster='" + poster + '\'' +
                ", seq='" + seq + '\'' +
                ", workState=" + workState +
                ", playPos=" + playPos +
                ", vid='" + vid + '\'' +
                ", singleTitle='" + singleTitle + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", sdkPlayUrl='" + sdkPlayUrl + '\'' +
                ", singleCoverUrl='" + singleCoverUrl + '\'' +
                ", singleHCoverUrl='" + singleHCoverUrl + '\'' +
                ", playTime=" + playTime +
                ", totalTime=" + totalTime +
                ", isPlay=" + isPlay +
                ", date='" + date + '\'' +
                ", isPlayNext=" + isPlayNext +
                ", videoSourceInfos=" + videoSourceInfos +
                ", source='" + source + '\'' +
                '}';
    }
}
