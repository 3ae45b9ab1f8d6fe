/*
 * One entry of the exists-check reply: an exists flag and a gcid, exposed both as public fields
 * and through getters and setters.
 */
package com.cyvolio.shortvideolib.upload.check;

public class FileExistsRespItem {
    public boolean exists;
    public String gcid;

    public FileExistsRespItem() {
        super();
    }

    public String getGcid() {
        return this.gcid;
    }

    public void setGcid(final String gcid) {
        this.gcid = gcid;
    }

    public boolean isExists() {
        return this.exists;
    }

    public void setExists(final boolean exists) {
        this.exists = exists;
    }
}
