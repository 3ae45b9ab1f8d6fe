package com.cyvolio.fileexplorer.cloud;

/** The answer of a sign-in to the explorer's cloud (on the EventBus): its code (298: signed in) and the lock pattern kept there. */
public class SignInEvent {

    public final int code;
    public final String pattern;

    public SignInEvent(int code, String pattern) {
        this.code = code;
        this.pattern = pattern;
    }
}
