package com.cyvolio.downloadprovider.member.login.listener;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** A sign-in observer of the home page tabs (LoginHelper.addLoginListener / removeLoginListener). */
public interface LoginListener extends LoginManager.LoginListener {
}
