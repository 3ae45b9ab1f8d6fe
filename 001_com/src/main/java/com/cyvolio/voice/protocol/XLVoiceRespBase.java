package com.cyvolio.voice.protocol;

import com.cyvolio.voice.util.INoProguard;

/** The voice server's answer: a result code and its message; subclasses add their data. */
public class XLVoiceRespBase implements INoProguard {
    public int result;
    public String message;
}
