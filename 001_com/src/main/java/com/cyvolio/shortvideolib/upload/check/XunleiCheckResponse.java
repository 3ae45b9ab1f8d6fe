/*
 * Shape the exists-check reply JSON is parsed into; its items list is later paired index by index
 * with the checked paths.
 */
package com.cyvolio.shortvideolib.upload.check;

import java.util.ArrayList;

public class XunleiCheckResponse {
    public ArrayList<FileExistsRespItem> items;

    public XunleiCheckResponse() {
        super();
    }

    public ArrayList<FileExistsRespItem> getItems() {
        return this.items;
    }

    public void setItems(final ArrayList<FileExistsRespItem> items) {
        this.items = items;
    }
}
