package com.cyvolio.downloadprovider.member.login;

/**
 * A sign-in observer as the tab fragments name it (LoginManager.addLoginListener /
 * registerLoginListener): told when a sign-in attempt ends and when the user signs out.
 */
public interface LoginListener extends LoginManager.LoginListener {
}
