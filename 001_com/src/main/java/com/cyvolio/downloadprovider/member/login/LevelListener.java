package com.cyvolio.downloadprovider.member.login;

/** Told by LoginManager when the member level of the signed-in user changes. */
public interface LevelListener {
    void onLevelChanged(int level);
}
