/*
 * Runs a background thread that, while a user is logged in, refreshes the device position every 30
 * seconds and uploads it for that user. The service listens on the network event bus from creation
 * until destruction. A login event records the user id and starts the thread, and a logout event
 * or destruction interrupts it. The userId field doubles as the running flag: -1 means no upload
 * thread has been started since the last logout.
 */
package com.mimetia.shangyuansport.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.events.LoginEvent;
import com.mimetia.shangyuansport.events.LogoutEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;

public class LocationService extends Service {
    GetLocationRunnable runnable = new GetLocationRunnable();
    Thread tdGetLocation;
    private int userId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getInstance().getNetworkBus().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().getNetworkBus().unregister(this);
        if (tdGetLocation != null) {
            userId = -1;
            tdGetLocation.interrupt();
        }
        super.onDestroy();
    }

    @Subscribe
    public void userLogin(LoginEvent loginEvent) {
        // This guard keeps a repeated login event from starting a second thread. The same runnable
        // object is reused for each new thread.
        if (userId == -1) {
            userId = SettingValues.getInstance().getLoginUser(MyApplication.homeContext).getUserid();
            tdGetLocation = new Thread(runnable);
            tdGetLocation.start();
        }
    }

    @Subscribe
    public void userLogout(LogoutEvent logoutEvent) {
        if (tdGetLocation != null) {
            // userId is reset before interrupting, so the next LoginEvent passes the -1 check and
            // starts a fresh thread.
            userId = -1;
            tdGetLocation.interrupt();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class GetLocationRunnable implements Runnable {
        IGIS igisBiz = new GISBiz();
        IUserInfo userInfoBiz = new UserInfoBiz();

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    igisBiz.refreshPosition();
                    if (SettingValues.getInstance().isLogined() && MyApplication.latLng != null) {
                        Log.i("aaaa", "======往服务器上传最近的位置=====");
                        userInfoBiz.updateUserPosition(userId, MyApplication.latLng[0], MyApplication.latLng[1]);
                    }
                    // An interrupt during this sleep throws InterruptedException and ends the
                    // loop. An interrupt that arrives between sleeps is caught by the while check
                    // instead.
                    Thread.sleep(30000);
                } catch (InterruptedException ei) {
                    Log.e("位置服务", "InterruptedException中断");
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("位置服务", "中断");
                    try {
                        Thread.sleep(30000);
                    } catch (InterruptedException ie) {
                        break;
                    }
                }
            }
        }
    }
}
