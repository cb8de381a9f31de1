/*
 * Robolectric tests for the profile area: the "my" tab, level and badge screens, other users'
 * profiles, the profile editor, the signature, the sport index and identity and coach checks. Each
 * test signs a user in with signIn, opens screens through Screens.start and drives their views
 * with click. It then waits with Backend.await for the screen or the server record to change.
 * setUp must run first so that MyApplication.nowContext is set for the biz calls and DbManager.
 * tearDown runs the main looper and destroys every screen Screens.start opened, so no screen stays
 * registered into the next test.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mimetia.shangyuansport.activities.AccountActivity;
import com.mimetia.shangyuansport.activities.AuthCoachActivity;
import com.mimetia.shangyuansport.activities.AuthIDActivity;
import com.mimetia.shangyuansport.activities.AuthInfoActivity;
import com.mimetia.shangyuansport.activities.BadgeActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.InformationActivity;
import com.mimetia.shangyuansport.activities.LoginActivity;
import com.mimetia.shangyuansport.activities.LoveActivity;
import com.mimetia.shangyuansport.activities.MyLevelActivity;
import com.mimetia.shangyuansport.activities.MyLessonsActivity;
import com.mimetia.shangyuansport.activities.MySignatureActivity;
import com.mimetia.shangyuansport.activities.RegionSelectActivity;
import com.mimetia.shangyuansport.activities.SettingActivity;
import com.mimetia.shangyuansport.activities.SprotIndexActivity;
import com.mimetia.shangyuansport.activities.UpdateInformationActivity;
import com.mimetia.shangyuansport.activities.UpdateTinengActivity;
import com.mimetia.shangyuansport.activities.YZActivity;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.db.DbManager;
import com.mimetia.shangyuansport.entities.HxEntity;
import com.mimetia.shangyuansport.events.GetPictureResultEvent;
import com.mimetia.shangyuansport.fragments.MyFragment;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.norbenix.utils.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static com.mimetia.shangyuansport.Screens.close;
import static com.mimetia.shangyuansport.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Calls Backend.server() before each test and gives MyApplication.nowContext a fresh, fully
     * set up plain Activity, which signIn later passes to DbManager.
     */
    @Before
    public void setUp() throws Exception {
        Backend.server();
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before the screens are destroyed, so
        // posted work does not run against destroyed activities.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.closeAll();
    }

    /** Signs a new user in and keeps the chat record the login screen would keep. */
    private int signIn(String phone, String name) throws Exception {
        // Backend.signIn leaves the new user's hx_id in SettingValues; the HxEntity built from it
        // under the given name is stored through DbManager, and the user id is returned to the
        // caller.
        int id = Backend.signIn(phone, name, "secret1");
        HxEntity hx = new HxEntity();
        hx.setHx_id(SettingValues.getInstance().hx_id);
        hx.setHx_name(name);
        new DbManager(MyApplication.nowContext).addHx(hx);
        return id;
    }

    /** The activity that "from" started next, checked to be of the given type. */
    private static Intent next(Activity from, Class<?> type) {
        // Robolectric's getNextStartedActivity takes the intent off the queue, so calling next
        // twice for one click fails; with no started activity the intent is null and getComponent
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tap the view takes; the looper then runs, as ButterKnife takes no further tap until it has. */
    private static void click(View view) {
        // Fails the test when performClick reports the view took no tap, which is usually a
        // listener still blocked by an earlier tap.
        assertTrue(Screens.click(view));
    }

    private static void awaitToast(String text) {
        // Waits until the latest toast has exactly this text; an older toast with the same text
        // still counts.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ArrayList<String> picture() throws Exception {
        // Writes five bytes to a new temporary .jpg file and returns its absolute path in a
        // one-element list, the form GetPictureResultEvent and the biz upload calls take.
        File file = File.createTempFile("picture", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        out.close();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        return paths;
    }

    @Test
    public void myPageOffersLoginThenShowsTheUserAndOpensItsEntries() throws Exception {
        // Clears the logged-in user and the stored id and password, so the tab opens in its
        // logged-out state.
        SettingValues.getInstance().setLoginUser(null);
        SettingValues.getInstance().loginId = "";
        SettingValues.getInstance().loginPassword = "";
        HomeActivity home = start(HomeActivity.class, new Intent());
        click(home.findViewById(R.id.tab4));
        // The condition is already true, so this only lets Backend.await do whatever it does
        // between checks before the fragment is searched.
        Backend.await(() -> true);
        MyFragment my = null;
        // The last MyFragment in the manager's list wins; if there is none, my stays null and
        // getView throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) my = (MyFragment) fragment;
        }
        View view = my.getView();
        // While logged out, the info row opens LoginActivity instead of the profile screen.
        click(view.findViewById(R.id.ll_info));
        next(home, LoginActivity.class);

        signIn("13900020001", "阿远");
        // The fragment is not restarted: the test waits until the signed-in name reaches the
        // already shown view, then checks the phone and the title text.
        Backend.await(() -> "阿远".equals(((TextView) view.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("13900020001", ((TextView) view.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals("江湖白丁", ((TextView) view.findViewById(R.id.tv_call_name)).getText().toString());

        // Each click is followed by next, so a tap that opens the wrong screen fails at its own
        // step; the level intent is kept for later.
        click(view.findViewById(R.id.my_rl_appellation));
        Intent level = next(home, MyLevelActivity.class);
        click(view.findViewById(R.id.av_badge));
        next(home, BadgeActivity.class);
        click(view.findViewById(R.id.av_sport));
        next(home, SprotIndexActivity.class);
        click(view.findViewById(R.id.ll_info));
        next(home, InformationActivity.class);
        click(view.findViewById(R.id.rl_right));
        next(home, SettingActivity.class);
        click(view.findViewById(R.id.av_yz));
        next(home, YZActivity.class);
        click(view.findViewById(R.id.ll_balance));
        next(home, AccountActivity.class);
        click(view.findViewById(R.id.av_classroom));
        next(home, MyLessonsActivity.class);
        // This user has no identity check yet, so the coach entry shows a toast instead of
        // starting a screen.
        click(view.findViewById(R.id.au_coach));
        awaitToast("请先进行身份认证");

        // job 5: the level screen shows the score, the next level's score and the level's name
        MyLevelActivity levelScreen = start(MyLevelActivity.class, level);
        assertEquals("0", Screens.text(levelScreen, R.id.tv_current_score));
        assertEquals("100", Screens.text(levelScreen, R.id.tv_total_score));
        assertEquals("江湖白丁", Screens.text(levelScreen, R.id.tv_call_name));
    }

    @Test
    public void badgesShowTheEarnedLevelAndTheOthersByKind() throws Exception {
        signIn("13900020002", "徽章");
        BadgeActivity badges = start(BadgeActivity.class, new Intent());
        AdapterView<?> mine = (AdapterView<?>) badges.findViewById(R.id.badge_gv_have);
        // Waits for the network reply to set an adapter on the earned grid before the three grids
        // are counted: 1 earned, 4 in one kind and 2 in the other.
        Backend.await(() -> mine.getAdapter() != null);
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals(4, ((AdapterView<?>) badges.findViewById(R.id.badge_gv_chengwei)).getAdapter().getCount());
        assertEquals(2, ((AdapterView<?>) badges.findViewById(R.id.badge_gv_ljs)).getAdapter().getCount());
    }

    @Test
    public void anotherUsersProfileShowsTheirDetails() throws Exception {
        // The first user signed in is the profile owner; their id is passed as a string to the
        // feed post and as an int to the group call.
        int other = signIn("13900020003", "别人");
        // the other user posts a picture and makes a group, as the feed and group screens do
        Backend.Events events = new Backend.Events();
        new JiangHuBiz().publicJiangHu("post", other + "", "打球", "1", picture(), null, null, null, "1", null);
        new QunBiz().requestCreateGroup("group", new File(picture().get(0)), other, 1, "周末篮球", "海淀", "1", "", 116.3, 39.9);
        assertTrue(events.take("post").isSuccess());
        assertTrue(events.take("group").isSuccess());
        // Unregisters the collector from the network bus, so later events in this test do not
        // reach it.
        EventBus.getInstance().getNetworkBus().unregister(events);

        signIn("13900020004", "看客");
        // A second user signs in and views the first through the "g_id" extra, so the screen shows
        // someone else's data rather than the signed-in user's.
        InformationActivity info = start(InformationActivity.class, new Intent().putExtra("g_id", other));
        Backend.await(() -> "别人".equals(Screens.text(info, R.id.tv_name)));
        // One group made gives a count of "1", and one posted picture gives exactly one child in
        // the image strip.
        assertEquals("1", Screens.text(info, R.id.tv_qun_num));
        assertEquals(1, ((ViewGroup) info.findViewById(R.id.ll_imglist)).getChildCount());
        ListView groups = (ListView) info.findViewById(R.id.lv_qun);
        // Builds the first row through the adapter directly, with no recycled view, so it does not
        // depend on the ListView having been laid out.
        View row = groups.getAdapter().getView(0, null, groups);
        assertEquals("周末篮球", ((TextView) row.findViewById(R.id.group_name)).getText().toString());
    }

    @Test
    public void editedProfileIsSavedAndShownOnReturn() throws Exception {
        // The user id is kept to read the stored weight back from the server store at the end.
        int id = signIn("13900020005", "旧名");
        InformationActivity info = start(InformationActivity.class, new Intent());
        Backend.await(() -> "旧名".equals(Screens.text(info, R.id.tv_name)));
        click(info.findViewById(R.id.rl_right));
        // The edit screen is started from the intent the right-hand title button queued on the
        // info screen.
        UpdateInformationActivity edit = start(UpdateInformationActivity.class, next(info, UpdateInformationActivity.class));

        ((EditText) edit.findViewById(R.id.information_tv_content)).setText("新名");
        // age on the wheel: scroll to "25" and confirm; weight on two wheels: "68" and ".5"
        View pop = popup(edit, R.id.information_age);
        // Index 15 on the single age wheel is the item the comment above names as 25, confirmed
        // with the popup's yes button.
        pick(pop, R.id.wheel_view_wv, 15);
        click(pop.findViewById(R.id.wv_yes));
        View weight = popup(edit, R.id.information_weight);
        // Weight uses two wheels, whole part then fraction: index 48 and index 5 give the 68 and
        // .5 that the field then shows as "68.5 kg".
        pick(weight, R.id.wheel_view_wv1, 48);
        pick(weight, R.id.wheel_view_wv2, 5);
        click(weight.findViewById(R.id.wv_yes));
        assertEquals("68.5 kg", text(edit.findViewById(R.id.information_weight)));

        // region
        click(edit.findViewById(R.id.information_city));
        // The region result is sent back by hand below, so this intent is kept to pair the result
        // with its request.
        Intent regionIntent = next(edit, RegionSelectActivity.class);
        RegionSelectActivity region = start(RegionSelectActivity.class, regionIntent);
        AdapterView<?> grid = (AdapterView<?>) region.findViewById(R.id.region_select_gv);
        Backend.await(() -> grid.getAdapter() != null);
        // Clicks the grid item at position 1 with no view; that choice later shows as the city
        // "北京市朝阳区".
        grid.performItemClick(null, 1, 0);
        // No real activity stack exists, so the region screen's result code and data are handed to
        // the editor's onActivityResult here.
        shadowOf(edit).receiveResult(regionIntent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        // Destroys the region screen as the system would once it has finished, which takes it off
        // Screens' list.
        close(region);

        // interests
        click(edit.findViewById(R.id.information_love));
        Intent loveIntent = next(edit, LoveActivity.class);
        LoveActivity love = start(LoveActivity.class, loveIntent);
        AdapterView<?> cards = (AdapterView<?>) love.findViewById(R.id.main_gv_sys);
        Backend.await(() -> cards.getAdapter() != null);
        // Selects cards at positions 0 and 2; after saving, the info screen shows exactly those
        // two labels in that order.
        cards.performItemClick(null, 0, 0);
        cards.performItemClick(null, 2, 0);
        click(love.findViewById(R.id.title_iv_right));
        // As with the region, the interests result has to be delivered to the editor by hand.
        shadowOf(edit).receiveResult(loveIntent, shadowOf(love).getResultCode(), shadowOf(love).getResultIntent());
        close(love);

        // avatar, as GetPictureActivity hands it back
        EventBus.getInstance().getNetworkBus().post(new GetPictureResultEvent(true, picture()));
        // The avatar upload shows the same success toast as the final save, so the save below is
        // checked by the screen finishing, not only by the toast.
        Backend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        click(edit.findViewById(R.id.title_iv_right));
        // The editor finishes itself after a successful save; close then destroys it so the info
        // screen can refresh on return.
        Backend.await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        close(edit);
        // The info screen picks up the new name, the age 25 and the two interest labels once the
        // editor is gone.
        Backend.await(() -> "新名".equals(Screens.text(info, R.id.tv_name)));
        assertEquals("25", Screens.text(info, R.id.tv_age));
        LinearLayout labels = (LinearLayout) info.findViewById(R.id.ll_cards);
        assertEquals(2, labels.getChildCount());
        assertEquals("篮球", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("足球", ((TextView) labels.getChildAt(1)).getText().toString());
        // Opening the editor a second time checks that city and weight are loaded back from the
        // server, not kept from the first editor.
        UpdateInformationActivity again = start(UpdateInformationActivity.class,
                clickAndNext(info, R.id.rl_right, UpdateInformationActivity.class));
        Backend.await(() -> "北京市朝阳区".equals(text(again.findViewById(R.id.information_city))));
        // The weight is also read from the stored user record: 68.5 exactly, with zero tolerance.
        assertEquals(68.5, Backend.server().store.find("users", "userid", "" + id).get("weight").getAsDouble(), 0);
        assertEquals("68.5 kg", text(again.findViewById(R.id.information_weight)));
    }

    /** Taps a field of the profile editor and returns the wheel popup it opens. */
    private static View popup(Activity edit, int field) {
        // The field's tap opens a popup; 100 ms of looper time lets it appear before Robolectric's
        // latest popup window is read.
        click(edit.findViewById(field));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Scrolls the popup's wheel to the item at that index, as a finger does, and lets it settle. */
    private static void pick(View pop, int id, int index) {
        // The wheel's first child holds the items; the first item is measured unspecified because
        // no layout pass has sized it.
        ViewGroup wheel = (ViewGroup) pop.findViewById(id);
        View item = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0);
        item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Scrolls by index times item height, so for index 15 and an item h pixels tall the wheel
        // moves 15h pixels.
        wheel.scrollTo(0, index * item.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at the new scroll position makes the wheel settle on the item there;
        // 200 ms of looper time lets that finish.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String text(View view) {
        // Profile fields are compound views, and their value is shown in an inner
        // information_tv_content text view.
        return ((TextView) view.findViewById(R.id.information_tv_content)).getText().toString();
    }

    private static Intent clickAndNext(Activity activity, int id, Class<?> type) {
        // Taps the view and returns the intent it started, failing if that intent is of another
        // type.
        click(activity.findViewById(id));
        return next(activity, type);
    }

    @Test
    public void signatureCountsItsLettersAndIsShownOnceSaved() throws Exception {
        // The signature row on the info screen opens the signature editor; the saved text is then
        // checked on the info screen itself.
        signIn("13900020006", "签名");
        InformationActivity info = start(InformationActivity.class, new Intent());
        Backend.await(() -> "签名".equals(Screens.text(info, R.id.tv_name)));
        MySignatureActivity sign = start(MySignatureActivity.class,
                clickAndNext(info, R.id.my_information_ll_signature, MySignatureActivity.class));
        ((EditText) sign.findViewById(R.id.et_my_signature)).setText("天天打球");
        // The counter shows typed letters over the limit: four letters give "4/30".
        assertEquals("4/30", Screens.text(sign, R.id.tv_count));
        click(sign.findViewById(R.id.title_iv_right));
        Backend.await(sign::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the save the editor finishes, and the info screen shows the new signature without
        // being restarted.
        Backend.await(() -> "天天打球".equals(Screens.text(info, R.id.tv_signature)));
    }

    @Test
    public void aSignatureOverThirtyLettersIsRefused() throws Exception {
        // Started with no extras and no info screen behind it, since only the refusal is checked.
        signIn("13900020007", "长签名");
        MySignatureActivity sign = start(MySignatureActivity.class, new Intent());
        ((EditText) sign.findViewById(R.id.et_my_signature)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        // Thirty-one letters give "31/30"; the counter does not cap the input.
        assertEquals("31/30", Screens.text(sign, R.id.tv_count));
        click(sign.findViewById(R.id.title_iv_right));
        // Saving over the limit shows the refusal toast and leaves the screen open.
        awaitToast("个性签名不能超过30个字");
        assertFalse(sign.isFinishing());
    }

    @Test
    public void sportIndexShowsTheCardsAndKeepsUpdatedSkills() throws Exception {
        // The new user's sport index starts with three cards and five skill rows.
        signIn("13900020008", "运动");
        SprotIndexActivity index = start(SprotIndexActivity.class, new Intent());
        LinearLayout cards = (LinearLayout) index.findViewById(R.id.ll_cards);
        // Waits until the cards are filled from the network reply before counting them.
        Backend.await(() -> cards.getChildCount() > 0);
        assertEquals(3, cards.getChildCount());
        assertEquals("篮球", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card)).getText().toString());
        ListView skills = (ListView) index.findViewById(R.id.lv_yundongtiao);
        assertEquals(5, skills.getAdapter().getCount());

        // The update intent is kept so the skill editor's result can be delivered back to the
        // index later.
        Intent updateIntent = clickAndNext(index, R.id.btn_update, UpdateTinengActivity.class);
        UpdateTinengActivity update = start(UpdateTinengActivity.class, updateIntent);
        // Works on the first skill bar: its track takes the touch, its thumb and its number show
        // the result.
        View bar = ((ViewGroup) update.findViewById(R.id.ll_update_tineng)).getChildAt(0);
        View track = bar.findViewById(R.id.iv_bg);
        long now = SystemClock.uptimeMillis();
        // Touches the track at half the screen width, a point that should set a value other than
        // 0, which the check below requires.
        float x = index.getResources().getDisplayMetrics().widthPixels / 2f;
        track.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        View thumb = bar.findViewById(R.id.iv_seek);
        // The thumb is shown while the touch is handled and hidden again after 500 ms of looper
        // time.
        assertEquals(View.VISIBLE, thumb.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, thumb.getVisibility());
        String value = ((TextView) bar.findViewById(R.id.tineng_tv_num)).getText().toString();
        // Keeps the shown value so the index's first skill row can later be checked against it.
        assertFalse("0".equals(value));
        click(update.findViewById(R.id.tv_update_tineng_save));
        Backend.await(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Hands the index the editor's result code with no data, the way onActivityResult gets it;
        // the index then reloads and shows the saved value in its first row.
        shadowOf(index).receiveResult(updateIntent, shadowOf(update).getResultCode(), null);
        Backend.await(() -> {
            View first = skills.getAdapter().getView(0, null, skills);
            return value.equals(((TextView) first.findViewById(R.id.tineng_tv_num)).getText().toString());
        });
        // Reloading the skills leaves the three cards as they were, with no repeats.
        assertEquals(3, cards.getChildCount());
    }

    @Test
    public void identityThenCoachApplicationShowTheirStatus() throws Exception {
        // A user with no identity check: the coach entry on the auth screen first answers with a
        // toast.
        signIn("13900020009", "教练");
        AuthInfoActivity auth = start(AuthInfoActivity.class, new Intent());
        click(auth.findViewById(R.id.ll_coach_imgs));
        awaitToast("请先进行身份认证");

        // The identity row opens the identity form; name, ID number and one posted picture are
        // filled in before submitting.
        AuthIDActivity id = start(AuthIDActivity.class, clickAndNext(auth, R.id.iv_id, AuthIDActivity.class));
        ((EditText) id.findViewById(R.id.et_name)).setText("张三");
        ((EditText) id.findViewById(R.id.et_id)).setText("11010519900307123X");
        // The picture must be posted before the submit, as the form takes it from the bus.
        EventBus.getInstance().getNetworkBus().post(new GetPictureResultEvent(true, picture()));
        click(id.findViewById(R.id.btn_ok));
        Backend.await(id::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        // A new auth screen loads the checked state; shown is a copy that the lambdas can capture,
        // since auth is reassigned.
        auth = start(AuthInfoActivity.class, new Intent());
        AuthInfoActivity shown = auth;
        Backend.await(() -> "张三".equals(Screens.text(shown, R.id.txt_person)));
        click(auth.findViewById(R.id.ll_coach_imgs));
        // The coach form starts only after the identity state has loaded, so the test waits for a
        // started activity before taking it.
        Backend.await(() -> shadowOf(shown).peekNextStartedActivity() != null);
        AuthCoachActivity coach = start(AuthCoachActivity.class, next(auth, AuthCoachActivity.class));
        LinearLayout sports = (LinearLayout) coach.findViewById(R.id.ll_cards);
        // Waits for the sport check boxes to be filled from the server before ticking one.
        Backend.await(() -> sports.getChildCount() > 0);
        ((EditText) coach.findViewById(R.id.et_card_num)).setText("6222020200112233445");
        ((EditText) coach.findViewById(R.id.et_card_user)).setText("张三");
        // Submitting without a bank name sets the not-null error on the bank field instead of
        // sending the form.
        click(coach.findViewById(R.id.btn_ok));
        EditText bank = (EditText) coach.findViewById(R.id.et_bank);
        assertEquals(coach.getString(R.string.valid_notnull_error), String.valueOf(bank.getError()));
        // With the bank filled in, the second sport ticked and a picture posted, the submission
        // succeeds and the screen finishes.
        bank.setText("工商银行海淀支行");
        ((CheckBox) sports.getChildAt(1)).setChecked(true);
        EventBus.getInstance().getNetworkBus().post(new GetPictureResultEvent(true, picture()));
        click(coach.findViewById(R.id.btn_ok));
        Backend.await(coach::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        AuthInfoActivity after = start(AuthInfoActivity.class, new Intent());
        // A new auth screen then shows the coach application as pending, the text "审核中".
        Backend.await(() -> "审核中".equals(Screens.text(after, R.id.tv_coach)));
    }

    @Test
    public void aMalformedIdNumberIsRefused() throws Exception {
        // Same form as the identity check but with a five-digit ID number, which is refused before
        // any submit.
        signIn("13900020010", "错号");
        AuthIDActivity id = start(AuthIDActivity.class, new Intent());
        ((EditText) id.findViewById(R.id.et_name)).setText("李四");
        ((EditText) id.findViewById(R.id.et_id)).setText("12345");
        EventBus.getInstance().getNetworkBus().post(new GetPictureResultEvent(true, picture()));
        click(id.findViewById(R.id.btn_ok));
        // The format toast appears and the form stays open.
        awaitToast("身份证号码格式错误");
        assertFalse(id.isFinishing());
    }
}
