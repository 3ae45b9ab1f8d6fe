/*
 * Serializable holder that carries a query outcome as one object: a result code, the data type,
 * the gesture and the FunInfo list.
 */
package com.cyvolio.downloadprovider.frame.relax.data;

import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.GuestureType;
import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.RelaxDataType;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class RelaxListResult implements Serializable {
    /**
     * Serializing this object also serializes the list, so each FunInfo in it must be serializable
     * as well.
     */
    public ArrayList<FunInfo> mFunInfos;
    public RelaxDataType mDataType;
    public GuestureType mGuesture;
    public int mResult;

    public RelaxListResult(int result, RelaxDataType type, GuestureType gesture, ArrayList<FunInfo> infos) {
        this.mDataType = type;
        this.mResult = result;
        this.mGuesture = gesture;
        this.mFunInfos = infos;
    }
}
