package com.cyvolio.downloadprovider.frame.user;

/**
 * The user center's state that the tab pages share: whether the network was missing when a page
 * last looked (noNetwork), and whether the user is signed in as the pages last heard (loginState).
 */
public final class UserCenterFragment {
    public static boolean noNetwork;
    public static boolean loginState;

    private UserCenterFragment() {
    }
}
