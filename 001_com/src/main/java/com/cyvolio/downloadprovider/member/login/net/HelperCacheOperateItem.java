package com.cyvolio.downloadprovider.member.login.net;

/**
 * An operation UserCenterHelper keeps back until it can be sent; while any is held the helper's
 * worker keeps running.
 */
final class HelperCacheOperateItem {
}
