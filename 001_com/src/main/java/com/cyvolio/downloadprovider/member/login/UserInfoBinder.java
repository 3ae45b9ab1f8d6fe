package com.cyvolio.downloadprovider.member.login;

import com.cyvolio.downloadprovider.ipc.IUserInfoService;

/** The binder UserInfoService hands the processes that bind it. */
final class UserInfoBinder extends IUserInfoService.Stub {
    private final UserInfoService service;

    UserInfoBinder(UserInfoService service) {
        this.service = service;
    }
}
