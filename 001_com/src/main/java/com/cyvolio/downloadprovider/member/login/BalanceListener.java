package com.cyvolio.downloadprovider.member.login;

/** Told by LoginManager when the account's paid state (membership and its balance) has changed. */
public interface BalanceListener {
    void onBalanceChanged();
}
