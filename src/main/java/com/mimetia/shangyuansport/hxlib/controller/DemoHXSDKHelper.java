/*
 * Extends the chat helper with an in-memory contact map, which setContactList replaces by
 * reference.
 */
package com.mimetia.shangyuansport.hxlib.controller;

import com.easemob.EMCallBack;
import com.mimetia.shangyuansport.hxlib.domain.User;

import java.util.Map;

/**
 * 本应用的环信帮助类: 另外在内存里保存联系人列表(环信用户名 -> User)
 */
public class DemoHXSDKHelper extends HXSDKHelper {

    private Map<String, User> contactList;

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    @Override
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Dropped before logging out, so the map is gone even if the logout later fails.
        contactList = null;
        super.logout(unbindDeviceToken, callback);
    }
}
