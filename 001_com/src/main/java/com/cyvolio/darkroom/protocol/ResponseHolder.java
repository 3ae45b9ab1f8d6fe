package com.cyvolio.darkroom.protocol;

/**
 * Carries a server's parsed answer in a Message to the thread that shows it.
 */
public class ResponseHolder {
    public Object data;
}
