/*
 * Robolectric tests that drive the app's friend, system-message, chat, file, notification and
 * nearby-people screens against the backend that Backend.server() hands each test. Users are
 * created with Backend.signIn, which returns the numeric user id. The assertions show that the
 * user signed in last is the one the screens act for, and login() switches to another user partway
 * through a test. Biz calls are tagged with their first argument, and events.take(tag) returns the
 * result posted for that tag. Screen work finishes out of step with the test, so each check on a
 * list or toast waits in Backend.await until its condition holds.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.FileMessageBody;
import com.mimetia.shangyuansport.activities.AddActivity;
import com.mimetia.shangyuansport.activities.AddFriendActivity;
import com.mimetia.shangyuansport.activities.FindFriendActivity;
import com.mimetia.shangyuansport.activities.NearbyPeoActivity;
import com.mimetia.shangyuansport.activities.RelationActivity;
import com.mimetia.shangyuansport.activities.SelectContactsActivity;
import com.mimetia.shangyuansport.activities.SystemMsgActivity;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.activities.YZmsgActivity;
import com.mimetia.shangyuansport.backend.BackendServer;
import com.mimetia.shangyuansport.backend.FriendActions;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.bizs.MessageBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.SysMsgEntity;
import com.mimetia.shangyuansport.hxlib.activity.ChatActivity;
import com.mimetia.shangyuansport.hxlib.activity.ShowNormalFileActivity;
import com.mimetia.shangyuansport.utils.NotificationUtil;
import com.mimetia.shangyuansport.utils.SettingValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.mimetia.shangyuansport.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * Assigned anew in setUp before each test. Used to save uploads and read stored records
     * directly.
     */
    private BackendServer server;
    /**
     * Collects biz results. Draining each tag with take keeps a later take of the same tag, such
     * as "apply" in the notification test, from getting an earlier result.
     */
    private final Backend.Events events = new Backend.Events();

    @Before
    public void setUp() throws Exception {
        // Runs before any test signs users in, so every user and group in a test lives on this
        // server.
        server = Backend.server();
        // The biz and settings code reads the current context from MyApplication.nowContext. A
        // running plain Activity gives it one before any screen is built.
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs a registered user in again through LoginBiz. */
    private void login(String phone) {
        // "secret1" is the password every test signs its users up with. The empty last argument is
        // passed through as it stands.
        new LoginBiz().login("login", phone, "secret1", "");
        // Stops the test here if the login failed, since the screens would otherwise go on acting
        // as the previous user.
        assertTrue(events.take("login").isSuccess());
    }

    /** a asks b through FriendBiz and b agrees to the request found among his system messages. */
    private void befriend(int a, int b) {
        // Draining "apply" makes the take of "sys" below read only the message query's result.
        new FriendBiz().applyAddFriend("apply", a, b, "");
        events.take("apply");
        new MessageBiz().querySysMsg("sys", b, 1, 10);
        // Takes entry 0 of the first page of ten. In these tests b has no other system message, so
        // entry 0 is a's request.
        int msgId = ((List<SysMsgEntity.SystemEntity>) events.take("sys").getData()).get(0).getMsgId();
        // Answers as b with 1 and the request's id. The befriend javadoc calls that answer
        // agreeing.
        new FriendBiz().isAddFriend("agree", b, a, 1, msgId);
        events.take("agree");
    }

    /**
     * Passing no view to recycle makes the adapter build a fresh row each call, so the row shows
     * the adapter's current data.
     */
    private static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    @Test
    public void contactsListFriendsAndATapOpensTheChat() throws Exception {
        // b is signed in first and a last, so the contacts screen below is a's, and b is its only
        // possible friend.
        int b = Backend.signIn("13900040001", "阿朋", "secret1");
        int a = Backend.signIn("13900040002", "阿友", "secret1");
        befriend(a, b);
        RelationActivity relation = Robolectric.buildActivity(RelationActivity.class).setup().get();
        ListView lv = relation.findViewById(R.id.friend_lv);
        // The list fills only after the backend answers, so its count is awaited before row 0 is
        // read.
        Backend.await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("阿朋", text(row(lv, 0), R.id.message_item_name));

        lv.performItemClick(row(lv, 0), 0, 0);
        Intent chat = shadowOf(relation).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by "sy" plus the numeric user id. For example, user 7 becomes
        // "sy7".
        assertEquals("sy" + b, chat.getStringExtra("userId"));
    }

    @Test
    public void aRecommendedUserIsAskedAndOnceHeAgreesBothListsHoldEachOther() throws Exception {
        int b = Backend.signIn("13900040011", "小推", "secret1");
        int a = Backend.signIn("13900040012", "小荐", "secret1");
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        ListView recommended = add.findViewById(R.id.add_lv_recommend_friend);
        // The adapter is set only once the recommendations arrive, so a null check is the signal
        // to wait on.
        Backend.await(() -> recommended.getAdapter() != null);
        View first = row(recommended, 0);
        assertEquals("小推", text(first, R.id.recommend_tv_friend_name));
        first.findViewById(R.id.recommen_tv_add).performClick();
        Intent ask = shadowOf(add).getNextStartedActivity();
        // see_id carries the asking user (a, the one signed in last) and bei_see_id the
        // recommended one (b).
        assertEquals(a, ask.getIntExtra("see_id", 0));
        assertEquals(b, ask.getIntExtra("bei_see_id", 0));

        // Building AddFriendActivity from the captured intent hands it the two ids the tap put in.
        AddFriendActivity apply = Robolectric.buildActivity(AddFriendActivity.class, ask).setup().get();
        ((EditText) apply.findViewById(R.id.et_add_friend_msg)).setText("一起打球");
        apply.findViewById(R.id.btn_add_friend_send).performClick();
        // The screen finishes after the request goes through. The success toast checked next is
        // read only after that.
        Backend.await(apply::isFinishing);
        assertEquals("申请添加好友成功", ShadowToast.getTextOfLatestToast());

        // Switches to b, who must answer the request from his own message list.
        login("13900040011");
        SystemMsgActivity sys = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        ListView msgs = sys.findViewById(R.id.system_msg_lv);
        Backend.await(() -> msgs.getAdapter().getCount() == 1);
        View request = row(msgs, 0);
        // The row's text joins the asker's name, a fixed phrase and the note typed above.
        assertEquals("小荐请求加您为好友: 一起打球", text(request, R.id.system_msg_item_content));
        request.findViewById(R.id.sys_msg_yes).performClick();
        Backend.await(() -> "已添加为好友".equals(ShadowToast.getTextOfLatestToast()));

        // Each side's friend list holds one entry, so agreeing records the friendship for both
        // users, not only for the one who asked.
        new FriendBiz().friendList("mine", b, 1, 10);
        new FriendBiz().friendList("his", a, 1, 10);
        assertEquals(1, ((List<?>) events.take("mine").getData()).size());
        assertEquals(1, ((List<?>) events.take("his").getData()).size());
    }

    @Test
    public void theAddScreenAsksASignedOutUserToLogIn() {
        // With nobody logged in and canOpenLogin on, building AddActivity is expected to put up
        // the log-in dialog whose text is read next.
        SettingValues.getInstance().setLoginUser(null);
        SettingValues.canOpenLogin = true;
        Robolectric.buildActivity(AddActivity.class).setup();
        assertEquals("该功能需要，是否登陆？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_exit_tv)).getText().toString());
        // Sets the static flag back to true after the screen has run, so later tests start with it
        // on whatever the screen did to it.
        SettingValues.canOpenLogin = true;
    }

    @Test
    public void aRefusedRequestMakesNoFriendsAndNobodyAddsHimself() throws Exception {
        int b = Backend.signIn("13900040081", "冷面", "secret1");
        int a = Backend.signIn("13900040082", "热心", "secret1");
        // a's request to b is sent before a's own profile opens. The self-add check below must
        // hold even with a request to someone else pending.
        new FriendBiz().applyAddFriend("apply", a, b, "");
        events.take("apply");
        // a is the one signed in last, so this profile is his own.
        YZPeoParticularActivity own = Robolectric.buildActivity(YZPeoParticularActivity.class,
                new Intent().putExtra("userId", a)).setup().get();
        Backend.await(() -> "热心".equals(((TextView) own.findViewById(R.id.tv_name)).getText().toString()));
        own.findViewById(R.id.tv_add_friend).performClick();
        // An await whose condition is already true only gives the click a pass through
        // Backend.await before the toast is read.
        Backend.await(() -> true);
        assertEquals("不能添加自己为好友！", ShadowToast.getTextOfLatestToast());

        // b logs in to answer a's pending request.
        login("13900040081");
        SystemMsgActivity sys = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        ListView lv = sys.findViewById(R.id.system_msg_lv);
        Backend.await(() -> lv.getAdapter().getCount() == 1);
        row(lv, 0).findViewById(R.id.sys_msg_no).performClick();
        // The count is still 1 after refusing, so a refused request stays in the list. Its yes
        // button is then hidden, as the next line checks.
        Backend.await(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()) && lv.getAdapter().getCount() == 1);
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.sys_msg_yes).getVisibility());
        // a's friend list staying empty shows that refusing records no friendship.
        new FriendBiz().friendList("his", a, 1, 10);
        assertEquals(0, ((List<?>) events.take("his").getData()).size());
    }

    @Test
    public void findFriendSearchesByPhoneOrNameAndSaysWhenNoneIsFound() throws Exception {
        Backend.signIn("13900040021", "寻人甲", "secret1");
        Backend.signIn("13900040022", "寻人乙", "secret1");
        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        ListView lv = find.findViewById(R.id.lv_find_friend);
        EditText key = find.findViewById(R.id.et_find_friend);
        key.setText("13900040021");
        find.findViewById(R.id.btn_find_friend).performClick();
        // An exact phone number matches one user only.
        Backend.await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("寻人甲", text(row(lv, 0), R.id.recommend_tv_friend_name));

        key.setText("寻人");
        find.findViewById(R.id.btn_find_friend).performClick();
        // The shared name part "寻人" matches both users, so name search is not exact.
        Backend.await(() -> lv.getAdapter().getCount() == 2);

        // Clears the last toast, so the await below can only be satisfied by a toast from this
        // search.
        ShadowToast.reset();
        key.setText("无此人");
        find.findViewById(R.id.btn_find_friend).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A search that finds nobody shows a toast, whatever its text, and leaves the previous two
        // results in the list.
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void pickingContactsCountsTheChosenAndRefusesNone() throws Exception {
        int b = Backend.signIn("13900040031", "群友", "secret1");
        int a = Backend.signIn("13900040032", "群主", "secret1");
        befriend(a, b);
        // The dialog-free check needs a's single friend b listed. group_id 1 is only passed in,
        // and no group with that number is created here.
        SelectContactsActivity select = Robolectric.buildActivity(SelectContactsActivity.class,
                new Intent().putExtra("group_id", 1)).setup().get();
        ListView lv = select.findViewById(R.id.lv_select_contacts);
        TextView ok = select.findViewById(R.id.tv_select_contacts_ok);
        Backend.await(() -> lv.getAdapter().getCount() == 1);
        // Pressing OK with nobody chosen is refused with a toast.
        ok.performClick();
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());

        View friend = row(lv, 0);
        // The same row view is tapped twice. The first tap makes the OK label "确定(1)", and the
        // second unselects, bringing back the bare "确定".
        friend.findViewById(R.id.select_contacts_iv).performClick();
        assertEquals("确定(1)", ok.getText().toString());
        friend.findViewById(R.id.select_contacts_iv).performClick();
        assertEquals("确定", ok.getText().toString());
    }

    @Test
    public void miniProfileOffersAddingAStrangerAndChatsOnlyWithAFriend() throws Exception {
        // c is a stranger to a, while b becomes a's friend below. a is signed in last, so both
        // profiles are viewed as a.
        int c = Backend.signIn("13900040041", "生人", "secret1");
        int b = Backend.signIn("13900040042", "熟人", "secret1");
        int a = Backend.signIn("13900040043", "看客", "secret1");
        befriend(a, b);
        YZPeoParticularActivity stranger = Robolectric.buildActivity(YZPeoParticularActivity.class,
                new Intent().putExtra("userId", c)).setup().get();
        TextView name = stranger.findViewById(R.id.tv_name);
        Backend.await(() -> "生人".equals(name.getText().toString()));
        assertTrue(stranger.findViewById(R.id.tv_add_friend).getVisibility() == View.VISIBLE);
        // Sending to a non-friend is refused at once, with the toast already there when the next
        // line reads it.
        stranger.findViewById(R.id.tv_send_msg).performClick();
        assertEquals("你们不是好友,不能发送消息", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> true);
        stranger.findViewById(R.id.tv_add_friend).performClick();
        // The add button starts a screen carrying the stranger's id as bei_see_id, the same extra
        // AddActivity's add tap fills.
        assertEquals(c, shadowOf(stranger).getNextStartedActivity().getIntExtra("bei_see_id", 0));

        YZPeoParticularActivity friend = Robolectric.buildActivity(YZPeoParticularActivity.class,
                new Intent().putExtra("userId", b)).setup().get();
        // For a friend the add button is hidden. Waiting for GONE is also the signal that the
        // profile has loaded.
        Backend.await(() -> friend.findViewById(R.id.tv_add_friend).getVisibility() == View.GONE);
        friend.findViewById(R.id.tv_send_msg).performClick();
        Backend.await(() -> true);
        // Messaging a friend opens the chat addressed as "sy" plus his id.
        assertEquals("sy" + b, shadowOf(friend).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void aSentMessageShowsInTheChatAndReachesTheFriend() throws Exception {
        int b = Backend.signIn("13900040051", "收信人", "secret1");
        int a = Backend.signIn("13900040052", "寄信人", "secret1");
        // The chat is opened by a, the user signed in last, with b's chat id. The two are not
        // friends.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "sy" + b)).setup().get();
        ((EditText) chat.findViewById(R.id.chat_et_msg)).setText("明天打球吗");
        chat.findViewById(R.id.chat_bn_send).performClick();
        ListView lv = chat.findViewById(R.id.chat_lv);
        Backend.await(() -> lv.getAdapter().getCount() == 1);
        // A sent message shows as a row that is itself a TextView holding the message text.
        assertEquals("明天打球吗", ((TextView) row(lv, 0)).getText().toString());

        // After b logs in, his chat with a is read without an await. The row is checked right
        // after setup.
        login("13900040051");
        ChatActivity his = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "sy" + a)).setup().get();
        ListView received = his.findViewById(R.id.chat_lv);
        // A received row puts the sender's chat id and ": " before the text, for example "sy12:
        // 明天打球吗".
        assertEquals("sy" + a + ": 明天打球吗", ((TextView) row(received, 0)).getText().toString());
    }

    @Test
    public void aReceivedFileIsFetchedAndOpened() throws Exception {
        // saveUpload stores the bytes on the backend and returns the URL the file message points
        // at.
        String url = server.store.saveUpload("note.txt", "比赛规则".getBytes("UTF-8"));
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        ShowNormalFileActivity show = Robolectric.buildActivity(ShowNormalFileActivity.class,
                new Intent().putExtra("msgbody", new FileMessageBody(local.getPath(), url, ""))).setup().get();
        // The screen finishes once it has fetched the file and started a viewer for it.
        Backend.await(show::isFinishing);
        Intent open = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The cached file must have every uploaded byte. "比赛规则" is four CJK characters, three
        // bytes each in UTF-8, so 12 bytes.
        assertEquals("比赛规则".getBytes("UTF-8").length, local.length());
    }

    @Test
    public void notificationsOpenTheMessageListsAndAMessageIsDeletedFromTheMenu() throws Exception {
        int b = Backend.signIn("13900040061", "来客", "secret1");
        int c = Backend.signIn("13900040063", "又客", "secret1");
        int a = Backend.signIn("13900040062", "主人", "secret1");
        // b and c each ask a (signed in last) to be friends, so a gets two system messages. The
        // challenge below is stored for a through FriendActions.
        new FriendBiz().applyAddFriend("apply", b, a, "");
        events.take("apply");
        new FriendBiz().applyAddFriend("apply", c, a, "");
        events.take("apply");
        FriendActions.yueMessage(server.store, a, 1, "来客向你发起约战", null, "海淀体育馆");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // itype picks which list the notification opens. Here "2" goes to system messages and "7"
        // to challenges.
        NotificationUtil.itype = "2";
        NotificationUtil.start();
        // Reads the first notification the manager holds, and which screen its pending intent was
        // saved for.
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(SystemMsgActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
        NotificationUtil.itype = "7";
        NotificationUtil.start();
        Intent yue = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(YZmsgActivity.class.getName(), yue.getComponent().getClassName());

        // Opening the challenge list with the notification's own intent checks that the intent is
        // enough to show the stored challenge.
        YZmsgActivity yz = Robolectric.buildActivity(YZmsgActivity.class, yue).setup().get();
        ListView challenges = yz.findViewById(R.id.yz_lv);
        Backend.await(() -> challenges.getAdapter().getCount() == 1);
        assertEquals("来客向你发起约战", text(row(challenges, 0), R.id.yz_tv_challenge));

        // a message screen opened and closed before takes no replies of the next one
        ActivityController<SystemMsgActivity> first = Robolectric.buildActivity(SystemMsgActivity.class).setup();
        // Lets the first screen's requests finish before it is destroyed, so their replies exist
        // while the second screen is alive.
        Backend.settle();
        first.pause().stop().destroy();
        SystemMsgActivity sys = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        ListView lv = sys.findViewById(R.id.system_msg_lv);
        // Two rows, one for each friend request from b and c.
        Backend.await(() -> lv.getAdapter().getCount() == 2);
        // No long press happens under the test, so the menu item overrides getMenuInfo to give the
        // AdapterContextMenuInfo for row 0 that a long press would.
        sys.onContextItemSelected(new RoboMenuItem(R.id.menu_delete_message) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(lv, 0, 0);
            }
        });
        Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Settles after the toast so the list reload has run before its count is read.
        Backend.settle();
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void nearbyPeopleListsTheUsersAroundNearestFirst() throws Exception {
        // far and near get positions offset from here by 0.1 and 0.0001 degrees on each axis,
        // whichever argument is longitude. near is thus about a thousand times closer than far.
        int far = Backend.signIn("13900040071", "远邻", "secret1");
        int near = Backend.signIn("13900040072", "近邻", "secret1");
        Backend.signIn("13900040073", "我在此", "secret1");
        new UserInfoBiz().updateUserPosition(far, 100.1, 30.1);
        new UserInfoBiz().updateUserPosition(near, 100.0001, 30.0001);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on so the simulated fix below is delivered to the app's
        // location listener.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.0);
        here.setLongitude(100.0);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        // Waits until far's stored user record has a latitude, so both positions are on the server
        // before the nearby list is requested.
        Backend.await(() -> server.store.find("users", "userid", String.valueOf(far)).has("latitude"));

        NearbyPeoActivity nearby = Robolectric.buildActivity(NearbyPeoActivity.class).setup().get();
        ListView lv = nearby.findViewById(R.id.lv_ren);
        Backend.await(() -> lv.getAdapter() != null);
        assertEquals("近邻", text(row(lv, 0), R.id.tv_name));
        // The two rows must show different distances, so distance is not a constant placeholder.
        assertFalse(text(row(lv, 0), R.id.tv_distance).equals(text(row(lv, 1), R.id.tv_distance)));
    }
}
