package com.cyvolio.downloadprovider.member.login.listener;

/** A signed-in state observer of the home page tabs (LoginHelper.addLoginStateListener). */
public interface LoginStateListener extends com.cyvolio.downloadprovider.member.login.LoginStateListener {
}
