/*
 * Robolectric tests that register and log in through RegisterBiz and LoginBiz against the
 * in-process server from Backend.server(). Each biz's reply is read from the app's network bus by
 * its request code, and the verification code is taken straight from the server's store.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;

import com.mimetia.shangyuansport.backend.BackendServer;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountBizTest {
    private BackendServer server;
    /**
     * Created with the test instance, so it is already listening on the bus before any request
     * below is sent.
     */
    private final Backend.Events events = new Backend.Events();

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        // The bizs need an activity here to show their loading dialog.
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void registeredUserLogsInAndAWrongPasswordIsRefused() {
        String phone = "13800000101";
        new RegisterBiz().getCode("code", phone);
        assertTrue(events.take("code").isSuccess());
        String code = server.store.codes.get(phone);

        new RegisterBiz().register("reg", "1", "小明", phone, "secret1", "secret1", code, 1, 1);
        assertTrue(events.take("reg").isSuccess());

        new LoginBiz().login("login", phone, "secret1", "");
        NetworkEvent login = events.take("login");
        assertTrue(login.isSuccess());
        assertEquals("小明", ((LoginEntity) login.getData()).getUsermap().getUsername());

        // Same account with another password: the server's refusal text comes back in the event.
        new LoginBiz().login("wrong", phone, "secret2", "");
        NetworkEvent wrong = events.take("wrong");
        assertFalse(wrong.isSuccess());
        assertEquals("密码错误", wrong.getStrMsg());
    }

    @Test
    public void aWrongCodeIsRefused() {
        String phone = "13800000102";
        new RegisterBiz().getCode("code", phone);
        events.take("code");
        // Any six digits other than the issued code: "000000" unless that is the code, otherwise
        // "111111".
        String wrong = server.store.codes.get(phone).equals("000000") ? "111111" : "000000";

        new RegisterBiz().register("reg", "1", "小红", phone, "secret1", "secret1", wrong, 1, 1);
        assertFalse(events.take("reg").isSuccess());
    }
}
