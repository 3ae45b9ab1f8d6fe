package com.cyvolio.downloadprovider.member.login;

/**
 * A sign-in observer as the main screens name it (LoginManager.addLoginHandler / addObserver /
 * addLoginListener): told when a sign-in attempt ends and when the user signs out.
 */
public interface LoginHandler extends LoginManager.LoginListener {
}
