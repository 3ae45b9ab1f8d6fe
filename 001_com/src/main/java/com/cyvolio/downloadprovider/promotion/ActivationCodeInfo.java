/*
 * Serializable public-field holder for an activation code with its prefix, type, password, expiry
 * date and result code.
 */
package com.cyvolio.downloadprovider.promotion;

import java.io.Serializable;

public class ActivationCodeInfo implements Serializable {
    public String mActivationCode;
    public String mActivationCodePrefix;
    public int mActivationCodeType;
    public String mActivationPassword;
    public String mExpirationDate;
    public int mResult;
}
