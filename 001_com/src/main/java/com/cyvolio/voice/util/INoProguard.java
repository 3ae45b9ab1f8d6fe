package com.cyvolio.voice.util;

/** Marks the classes whose fields are read by name (JSON), so that they keep their names. */
public interface INoProguard {
}
