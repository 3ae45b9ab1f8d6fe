package com.cyvolio.downloadprovider.personal.usercenter.constants;

/** The user-center pages that other screens open by name. */
public final class UserCenterConstants {
    public static final String SPEEDUP_FEEDBACK = "speedup_feedback";

    private UserCenterConstants() {
    }
}
