/*
 * VideoInfoBean holds the metadata for one video, with each annotated field bound to a JSON key
 * through @JsonProperty. Most keys match the field name, but "xlId" feeds the field xlid. Two
 * beans are equal when their xlid values match, whatever else differs. Two helpers join values
 * from the videoSourceInfos list into slash-separated strings, and getFixTotolNum reconciles the
 * numeric totalNum with the string newUpdate. The fields position and cardBean have no JSON
 * annotation and are filled only through their setters.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.VideoSourceInfo;
import com.cyvolio.video.home.modle.bean.CardBean;

import java.util.List;

public class VideoInfoBean extends  BaseBean{

    /**
     * The JSON key "xlId" differs in case from the field name xlid. This value is the only input
     * to equals, so any change to it changes bean identity.
     */
    @JsonProperty("xlId")
    private String xlid;

    @JsonProperty("category")
    private String category;

    @JsonProperty("definition")
    private String definition;

    @JsonProperty("director")
    private String director;

    /**
     * Both this field and resourceTime are declared long, unlike the string-typed showTime. No
     * unit is fixed anywhere in this class.
     */
    @JsonProperty("duration")
    private long duration;

    @JsonProperty("resourceTime")
    private long resourceTime;

    @JsonProperty("showTime")
    private String showTime;

    /**
     * This is one of the two inputs to getFixTotolNum, which returns the larger of this count and
     * the parsed newUpdate.
     */
    @JsonProperty("totalNum")
    private int totalNum;

    /**
     * The key "enlishName" is bound exactly as spelled. Changing either the annotation value or
     * the payload key alone breaks the match.
     */
    @JsonProperty("enlishName")
    private String enlishName;

    @JsonProperty("horizontalPoster")
    private String horizontalPoster;

    @JsonProperty("introduction")
    private String introduction;

    /**
     * This is declared as a String even though getFixTotolNum reads it as an integer. A null or
     * non-numeric value counts as 0 there.
     */
    @JsonProperty("newUpdate")
    private String newUpdate;

    @JsonProperty("otherName")
    private String otherName;

    @JsonProperty("playLink")
    private String playLink;

    @JsonProperty("playNum")
    private String playNum;

    @JsonProperty("poster")
    private String poster;

    @JsonProperty("region")
    private String region;

    @JsonProperty("score")
    private String score;

    @JsonProperty("sdkPlayLink")
    private String sdkPlayLink;

    @JsonProperty("source")
    private String source;

    @JsonProperty("starring")
    private String starring;

    @JsonProperty("tags")
    private String tags;

    @JsonProperty("videoLanguage")
    private String videoLanguage;

    @JsonProperty("videoType")
    private String videoType;

    @JsonProperty("videoVersion")
    private String videoVersion;

    @JsonProperty("workName")
    private String workName;

    @JsonProperty("workState")
    private int workState;

    @JsonProperty("rowKey")
    private String rowKey;

    @JsonProperty("summary")
    private String summary;

    @JsonProperty("adPoster")
    private String adPoster;
    /**
     * This list may be absent, null or empty. Both getSidStr and getSourceStr check for that and
     * return "" before they iterate.
     */
    @JsonProperty("videoSourceInfos")
    private List<VideoSourceInfo>videoSourceInfos;

    private int position;

    /**
     * This field also has no JSON annotation, so its value comes only from setCardBean.
     */
    private CardBean cardBean;

    public CardBean getCardBean() {
        return cardBean;
    }

    public void setCardBean(CardBean cardBean) {
        this.cardBean = cardBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public String getXlid() {
        return xlid;
    }

    public void setXlid(String xlid) {
        this.xlid = xlid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getResourceTime() {
        return resourceTime;
    }

    public void setResourceTime(long resourceTime) {
        this.resourceTime = resourceTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getEnlishName() {
        return enlishName;
    }

    public void setEnlishName(String enlishName) {
        this.enlishName = enlishName;
    }

    public String getHorizontalPoster() {
        return horizontalPoster;
    }

    public void setHorizontalPoster(String horizontalPoster) {
        this.horizontalPoster = horizontalPoster;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNewUpdate() {
        return newUpdate;
    }

    public void setNewUpdate(String newUpdate) {
        this.newUpdate = newUpdate;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSdkPlayLink() {
        return sdkPlayLink;
    }

    public void setSdkPlayLink(String sdkPlayLink) {
        this.sdkPlayLink = sdkPlayLink;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStarring() {
        return starring;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getVideoLanguage() {
        return videoLanguage;
    }

    public void setVideoLanguage(String videoLanguage) {
        this.videoLanguage = videoLanguage;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoVersion() {
        return videoVersion;
    }

    public void setVideoVersion(String videoVersion) {
        this.videoVersion = videoVersion;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public int getWorkState() {
        return workState;
    }

    public void setWorkState(int workState) {
        this.workState = workState;
    }

    public List<VideoSourceInfo> getVideoSourceInfos() {
        return videoSourceInfos;
    }

    public void setVideoSourceInfos(List<VideoSourceInfo> videoSourceInfos) {
        this.videoSourceInfos = videoSourceInfos;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAdPoster() {
        return adPoster;
    }

    public void setAdPoster(String adPoster) {
        this.adPoster = adPoster;
    }

    /**
     * Returns false for a null or non-VideoInfoBean argument; two beans whose xlid is null count
     * as equal. Lists and maps that rely on equals will match beans by xlid alone.
     */
    public boolean equals(Object obj){
        // The instanceof test also rejects null, because null is never an instance of any type.
        if (!(obj instanceof VideoInfoBean)) {
            return false;
        }
        VideoInfoBean bean = (VideoInfoBean)obj;
        // Two beans with a null xlid are equal. A null xlid never equals a non-null one, and this
        // branch avoids calling equals on a null reference.
        return  xlid == null ? bean.xlid == null : xlid.equals(bean.xlid);
    }

    /**
     * Joins the aid of each source in list order, separated by "/". For example, aids "12" and
     * "34" give "12/34". A null or empty list gives "". A null aid is appended as the text "null"
     * by StringBuilder.
     */
    public String getSidStr(){
        StringBuilder sb = new StringBuilder();

        if (videoSourceInfos != null && videoSourceInfos.size() > 0){
            for (VideoSourceInfo info:videoSourceInfos){
                sb.append(info.getAid());
                sb.append("/");
            }
            // Removes the trailing "/" left by the last loop pass. This line runs only when the
            // list has at least one item, so the builder is never empty here.
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }

    /**
     * Works like getSidStr, but joins the source of each entry, for example "a/b". A null or empty
     * list returns "".
     */
    public String getSourceStr(){
        StringBuilder sb = new StringBuilder();

        if (videoSourceInfos != null && videoSourceInfos.size() > 0){
            for (VideoSourceInfo info:videoSourceInfos){
                sb.append(info.getSource());
                sb.append("/");
            }
            // As in getSidStr, this strips the single trailing separator, and the list is known to
            // be non-empty at this point.
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }

    /**
     * Returns the larger of totalNum and newUpdate read as an int. For example, totalNum 20 and
     * newUpdate "24" give 24. With newUpdate "abc", null or " 24" (Integer.valueOf rejects
     * surrounding spaces), the parsed value stays 0, so the result is 20.
     */
    public int getFixTotolNum(){
        int newUpdateNum=0;
        // Any parse failure, such as NumberFormatException, is swallowed by the empty catch.
        // newUpdateNum then keeps its initial 0.
        try {
            if (newUpdate != null) {
                newUpdateNum = Integer.valueOf(newUpdate);
            }
        }catch (Exception e){
        }
        // A negative totalNum with an unparseable newUpdate returns 0, because the fallback 0 wins
        // the comparison.
        return totalNum>newUpdateNum?totalNum:newUpdateNum;
    }

    @Override
    public String toString() {
        // Lists every JSON field, including the full videoSourceInfos list through its own
        // toString. It leaves out position and cardBean. showTime is printed without quotes,
        // unlike the other strings.
        return "VideoInfoBean{" +
                "xlid='" + xlid + '\'' +
                ", category='" + category + '\'' +
                ", definition='" + definition + '\'' +
                ", director='" + director + '\'' +
                ", duration=" + duration +
                ", resourceTime=" + resourceTime +
                ", showTime=" + showTime +
                ", totalNum=" + totalNum +
                ", enlishName='" + enlishName + '\'' +
                ", horizontalPoster='" + horizontalPoster + '\'' +
                ", introduction='" + introduction + '\'' +
                ", newUpdate='" + newUpdate + '\'' +
                ", otherName='" + otherName + '\'' +
                ", playLink='" + playLink + '\'' +
                ", playNum='" + playNum + '\'' +
                ", poster='" + poster + '\'' +
                ", region='" + region + '\'' +
                ", score='" + score + '\'' +
                ", sdkPlayLink='" + sdkPlayLink + '\'' +
                ", source='" + source + '\'' +
                ", starring='" + starring + '\'' +
                ", tags='" + tags + '\'' +
                ", videoLanguage='" + videoLanguage + '\'' +
                ", videoType='" + videoType + '\'' +
                ", videoVersion='" + videoVersion + '\'' +
                ", workName='" + workName + '\'' +
                ", workState=" + workState +
                ", rowKey='" + rowKey + '\'' +
                ", summary='" + summary + '\'' +
                ", adPoster='" + adPoster + '\'' +
                ", videoSourceInfos=" + videoSourceInfos +
                '}';
    }
}
