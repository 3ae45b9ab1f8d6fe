/*
 * String constants naming each command type; the client writes one into a request's commandType
 * field, and the protocol handler compares a response's command type with CMD_CREATE_BT to choose
 * the torrent path.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

public class CmdType {
    public final static String CMD_BIND = "bind";                                          // 绑定设备命令
    public final static String CMD_UNBIND = "unbind";                                        // 解绑绑定设备命令
    public final static String CMD_OPEN_LIXIAN = "openLixianChannel";                        // 使用远程下载中的线上资源
    public final static String CMD_OPEN_HIGHSPEED = "openVipChannel";                        // 使用远程下载中高速下载URL资源
    public final static String CMD_LIST_TASK = "list";                                       // 获取任务列表
    public final static String CMD_LIST_PEER = "listPeer";                                   // 获取绑定设备的信息
    public final static String CMD_START = "start";
    public final static String CMD_PAUSE = "pause";
    /**
     * A response with this type and a zero return code is not delivered directly; the protocol
     * handler first hands it to a follow-up command.
     */
    public final static String CMD_CREATE_BT = "createBtUpload";
    public final static String CMD_CREATE_URL = "createUrlTask";
    public final static String CMD_DEL = "del";
    public final static String CMD_SPACE = "boxSpace";      // 查询远程设备共享文件路径的可用存储空间
    public final static String CMD_RENAME = "rename";       // 远程设备重命名
}
