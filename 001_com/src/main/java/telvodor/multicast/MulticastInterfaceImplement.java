/*
 * Wraps a single MulticastExcutorThread behind a reference count: the first init creates and
 * starts it, later inits only raise the count, and the unInit that brings the count back to zero
 * shuts it down and drops it. The other interface methods forward to that thread and return false,
 * or do nothing, while it does not exist, so calls before init or after the final unInit have no
 * effect. The group info listener is also kept locally so that init can hand it to a newly created
 * thread.
 */
package telvodor.multicast;

import android.content.Context;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.tools.XL_Log;

public class MulticastInterfaceImplement implements MulticastInterface{

    /**
     * Context and user id are only stored here and passed to the thread when init creates it.
     */
    public MulticastInterfaceImplement(Context context, String userId) {
        mContext = context ;
        mUserId  = userId ;
    }

    @Override
    public boolean init() {
        // Integer is immutable, so ++ rebinds the field to another object. A dedicated lock object
        // therefore guards the count between init and unInit.
        synchronized(mInitLock) {
            mInitRefCount ++ ;
            mLog.debug("初始化广播线程！ mInitRefCount=" + mInitRefCount);
            // Nested init calls reuse the running thread, and each needs a matching unInit.
            if(mInitRefCount > 1) {
                mLog.warn("ReInit HubBackagent.");
            } else {
                mMulticastExcutorThread = new MulticastExcutorThread(mContext, mUserId);
                mMulticastExcutorThread.init() ;
                if(null != mGroupInfoListener) {
                    // Restores a listener set earlier, including one given before init, because
                    // registerGroupInfoListener keeps it locally even while no thread exists.
                    registerGroupInfoListener(mGroupInfoListener) ;
                }
            }
            return true ;
        }
    }

    @Override
    public boolean unInit() {
        synchronized(mInitLock) {
            mInitRefCount -- ;
            mLog.debug("calling unInit() mInitRefCount=" + mInitRefCount);
            // Other holders remain, so the thread keeps running.
            if (mInitRefCount>0)
            {
                return true;
            }
            else if (mInitRefCount < 0)
            {
                // An unInit without a matching init returns false and leaves the count negative.
                return false;
            }


            // Reached only when the count drops to exactly zero.
            if (null != mMulticastExcutorThread) {
                mMulticastExcutorThread.unInit();
                mMulticastExcutorThread = null;
            }
        }
        return true ;
    }

    @Override
    public boolean registerKeepAliveListener(MulticastKeepAliveListener multicastKeepaLiveListener) {
        if(null != mMulticastExcutorThread) { // 转发至内联广播线程
            return mMulticastExcutorThread.registerKeepAliveListener(multicastKeepaLiveListener);
        }
        // Keepalive listeners live only in the thread and are lost when it is released; init
        // restores only the group info listener.
        return  false ;
    }

    @Override
    public boolean unregisterKeepAliveListener(
            MulticastKeepAliveListener multicastKeepaLiveListener) {
        if(null != mMulticastExcutorThread) { // 转发至内联广播线程
            return mMulticastExcutorThread.unregisterKeepAliveListener(multicastKeepaLiveListener) ;
        }
        return false ;
    }

    @Override
    public boolean startGroupMulticastLogic(boolean isApOwner, TelvoDorP2sCommands.tagGroupBasicInfo groupBasicInfo) {
        mLog.debug("startGroupMultcastLogic  isOwner=" + isApOwner + ", groupInfo=" + groupBasicInfo);
        if(null != mMulticastExcutorThread) { // 转发至内联广播线程
            return mMulticastExcutorThread.startGroupMultcastLogic(isApOwner, groupBasicInfo) ;
        }
        return false ;
    }

    @Override
    public boolean stopGroupMulticastLogic() {
        if(null != mMulticastExcutorThread) { // 转发至内联广播线程
            return mMulticastExcutorThread.stopGroupMultcastLogic() ;
        }
        return false ;
    }

    @Override
    public boolean registerGroupInfoListener(
            MulticastGroupInfoListener groupInfoListener) {
        boolean bRet = false ;
        // A null listener is rejected without touching the stored one.
        if (null != groupInfoListener) {
            synchronized (this) {
                // Stored before the thread check, so a listener given before init is applied once
                // init creates the thread, though this call then returns false.
                mGroupInfoListener = groupInfoListener ;
                if(null != mMulticastExcutorThread) {
                    bRet = mMulticastExcutorThread.registerGroupInfoListener(groupInfoListener) ;
                }
            }

        }
        return bRet;
    }

    @Override
    public boolean unregisterGroupInfoListener(
            MulticastGroupInfoListener groupInfoListener) {
        boolean bRet = false ;
        synchronized (this) {
            // The stored listener is cleared whichever listener is passed, so a later init
            // restores none.
            mGroupInfoListener = null ;
            if (null != mMulticastExcutorThread) { // 转发至内联广播线程
                bRet = mMulticastExcutorThread.unregisterGroupInfoListener(groupInfoListener) ;
            }
        }
        return bRet ;
    }

    public void updateGroupMembersNumber(int groupMembersNum) {
        // Without a thread the new count is dropped.
        if (null != mMulticastExcutorThread) {
            mMulticastExcutorThread.updateGroupMembersNumber(groupMembersNum) ;
        }
    }
    /** 系统Context */
    private Context mContext = null;
    /** 用户Id **/
    private String mUserId = null ;
    /** 广播执行线程 */
    private MulticastExcutorThread mMulticastExcutorThread = null ;
    /** 初始化计数 */
    private Integer mInitRefCount = 0;
    /** 初始化计数锁 */
    private final Object mInitLock = new Object();
    /** 日志类 */
    private XL_Log mLog = new XL_Log(MulticastInterfaceImplement.class);
    
    /**按修改用户组的动作进行回调**/
    private MulticastGroupInfoListener mGroupInfoListener = null ;
}
