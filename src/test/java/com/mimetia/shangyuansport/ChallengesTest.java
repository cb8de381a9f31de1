/*
 * Robolectric tests of the challenge features, run on real screens against the in-process backend.
 * They cover the challenge list with its sport and place pickers, sending a challenge and
 * answering it, team challenges, claiming a win, the map picker and the venue tab. Users are
 * created with Backend.signIn; a test switches between them by writing a saved Usermaps back
 * through SettingValues. Every wait for a network reply goes through Backend.await, which idles
 * the main looper until a condition holds or ten seconds pass.
 */
package com.mimetia.shangyuansport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimetia.shangyuansport.activities.BDMapActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.YAddressParticularActivity;
import com.mimetia.shangyuansport.activities.YZActivity;
import com.mimetia.shangyuansport.activities.YZmsgActivity;
import com.mimetia.shangyuansport.activities.YueZhanSelectExercise;
import com.mimetia.shangyuansport.activities.YueZhanTeamOrPeoActivity;
import com.mimetia.shangyuansport.activities.SelectTeamActivity;
import com.mimetia.shangyuansport.adapters.SelectBallAdapter;
import com.mimetia.shangyuansport.adapters.SortAdapter;
import com.mimetia.shangyuansport.adapters.YZmsgAdapter;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.entities.BDMapReturnInfoEntity;
import com.mimetia.shangyuansport.fragments.YueAddressFragment;
import com.mimetia.shangyuansport.fragments.YueRenFragment;
import com.mimetia.shangyuansport.fragments.YueZhanFragment;
import com.mimetia.shangyuansport.utils.DialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mimetia.shangyuansport.Screens.click;
import static com.mimetia.shangyuansport.Screens.start;
import static com.mimetia.shangyuansport.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.HaidianGeocoder.class)
public class ChallengesTest {

    @Before
    public void setUp() throws Exception {
        // Starts the shared server only once; later tests reuse it and its data, which is why each
        // test signs up its own phone numbers.
        Backend.server();
        // replies to earlier tests' requests may still arrive: their loading dialogs have no screen left
        for (int i = 0; i < 20; i++) {
            // Up to 20 idle passes: each exception is dropped, the next pass runs the tasks still
            // queued, and the first pass that completes ends the loop.
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException e) {
                // dropped
            }
        }
        // A bare activity as nowContext, so bizs called outside any screen still have somewhere to
        // show their dialogs.
        MyApplication.nowContext = start(Activity.class, null);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front; the locating screens and the venue test's call intent rely on these
        // grants.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        // One fixed GPS position at 39.98, 116.31; mapPickerReturnsTheTypedAddressAtMyLocation and
        // group() use exactly these coordinates.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.98);
        here.setLongitude(116.31);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @After
    public void tearDown() {
        // Screens opened during the test are closed before the next test starts.
        Screens.closeAll();
    }

    @Test
    public void challengeTabLocatesMeAndListsWhoTakesChallenges() throws Exception {
        // Two users exist before the tab loads; the list is viewed by the second, whose own row
        // has no view, so only the first is looked for.
        Backend.signIn("13900080101", "对手甲", "secret1");
        Backend.signIn("13900080102", "挑战者乙", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        View tab = challengeTab(home).getView();
        ViewPager adverts = home.findViewById(R.id.vp_guide);
        // The advert pager gets its adapter only once the adverts reply has arrived.
        Backend.await(() -> adverts.getAdapter() != null);

        // One page per seeded advert.
        assertEquals(Backend.server().store.seed("adverts").size(), adverts.getAdapter().getCount());
        // Defaults before any picking: 篮球, and the district found for the simulated position.
        assertEquals("篮球", text(tab, R.id.tv_exercise));
        assertEquals("海淀区", text(tab, R.id.tv_address));
        rowTitled(tab.findViewById(R.id.lv_listView), "对手甲");
    }

    @Test
    public void sportAndPlaceArePickedFromLetterSortedLists() throws Exception {
        Backend.signIn("13900080201", "选择者", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        challengeTab(home);
        // on each page of 约约 (约战, 约人, 约吧) the sport picked stays when a place is picked after it
        int[] headers = {R.id.home_tv_yuezhan, R.id.home_tv_yueren, R.id.home_tv_yueba};
        List<Class<? extends Fragment>> pages = Arrays.asList(YueZhanFragment.class, YueRenFragment.class, YueAddressFragment.class);
        for (int i = 0; i < headers.length; i++) {
            // Switches to the page under this header, then opens that page's sport picker.
            home.findViewById(headers[i]).performClick();
            View tab = fragment(home, pages.get(i)).getView();
            tab.findViewById(R.id.rl_exercise).performClick();
            // pick starts the picker from the intent the page launched for a result, leaving that
            // intent queued for deliver.
            ListView sports = pick(home).findViewById(R.id.listView);
            Backend.await(() -> sports.getAdapter() instanceof SelectBallAdapter);
            // Position 1 of the sport list is 羽毛球, which the assert below checks.
            sports.performItemClick(null, 1, 1);
            deliver(home, sports);
            assertEquals("羽毛球", text(tab, R.id.tv_exercise));

            tab.findViewById(R.id.rl_address).performClick();
            ListView places = pick(home).findViewById(R.id.listView);
            // The place list's adapter becomes a SortAdapter only once the place data has arrived.
            Backend.await(() -> places.getAdapter() instanceof SortAdapter);
            // 朝阳区 (C) before 海淀区 (H)
            assertEquals("朝阳区", text(row(places, 0), R.id.item_sort_tv_name));
            places.performItemClick(null, 0, 0);
            deliver(home, places);
            Backend.settle(); // the replies to the place picker's locating, and any lookup they set off
            Backend.settle();
            // Picking the place must not reset the sport picked before it.
            assertEquals("羽毛球", text(tab, R.id.tv_exercise));
            assertEquals("朝阳区", text(tab, R.id.tv_address));
        }
    }

    @Test
    public void aChallengeSentShowsInMyMatchesAndCanBeCancelled() throws Exception {
        // The first user is the one challenged; his Usermaps is saved now so the test can act as
        // him later.
        Backend.signIn("13900080301", "应战者", "secret1");
        LoginEntity.Usermaps challenged = SettingValues.getInstance().getLoginUser(MyApplication.nowContext);
        // The second signIn leaves the challenger as the app's user and returns his id for the
        // store lookup below.
        int me = Backend.signIn("13900080302", "发起者", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        View tab = challengeTab(home).getView();
        rowTitled(tab.findViewById(R.id.lv_listView), "应战者").findViewById(R.id.btn_yz).performClick();
        // Created before the details screen starts, so fill can take the replies posted during its
        // startup.
        Backend.Events events = new Backend.Events();
        YueZhanTeamOrPeoActivity details = start(YueZhanTeamOrPeoActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("应战者", text(details.getWindow().getDecorView(), R.id.tv_name_ta_up));

        details.findViewById(R.id.btn_yuezhan).performClick();
        // Sending with no time picked is refused with a toast.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

        fill(details, events);
        // a day picked and the slots closed unpicked is no time
        click(details.findViewById(R.id.rl_date));
        // The date popup's list offers days first; one tap picks a day, and dismissing closes the
        // popup before any slot is picked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        popup.dismiss();
        // Reset so the next assert sees a new toast, not the earlier identical one.
        ShadowToast.reset();
        details.findViewById(R.id.btn_yuezhan).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // Reopened, the same popup takes two taps at position 0, a day and then a slot, just as
        // fill does.
        click(details.findViewById(R.id.rl_date));
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        click(details.findViewById(R.id.btn_yuezhan));
        // The confirm dialog's yes button sends the challenge.
        DialogUtil.getBn_yes().performClick();
        // The details screen finishes once the reply to the send has been handled.
        Backend.await(details::isFinishing);
        assertEquals("人人约战：约战已发出，等待对方应战", ShadowToast.getTextOfLatestToast());
        // sent with the device's city (北京市, city 1)
        assertEquals("1", Backend.server().store.find("matches", "chall_user_id", "" + me).get("city_id").getAsString());
        // the challenged accepts it: an accepted match can be cancelled
        LoginEntity.Usermaps challenger = SettingValues.getInstance().getLoginUser(MyApplication.nowContext);
        // Acts as the challenged by writing his saved user back; the accept tap below goes out as
        // him.
        SettingValues.getInstance().setLoginUser(challenged);
        // Row 0 is his only message, the challenge just sent.
        click(row(start(YZmsgActivity.class, null).findViewById(R.id.yz_lv), 0).findViewById(R.id.yz_msg_yes));
        Backend.settle();
        // Back to the challenger to view his matches.
        SettingValues.getInstance().setLoginUser(challenger);

        YZActivity mine = start(YZActivity.class, null);
        ListView matches = mine.findViewById(R.id.lv_listView);
        Backend.await(() -> matches.getAdapter() != null);
        View match = row(matches, 0);
        assertEquals("应战者", text(match, R.id.tv_name_resp));
        assertEquals("中国北京市海淀区中关村大街", text(match, R.id.tv_address));
        // The accepted match shows btn_shengli; tapping it here empties the list and shows the
        // 约战已取消 toast.
        assertEquals(View.VISIBLE, match.findViewById(R.id.btn_shengli).getVisibility());
        match.findViewById(R.id.btn_shengli).performClick();
        Backend.await(() -> matches.getAdapter().getCount() == 0);
        assertEquals("约战已取消", ShadowToast.getTextOfLatestToast());
        // After ll_comments is tapped, row 0 shows the cancelled match with the status 取消.
        mine.findViewById(R.id.ll_comments).performClick();
        assertEquals("取消", text(row(matches, 0), R.id.tv_start));
    }

    @Test
    public void aTeamChallengesAnotherTeamWithOneOfItsOwn() throws Exception {
        Backend.signIn("13900080701", "对方队长", "secret1");
        // Saved so the test can read the team's messages as this captain at the end.
        LoginEntity.Usermaps owner = SettingValues.getInstance().getLoginUser(MyApplication.nowContext);
        // Each captain creates one group while signed in, so each owns exactly one team.
        group("对方球队");
        Backend.signIn("13900080702", "我方队长", "secret1");
        group("我方球队");
        HomeActivity home = start(HomeActivity.class, null);
        ListView list = challengeTab(home).getView().findViewById(R.id.lv_listView);
        // A team row's challenge button opens SelectTeamActivity to choose which of the user's own
        // teams challenges.
        rowTitled(list, "对方球队").findViewById(R.id.btn_yz).performClick();
        SelectTeamActivity select = start(SelectTeamActivity.class, shadowOf(home).getNextStartedActivity());
        ListView mine = select.findViewById(R.id.lv_select_team);
        Backend.await(() -> mine.getAdapter() != null);
        // The only team of the signed-in captain.
        assertEquals("我方球队", text(row(mine, 0), R.id.tv_name));
        select.findViewById(R.id.tv_select_team_ok).performClick();

        Backend.Events events = new Backend.Events();
        // The details screen is the activity SelectTeamActivity started after the OK tap.
        YueZhanTeamOrPeoActivity details = start(YueZhanTeamOrPeoActivity.class, shadowOf(select).getNextStartedActivity());
        fill(details, events);
        // No confirm dialog is tapped here; the screen finishes after the click alone.
        click(details.findViewById(R.id.btn_yuezhan));
        Backend.await(details::isFinishing);
        assertEquals("群约战：约战已发出，等待对方应战", ShadowToast.getTextOfLatestToast());
        SettingValues.getInstance().setLoginUser(owner);
        ListView messages = start(YZmsgActivity.class, null).findViewById(R.id.yz_lv);
        // The message names the challenging team and the sport.
        assertEquals("我方球队向你发起篮球约战", text(row(messages, 0), R.id.yz_tv_challenge));
    }

    @Test
    public void whoTurnsTheAcceptSwitchOffLeavesTheChallengeList() throws Exception {
        int me = Backend.signIn("13900080601", "免战者", "secret1");
        YZActivity mine = start(YZActivity.class, null);
        View accept = mine.findViewById(R.id.switch_yz);
        // Waits for the first list load before the switch is tapped.
        Backend.await(() -> ((ListView) mine.findViewById(R.id.lv_listView)).getAdapter() != null);
        // The switch is tapped until the server stores accept_type 2, however many taps that takes
        // from its starting state. The toast is reset each pass so that the await waits for this
        // tap's 修改成功！.
        do {
            ShadowToast.reset();
            accept.performClick();
            Backend.await(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        } while (Backend.server().store.find("users", "userid", "" + me).get("accept_type").getAsInt() != 2);

        // Another user then views the challenge list.
        Backend.signIn("13900080602", "找对手", "secret1");
        View tab = challengeTab(start(HomeActivity.class, null)).getView();
        ListView list = tab.findViewById(R.id.lv_listView);
        Backend.await(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView gives null for the viewer's own row; no other row may carry the title 免战者.
            View row = list.getAdapter().getView(i, null, list);
            assertTrue(row == null || !"免战者".equals(text(row, R.id.tv_title)));
        }
    }

    @Test
    public void mapPickerReturnsTheTypedAddressAtMyLocation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BDMapActivity.class)
                .putExtra("isShowLineralayout", true).putExtra("isShowMy", true);
        BDMapActivity map = start(BDMapActivity.class, intent);
        EditText address = map.findViewById(R.id.bdmap_et_address);
        // The address field fills itself from the located position; clearing it tests the
        // empty-address check.
        Backend.await(() -> address.getText().length() > 0);
        address.setText("");
        map.findViewById(R.id.bdmap_tv_ok).performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());

        address.setText("朝阳公园南门");
        map.findViewById(R.id.bdmap_tv_ok).performClick();
        // The result intent carries the place under "obj", and its coordinates are the simulated
        // position, held as strings.
        BDMapReturnInfoEntity place = (BDMapReturnInfoEntity) shadowOf(map).getResultIntent().getSerializableExtra("obj");
        assertEquals("朝阳公园南门", place.getAddress());
        assertEquals("39.98", place.getLat());
        assertEquals("116.31", place.getLng());
    }

    @Test
    public void venueTabListsVenuesOfTheSportThereAndDetailsDialTheVenue() throws Exception {
        Backend.signIn("13900080501", "找场馆", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tab2).performClick();
        // With a condition that already holds, await just runs the queued main-looper tasks once
        // before the header is tapped.
        Backend.await(() -> true);
        home.findViewById(R.id.home_tv_yueba).performClick();
        ListView venues = fragment(home, YueAddressFragment.class).getView().findViewById(R.id.lv_listView);
        Backend.await(() -> venues.getAdapter() != null);
        // Exactly one venue is listed for the default sport and the located district.
        assertEquals(1, venues.getAdapter().getCount());
        View venue = row(venues, 0);
        assertEquals("海淀体育馆", text(venue, R.id.tv_title));

        // Tapping the row starts the details screen, which is taken from the home activity's queue
        // below.
        venue.performClick();
        YAddressParticularActivity details = start(YAddressParticularActivity.class, shadowOf(home).getNextStartedActivity());
        TextView phone = details.findViewById(R.id.tv_phone);
        // The phone field fills when the details reply arrives.
        Backend.await(() -> phone.getText().length() > 0);
        assertEquals("北京市海淀区中关村大街28号", text(details.getWindow().getDecorView(), R.id.tv_address));
        phone.performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        // A direct call intent, made possible by the CALL_PHONE grant in setUp.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01062551234", call.getDataString());
    }

    /** Waits for the device's city, picks the first day and slot, a place on the map and a note. */
    private void fill(YueZhanTeamOrPeoActivity details, Backend.Events events) {
        // Callers must create events before starting details, or these replies, posted while the
        // screen starts, are missed; the two request codes are taken in this order.
        events.take("2d5d956c-5bd6-42bc-8e83-49b066074264");
        events.take("RQ_GIS_Get_CityId_ByAddress");
        // Opens the time popup; its list takes two taps at position 0, first a day and then a slot
        // of that day.
        click(details.findViewById(R.id.rl_date));
        ListView times = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        times.performItemClick(null, 0, 0);
        times.performItemClick(null, 0, 0);
        click(details.findViewById(R.id.iv_to_bdmap));
        // The intent the details screen started for a result; the map is started from it, and its
        // result is fed back to complete the round trip.
        Intent toMap = shadowOf(details).getNextStartedActivityForResult().intent;
        BDMapActivity map = start(BDMapActivity.class, toMap);
        EditText address = map.findViewById(R.id.bdmap_et_address);
        // Waits for the map to prefill the address from the simulated position; the OK tap returns
        // that address unchanged.
        Backend.await(() -> address.getText().length() > 0);
        map.findViewById(R.id.bdmap_tv_ok).performClick();
        // receiveResult hands the map's result to details as if the map activity had returned on
        // its own.
        shadowOf(details).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        ((EditText) details.findViewById(R.id.et_des)).setText("周六来一场");
    }

    /** The signed-in user makes a group of his own. */
    private static void group(String title) throws Exception {
        // A three-byte temp file serves as the group's head image and is deleted when the JVM
        // exits.
        File head = File.createTempFile("head", ".png");
        head.deleteOnExit();
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        // The group belongs to whoever is signed in when this is called.
        int me = SettingValues.getInstance().getLoginUser(MyApplication.nowContext).getUserid();
        // The coordinates match the simulated position set in setUp.
        new QunBiz().requestCreateGroup("group", head, me, 1, title, "", "1", "", 116.31, 39.98);
        // take waits, within Backend.await's ten seconds, for the reply to the group request.
        assertTrue(new Backend.Events().take("group").isSuccess());
    }

    private static YueZhanFragment challengeTab(HomeActivity home) {
        // Bottom tab 2 holds the pages with the 约战, 约人 and 约吧 headers; the 约战 header shows the
        // challenge page.
        home.findViewById(R.id.tab2).performClick();
        // Runs the queued main-looper tasks once before the header is tapped.
        Backend.await(() -> true);
        home.findViewById(R.id.home_tv_yuezhan).performClick();
        YueZhanFragment tab = fragment(home, YueZhanFragment.class);
        ListView list = tab.getView().findViewById(R.id.lv_listView);
        // The page counts as ready once the located district is shown and the list has an adapter.
        Backend.await(() -> text(tab.getView(), R.id.tv_address).length() > 0 && list.getAdapter() != null);
        return tab;
    }

    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Searches the activity's own fragments first, then one level down in each one's child
        // fragments; deeper nesting is not searched.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Only an exact class match counts, so subclasses are not returned.
            if (fragment != null && fragment.getClass() == type) return type.cast(fragment);
        }
        for (Fragment outer : home.getSupportFragmentManager().getFragments()) {
            if (outer != null && outer.getChildFragmentManager().getFragments() != null) {
                for (Fragment fragment : outer.getChildFragmentManager().getFragments()) {
                    if (fragment != null && fragment.getClass() == type) return type.cast(fragment);
                }
            }
        }
        // Fails the test with the class name when no fragment matches.
        throw new AssertionError(type.getSimpleName());
    }

    private YueZhanSelectExercise pick(HomeActivity home) {
        // peek leaves the intent queued, so deliver can later take the same one with
        // getNextStartedActivityForResult.
        return start(YueZhanSelectExercise.class, shadowOf(home).peekNextStartedActivityForResult().intent);
    }

    /** Hands the picker's result back to the screen that asked for it. */
    private static void deliver(HomeActivity home, View picker) {
        // The picker view's context is the picker activity, and its result intent is returned to
        // home as RESULT_OK.
        Activity activity = (Activity) picker.getContext();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(activity).getResultIntent());
    }

    /** The row of the challenge list with that title, once the list shows it (the own row has no view). */
    private static View rowTitled(ListView list, String title) {
        // A one-element array lets the lambda hand the row out; fresh row views are built on every
        // poll, and the last matching row wins.
        View[] found = new View[1];
        Backend.await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (row != null && title.equals(text(row, R.id.tv_title))) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Waits until the row exists, then builds a new view for it rather than returning the one on
     * screen.
     */
    private static View row(ListView list, int position) {
        Backend.await(() -> list.getAdapter().getCount() > position);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theChallengedAcceptsOneChallengeAndRefusesAnotherFromHisMessages() throws Exception {
        Backend.signIn("13900080801", "受邀者", "secret1");
        LoginEntity.Usermaps invited = SettingValues.getInstance().getLoginUser(MyApplication.nowContext);
        Backend.signIn("13900080802", "邀约者", "secret1");
        LoginEntity.Usermaps challenger = SettingValues.getInstance().getLoginUser(MyApplication.nowContext);
        HomeActivity home = start(HomeActivity.class, null);
        ListView people = challengeTab(home).getView().findViewById(R.id.lv_listView);
        // Two challenges to the same user give him two messages.
        challenge(home, people, "受邀者");
        challenge(home, people, "受邀者");

        SettingValues.getInstance().setLoginUser(invited);
        YZmsgActivity messages = start(YZmsgActivity.class, null);
        ListView list = messages.findViewById(R.id.yz_lv);
        // Both messages have to arrive; row 0 is the newer one.
        Backend.await(() -> list.getAdapter().getCount() == 2);
        View newest = row(list, 0);
        assertEquals("邀约者向你发起篮球约战", text(newest, R.id.yz_tv_challenge));
        assertEquals("周六来一场", text(newest, R.id.yz_tv_content));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.yz_msg_yes).getVisibility());
        // Accepts the newer challenge and refuses the older one.
        click(newest.findViewById(R.id.yz_msg_yes));
        click(row(list, 1).findViewById(R.id.yz_msg_no));
        Backend.settle();
        for (int i = 0; i < 2; i++) {
            // A message's obj_id is the match id in the server's store; the accepted match must be
            // at status 6 and the refused one at 4.
            String match = "" + ((YZmsgAdapter) list.getAdapter()).getItem(i).getObj_id();
            assertEquals(i == 0 ? 6 : 4, Backend.server().store.find("matches", "id", match).get("istatusNum").getAsInt());
        }
        // Closing and reopening loads the messages from the server again, now with their answers
        // shown.
        Screens.close(messages);
        ListView reread = start(YZmsgActivity.class, null).findViewById(R.id.yz_lv);
        assertEquals(View.VISIBLE, row(reread, 0).findViewById(R.id.yz_tv_consent).getVisibility());
        assertEquals(View.VISIBLE, row(reread, 1).findViewById(R.id.yz_tv_refuse).getVisibility());

        // Both sides see the accepted match first in their default list, and the refused one first
        // after ll_comments is tapped.
        for (LoginEntity.Usermaps side : new LoginEntity.Usermaps[]{invited, challenger}) {
            SettingValues.getInstance().setLoginUser(side);
            YZActivity mine = start(YZActivity.class, null);
            ListView matches = mine.findViewById(R.id.lv_listView);
            Backend.await(() -> matches.getAdapter() != null);
            assertEquals("已应战", text(row(matches, 0), R.id.tv_start));
            mine.findViewById(R.id.ll_comments).performClick();
            assertEquals("拒绝", text(row(matches, 0), R.id.tv_start));
            Screens.close(mine);
        }
    }

    @Test
    public void anAcceptedMatchOverIsWonAndScoresTheWinner() throws Exception {
        int defender = Backend.signIn("13900080901", "守擂者", "secret1");
        LoginEntity.Usermaps challenged = SettingValues.getInstance().getLoginUser(MyApplication.nowContext);
        int attacker = Backend.signIn("13900080902", "攻擂者", "secret1");
        LoginEntity.Usermaps challenger = SettingValues.getInstance().getLoginUser(MyApplication.nowContext);
        HomeActivity home = start(HomeActivity.class, null);
        ListView people = challengeTab(home).getView().findViewById(R.id.lv_listView);
        // Two challenges to the defender, both accepted below, so that each side can claim one.
        challenge(home, people, "守擂者");
        challenge(home, people, "守擂者");
        SettingValues.getInstance().setLoginUser(challenged);
        YZmsgActivity messages = start(YZmsgActivity.class, null);
        ListView list = messages.findViewById(R.id.yz_lv);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        click(row(list, 0).findViewById(R.id.yz_msg_yes));
        click(row(list, 1).findViewById(R.id.yz_msg_yes));
        Backend.settle();
        // the matches' time passes
        for (JsonObject match : Backend.server().store.table("matches")) {
            // The store is changed in place, so the next reads see both of the defender's matches
            // as finished.
            if (match.get("resp_user_id").getAsInt() == defender) match.addProperty("end_time", "2000-01-01 10:00:00");
        }

        // each side taps 胜利 on one match; the row reads from the challenger's side
        for (LoginEntity.Usermaps side : new LoginEntity.Usermaps[]{challenged, challenger}) {
            SettingValues.getInstance().setLoginUser(side);
            YZActivity mine = start(YZActivity.class, null);
            ListView matches = mine.findViewById(R.id.lv_listView);
            Backend.await(() -> matches.getAdapter() != null);
            mine.findViewById(R.id.ll_comments).performClick();
            // Uses the first row still reading PK: both rows read PK for the first side, and only
            // the unclaimed row does for the second.
            int open = "PK".equals(text(row(matches, 0), R.id.tv_start)) ? 0 : 1;
            View over = row(matches, open);
            assertEquals("PK", text(over, R.id.tv_start));
            assertEquals(View.VISIBLE, over.findViewById(R.id.btn_shengli).getVisibility());
            click(over.findViewById(R.id.btn_shengli));
            // So the challenged side's win shows as 失败 and the challenger's as 胜利.
            String result = side == challenged ? "失败" : "胜利";
            Backend.await(() -> result.equals(text(row(matches, open), R.id.tv_start)));
            // A match in the store now records this side as the winner.
            assertNotNull(Backend.server().store.find("matches", "win_user_id", "" + side.getUserid()));
            Screens.close(mine);
        }
        for (int user : new int[]{defender, attacker}) {
            // Each user won one match and ends with a score of 10.
            assertEquals(10, Backend.server().store.find("users", "userid", "" + user).get("score").getAsInt());
        }
    }

    @Test
    public void theChallengeListShowsTheSportAskedSortedByTheHeaderTapped() throws Exception {
        int badminton = Backend.signIn("13900081001", "只打羽毛球", "secret1");
        Backend.Events events = new Backend.Events();
        // With sport set to "2", this user is expected to drop out of the 篮球 list.
        new UserInfoBiz().updateInfo("sport", badminton, "", -1, -1, -1, -1, -1, -1, "2", "");
        events.take("sport");
        Backend.signIn("13900081002", "约战老手", "secret1");
        Backend.signIn("13900081003", "约战新手", "secret1");
        Backend.signIn("13900081004", "看榜人", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        View tab = challengeTab(home).getView();
        ListView people = tab.findViewById(R.id.lv_listView);
        // One challenge gives 约战老手 more challenges than 约战新手.
        challenge(home, people, "约战老手");
        List<String> titles = titles(people);
        assertFalse(titles.contains("只打羽毛球"));
        // Before any header tap, 约战新手 is listed above 约战老手.
        assertTrue(titles.indexOf("约战新手") < titles.indexOf("约战老手"));

        // Tapping the challenge-count header re-sorts the list; the wait ends once 约战老手 is listed
        // and the order differs from before.
        click(tab.findViewById(R.id.rl_yuezhannum));
        Backend.await(() -> titles(people).indexOf("约战老手") >= 0 && !titles(people).equals(titles));
        List<String> sorted = titles(people);
        click(tab.findViewById(R.id.rl_yuezhannum));
        Backend.settle();
        int newcomer = sorted.indexOf("约战新手");
        // After the re-sort, 约战老手 comes before 约战新手, or 约战新手 is not shown at all; the message
        // prints the list if the assert fails.
        assertTrue(sorted.toString(), newcomer < 0 || sorted.indexOf("约战老手") < newcomer);
    }

    /** The signed-in user challenges that one of the challenge list (the details as fill() gives them). */
    private void challenge(HomeActivity home, ListView people, String name) {
        rowTitled(people, name).findViewById(R.id.btn_yz).performClick();
        // Listening starts before details opens, so fill can take the replies posted during its
        // startup.
        Backend.Events events = new Backend.Events();
        YueZhanTeamOrPeoActivity details = start(YueZhanTeamOrPeoActivity.class, shadowOf(home).getNextStartedActivity());
        fill(details, events);
        click(details.findViewById(R.id.btn_yuezhan));
        // Confirms in the dialog, waits for the screen to finish and closes it before the next
        // challenge.
        DialogUtil.getBn_yes().performClick();
        Backend.await(details::isFinishing);
        Screens.close(details);
    }

    /** The titles of the challenge list's rows (the own row has no view). */
    private static List<String> titles(ListView list) {
        // Null rows (the viewer's own) are skipped, so indexes are positions among the other users
        // only.
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) titles.add(text(row, R.id.tv_title));
        }
        return titles;
    }
}
