/*
 * Request arguments that CategoryListRequest nests under its "listReq" param. startKey and num are
 * both marked RequiredParam, so the request layer sends them under those names with whatever
 * values the constructor or setters last set.
 */
package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.cyvolio.video.common.modle.BaseBean;

public class ListReq extends BaseBean {
    @RequiredParam("startKey")
    private String startKey;
    @RequiredParam("num")
    private int num;

    /**
     * Both values are fixed here, and the setters can change them before the request is sent.
     */
    public ListReq(String startKey, int num) {
        this.startKey = startKey;
        this.num = num;
    }

    public String getStartKey() {
        return startKey;
    }

    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "ListReq{" +
                "startKey='" + startKey + '\'' +
                ", num=" + num +
                '}';
    }
}
