/*
 * Drives the event screens end to end under Robolectric: the tests sign users in through Backend,
 * create events either directly with ActivityBiz or through the three create screens, then open
 * lists, details, sign-up and map screens and check what they show. Robolectric does not launch
 * started activities, so each next screen is started by hand from the intent its caller recorded,
 * and results are handed back with receiveResult. Backend.await and Backend.settle are called
 * before assertions that read data a screen loads. All tests share one setup:
 * MyApplication.nowContext set to a bare activity and a simulated GPS fix. Screens.closeAll runs
 * after each test.
 */
package com.mimetia.shangyuansport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimetia.shangyuansport.activities.ADParticularsActivity;
import com.mimetia.shangyuansport.activities.BDMapActivity;
import com.mimetia.shangyuansport.activities.CreateHuoDongFirstActivity;
import com.mimetia.shangyuansport.activities.CreateHuoDongSecondActivity;
import com.mimetia.shangyuansport.activities.CreateHuoDongThirdActivity;
import com.mimetia.shangyuansport.activities.GetPictureActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.HuoDongBaoMingActivity;
import com.mimetia.shangyuansport.activities.HuoDongCentreActivity;
import com.mimetia.shangyuansport.activities.HuoDongParticularActivity;
import com.mimetia.shangyuansport.activities.HuoDongPeopleActivity;
import com.mimetia.shangyuansport.activities.MyHuoDongActivity;
import com.mimetia.shangyuansport.activities.ShangHuoDongActivity;
import com.mimetia.shangyuansport.activities.YueZhanSelectExercise;
import com.mimetia.shangyuansport.bizs.ActivityBiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.mimetia.shangyuansport.Screens.click;
import static com.mimetia.shangyuansport.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens.HaidianGeocoder is installed as a Robolectric shadow for every test in the class, so the
 * screens that read the simulated fix run against it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.HaidianGeocoder.class)
public class EventsTest {

    @Before
    public void setUp() throws Exception {
        // Called ahead of every other step; the same Backend.server() later gives access to the
        // store that tests read back by title.
        Backend.server();
        // Set before any test code runs, so that it is already set when helpers like release call
        // ActivityBiz with no app screen open.
        MyApplication.nowContext = start(Activity.class, null);
        // The device stands in Beijing (city 1 of the seed)
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the fix is simulated, so screens that use location
        // don't stop at a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix must carry a current time. Its 39.98, 116.31 are the coordinates the
        // created-event test later expects to find stored.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.98);
        location.setLongitude(116.31);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(location);
    }

    @Test
    public void eventCentreShowsAdvertsAndCityEventsAndAnAdvertOpensItsDetails() throws Exception {
        int me = Backend.signIn("13900070001", "活动一", "secret1");
        HuoDongCentreActivity centre = openCentre();
        ViewPager adverts = centre.findViewById(R.id.vp_guide);
        // Two adverts are expected from the data Backend starts with.
        assertEquals(2, adverts.getAdapter().getCount());
        ListView city = centre.findViewById(R.id.lv_city_activit);
        assertTrue(titles(city).contains("城市杯篮球赛"));
        // Released only after the centre has loaded, so it can appear only after a refresh.
        // pullDown triggers one, and the await expects the new event at row 0, newest first.
        release(me, "新开的夜骑", "0", 0);
        pullDown(centre.findViewById(R.id.swipyrefresh), city);
        Backend.await(() -> titles(city).get(0).equals("新开的夜骑"));

        // The click records the start of ADParticularsActivity, and the test starts that screen
        // itself from the captured intent.
        click(adverts.getChildAt(0));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ADParticularsActivity.class.getName(), next.getComponent().getClassName());
        ADParticularsActivity ad = start(ADParticularsActivity.class, next);
        TextView title = ad.findViewById(R.id.gg_tv_title);
        Backend.await(() -> title.getText().length() > 0);
        assertEquals("城市杯篮球赛开始报名", title.getText().toString());
        // An advert id with no matching advert. After settle the title is still empty, and the
        // screen has not failed.
        ADParticularsActivity missing = start(ADParticularsActivity.class, new Intent().putExtra("adve_id", 999999));
        Backend.settle();
        assertEquals("", ((TextView) missing.findViewById(R.id.gg_tv_title)).getText().toString());
    }

    @Test
    public void moreListsThePlatformEventsAndMyEventsListWhatIReleased() throws Exception {
        int me = Backend.signIn("13900070002", "活动二", "secret1");
        // Released before the centre opens, so it is already in the data when the lists load.
        release(me, "周末足球赛", "10", 0);
        HuoDongCentreActivity centre = openCentre();

        click(centre.findViewById(R.id.tv_shanghuodong_more));
        ShangHuoDongActivity more = start(ShangHuoDongActivity.class, shadowOf(centre).getNextStartedActivity());
        ListView list = more.findViewById(R.id.lv_city_activit);
        Backend.await(() -> list.getAdapter() != null);
        // The more screen lists exactly the two platform events in this order. The event just
        // released by this user is not among them.
        assertEquals(Arrays.asList("羽毛球公开课", "城市杯篮球赛"), titles(list));

        click(centre.findViewById(R.id.title_iv_right));
        MyHuoDongActivity mine = start(MyHuoDongActivity.class, shadowOf(centre).getNextStartedActivity());
        ListView myList = mine.findViewById(R.id.lv_my_huodong);
        Backend.await(() -> myList.getAdapter().getCount() > 0);
        View row = myList.getAdapter().getView(0, null, myList);
        assertEquals("周末足球赛", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Row 0 of the user's own list is the released event, labelled with the initiator text.
        assertEquals("我是发起者", ((TextView) row.findViewById(R.id.tv_shanghuodong)).getText().toString());
    }

    @Test
    public void detailsShowTheEventAndWhoSignsUpIsAmongItsPeople() throws Exception {
        int owner = Backend.signIn("13900070003", "发起人", "secret1");
        int id = release(owner, "夜跑团", "0", 0);
        // The second sign-in makes another user current, so the details screen below is seen by
        // someone other than the owner.
        Backend.signIn("13900070004", "报名人", "secret1");
        HuoDongParticularActivity details = openDetails(id);
        // maxNum "0" shows as no limit. The 1 counts the owner alone, as the people list later
        // shows 2 entries after one sign-up.
        assertEquals("1 / ∞", ((TextView) details.findViewById(R.id.tv_canyu_renshu)).getText().toString());
        assertEquals("篮球", ((TextView) details.findViewById(R.id.tv_biaoqian)).getText().toString());

        click(details.findViewById(R.id.ll_address));
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(BDMapActivity.class.getName(), map.getComponent().getClassName());
        // The extra is a string, copied from the latitude that release passed.
        assertEquals("39.98", map.getStringExtra("lat"));

        assertEquals("恭喜，报名成功！", signUp(details, "13900070004"));
        click(details.findViewById(R.id.ll_canyurenshu));
        HuoDongPeopleActivity people = start(HuoDongPeopleActivity.class, shadowOf(details).getNextStartedActivity());
        ListView list = people.findViewById(R.id.lv_huodong_people);
        Backend.await(() -> list.getAdapter() != null);
        // Owner plus the new sign-up. The sign-up is row 1, so the owner is listed first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("报名人", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void signUpsAreRefusedTwiceWhenFullWithABadPhoneOrPastTheDeadline() throws Exception {
        int owner = Backend.signIn("13900070005", "发起人二", "secret1");
        // A limit of 2 with needPhone 1. The owner already fills one place, so a single sign-up
        // makes the event full.
        int id = release(owner, "双人羽毛球", "2", 1);
        HuoDongParticularActivity own = openDetails(id);
        // The owner gets no sign-up button on their own event.
        assertEquals(View.GONE, own.findViewById(R.id.btn_baoming).getVisibility());

        Backend.signIn("13900070006", "报名人二", "secret1");
        HuoDongParticularActivity details = openDetails(id);
        // A malformed phone is refused before any place is taken, so the next, valid sign-up still
        // fits.
        assertEquals("请填写正确的手机号", signUp(details, "123"));
        assertEquals("恭喜，报名成功！", signUp(details, "13900070006"));
        assertEquals("您已报名该活动", signUp(details, "13900070006"));
        Backend.signIn("13900070007", "报名人三", "secret1");
        // The owner plus 报名人二 reach the limit of 2, so the third user is refused as full.
        assertEquals("名额已满", signUp(openDetails(id), "13900070007"));
        // A seeded event looked up by title in Backend's store. Sign-up to it is expected to be
        // refused as past its deadline.
        int past = Backend.server().store.find("activities", "title", "羽毛球公开课").get("id").getAsInt();
        assertEquals("报名已截止", signUp(openDetails(past), "13900070007"));
    }

    @Test
    public void anEventCreatedInThreeStepsShowsInTheLists() throws Exception {
        Backend.signIn("13900070008", "创建人", "secret1");
        HuoDongCentreActivity centre = openCentre();
        click(centre.findViewById(R.id.tv_create_huodong));
        CreateHuoDongFirstActivity first = start(CreateHuoDongFirstActivity.class, shadowOf(centre).getNextStartedActivity());
        // The condition holds at once, so the call is made only for what await does around the
        // check before the type row is clicked.
        Backend.await(() -> true);
        click(first.findViewById(R.id.rl_type));
        Intent typeIntent = shadowOf(first).getNextStartedActivity();
        YueZhanSelectExercise types = start(YueZhanSelectExercise.class, typeIntent);
        ListView typeList = types.findViewById(R.id.listView);
        Backend.await(() -> typeList.getAdapter() != null);
        // Picks position 1 of the exercise list. The type shown afterwards is 羽毛球.
        typeList.performItemClick(null, 1, 1);
        // The picker's result intent is delivered back to the first step by hand, with the intent
        // that started it.
        shadowOf(first).receiveResult(typeIntent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        click(first.findViewById(R.id.rl_start_time));
        // Confirms the date popup the start-time row just opened. The end time below does the
        // same.
        pickDate();
        click(first.findViewById(R.id.rl_end_time));
        pickDate();
        click(first.findViewById(R.id.rl_address));
        Intent mapIntent = shadowOf(first).getNextStartedActivity();
        BDMapActivity map = start(BDMapActivity.class, mapIntent);
        ((EditText) map.findViewById(R.id.bdmap_et_address)).setText("北京市海淀区羽毛球馆");
        click(map.findViewById(R.id.bdmap_tv_ok));
        // This first map result is what the event keeps: the typed address, and the coordinates of
        // the fix at that moment.
        shadowOf(first).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // the device moves on; a second look at the map, left without a pick, finds it there
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(39.9);
        moved.setLongitude(116.4);
        moved.setTime(System.currentTimeMillis() + 1000);
        // A new fix is simulated through the first step's own LocationManager.
        shadowOf((LocationManager) first.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);
        click(first.findViewById(R.id.rl_address));
        // This second map screen is never answered, so the first step keeps the earlier place. The
        // await only shows that the map reads the new fix.
        BDMapActivity again = start(BDMapActivity.class, shadowOf(first).getNextStartedActivity());
        Backend.await(() -> "纬度 39.9, 经度 116.4".equals(((TextView) again.findViewById(R.id.bdmap_tv_latlng)).getText().toString()));
        assertEquals("羽毛球", ((TextView) first.findViewById(R.id.tv_leixing)).getText().toString());
        click(first.findViewById(R.id.title_iv_right));

        CreateHuoDongSecondActivity second = start(CreateHuoDongSecondActivity.class, shadowOf(first).getNextStartedActivity());
        ((EditText) second.findViewById(R.id.et_huodong_name)).setText("周三羽毛球");
        // A name is set but the details are empty and there is no poster. The poster message is
        // the one shown, so that check comes first.
        click(second.findViewById(R.id.title_iv_right));
        assertEquals("请上传活动海报", ShadowToast.getTextOfLatestToast());
        ((EditText) second.findViewById(R.id.et_xiangqing)).setText("双打为主");
        pickPoster(second);
        click(second.findViewById(R.id.title_iv_right));

        CreateHuoDongThirdActivity third = start(CreateHuoDongThirdActivity.class, shadowOf(second).getNextStartedActivity());
        ((EditText) third.findViewById(R.id.et_feiyong)).setText("30");
        ((EditText) third.findViewById(R.id.et_renshu)).setText("8");
        click(third.findViewById(R.id.rl_endTime));
        pickDate();
        click(third.findViewById(R.id.title_iv_right));
        Backend.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful publish finishes all three create screens.
        assertTrue(first.isFinishing() && second.isFinishing() && third.isFinishing());

        MyHuoDongActivity mine = start(MyHuoDongActivity.class, null);
        ListView myList = mine.findViewById(R.id.lv_my_huodong);
        Backend.await(() -> myList.getAdapter().getCount() > 0);
        assertEquals(Collections.singletonList("周三羽毛球"), titles(myList));
        JsonObject event = Backend.server().store.find("activities", "title", "周三羽毛球");
        assertTrue(event.get("imga").getAsString().contains("/image/"));
        // JsonElement.toString is used, so this matches only if both values are stored as JSON
        // numbers; strings would print with quotes. The values are those of the first fix, not the
        // moved one.
        assertEquals("39.98,116.31", event.get("latitude") + "," + event.get("longitude"));
    }

    @Test
    public void createStepsShowTheirMessagesForMissingFields() throws Exception {
        Backend.signIn("13900070009", "创建人二", "secret1");
        // Each step is started alone with no intent, so its checks run without data from the steps
        // before it.
        CreateHuoDongFirstActivity first = start(CreateHuoDongFirstActivity.class, null);
        click(first.findViewById(R.id.title_iv_right));
        assertEquals("请选择【类型】", ShadowToast.getTextOfLatestToast());

        CreateHuoDongSecondActivity second = start(CreateHuoDongSecondActivity.class, null);
        click(second.findViewById(R.id.title_iv_right));
        assertEquals("请填写活动名称", ShadowToast.getTextOfLatestToast());

        CreateHuoDongThirdActivity third = start(CreateHuoDongThirdActivity.class, null);
        ((EditText) third.findViewById(R.id.et_feiyong)).setText("0");
        ((EditText) third.findViewById(R.id.et_renshu)).setText("0");
        click(third.findViewById(R.id.rl_endTime));
        pickDate();
        click(third.findViewById(R.id.title_iv_right));
        assertEquals("【人数】最少一人", ShadowToast.getTextOfLatestToast());
    }

    /** Screens left open would answer the bus for the next test's requests of the same codes. */
    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** From the home screen's discover tab to the event centre, once its lists are loaded. */
    private HuoDongCentreActivity openCentre() {
        HomeActivity home = start(HomeActivity.class, null);
        // Opens the discover tab first, then waits once before the event-centre row is clicked.
        click(home.findViewById(R.id.tab3));
        Backend.await(() -> true);
        click(home.findViewById(R.id.find_rl_hdzx));
        HuoDongCentreActivity centre = start(HuoDongCentreActivity.class, shadowOf(home).getNextStartedActivity());
        ListView city = centre.findViewById(R.id.lv_city_activit);
        ListView shang = centre.findViewById(R.id.lv_shang_activit);
        ViewPager adverts = centre.findViewById(R.id.vp_guide);
        // The centre counts as loaded only when both lists have adapters and the advert pager has
        // at least one page.
        Backend.await(() -> city.getAdapter() != null && shang.getAdapter() != null && adverts.getChildCount() > 0);
        return centre;
    }

    private HuoDongParticularActivity openDetails(int id) {
        // The event is chosen by the activity_id extra. A non-empty title is taken as the sign
        // that its details have loaded.
        HuoDongParticularActivity details = start(HuoDongParticularActivity.class, new Intent().putExtra("activity_id", id));
        TextView title = details.findViewById(R.id.tv_title);
        Backend.await(() -> title.getText().length() > 0);
        return details;
    }

    /** Signs the logged-in user up through the sign-up screen; returns the toast shown. */
    private String signUp(HuoDongParticularActivity details, String phone) {
        click(details.findViewById(R.id.btn_baoming));
        HuoDongBaoMingActivity form = start(HuoDongBaoMingActivity.class, shadowOf(details).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_context)).setText("带球拍");
        // Settle lets the form's own loading finish, and reset clears older toasts. Without both,
        // the await could return a toast left from before the click.
        Backend.settle();
        ShadowToast.reset();
        click(form.findViewById(R.id.title_iv_right));
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms today's date in the date popup that is shown. */
    private static void pickDate() {
        // Takes the latest popup application-wide, so it must be called right after the click that
        // shows the date popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_ok));
    }

    /** Picks one picture from the gallery through GetPictureActivity. */
    private void pickPoster(CreateHuoDongSecondActivity second) throws Exception {
        GridView grid = second.findViewById(R.id.gv_photo);
        // Cell 0 of the photo grid opens GetPictureActivity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        GetPictureActivity picker = start(GetPictureActivity.class, shadowOf(second).getNextStartedActivity());
        click(picker.findViewById(R.id.get_picture_bn_gallery));
        File file = File.createTempFile("poster", ".png");
        FileOutputStream out = new FileOutputStream(file);
        // Writes a real 20×20 PNG, so the poster the app reads is a decodable image. PNG is
        // lossless, so the quality of 100 does not change it.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Answers the gallery intent the picker started with a file Uri, as a gallery app would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** A released event (type 1 from today for ten days, in city 1), as CreateHuoDongThirdActivity sends it; its id. */
    private static int release(int user, String title, String maxNum, int needPhone) throws Exception {
        // Created before the request is sent, so that it is there for take to return that
        // request's event.
        Backend.Events events = new Backend.Events();
        // day = 24·3600·1000 = 86,400,000 ms. now + 5 * day is added as a long before + "" turns
        // it into a string, so the argument is five days ahead.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        new ActivityBiz().createActivity("events.release", user + "", "1", now + "", "北京市海淀区", title,
                "39.98", "116.31", "详情", "0", now + 5 * day + "", maxNum, null, needPhone, now + 10 * day + "", "1");
        assertTrue(events.take("events.release").isSuccess());
        // The new id is read back from the store by title, so titles must be unique within a test.
        return Backend.server().store.find("activities", "title", title).get("id").getAsInt();
    }

    /** A finger drag down on the refresh layout at the top of the list. */
    private static void pullDown(View layout, ListView list) {
        // The list must be at its top for a downward drag to count as a refresh.
        list.setSelection(0);
        Backend.await(() -> true);
        long t = SystemClock.uptimeMillis();
        // DOWN at y = 50, then ten MOVEs 30 px apart up to y = 350. With the UP at 350, that is a
        // 300 px drag down.
        for (int i = 0; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, 50 + 30 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 350, 0));
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with no recycled view builds a fresh row for each position. Only its
            // tv_title text is read.
            titles.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }
}
