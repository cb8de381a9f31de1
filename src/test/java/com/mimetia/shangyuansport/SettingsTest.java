/*
 * Robolectric tests for settings and account screens: cache size and clearing, the push switch,
 * update check, logout, password change, phone, email, QQ and WeChat binding, feedback and about.
 * setUp logs out and clears the stored password, so each test starts signed out and signs in
 * itself. Results are checked against the test server's store through user(id), or by trying a
 * login with loginWorks. That helper unregisters its collector from the network bus so it does not
 * stay there.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.mimetia.shangyuansport.activities.AboutSYActivity;
import com.mimetia.shangyuansport.activities.AccountManagerActivity;
import com.mimetia.shangyuansport.activities.BindChangeSJActivity;
import com.mimetia.shangyuansport.activities.BindSJActivity;
import com.mimetia.shangyuansport.activities.BindYXActivity;
import com.mimetia.shangyuansport.activities.SettingActivity;
import com.mimetia.shangyuansport.activities.XiuGaiMiMaActivity;
import com.mimetia.shangyuansport.activities.YiJianActivity;
import com.mimetia.shangyuansport.backend.BackendServer;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.MySlipSwitch;
import com.norbenix.utils.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.mimetia.shangyuansport.Screens.text;
import static com.mimetia.shangyuansport.SignInTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The server Backend.server() returns; its store is read to check saved fields and the
     * verification codes it sent.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
        // Logs out before each test, so a user left signed in by an earlier test does not leak in.
        new LoginBiz().logout();
        SettingValues.getInstance().loginPassword = "";
    }

    private JsonObject user(int id) {
        // Looks the user record up by its userid field, which the store keys as a string.
        return server.store.find("users", "userid", String.valueOf(id));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean loginWorks(String phone, String password) {
        // A new collector takes the "try" reply; the empty last argument passes no extra login
        // data.
        Backend.Events events = new Backend.Events();
        new LoginBiz().login("try", phone, password, "");
        boolean success = events.take("try").isSuccess();
        EventBus.getInstance().getNetworkBus().unregister(events);
        return success;
    }

    @Test
    public void settingsSwitchCacheUpdateAndLogout() throws Exception {
        // While logged out, the logout, change-password and third settings rows are hidden; the
        // screen is destroyed so it leaves the bus.
        ActivityController<SettingActivity> loggedOut = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(View.GONE, loggedOut.get().findViewById(R.id.rl_logout).getVisibility());
        assertEquals(View.GONE, loggedOut.get().findViewById(R.id.rl_change_pwd).getVisibility());
        assertEquals(View.GONE, loggedOut.get().findViewById(R.id.rl_yuezhan).getVisibility());
        loggedOut.destroy();

        int id = Backend.signIn("13900011001", "设置君", "secret1");
        // Writes 4096 bytes into the app's cache directory so the settings screen has a known size
        // to report.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        Backend.Events events = new Backend.Events();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rl_logout).getVisibility());
        // Waits for the reply tagged with this fixed string before checking the cache size.
        events.take("cc127aa5-27a0-4db0-960c-649f67e705d6");
        // the 4096 bytes and the 31-byte journal of the image cache
        Backend.await(() -> text(setting, R.id.tv_cache).equals("4.03KB"));

        click(setting.findViewById(R.id.setting_rl_qingchuhuancun));
        // Confirms through the dialog's yes button; after that the size shows "0K" and the file is
        // deleted.
        click(DialogUtil.getBn_yes());
        assertEquals("0K", text(setting, R.id.tv_cache));
        assertFalse(cached.exists());

        // shown on (accept_type 1, read back from the server): a click turns it off
        ((MySlipSwitch) setting.findViewById(R.id.sw_slipSwitch)).performClick();
        // Switching off sends accept_type 2 to the server, which the stored record then holds.
        Backend.await(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, user(id).get("accept_type").getAsInt());

        click(setting.findViewById(R.id.ll_update));
        assertEquals("您已是最新版本！", ShadowToast.getTextOfLatestToast());

        click(setting.findViewById(R.id.tv_tuichu));
        // Logout asks for confirmation in a dialog; once confirmed, the screen finishes,
        // SettingValues is logged out and the chat client has no current user.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Backend.await(setting::isFinishing);
        assertFalse(SettingValues.getInstance().isLogined());
        assertNull(EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void changeThePasswordRefusesAWrongOldOne() throws Exception {
        Backend.signIn("13900011002", "改密", "secret1");
        XiuGaiMiMaActivity change = Robolectric.buildActivity(XiuGaiMiMaActivity.class).setup().get();
        type(change, R.id.et_old_pwd, "secret9");
        type(change, R.id.et_new_pwd1, "newpass1");
        type(change, R.id.et_new_pwd2, "newpass2");
        click(change.findViewById(R.id.btn_ok));
        // The two new passwords differ, so the error goes on the second field and nothing is sent.
        assertEquals("两次输入密码不一致", ((EditText) change.findViewById(R.id.et_new_pwd2)).getError().toString());

        type(change, R.id.et_new_pwd2, "newpass1");
        click(change.findViewById(R.id.btn_ok));
        // With matching new passwords but a wrong old one, the server refuses, the toast shows and
        // the screen stays open.
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        type(change, R.id.et_old_pwd, "secret1");
        click(change.findViewById(R.id.btn_ok));
        Backend.await(change::isFinishing);
        // A successful change logs the user out; after it, only the new password logs in.
        assertFalse(SettingValues.getInstance().isLogined());
        assertFalse(loginWorks("13900011002", "secret1"));
        assertTrue(loginWorks("13900011002", "newpass1"));
    }

    @Test
    public void bindAPhoneThenChangeIt() throws Exception {
        Backend.Events events = new Backend.Events();
        // A QQ login creates a user with no phone, so the account manager offers to bind one.
        new LoginBiz().qqLogin("qq", "qq-open-11003", "Q友", "1", "0", 0, 0, "", "");
        int id = ((LoginEntity) events.take("qq").getData()).getUserid();
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        Backend.await(() -> text(manager, R.id.tv_phone_stats).equals("去绑定"));
        click(manager.findViewById(R.id.ll_phone));
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(BindSJActivity.class.getName(), intent.getComponent().getClassName());

        BindSJActivity bind = Robolectric.buildActivity(BindSJActivity.class, intent).setup().get();
        type(bind, R.id.et_phone, "13900011003");
        click(bind.findViewById(R.id.btn_get_code));
        // The code is read from the server store's codes map, keyed by phone, once the request has
        // reached it.
        Backend.await(() -> server.store.codes.containsKey("13900011003"));
        // settle is called before typing the code, once the code request is in the store.
        Backend.settle();
        type(bind, R.id.et_yanzheng, server.store.codes.get("13900011003"));
        type(bind, R.id.et_pwd, "secret1");
        click(bind.findViewById(R.id.title_iv_right));
        Backend.await(bind::isFinishing);
        assertTrue(loginWorks("13900011003", "secret1"));

        AccountManagerActivity again = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        Backend.await(() -> text(again, R.id.tv_phone_stats).equals("更换绑定"));
        click(again.findViewById(R.id.ll_phone));
        intent = shadowOf(again).getNextStartedActivity();
        assertEquals(BindChangeSJActivity.class.getName(), intent.getComponent().getClassName());
        BindChangeSJActivity change = Robolectric.buildActivity(BindChangeSJActivity.class, intent).setup().get();
        type(change, R.id.et_phone, "13900011004");
        click(change.findViewById(R.id.btn_get_code));
        Backend.await(() -> server.store.codes.containsKey("13900011004"));
        Backend.settle();
        // A wrong code "x" is tried first; the screen finishes only after the right code is
        // entered.
        type(change, R.id.et_yanzheng, "x");
        click(change.findViewById(R.id.title_iv_right));
        type(change, R.id.et_yanzheng, server.store.codes.get("13900011004"));
        click(change.findViewById(R.id.title_iv_right));
        Backend.await(change::isFinishing);
        assertEquals("13900011004", user(id).get("phone").getAsString());
        // SignInTest.restart is followed by checks that the user is still logged in and the chat
        // user equals the stored hx_id, after the phone change.
        SignInTest.restart();
        assertTrue(SettingValues.getInstance().isLogined());
        assertEquals(SettingValues.getInstance().hx_id, EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void bindAnEmailAndQqAndWeixin() throws Exception {
        int id = Backend.signIn("13900011005", "绑定君", "secret1");
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        Backend.await(() -> text(manager, R.id.tv_yx_stats).equals("去绑定"));
        click(manager.findViewById(R.id.ll_yx));
        Intent intent = shadowOf(manager).getNextStartedActivity();
        BindYXActivity bind = Robolectric.buildActivity(BindYXActivity.class, intent).setup().get();
        type(bind, R.id.et_email, "bind@example.com");
        click(bind.findViewById(R.id.btn_get_code));
        // Email codes are kept under the email address in the same codes map as phone codes.
        Backend.await(() -> server.store.codes.containsKey("bind@example.com"));
        Backend.settle();
        type(bind, R.id.et_code, server.store.codes.get("bind@example.com"));
        click(bind.findViewById(R.id.title_iv_right));
        Backend.await(bind::isFinishing);
        assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());

        click(manager.findViewById(R.id.ll_qq));
        click(manager.findViewById(R.id.ll_wx));
        // Taps on the QQ and WeChat rows bind both; the test waits for the stored wx_openid to be
        // non-empty, then checks qq_openid against SettingValues.
        Backend.await(() -> !user(id).get("wx_openid").getAsString().isEmpty());
        Backend.settle();
        assertEquals(SettingValues.getInstance().qqOpenId, user(id).get("qq_openid").getAsString());
        // A new manager screen reads the bindings back from the server and shows all three as
        // bound.
        AccountManagerActivity again = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        Backend.await(() -> text(again, R.id.tv_wx).equals("已绑定"));
        assertEquals("已绑定", text(again, R.id.tv_qq));
        assertEquals("bind@example.com", text(again, R.id.tv_yx));
    }

    @Test
    public void feedbackIsKeptAndAnEmptyOneRefused() throws Exception {
        int id = Backend.signIn("13900011006", "反馈君", "secret1");
        YiJianActivity idea = Robolectric.buildActivity(YiJianActivity.class).setup().get();
        click(idea.findViewById(R.id.title_iv_right));
        // Sending empty feedback shows the failure toast and leaves the screen open.
        Backend.await(() -> "意见反馈失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(idea.isFinishing());

        type(idea, R.id.yijian_et, "希望多开几个城市");
        click(idea.findViewById(R.id.title_iv_right));
        Backend.await(idea::isFinishing);
        // Non-empty feedback is stored under "ideas" with the sender's user id, and the screen
        // finishes.
        JsonObject kept = server.store.find("ideas", "content", "希望多开几个城市");
        assertEquals(id, kept.get("user_id").getAsInt());
    }

    @Test
    public void aboutShowsTheStaticText() {
        AboutSYActivity about = Robolectric.buildActivity(AboutSYActivity.class).setup().get();
        // Waits for the about text to start with "本应用", so a blank or unloaded view fails.
        Backend.await(() -> text(about, R.id.about_sy_tv).startsWith("本应用"));
    }
}
