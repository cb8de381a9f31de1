/*
 * Robolectric tests of the push path: messages go through XGPushService.deliver, and the login
 * call carries the push token. The first test sends one message per itype and reads back the
 * notification stored under id 291, checking its text and the screen its content intent opens. It
 * also checks that a message with no itype opens the home screen. The second test signs a user in,
 * reads the token XGPushConfig holds and logs in through LoginActivity. It then waits until the
 * server's user record stores that token as xingeId.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.mimetia.shangyuansport.activities.AuthInfoActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.LoginActivity;
import com.mimetia.shangyuansport.activities.SystemMsgActivity;
import com.mimetia.shangyuansport.activities.YZmsgActivity;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.service.XGPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void eachKindOfMessageNotifiesAndOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Pairs each itype with the activity its notification should open; the last pair, "11", is
        // checked again after the loop.
        Object[][] kinds = {{"1", AuthInfoActivity.class}, {"2", SystemMsgActivity.class},
                {"7", YZmsgActivity.class}, {"11", HomeActivity.class}};
        for (Object[] kind : kinds) {
            // The custom content is a JSON object with only the itype key, for example
            // {"itype":"7"} for the third pair.
            XGPushService.deliver(app, "通知", "消息" + kind[0], "{\"itype\":\"" + kind[0] + "\"}");
            Backend.await(() -> true);
            // Every message is read back from id 291, and the text check shows it is the one just
            // delivered.
            android.app.Notification notification = shadowOf(nm).getNotification(291);
            assertEquals("消息" + kind[0], shadowOf(notification).getContentText().toString());
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) kind[1]).getName(), opens.getComponent().getClassName());
        }
        // The intent left by the last delivery, itype "11" opening HomeActivity, carries isToMsg
        // set to true.
        assertTrue(shadowOf(shadowOf(nm).getNotification(291).contentIntent).getSavedIntent()
                .getBooleanExtra("isToMsg", false));
        // a message of no kind opens the home screen
        XGPushService.deliver(app, "通知", "无类型", "{}");
        Backend.await(() -> true);
        android.app.Notification untyped = shadowOf(nm).getNotification(291);
        assertEquals("无类型", shadowOf(untyped).getContentText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(untyped.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theLoginCallCarriesThePushToken() throws Exception {
        // nowContext must be set before Backend.signIn, which this test calls without the setUp
        // the other test classes use.
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
        Backend.signIn("13900099001", "推送", "secret1");
        // The token is read only after a sign-in; it must exist for the later comparison to mean
        // anything.
        String token = XGPushConfig.getToken(RuntimeEnvironment.getApplication());
        assertNotNull(token);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_loginName)).setText("13900099001");
        ((EditText) login.findViewById(R.id.et_loginPwd)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();

        com.google.gson.JsonObject user = Backend.server().store.find("users", "phone", "13900099001");
        // The login runs in the background, so the test waits until the stored user record's
        // xingeId equals the token.
        Backend.await(() -> token.equals(user.get("xingeId").getAsString()));
    }
}
