/*
 * Robolectric tests for the Discover tab (tab3 of HomeActivity). They check that each entry opens
 * its screen, that a logged-out user is asked to log in, and that the rankings order users by
 * match wins. Setup starts the Backend server and gives MyApplication.nowContext a bare Activity,
 * and teardown closes every screen. The ranking test builds its state through the biz classes
 * against Backend, waiting for each callback by its tag with Events.take. It then starts
 * RankActivity from the intent that HomeActivity queued.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.HuoDongCentreActivity;
import com.mimetia.shangyuansport.activities.LoginActivity;
import com.mimetia.shangyuansport.activities.NearbyPeoActivity;
import com.mimetia.shangyuansport.activities.NearbyQunActivity;
import com.mimetia.shangyuansport.activities.RankActivity;
import com.mimetia.shangyuansport.activities.ShopActivity;
import com.mimetia.shangyuansport.activities.SplendidPhotoActivity;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.bizs.MessageBiz;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.SysMsgEntity;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.mimetia.shangyuansport.Screens.click;
import static com.mimetia.shangyuansport.Screens.start;
import static com.mimetia.shangyuansport.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void setUp() throws Exception {
        Backend.server();
        MyApplication.nowContext = start(Activity.class, null);
    }

    @After
    public void tearDown() {
        // Screens left open would answer the bus for the next test's requests
        Screens.closeAll();
    }

    @Test
    public void eachEntryOpensItsScreenAndALoggedOutUserIsAskedToLogIn() throws Exception {
        // A signed-in user lets the entries open their screens directly, with no login prompt.
        Backend.signIn("13900070101", "发现一", "secret1");
        HomeActivity home = discover();
        int[] entries = {R.id.find_rl_fujinren, R.id.find_rl_fujinqun, R.id.find_rl_integral, R.id.find_rl_hdzx,
                R.id.find_rl_phb, R.id.find_rl_splendid};
        Class<?>[] opened = {NearbyPeoActivity.class, NearbyQunActivity.class, ShopActivity.class,
                HuoDongCentreActivity.class, RankActivity.class, SplendidPhotoActivity.class};
        // Each click queues one intent and getNextStartedActivity pops it, so entries and opened
        // must stay paired index by index.
        for (int i = 0; i < entries.length; i++) {
            click(home.findViewById(entries[i]));
            assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Clearing the login user makes the ranking entry show the confirmation dialog instead of
        // opening RankActivity.
        SettingValues.getInstance().setLoginUser(null);
        SettingValues.canOpenLogin = true;
        click(home.findViewById(R.id.find_rl_phb));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("该功能需要，是否登陆？", ((TextView) ask.findViewById(R.id.alert_exit_tv)).getText().toString());
        click(ask.findViewById(R.id.alert_exit_yes));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // canOpenLogin is static, so it is set back to true and later tests start from the same
        // state.
        SettingValues.canOpenLogin = true;
    }

    @Test
    public void rankingsRankFriendsAndAllUsersByTheScoresWonInMatches() throws Exception {
        int friend = Backend.signIn("13900070102", "排名好友", "secret1");
        int other = Backend.signIn("13900070103", "排名高手", "secret1");
        int me = Backend.signIn("13900070104", "排名自己", "secret1");
        Backend.Events events = new Backend.Events();
        // Befriending takes three steps: me applies, friend reads the first system message to get
        // its id, and friend agrees with that id and flag 1.
        new FriendBiz().applyAddFriend("apply", me, friend, "");
        events.take("apply");
        new MessageBiz().querySysMsg("sys", friend, 1, 10);
        int msgId = ((List<SysMsgEntity.SystemEntity>) events.take("sys").getData()).get(0).getMsgId();
        new FriendBiz().isAddFriend("agree", friend, me, 1, msgId);
        events.take("agree");
        // The second id in each pair wins. Here other wins twice, and friend and me win once each,
        // so at 10 points a win other has 20 while friend and me have 10 each.
        for (int[] match : new int[][]{{me, other}, {friend, other}, {other, friend}, {other, me}}) {
            win(events, match[0], match[1]);
        }
        HomeActivity home = discover();
        click(home.findViewById(R.id.find_rl_phb));
        // RankActivity is started from the captured intent so it gets whatever extras HomeActivity
        // put in.
        RankActivity rank = start(RankActivity.class, shadowOf(home).getNextStartedActivity());

        View tab = shownTab(rank);
        // The first tab lists only me and my friend, both on 10 points. Friend comes first, so my
        // rank shows as 2.
        assertEquals("2", text(tab, R.id.tv_paiming_num));
        assertEquals("10", text(tab, R.id.tv_fen));
        assertEquals("排名好友 排名自己", names(tab));

        // The sport and platform tabs include all users, so other leads with 20. My shown rank
        // must equal my list position plus one.
        for (int header : new int[]{R.id.tv_rank_sport, R.id.tv_rank_pingtai}) {
            click(rank.findViewById(header));
            tab = shownTab(rank);
            List<String> names = Arrays.asList(names(tab).split(" "));
            assertEquals("排名高手", names.get(0));
            assertTrue(names.indexOf("排名好友") < names.indexOf("排名自己"));
            assertEquals(names.indexOf("排名自己") + 1 + "", text(tab, R.id.tv_paiming_num));
            assertEquals("10", text(tab, R.id.tv_fen));
        }
    }

    /** The challenger challenges the winner, who accepts; once its time has passed the win is reported from 我的约战. */
    private static void win(Backend.Events events, int challenger, int winner) throws Exception {
        YueZhan yueZhan = new YueZhan();
        yueZhan.peoToPeoYueZhan("send", challenger, winner, "", "", 116.31, 39.98, "2026-01-01 08:00:00", "2026-01-01 10:00:00", 0, 1, 1);
        events.take("send");
        List<JsonObject> matches = Backend.server().store.table("matches");
        // The newest row of the matches table is taken as the match just sent.
        JsonObject match = matches.get(matches.size() - 1);
        yueZhan.requestChangeMatch("accept", match.get("id").getAsInt(), 6, winner);
        events.take("accept");
        // Moving the stored end time into the past lets getMatchend report the result.
        match.addProperty("end_time", "2000-01-01 10:00:00");
        yueZhan.getMatchend("end", match.get("id").getAsInt(), winner, challenger, "我胜利了");
        events.take("end");
    }

    private HomeActivity discover() {
        HomeActivity home = start(HomeActivity.class, null);
        click(home.findViewById(R.id.tab3));
        return home;
    }

    /** The shown ranking tab's view, once its list is loaded. */
    private static View shownTab(RankActivity rank) {
        Backend.await(() -> true);
        Fragment fragment = rank.getSupportFragmentManager().findFragmentById(R.id.fl_rank);
        ListView list = fragment.getView().findViewById(R.id.friend_rank_lv);
        // The list loads asynchronously, so the test waits until the adapter has rows before
        // reading them.
        Backend.await(() -> list.getAdapter().getCount() > 0);
        return fragment.getView();
    }

    private static String names(View tab) {
        ListView list = tab.findViewById(R.id.friend_rank_lv);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Names are joined with single spaces in adapter order. Each row view is built fresh
            // by passing a null convert view.
            names.append(i > 0 ? " " : "").append(text(list.getAdapter().getView(i, null, list), R.id.tv_name));
        }
        return names.toString();
    }
}
