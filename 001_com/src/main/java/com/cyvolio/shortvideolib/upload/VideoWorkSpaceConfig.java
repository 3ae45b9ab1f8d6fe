/*
 * Mutable per-video settings record that VideoWorkSpaceManager builds and caches by path. The int
 * type takes one of the WORK_SPACE_CONFIG constants, original takes one of the MISC_ORIGINAL pair
 * and encryptType takes one of the MISC_ENCRYPTTYPE values. uploadType is a free string, with sc
 * and ps as the named choices. The setters do no range checks, so any value can be stored. Unset
 * fields keep Java defaults: strings are null and numbers are zero, which for type and original
 * equals INVALID and ORIGINAL_NOT.
 */
package com.cyvolio.shortvideolib.upload;

public class VideoWorkSpaceConfig {
    public static final String WORK_SPACE_MISC_UPLOADTYPE_OTHER = "sc";
    public static final String WORK_SPACE_MISC_UPLOADTYPE_SELF = "ps";
    /**
     * Type 0 is what a new config from the manager's default builder carries until a non-empty
     * path selects local, external or claim.
     */
    public static final int WORK_SPACE_CONFIG_INVALID = 0;
    public static final int WORK_SPACE_CONFIG_LOCAL = 1;
    public static final int WORK_SPACE_CONFIG_EXTERNAL = 2;
    public static final int WORK_SPACE_CONFIG_CLAIM = 3;
    public static final int WORK_SPACE_MISC_ORIGINAL_NOT = 0;
    public static final int WORK_SPACE_MISC_ORIGINAL = 1;
    /**
     * Zero is both the Java default and the value the manager's default builder writes, so an
     * encryptType that was never set reads as ALL.
     */
    public static final int WORK_SPACE_MISC_ENCRYPTTYPE_ALL = 0;
    public static final int WORK_SPACE_MISC_ENCRYPTTYPE_ONLYFANS = 1;
    public static final int WORK_SPACE_MISC_ENCRYPTTYPE_ONLYLOGIN = 2;
    /**
     * For a local video the manager stores the file path here; external and claim videos leave
     * this null and put the path argument in videoId instead.
     */
    private String path;
    private String originPath;
    private String gcid;
    private String originGcid;
    private int type;
    private long startOffset;
    private long endOffset;
    private int index;
    private int total;
    private long coverOffset;
    private int original;
    private int encryptType;
    private String uploadType;
    /**
     * Left null for local videos, which use path instead.
     */
    private String videoId;

    public VideoWorkSpaceConfig() {
        super();
    }

    public String getOriginPath() {
        return this.originPath;
    }

    public void setOriginPath(final String originPath) {
        this.originPath = originPath;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public String getOriginGcid() {
        return this.originGcid;
    }

    public void setOriginGcid(final String originGcid) {
        this.originGcid = originGcid;
    }

    public String getGcid() {
        return this.gcid;
    }

    public void setGcid(final String gcid) {
        this.gcid = gcid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public long getStartOffset() {
        return this.startOffset;
    }

    public void setStartOffset(final long startOffset) {
        this.startOffset = startOffset;
    }

    public long getEndOffset() {
        return this.endOffset;
    }

    public void setEndOffset(final long endOffset) {
        this.endOffset = endOffset;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(final int total) {
        this.total = total;
    }

    public long getCoverOffset() {
        return this.coverOffset;
    }

    public void setCoverOffset(final long coverOffset) {
        this.coverOffset = coverOffset;
    }

    public int getOriginal() {
        return this.original;
    }

    public void setOriginal(final int original) {
        this.original = original;
    }

    public int getEncryptType() {
        return this.encryptType;
    }

    public void setEncryptType(final int encryptType) {
        this.encryptType = encryptType;
    }

    public String getUploadType() {
        return this.uploadType;
    }

    public void setUploadType(final String uploadType) {
        this.uploadType = uploadType;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }
}
