/*
 * Plain holder filled by OperaGroupStatusParse; when mRtn is nonzero only mRtn and mErrorReason
 * are set.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.status;

/**
 * 圈子成员状态操作返回
 *
 */
public class OperaGroupStatusResponse {
    public int mIsGag;
    public long mIsManager;

    public int mRtn;
    public String mErrorReason;// 错误信息

    public int mOperaType; // 操作类型
    public int mOperaResult; // 操作结果
    public int memberStatus; // 成员状态
}
