package com.cyvolio.fileexplorer.tracking.config;

/** The statistics event of a lock's recovery email being set. */
public class DefaultConfig {

    @Override
    public String toString() {
        return "lock_email_set";
    }
}
