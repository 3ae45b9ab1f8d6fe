package com.cyvolio.downloadprovider.member.login.state;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** A sign-in observer of the home page items (LoginHelper.addLoginListener / removeLoginListener). */
public interface LoginStateListener extends LoginManager.LoginListener {
}
