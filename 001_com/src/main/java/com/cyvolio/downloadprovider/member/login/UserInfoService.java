/*
 * Bound service that returns one UserInfoBinder, created with this service, to every client that
 * binds.
 */
package com.cyvolio.downloadprovider.member.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyvolio.downloadprovider.ipc.IUserInfoService;

public class UserInfoService extends Service {
    private final IUserInfoService.Stub binder = new UserInfoBinder(this);

    @Override
    public IBinder onBind(Intent intent){
        return binder;
    }
}
