/*
 * Robolectric tests that drive the app's group screens: the user's own and joined groups, creating
 * a group through its picture, place and label screens, searching, nearby groups by sport, joining
 * with consent, invites, member lists, name cards, labels and leaving. Each test puts the device
 * at latitude 39.98, longitude 116.31 and answers every geocoder lookup with one fixed 海淀区
 * address. Groups are mostly created through createGroup as the user signed in last, and their
 * numbers are read back from the backend's store by title. After each test, every screen is taken
 * off the app's bus and the event collector is unregistered. Screens are started and tapped
 * through the shared Screens helpers.
 */
package com.mimetia.shangyuansport;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mimetia.shangyuansport.activities.AddActivity;
import com.mimetia.shangyuansport.activities.AddBiaoQianActivity;
import com.mimetia.shangyuansport.activities.BDMapActivity;
import com.mimetia.shangyuansport.activities.CreateFlockActivity;
import com.mimetia.shangyuansport.activities.FindFlockActivity;
import com.mimetia.shangyuansport.activities.FlockDetailActivity;
import com.mimetia.shangyuansport.activities.FlockMemberActivity;
import com.mimetia.shangyuansport.activities.FlockNameActivity;
import com.mimetia.shangyuansport.activities.FlockSettingActivity;
import com.mimetia.shangyuansport.activities.GetPictureActivity;
import com.mimetia.shangyuansport.activities.NearbyQunActivity;
import com.mimetia.shangyuansport.activities.QunParticularsActivity;
import com.mimetia.shangyuansport.activities.QunPeopleActivity;
import com.mimetia.shangyuansport.activities.QunXiangQingActivity;
import com.mimetia.shangyuansport.activities.RelationActivity;
import com.mimetia.shangyuansport.activities.SelectContactsActivity;
import com.mimetia.shangyuansport.activities.SystemMsgActivity;
import com.mimetia.shangyuansport.activities.UploadPicActivity;
import com.mimetia.shangyuansport.activities.YZQunPeopleActivity;
import com.mimetia.shangyuansport.backend.BackendServer;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.fragments.GroupFragment;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.norbenix.utils.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.mimetia.shangyuansport.Screens.rowText;
import static com.mimetia.shangyuansport.Screens.start;
import static com.mimetia.shangyuansport.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GroupsTest.PlaceGeocoder.class)
public class GroupsTest {
    /**
     * Receives the tagged biz results read by take. tearDown unregisters it from the network bus.
     */
    private final Backend.Events events = new Backend.Events();
    private BackendServer server;

    /**
     * The device's geocoder: every place is in 北京市海淀区 (Robolectric's own finds nothing). Unlike
     * Screens.HaidianGeocoder it names no country: the tests read the address as 北京市海淀区中关村大街.
     */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("北京市");
            address.setSubLocality("海淀区");
            address.setThoroughfare("中关村大街");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants fine location so the screens that read the device position are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The same point the tests pass to createGroup as lng 116.31, lat 39.98, so those groups
        // sit at the device's place.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.98);
        here.setLongitude(116.31);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
    }

    /** Finished screens stay on the app's bus under Robolectric: take them all off, as onDestroy does. */
    @After
    public void tearDown() {
        // Done before unregistering events, as the javadoc above says, so finished screens no
        // longer get bus posts in the next test.
        Screens.closeAll();
        EventBus.getInstance().getNetworkBus().unregister(events);
    }

    @Test
    public void myGroupsListOwnAndJoinedGroupsAndRefresh() throws Exception {
        Backend.signIn("13900050101", "群主甲", "secret1");
        // Created by the first user with isAccept 2. In these tests 2 lets a member join at once
        // ("加入成功"), while 1 sends the request to the owner.
        int joined = createGroup("篮球小分队", 2, "1", "", 116.31, 39.98);
        int me = Backend.signIn("13900050102", "小王", "secret1");
        // The second user, signed in last, creates one group himself, so he owns one and has
        // joined one.
        createGroup("羽毛球之家", 1, "2", "", 116.31, 39.98);
        new QunBiz().requestAddGroup("join", joined, me, "");
        assertEquals("加入成功", events.take("join").getStrMsg());

        RelationActivity relation = start(RelationActivity.class, null);
        // Switches the relation screen to its 群 tab, where the owned and joined lists live.
        click(relation.findViewById(R.id.relation_rl_flock));
        ListView own = relation.findViewById(R.id.gropu_lv_my);
        ListView other = relation.findViewById(R.id.group_lv_add);
        Backend.await(() -> own.getAdapter().getCount() == 1);
        assertEquals("羽毛球之家", rowText(own, 0, R.id.group_name));
        assertEquals("篮球小分队", rowText(other, 0, R.id.group_name));
        // The owned count is shown in full-width brackets, for example "（1）".
        assertEquals("（1）", text(relation, R.id.create_group_num));

        createGroup("足球夜场", 1, "3", "", 116.31, 39.98);
        // Calls the fragment's refresh handler directly, as a pull from the top, so the newly
        // created group is fetched without restarting the screen.
        groupFragment(relation).onRefresh(SwipyRefreshLayoutDirection.TOP);
        Backend.await(() -> own.getAdapter().getCount() == 2);
        assertEquals("（2）", text(relation, R.id.create_group_num));
    }

    @Test
    public void createGroupWithPictureNamePlaceAndLabels() throws Exception {
        Backend.signIn("13900050201", "创建者", "secret1");
        RelationActivity relation = start(RelationActivity.class, null);
        click(relation.findViewById(R.id.rl_right));
        AddActivity add = start(AddActivity.class, shadowOf(relation).getNextStartedActivity());
        click(add.findViewById(R.id.add_rl_create_flock));
        UploadPicActivity upload = start(UploadPicActivity.class, shadowOf(add).getNextStartedActivity());
        click(upload.findViewById(R.id.upload_pic_bn_next));
        // Moving on before a picture is picked is refused with a toast.
        assertEquals("请选择群头像", ShadowToast.getTextOfLatestToast());
        click(upload.findViewById(R.id.upload_pic_iv));
        GetPictureActivity picture = start(GetPictureActivity.class, shadowOf(upload).getNextStartedActivity());
        click(picture.findViewById(R.id.get_picture_bn_gallery));
        // Answers the gallery request with RESULT_OK and the URI of a four-byte temp file as the
        // picked image.
        shadowOf(picture).receiveResult(shadowOf(picture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(tempFile())));
        click(upload.findViewById(R.id.upload_pic_bn_next));
        CreateFlockActivity create = start(CreateFlockActivity.class, shadowOf(upload).getNextStartedActivity());
        // The location line is filled from the device position through PlaceGeocoder, so it reads
        // the fixed address.
        Backend.await(() -> text(create, R.id.create_flock_tv_location).equals("北京市海淀区中关村大街"));

        click(create.findViewById(R.id.create_flock_rl_location));
        // The map screen is started for a result, and the request is kept so its answer can be
        // delivered back to create.
        Intent map = shadowOf(create).getNextStartedActivityForResult().intent;
        BDMapActivity bdMap = start(BDMapActivity.class, map);
        Backend.await(() -> text(bdMap, R.id.bdmap_et_address).equals("北京市海淀区中关村大街"));
        ((TextView) bdMap.findViewById(R.id.bdmap_et_address)).setText("海淀体育馆");
        click(bdMap.findViewById(R.id.bdmap_tv_ok));
        // Delivers the map screen's result intent to the create screen by hand, as Robolectric
        // does not route it between the two.
        shadowOf(create).receiveResult(map, Activity.RESULT_OK, shadowOf(bdMap).getResultIntent());
        assertEquals("海淀体育馆", text(create, R.id.create_flock_tv_location));

        click(create.findViewById(R.id.create_flock_rl_label));
        Intent labels = shadowOf(create).getNextStartedActivityForResult().intent;
        AddBiaoQianActivity label = start(AddBiaoQianActivity.class, labels);
        AdapterView<?> system = label.findViewById(R.id.main_gv_sys);
        Backend.await(() -> system.getAdapter() != null);
        // Picks the system label at position 1. No row view is needed for the click.
        system.performItemClick(null, 1, 1);
        ((TextView) label.findViewById(R.id.main_et_edit)).setText("周末约");
        click(label.findViewById(R.id.main_bn));
        click(label.findViewById(R.id.title_iv_right));
        // The label screen answers with result code 2 rather than RESULT_OK, and that is the code
        // delivered here.
        shadowOf(create).receiveResult(labels, 2, shadowOf(label).getResultIntent());

        ((TextView) create.findViewById(R.id.create_flock_et_name)).setText("羽");
        click(create.findViewById(R.id.title_iv_right));
        // A one-character name is refused. The toast's rule asks for at least two characters.
        assertEquals("群名称不能为null并且字数不能少于2个字", ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.create_flock_et_name)).setText("海淀羽毛球群");
        click(create.findViewById(R.id.title_iv_right));
        Backend.await(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // After creating, the screen starts AddActivity on its way out.
        assertEquals(AddActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        ListView own = relation.findViewById(R.id.gropu_lv_my);
        // The relation screen still open from the start picks up the new group without a refresh
        // call.
        Backend.await(() -> own.getAdapter().getCount() == 1 && rowText(own, 0, R.id.group_name).equals("海淀羽毛球群"));
        NearbyQunActivity nearby = start(NearbyQunActivity.class, null);
        ListView list = nearby.findViewById(R.id.lv_qun);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(anyRow(list, R.id.tv_name, "海淀羽毛球群"));

        int id = groupId("海淀羽毛球群");
        QunParticularsActivity page = start(QunParticularsActivity.class, new Intent().putExtra("id", id));
        AdapterView<?> pageLabels = page.findViewById(R.id.gv_biaoqian);
        Backend.await(() -> text(page, R.id.tv_title).equals("海淀羽毛球群") && pageLabels.getAdapter() != null);
        // Two labels: the system label picked at position 1 and the custom "周末约".
        assertEquals(2, pageLabels.getAdapter().getCount());
        // The stored head image is the URL of the uploaded picture, which contains "/image/".
        assertTrue(server.store.find("groups", "id", "" + id).get("head_img").getAsString().contains("/image/"));
        // The stored position is the place typed on the map screen, not the geocoded address.
        assertEquals("海淀体育馆", server.store.find("groups", "id", "" + id).get("position").getAsString());
    }

    @Test
    public void findGroupByNumberAndNearbyGroupsBySport() throws Exception {
        Backend.signIn("13900050301", "找群者", "secret1");
        // Two groups near the device and one placed at other coordinates, 121.47, 31.23. The
        // nearby list below must leave that one out.
        int near = createGroup("中关村篮球", 1, "1", "", 116.32, 39.98);
        createGroup("五道口乒乓", 1, "4", "", 116.33, 39.99);
        createGroup("上海篮球", 1, "1", "", 121.47, 31.23);

        FindFlockActivity find = start(FindFlockActivity.class, null);
        ListView found = find.findViewById(R.id.lv_find_flock);
        // Before any search the screen lists at least the two near groups.
        Backend.await(() -> found.getAdapter() != null && found.getAdapter().getCount() >= 2);
        ((TextView) find.findViewById(R.id.et_find_flock)).setText("" + near);
        click(find.findViewById(R.id.btn_find_flock));
        Backend.await(() -> found.getAdapter().getCount() == 1
                && rowText(found, 0, R.id.recommond_tv_flock_name).equals("中关村篮球"));
        ((TextView) find.findViewById(R.id.et_find_flock)).setText("99999");
        click(find.findViewById(R.id.btn_find_flock));
        Backend.await(() -> "该群不存在".equals(ShadowToast.getTextOfLatestToast()));

        NearbyQunActivity nearby = start(NearbyQunActivity.class, null);
        ListView list = nearby.findViewById(R.id.lv_qun);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(rowText(list, 0, R.id.tv_distance).startsWith("距离："));
        assertTrue(anyRow(list, R.id.tv_name, "中关村篮球") && !anyRow(list, R.id.tv_name, "上海篮球"));
        click(nearby.findViewById(R.id.iv_pop_select));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.view.ViewGroup balls = popup.findViewById(R.id.ll_select);
        // The sport popup fills five choices after it opens, so their count is awaited.
        Backend.await(() -> balls.getChildCount() == 5);
        click(balls.getChildAt(4));
        // The fifth choice reads 乒乓球. The only group created with system label "4" is 五道口乒乓.
        assertEquals("乒乓球", ((TextView) balls.getChildAt(4)).getText().toString());
        click(popup.findViewById(R.id.btn_ok));
        // allRows is also true for an empty list, so a count above zero is required alongside it.
        Backend.await(() -> list.getAdapter().getCount() > 0 && allRows(list, R.id.tv_biaoqian, "乒乓球"));
    }

    @Test
    public void groupPageJoinsAfterConsentAndMemberLeaves() throws Exception {
        Backend.signIn("13900050401", "审核群主", "secret1");
        // isAccept 1 makes joining wait for the owner. The system labels "1,2" and the custom "夜跑"
        // give the page three labels.
        int id = createGroup("需审核的群", 1, "1,2", "夜跑", 116.31, 39.98);
        Backend.signIn("13900050402", "申请人", "secret1");

        QunParticularsActivity page = start(QunParticularsActivity.class, new Intent().putExtra("id", id));
        Backend.await(() -> text(page, R.id.tv_title).equals("需审核的群"));
        assertEquals("群号: " + id, text(page, R.id.tv_qunid));
        // The public page shows the member count bare, "1", while the member's view below shows "2
        // 人".
        assertEquals("1", text(page, R.id.tv_qun_peo_num));
        Backend.await(() -> ((AdapterView<?>) page.findViewById(R.id.gv_biaoqian)).getAdapter() != null);
        assertEquals(3, ((AdapterView<?>) page.findViewById(R.id.gv_biaoqian)).getAdapter().getCount());
        click(page.findViewById(R.id.ll_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_apply_yes));
        // The public page finishes once the join request is sent.
        Backend.await(page::isFinishing);
        assertEquals("申请已发送，等待群主审核", ShadowToast.getTextOfLatestToast());

        // The owner logs in to approve, then the applicant logs back in to see the result.
        logIn("13900050401");
        agreeToNewestMessage("已同意");
        logIn("13900050402");

        QunXiangQingActivity details = start(QunXiangQingActivity.class, new Intent().putExtra("groupId", id));
        Backend.await(() -> text(details, R.id.tv_name).equals("需审核的群"));
        assertEquals("2", text(details, R.id.tv_qun_peoNum));
        assertEquals("", text(details, R.id.tv_qun_content));
        assertFalse(text(details, R.id.tv_qun_time).isEmpty());

        // groupType 1 with groud_hx_id opens the page in member mode. The chat-side group id is
        // "syg" plus the group number, for example "syg5".
        QunParticularsActivity mine = start(QunParticularsActivity.class,
                new Intent().putExtra("groupType", 1).putExtra("groud_hx_id", "syg" + id));
        Backend.await(() -> text(mine, R.id.tv_qun_peo_num).equals("2 人"));
        click(mine.findViewById(R.id.ll_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Backend.await(() -> "已退出该群".equals(ShadowToast.getTextOfLatestToast()));
        // A second leave, after the user is no longer a member, is refused with "你不是该群成员".
        click(mine.findViewById(R.id.ll_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Backend.await(() -> "你不是该群成员".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inviteAFriendWhoAccepts() throws Exception {
        int owner = Backend.signIn("13900050701", "邀请人", "secret1");
        int friend = Backend.signIn("13900050702", "好友乙", "secret1");
        // friend asks owner, and owner agrees below, so the invite list has exactly one friend to
        // pick.
        new FriendBiz().applyAddFriend("ask", friend, owner, "");
        events.take("ask");
        logIn("13900050701");
        agreeToNewestMessage(null);
        // Created after the owner logged back in, so the group belongs to owner.
        int id = createGroup("邀请群", 1, "1", "", 116.31, 39.98);

        QunParticularsActivity mine = start(QunParticularsActivity.class,
                new Intent().putExtra("groupType", 1).putExtra("groud_hx_id", "syg" + id));
        Backend.await(() -> text(mine, R.id.tv_title).equals("邀请群"));
        click(mine.findViewById(R.id.rl_invite_friend));
        SelectContactsActivity select = start(SelectContactsActivity.class, shadowOf(mine).getNextStartedActivity());
        ListView friends = select.findViewById(R.id.lv_select_contacts);
        Backend.await(() -> friends.getAdapter().getCount() == 1);
        click(select.findViewById(R.id.tv_select_contacts_ok));
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        click(friends.getAdapter().getView(0, null, friends).findViewById(R.id.select_contacts_iv));
        assertEquals("确定(1)", text(select, R.id.tv_select_contacts_ok));
        click(select.findViewById(R.id.tv_select_contacts_ok));
        Backend.await(select::isFinishing);
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());

        logIn("13900050702");
        // The friend, logged in, accepts the invite from his system messages. The group's public
        // count then reaches 2.
        agreeToNewestMessage("已同意");
        QunParticularsActivity page = start(QunParticularsActivity.class, new Intent().putExtra("id", id));
        Backend.await(() -> text(page, R.id.tv_qun_peo_num).equals("2"));
    }

    @Test
    public void membersListTheOwnerFirst() throws Exception {
        Backend.signIn("13900050501", "老大", "secret1");
        // isAccept 2, so the second user's join below takes effect at once.
        int id = createGroup("成员群", 2, "1", "", 116.31, 39.98);
        int me = Backend.signIn("13900050502", "老二", "secret1");
        new QunBiz().requestAddGroup("join", id, me, "");
        events.take("join");

        QunParticularsActivity page = start(QunParticularsActivity.class, new Intent().putExtra("id", id));
        click(page.findViewById(R.id.qun_rl));
        QunPeopleActivity people = start(QunPeopleActivity.class, shadowOf(page).getNextStartedActivity());
        ListView list = people.findViewById(R.id.lv_qun_people);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        // The owner is row 0 although he is not the user viewing the list.
        assertEquals("老大", rowText(list, 0, R.id.recommend_tv_friend_name));

        // The two screens below take group_id as a string, unlike SelectContactsActivity, which is
        // given an int.
        YZQunPeopleActivity yz = start(YZQunPeopleActivity.class, new Intent().putExtra("group_id", "" + id));
        ListView yzList = yz.findViewById(R.id.lv_qun_people);
        Backend.await(() -> yzList.getAdapter() != null && yzList.getAdapter().getCount() == 2);

        FlockMemberActivity members = start(FlockMemberActivity.class, new Intent().putExtra("group_id", "" + id));
        ListView memberList = members.findViewById(R.id.lv_flock_member);
        Backend.await(() -> memberList.getAdapter().getCount() == 2);
        // Started with no intent extras, the member screen has no group to load and says so in a
        // toast.
        start(FlockMemberActivity.class, null);
        assertEquals("找不到群成员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRenameMyCardAndLabelsUpToNine() throws Exception {
        Backend.signIn("13900050601", "改名者", "secret1");
        int id = createGroup("设置群", 1, "1", "", 116.31, 39.98);

        FlockDetailActivity detail = start(FlockDetailActivity.class, null);
        AdapterView<?> grid = detail.findViewById(R.id.flock_set_gv_label);
        // The group was created with system label "1", which the grid shows as 篮球.
        Backend.await(() -> rowText(grid, 0, R.id.item_tv_main).equals("篮球"));
        FlockSettingActivity setting = start(FlockSettingActivity.class, null);
        click(setting.findViewById(R.id.flock_set_rl_my));
        assertEquals(FlockNameActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // FlockNameActivity takes group_id as an int here, the same form the settings row passes
        // when it starts the screen.
        FlockNameActivity name = start(FlockNameActivity.class, new Intent().putExtra("group_id", id));
        click(name.findViewById(R.id.tv_flock_name_save));
        assertEquals("请输入群昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.et_flock_name)).setText("队长");
        click(name.findViewById(R.id.tv_flock_name_save));
        Backend.await(name::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        AddBiaoQianActivity labels = start(AddBiaoQianActivity.class, new Intent().putExtra("groupId", "" + id));
        AdapterView<?> my = labels.findViewById(R.id.main_gv_my);
        // The group starts with one label, its system label "1".
        Backend.await(() -> my.getAdapter().getCount() == 1
                && ((AdapterView<?>) labels.findViewById(R.id.main_gv_sys)).getAdapter() != null);
        // The group starts with 1 label. i=1 adds "球" (2), i=2..8 add 标签2..标签8 (9), and i=9 hits
        // the nine-label cap and is refused with the toast.
        for (int i = 1; i <= 9; i++) {
            // "球" is a custom label, though each system label ends with it
            ((TextView) labels.findViewById(R.id.main_et_edit)).setText(i == 1 ? "球" : "标签" + i);
            click(labels.findViewById(R.id.main_bn));
        }
        assertEquals("最多添加9个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(9, my.getAdapter().getCount());
        // Saving finishes the screen, and the member page below must then show all nine labels.
        click(labels.findViewById(R.id.title_iv_right));
        Backend.await(labels::isFinishing);

        QunParticularsActivity page = start(QunParticularsActivity.class,
                new Intent().putExtra("groupType", 1).putExtra("groud_hx_id", "syg" + id));
        Backend.await(() -> text(page, R.id.tv_group_card).equals("队长")
                && ((AdapterView<?>) page.findViewById(R.id.gv_biaoqian)).getAdapter() != null);
        assertEquals(9, ((AdapterView<?>) page.findViewById(R.id.gv_biaoqian)).getAdapter().getCount());
    }

    /** A tap the view takes; then the main looper runs, which lets the next ButterKnife (debounced) click through. */
    private static void click(View view) {
        // A tap that did nothing stops the test here, at the tap.
        assertTrue(Screens.click(view));
    }

    private void logIn(String phone) {
        // Same password every test signs users up with. The login must succeed for the screens to
        // switch users.
        new LoginBiz().login("login", phone, "secret1", "");
        assertTrue(events.take("login").isSuccess());
    }

    /** The logged-in user opens the system messages and agrees to the newest; expected: the toast, if given. */
    private void agreeToNewestMessage(String expected) {
        ListView list = start(SystemMsgActivity.class, null).findViewById(R.id.system_msg_lv);
        Backend.await(() -> list.getAdapter().getCount() > 0);
        // Clears the previous toast, so the await below only ends on the toast from this tap.
        ShadowToast.reset();
        // Row 0 is taken as the newest message.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.sys_msg_yes));
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        if (expected != null) assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Creates a group through the app's biz as the logged-in user and returns its number. */
    private int createGroup(String title, int isAccept, String sys, String custom, double lng, double lat) throws Exception {
        // The owner is the user logged in on nowContext, normally the one signed in last.
        int me = com.mimetia.shangyuansport.utils.SettingValues.getInstance().getLoginUser(MyApplication.nowContext).getUserid();
        // Uses a fresh temp file as the group picture and passes the custom labels and coordinates
        // through. The second empty string goes through unchanged.
        new QunBiz().requestCreateGroup("create", tempFile(), me, isAccept, title, "", sys, custom, lng, lat);
        assertEquals("创建成功", events.take("create").getStrMsg());
        // Looks the number up by title, so group titles must be unique within a test.
        return groupId(title);
    }

    private int groupId(String title) {
        // Reads the group's id from the first stored group record whose title matches.
        return server.store.find("groups", "title", title).get("id").getAsInt();
    }

    private static GroupFragment groupFragment(RelationActivity relation) {
        // Walks the relation screen's support fragments and returns the first GroupFragment. It
        // fails with an AssertionError when the screen holds none.
        for (Fragment fragment : relation.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupFragment) return (GroupFragment) fragment;
        }
        throw new AssertionError("no GroupFragment");
    }

    /**
     * Builds each row through Screens.rowText and compares the text at id, stopping at the first
     * match. An empty list gives false.
     */
    private static boolean anyRow(ListView list, int id, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (rowText(list, i, id).equals(value)) return true;
        }
        return false;
    }

    /**
     * Stops at the first row whose text differs. An empty list gives true, so callers check the
     * count as well.
     */
    private static boolean allRows(ListView list, int id, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (!rowText(list, i, id).equals(value)) return false;
        }
        return true;
    }

    private static File tempFile() throws Exception {
        // Four bytes in a temp file removed on JVM exit. The tests use it as a group picture and
        // as a gallery pick.
        File file = File.createTempFile("group", ".jpg");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        return file;
    }

    @Test
    public void aMemberOpensTheSettingsFromTheGroupChatAndLeaves() throws Exception {
        Backend.signIn("13900050801", "退群群主", "secret1");
        // Placed at 121.47, 31.23, away from the device; nothing here depends on distance.
        // isAccept 2 lets the second user join at once.
        int id = createGroup("退群练习群", 2, "1", "", 121.47, 31.23);
        int me = Backend.signIn("13900050802", "退群者", "secret1");
        new QunBiz().requestAddGroup("join", id, me, "");
        events.take("join");

        RelationActivity relation = start(RelationActivity.class, null);
        // Reaches the settings the way a member does, through the joined group's chat, and the
        // title reads "群设置".
        QunParticularsActivity settings = settings(groupChat(relation));
        assertEquals("群设置", text(settings, R.id.title_tv_center));
        Backend.await(() -> text(settings, R.id.tv_qun_peo_num).equals("2 人"));
        assertEquals("退群练习群", text(settings, R.id.tv_title));
        assertEquals("群号: " + id, text(settings, R.id.tv_qunid));
        click(settings.findViewById(R.id.ll_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Backend.await(() -> "已退出该群".equals(ShadowToast.getTextOfLatestToast()));
        // After leaving, the user's row is gone from group_members, so card finds none.
        assertEquals(null, card(id, me));
        groupFragment(relation).onRefresh(SwipyRefreshLayoutDirection.TOP);
        Backend.settle();
        // After a refresh and a settle, the joined list is empty.
        assertEquals(0, ((ListView) relation.findViewById(R.id.group_lv_add)).getAdapter().getCount());
    }

    @Test
    public void theNameCardRowSetsMyCardInThatGroupOnly() throws Exception {
        int owner = Backend.signIn("13900050901", "名片群主", "secret1");
        // Two groups from the same owner, both joined by the second user. Only the first one's
        // card may change.
        int id = createGroup("名片群", 2, "1", "", 121.47, 31.23);
        int other = createGroup("另一个群", 2, "1", "", 121.47, 31.23);
        int me = Backend.signIn("13900050902", "名片者", "secret1");
        new QunBiz().requestAddGroup("join", id, me, "");
        events.take("join");
        new QunBiz().requestAddGroup("join", other, me, "");
        events.take("join");

        // The chat opened is that of row 0 of the joined list, which the await below expects to be
        // 名片群.
        Activity chat = groupChat(start(RelationActivity.class, null));
        QunParticularsActivity settings = settings(chat);
        Backend.await(() -> text(settings, R.id.tv_title).equals("名片群"));
        click(settings.findViewById(R.id.rl_group_card));
        FlockNameActivity name = start(FlockNameActivity.class, shadowOf(settings).getNextStartedActivity());
        click(name.findViewById(R.id.tv_flock_name_save));
        assertEquals("请输入群昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.et_flock_name)).setText("小前锋");
        click(name.findViewById(R.id.tv_flock_name_save));
        Backend.await(name::isFinishing);
        assertEquals("小前锋", card(id, me));
        // The owner's card and the user's card in the other group stay the empty string, so the
        // save touched only one membership row.
        assertEquals("", card(id, owner));
        assertEquals("", card(other, me));
        QunParticularsActivity again = settings(chat);
        // Opening the settings again from the same chat shows the saved card.
        Backend.await(() -> text(again, R.id.tv_group_card).equals("小前锋"));
    }

    /** Opens the 群 tab and the chat of the first group joined there. */
    private static Activity groupChat(RelationActivity relation) {
        // Switches to the 群 tab and waits for the joined list before tapping row 0, with no row
        // view passed.
        click(relation.findViewById(R.id.relation_rl_flock));
        ListView joined = relation.findViewById(R.id.group_lv_add);
        Backend.await(() -> joined.getAdapter().getCount() > 0);
        joined.performItemClick(null, 0, 0);
        return start(com.mimetia.shangyuansport.hxlib.activity.ChatActivity.class, shadowOf(relation).getNextStartedActivity());
    }

    /** Taps the group chat's settings entry, the title's right button. */
    private static QunParticularsActivity settings(Activity chat) {
        // The right-hand title button in the group chat leads to QunParticularsActivity.
        click(chat.findViewById(R.id.title_iv_right));
        return start(QunParticularsActivity.class, shadowOf(chat).getNextStartedActivity());
    }

    /** The user's name card in the group, as stored; null when he is no member. */
    private String card(int group, int user) {
        // A linear scan of the stored membership rows. The first row matching both ids gives its
        // group_card.
        for (com.google.gson.JsonObject member : server.store.table("group_members")) {
            if (member.get("group_id").getAsInt() == group && member.get("user_id").getAsInt() == user) {
                return member.get("group_card").getAsString();
            }
        }
        return null;
    }
}
