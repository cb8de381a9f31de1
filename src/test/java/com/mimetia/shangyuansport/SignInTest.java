/*
 * Drives the sign-in, registration and password-reset screens under Robolectric against the server
 * from Backend.server(). The tests read that server's store for SMS and email codes and user rows,
 * and sometimes edit it directly. Each test builds its screens itself, types into fields, clicks
 * through the click helper, and then waits with Backend.await for toasts, field errors, finished
 * screens or started intents. setUp signs out any previous user, so every test starts signed out
 * and registers its own user under its own phone number. Shared state lives in the SettingValues
 * singleton and the chat manager, and restart resets both to act like a fresh launch.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.mimetia.shangyuansport.activities.FindPwdSJFirstActivity;
import com.mimetia.shangyuansport.activities.FindPwdSJSecondActivity;
import com.mimetia.shangyuansport.activities.FindPwdSJThirdActivity;
import com.mimetia.shangyuansport.activities.FindPwdYXFirstActivity;
import com.mimetia.shangyuansport.activities.FindPwdYXSecondActivity;
import com.mimetia.shangyuansport.activities.FindPwdYXThirdActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.LoginActivity;
import com.mimetia.shangyuansport.activities.RegisterActivity;
import com.mimetia.shangyuansport.backend.BackendServer;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.utils.SettingValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The tests inspect and edit this server's store: codes keyed by phone or email, and tables
     * such as users.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        // Gives MyApplication's static nowContext a live Activity before the test builds any
        // screen of its own.
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
        // Signing out here keeps a user left signed in by an earlier test out of this one.
        new LoginBiz().logout();
    }

    /**
     * Clicks as a user does: ButterKnife's listeners ignore clicks until the main looper has run
     * the re-enabling they post (a static flag, left off by a looper reset between tests).
     */
    static void click(View view) throws Exception {
        Screens.enableClicks();
        Screens.click(view);
    }

    /** Registers a user through the bizs, then logs out again. */
    private void registered(String phone, String name, String password) throws Exception {
        Backend.signIn(phone, name, password);
        new LoginBiz().logout();
        // Also clears the password kept in SettingValues, so it does not outlive the logout.
        SettingValues.getInstance().loginPassword = "";
    }

    /** The app started anew: the settings read back from their file, the chat signed out, HomeActivity launched. */
    static HomeActivity restart() throws Exception {
        // Nulling the private static instance makes the next SettingValues.getInstance() build a
        // new object, as a new process would.
        Field instance = SettingValues.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // With the chat signed out, the later check on the chat's current user passes only if the
        // restarted app signs it in again.
        EMChatManager.getInstance().logout(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Settles before returning, so callers assert on the state after HomeActivity's launch
        // work.
        Backend.settle();
        return home;
    }

    /** Signs in by the QQ or WeChat button, restarts, and checks the same user and chat are signed in again. */
    private void staysSignedInAcrossARestart(int button) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(button));
        // The login screen finishes itself once the QQ or WeChat sign-in succeeds, so finishing
        // marks the end of the round trip.
        Backend.await(login::isFinishing);
        // The id is taken before the restart and compared after it, so the same account must come
        // back, not just any signed-in account.
        int id = SettingValues.getInstance().getLoginUser(login).getUserid();
        HomeActivity home = restart();
        assertEquals(id, SettingValues.getInstance().getLoginUser(home).getUserid());
        // The hx_id from the re-read settings must match the chat manager's current user, which
        // restart had signed out.
        assertEquals(SettingValues.getInstance().hx_id, EMChatManager.getInstance().getCurrentUser());
    }

    /**
     * Sets the text directly, which fires the field's text watchers but sends no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the screen from the same intent hands on its extras, such as a phone number.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fills both fields and presses login without waiting, so each caller awaits the outcome it
     * expects, success or refusal.
     */
    private LoginActivity login(Intent intent, String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_loginName, phone);
        type(login, R.id.et_loginPwd, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void loginFromTheMeTabStoresTheUserAndClosesTheScreen() throws Exception {
        // The account must already exist, because this test exercises login only.
        registered("13900010001", "阿力", "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tab4 holds ll_info, and with nobody signed in a click on ll_info starts LoginActivity,
        // as next() asserts.
        click(home.findViewById(R.id.tab4));
        click(home.findViewById(R.id.ll_info));
        LoginActivity login = next(home, LoginActivity.class);
        type(login, R.id.et_loginName, "13900010001");
        type(login, R.id.et_loginPwd, "secret1");
        click(login.findViewById(R.id.btn_login));
        Backend.await(login::isFinishing);

        assertEquals("阿力", SettingValues.getInstance().getLoginUser(login).getUsername());
        String hxId = SettingValues.getInstance().hx_id;
        // The chat sign-in may finish after the screen closes, so it is awaited rather than
        // asserted.
        Backend.await(() -> hxId.equals(EMChatManager.getInstance().getCurrentUser()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // home was built before login and is still alive, so its tv_name must change to the new
        // user's name without a restart.
        Backend.await(() -> "阿力".equals(((TextView) home.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndABadPhoneTheRule() throws Exception {
        registered("13900010002", "阿强", "secret1");
        // The password differs from the registered one, so the server refuses it and its message
        // appears as a toast.
        LoginActivity login = login(new Intent(), "13900010002", "secret9");
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and nobody is stored as logged in.
        assertFalse(login.isFinishing());
        assertFalse(SettingValues.getInstance().isLogined());

        // A five-digit number fails the phone check; the error lands on the name field rather than
        // in a toast.
        type(login, R.id.et_loginName, "12345");
        click(login.findViewById(R.id.btn_login));
        Backend.await(() -> ((EditText) login.findViewById(R.id.et_loginName)).getError() != null);
        assertEquals("手机号码验证失败", ((EditText) login.findViewById(R.id.et_loginName)).getError().toString());
    }

    @Test
    public void qqAndWeixinLoginMakeAnAccountOnceAndLogItIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_login_qq));
        Backend.await(login::isFinishing);
        String qqName = SettingValues.getInstance().getLoginUser(login).getUsername();
        // The account made for a QQ sign-in carries a QQ_ prefix in its name.
        assertTrue(qqName.startsWith("QQ_"));
        // The users count after the first QQ login is the baseline for the checks below.
        int users = server.store.table("users").size();

        new LoginBiz().logout();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_login_qq));
        Backend.await(login::isFinishing);
        // A second QQ login reuses the account, so the count stays the same.
        assertEquals(users, server.store.table("users").size());

        new LoginBiz().logout();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_login_weixin));
        Backend.await(login::isFinishing);
        assertTrue(SettingValues.getInstance().getLoginUser(login).getUsername().startsWith("WEIXIN_"));
        // WeChat makes exactly one new account: baseline plus one.
        assertEquals(users + 1, server.store.table("users").size());
    }

    @Test
    public void qqAndWeixinUsersStaySignedInAcrossARestart() throws Exception {
        Backend.signIn("13900010007", "阿旧", "secret1");
        new LoginBiz().logout();
        staysSignedInAcrossARestart(R.id.btn_login_qq);
        // Logging out between the two runs lets the WeChat button start from a signed-out state.
        new LoginBiz().logout();
        staysSignedInAcrossARestart(R.id.btn_login_weixin);
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() throws Exception {
        String phone = "13900010003";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_phone, phone);
        click(register.findViewById(R.id.btn_get_code));
        // The code request reaches the server, which records the code under the phone number.
        Backend.await(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.et_register_name, "小新");
        type(register, R.id.et_register_pwd, "secret1");
        type(register, R.id.et_register_pwd_ok, "secret2");
        // The SMS code is read straight from the server's store, keyed by the phone.
        type(register, R.id.et_register_verification, server.store.codes.get(phone));
        click(register.findViewById(R.id.btn_register));
        // "secret1" and "secret2" differ, so the form is refused locally: the error shows on the
        // confirmation field with no await.
        assertEquals("两次密码输入不一致", ((EditText) register.findViewById(R.id.et_register_pwd_ok)).getError().toString());

        type(register, R.id.et_register_pwd_ok, "secret1");
        click(register.findViewById(R.id.btn_register));
        // A successful registration finishes the screen and starts LoginActivity.
        Backend.await(register::isFinishing);
        Intent toLogin = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_loginName)).getText().toString());
        // Login is pressed without typing anything and still succeeds, using only what the
        // registration screen passed on in its intent.
        click(login.findViewById(R.id.btn_login));
        Backend.await(login::isFinishing);
        assertEquals("小新", SettingValues.getInstance().getLoginUser(login).getUsername());
    }

    @Test
    public void resetThePasswordByPhone() throws Exception {
        String phone = "13900010004";
        registered(phone, "阿伟", "oldpass1");
        FindPwdSJFirstActivity first = Robolectric.buildActivity(FindPwdSJFirstActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        // btn_send_dx first opens a confirmation dialog; its text echoes the phone from the
        // "phone" extra.
        click(first.findViewById(R.id.btn_send_dx));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(phone, ((TextView) confirm.findViewById(R.id.tv_pop_phone_num)).getText().toString());
        click(confirm.findViewById(R.id.btn_ok));
        // The next screen starts only after the server answers, so its intent is peeked for
        // without being consumed.
        Backend.await(() -> shadowOf(first).peekNextStartedActivity() != null);

        FindPwdSJSecondActivity second = next(first, FindPwdSJSecondActivity.class);
        // The second screen's code field reuses the et_register_phone id.
        type(second, R.id.et_register_phone, server.store.codes.get(phone));
        click(second.findViewById(R.id.btn_send_dx));
        Backend.await(() -> shadowOf(second).peekNextStartedActivity() != null);

        FindPwdSJThirdActivity third = next(second, FindPwdSJThirdActivity.class);
        type(third, R.id.et_pwd, "newpass1");
        type(third, R.id.et_pwd_ok, "newpass1");
        click(third.findViewById(R.id.btn_send_dx));
        Backend.await(() -> shadowOf(third).peekNextStartedActivity() != null);
        // A completed reset opens HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());

        assertLoginWorksOnlyWith(phone, "oldpass1", "newpass1");
    }

    @Test
    public void resetThePasswordByEmail() throws Exception {
        String phone = "13900010005", email = "awei@example.com";
        registered(phone, "阿伟", "oldpass1");
        // The account gets its email by editing the stored user row directly.
        server.store.find("users", "phone", phone).addProperty("email", email);
        FindPwdYXFirstActivity first = Robolectric.buildActivity(FindPwdYXFirstActivity.class).setup().get();
        type(first, R.id.et_register_phone, "awei.example.com");
        click(first.findViewById(R.id.btn_fend_email));
        // An address without an @ fails the local check, and the field shows the error at once.
        assertEquals("请填写正确邮箱", ((EditText) first.findViewById(R.id.et_register_phone)).getError().toString());
        type(first, R.id.et_register_phone, email);
        click(first.findViewById(R.id.btn_fend_email));
        Backend.await(() -> shadowOf(first).peekNextStartedActivity() != null);

        FindPwdYXSecondActivity second = next(first, FindPwdYXSecondActivity.class);
        // A leading x spoils the emailed code, so the server refuses it with a toast and the
        // screen stays open.
        type(second, R.id.et_register_phone, "x" + server.store.codes.get(email));
        click(second.findViewById(R.id.btn_send_yj));
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(second, R.id.et_register_phone, server.store.codes.get(email));
        click(second.findViewById(R.id.btn_send_yj));
        Backend.await(() -> shadowOf(second).peekNextStartedActivity() != null);

        FindPwdYXThirdActivity third = next(second, FindPwdYXThirdActivity.class);
        type(third, R.id.et_pwd, "newpass2");
        type(third, R.id.et_pwd_ok, "newpass2");
        click(third.findViewById(R.id.btn_send_dx));
        Backend.await(() -> shadowOf(third).peekNextStartedActivity() != null);

        assertLoginWorksOnlyWith(phone, "oldpass1", "newpass2");
    }

    private void assertLoginWorksOnlyWith(String phone, String oldPassword, String newPassword) throws Exception {
        // Logs in with the old password first; the server's "密码错误" toast shows it no longer works.
        LoginActivity login = login(new Intent(), phone, oldPassword);
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Same screen, new password; the screen finishing shows the new password is accepted.
        type(login, R.id.et_loginPwd, newPassword);
        click(login.findViewById(R.id.btn_login));
        Backend.await(login::isFinishing);
    }

    @Test
    public void theEyeShowsThePasswordAndTheCrossClearsTheFields() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.et_loginPwd);
        type(login, R.id.et_loginName, "13900010006");
        password.setText("secret1");
        // The password field hides its text by default.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the eye switches between hidden and plain text, so two taps restore hiding.
        click(login.findViewById(R.id.iv_see_pwd));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.iv_see_pwd));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // every other password field hides its text too
        int[][] others = {{R.layout.activity_register, R.id.et_register_pwd, R.id.et_register_pwd_ok},
                {R.layout.activity_findpwd_sj_third, R.id.et_pwd, R.id.et_pwd_ok},
                {R.layout.activity_findpwd_yx_third, R.id.et_pwd, R.id.et_pwd_ok},
                {R.layout.activity_xiu_gai_mi_ma, R.id.et_old_pwd, R.id.et_new_pwd1, R.id.et_new_pwd2},
                {R.layout.activity_bind_sj, R.id.et_pwd}};
        // Each row is a layout id followed by the ids of its password fields; each layout is
        // inflated detached and checked field by field.
        for (int[] layout : others) {
            View view = LayoutInflater.from(login).inflate(layout[0], null);
            for (int i = 1; i < layout.length; i++) {
                assertTrue(((EditText) view.findViewById(layout[i])).getTransformationMethod() instanceof PasswordTransformationMethod);
            }
        }

        // The cross clears both the name field and the password field.
        click(login.findViewById(R.id.iv_del_loginName));
        assertEquals("", ((EditText) login.findViewById(R.id.et_loginName)).getText().toString());
        assertEquals("", password.getText().toString());
    }
}
