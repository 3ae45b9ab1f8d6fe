/*
 * Result of sniffing one page: URL, search keyword, resource groups, a total count and an error
 * code that can also carry a 16-bit user error code. counts() recomputes the total from the
 * groups, and the user-error methods pack and unpack that code inside errorCode.
 */
package com.cyvolio.thundersniffer.sniff;

import java.util.ArrayList;

/**
 * For Result
 *
 */
public class SniffingPageResource
{
    /** Page Search URL **/
    public String mPageUrl;
    /** Page Search Keyword **/
    public String mSearchKeyword;

    /**
     * Is Resource Grouped
     **/
    public boolean isGrouped = true;

    /** Resource Count **/
    public int resourceCount = -1;

    /** Resource groups **/
    public ArrayList<SniffingResourceGroup> groups = new ArrayList<SniffingResourceGroup>();

    /** ErrorCode **/
    public int errorCode = 0;

    /**
     * 用户自定义数据
     */
    public Object userData = null;

    /**
     * Constructors
     */
    public SniffingPageResource()
    {
    }

    public String getPageUrl()
    {
        return mPageUrl;
    }

    public String getSearchKeyword()
    {
        return mSearchKeyword;
    }

    /**
     * @return the isGrouped
     */
    public boolean isGrouped()
    {
        return isGrouped;
    }

    /**
     * @return the groups
     */
    public ArrayList<SniffingResourceGroup> getGroups()
    {
        return groups;
    }

    public int counts()
    {
        // Sums each group's count field and caches the total in resourceCount, which stays -1
        // until this runs. Gives 0 when groups is null.
        int ret = 0;
        if (groups != null)
        {
            for (SniffingResourceGroup group : groups)
            {
                ret += group.count;
            }
        }
        resourceCount = ret;
        return ret;
    }

    public int getResourceCount()
    {
        return resourceCount;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode()
    {
        return errorCode;
    }

    /**
     * Set ErrorCode
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Set UserErrorCode
     * @param userErrorCode -1 stand for UNKNOWN
     */
    public void setUserErrorCode(short userErrorCode) {
        if(userErrorCode != SniffingError.UNKNOWN) {
            // The low 16 bits are set to all ones as a marker, and the code goes in the high 16
            // bits. For example, 5 gives 0x0005FFFF and -2 gives 0xFFFEFFFF.
            this.errorCode = SniffingError.USER_ERROR_FLAGS | (((int)userErrorCode & 0xFFFF) << 16);
        }
        else {
            // -1 has all 32 bits set, so getUserErrorCode reads it back as -1.
            this.errorCode = -1;
        }
    }

    /**
     * @return -1 stand for UNKNOWN
     */
    public short getUserErrorCode() {
        // Any errorCode whose low 16 bits are all ones counts as a user code. The plain codes 0 to
        // 4 fail this test and give -1.
        if((this.errorCode & SniffingError.USER_ERROR_FLAGS) == SniffingError.USER_ERROR_FLAGS) {
            return (short)((this.errorCode >> 16) & 0xFFFF);
        }
        return -1;
    }

    /**
     * get UserData
     */
    public Object getUserData() {
        return userData;
    }

    /**
     * Set UserData
     */
    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
