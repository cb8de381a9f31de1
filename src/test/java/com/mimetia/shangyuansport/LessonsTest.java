/*
 * Exercises finding, booking and reviewing coaches and lessons end to end against the test
 * backend, with location permission granted and a GPS fix simulated before each test. Data is
 * seeded through LessonBiz calls whose replies are taken by tag from Backend.Events. Where no
 * request exists, the store is edited directly: the coach flag, lesson purchases and moving a
 * lesson into the past. Screens are then started with the intents earlier screens queued, and each
 * check waits with Backend.await until the loaded list or text appears.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimetia.shangyuansport.activities.ChooseGymActivity;
import com.mimetia.shangyuansport.activities.CoachLessonsActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.JiaoLianParticularsActivity;
import com.mimetia.shangyuansport.activities.LessonCountActivity;
import com.mimetia.shangyuansport.activities.LessonDetailActivity;
import com.mimetia.shangyuansport.activities.MyLessonsActivity;
import com.mimetia.shangyuansport.activities.ReviewCoachActivity;
import com.mimetia.shangyuansport.activities.SetLessonActivity;
import com.mimetia.shangyuansport.activities.YueLessonActivity;
import com.mimetia.shangyuansport.backend.Store;
import com.mimetia.shangyuansport.bizs.LessonBiz;
import com.mimetia.shangyuansport.fragments.YueRenFragment;
import com.mimetia.shangyuansport.utils.DialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.mimetia.shangyuansport.Screens.click;
import static com.mimetia.shangyuansport.Screens.close;
import static com.mimetia.shangyuansport.Screens.start;
import static com.mimetia.shangyuansport.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coaches and lessons. The device is in 北京市海淀区 (region 101), where venue 1 is. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.HaidianGeocoder.class)
public class LessonsTest {
    /**
     * The backend's tables, which the helpers edit directly to seed data and read to fetch the ids
     * that requests created.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = Backend.server().store;
        // replies to earlier tests' requests may still arrive: their loading dialogs have no screen left
        for (int i = 0; i < 20; i++) {
            // idle() stops at the first queued task that throws. Retrying lets the rest of the
            // queue run, up to 20 attempts. The loop breaks on the first pass that completes.
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException e) {
                // dropped
            }
        }
        // Each test assigns its own freshly started activity here, since screens from an earlier
        // test have been through tearDown.
        MyApplication.nowContext = start(Activity.class, null);
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted before the fix is simulated so that location requests made by the
        // screens are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.98);
        here.setLongitude(116.31);
        // The fix is stamped with the current time so that it counts as recent rather than stale.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void coachTabListsTheCoachesTeachingTheSportThere() throws Exception {
        // Both coaches teach at venue 1 in region 101, but with sport 1 and sport 2. Only the
        // sport-1 coach must be listed, under the sport name 篮球.
        schedule(coach("13900081101", "篮球教练"), 1, 1, 1, 2);
        schedule(coach("13900081102", "羽毛球教练"), 1, 2, 1, 2);
        Backend.signIn("13900081103", "学员一", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        View tab = coachTab(home);
        ListView coaches = tab.findViewById(R.id.lv_listView);
        // names() returns an empty list while the adapter is unset, so the wait keeps polling
        // until the coach row has loaded.
        Backend.await(() -> names(coaches).contains("篮球教练"));

        assertEquals("篮球", text(tab, R.id.tv_exercise));
        assertEquals("海淀区", text(tab, R.id.tv_address));
        assertFalse(names(coaches).contains("羽毛球教练"));
        row(coaches, "篮球教练").findViewById(R.id.iv_photo).performClick();
        assertEquals(JiaoLianParticularsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coachDetailsShowHimAndTheReviewsOfHisLessons() throws Exception {
        int coach = coach("13900081201", "点评教练");
        // Scheduled three days ahead so that it can be booked, then moved to yesterday by passed()
        // so that the review is accepted as coming after the lesson.
        int row = schedule(coach, 1, 1, 1, 3);
        int me = Backend.signIn("13900081202", "学员二", "secret1");
        int booking = book(me, row);
        passed(row);
        new LessonBiz().addLessonComment("review", me, booking, 4, "讲解很细致");
        // Takes the reply tagged review, the tag passed to addLessonComment just above.
        new Backend.Events().take("review");

        JiaoLianParticularsActivity details = start(JiaoLianParticularsActivity.class, new Intent().putExtra("coachUserId", coach));
        ListView reviews = details.findViewById(R.id.lv_jiaolian);
        Backend.await(() -> reviews.getAdapter() != null);
        assertEquals("点评教练", text(details.getWindow().getDecorView(), R.id.tv_name));
        // Reads the first review row, which must be the one just added, because it is this coach's
        // only review.
        assertEquals("讲解很细致", text(reviews.getAdapter().getView(0, null, reviews), R.id.tv_des));
    }

    @Test
    public void aLessonBookedFromTheCoachTabShowsInMyLessons() throws Exception {
        schedule(coach("13900081301", "约课教练"), 1, 1, 1, 1);
        Backend.signIn("13900081302", "学员三", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        ListView coaches = coachTab(home).findViewById(R.id.lv_listView);
        Backend.await(() -> names(coaches).contains("约课教练"));
        // The row's button queues an intent, which is read back and started by hand, since
        // Robolectric does not start the next screen itself.
        row(coaches, "约课教练").findViewById(R.id.btn_yz_team).performClick();
        Intent toLessons = shadowOf(home).getNextStartedActivity();
        YueLessonActivity lessons = start(YueLessonActivity.class, toLessons);
        ListView table = lessons.findViewById(R.id.lv_lessons);
        Backend.await(() -> table.getAdapter().getCount() > 0);
        cell(table, 0).performClick();

        LessonDetailActivity detail = start(LessonDetailActivity.class, shadowOf(lessons).getNextStartedActivity());
        View book = detail.findViewById(R.id.btn_Yue);
        Backend.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_coach).length() > 0);
        assertEquals("约课教练", text(detail.getWindow().getDecorView(), R.id.tv_coach));
        click(book);
        // The booking asks for confirmation in a dialog, and the test presses its confirm button
        // directly.
        DialogUtil.getBn_about_lesson().performClick();
        Backend.await(detail::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

        MyLessonsActivity mine = start(MyLessonsActivity.class, null);
        ListView myTable = mine.findViewById(R.id.lv_my_lessons);
        Backend.await(() -> myTable.getAdapter() != null);
        assertEquals("已预约", text(cell(myTable, 0), R.id.tv_status));
        // The lesson was scheduled with classItype 1, which this screen shows as 班课室内.
        assertEquals("班课室内", text(cell(myTable, 0), R.id.tv_type));
    }

    @Test
    public void aBookingIsCancelledFromItsDetailsAndTheCoachReviewedAfterTheLesson() throws Exception {
        int coach = coach("13900081401", "评价教练");
        int me = Backend.signIn("13900081402", "学员四", "secret1");
        // Scheduled one day ahead, so it is still bookable and shows as 已预约.
        book(me, schedule(coach, 1, 1, 1, 1));
        LessonDetailActivity detail = myLessonDetail("已预约");
        click(detail.findViewById(R.id.btn_cancel));
        DialogUtil.getBn_yes().performClick();
        Backend.await(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        close(detail);

        // A second lesson, three days ahead with classItype 3, is booked and then moved into the
        // past so that its details offer a review.
        int row = schedule(coach, 3, 1, 1, 2);
        book(me, row);
        passed(row);
        LessonDetailActivity over = myLessonDetail("已上课");
        click(over.findViewById(R.id.title_iv_right));
        ReviewCoachActivity review = start(ReviewCoachActivity.class, shadowOf(over).getNextStartedActivity());
        click(review.findViewById(R.id.title_iv_right));
        // Submitting with an empty comment must be rejected with this toast before any request is
        // made.
        assertEquals("教练评价不能为null", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.et_comment)).setText("很专业");
        click(review.findViewById(R.id.title_iv_right));
        Backend.await(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The details screen opened earlier must refresh its comment count once the review
        // activity finishes.
        Backend.await(() -> text(over.getWindow().getDecorView(), R.id.tv_comments).equals("评论（1）"));
    }

    @Test
    public void lessonsLeftAreWhatWasBoughtLessWhatIsBooked() throws Exception {
        int coach = coach("13900081501", "课时教练");
        int me = Backend.signIn("13900081502", "学员五", "secret1");
        JsonObject bought = new JsonObject();
        bought.addProperty("userId", me);
        bought.addProperty("sportItype", 1);
        bought.addProperty("classItype", 1);
        bought.addProperty("hourItype", 1);
        // A purchase row seeded straight into the store with hourItype 1. After one booking, 9
        // hours must remain, so the bought amount has to be 10 for the test's rule to hold.
        store.table("class_buys").add(bought);
        book(me, schedule(coach, 1, 1, 1, 3));

        MyLessonsActivity mine = start(MyLessonsActivity.class, null);
        TextView indoor = mine.findViewById(R.id.tv_my_lessons_in);
        Backend.await(() -> indoor.getText().toString().equals("班课室内 9"));
        indoor.performClick();
        LessonCountActivity count = start(LessonCountActivity.class, shadowOf(mine).getNextStartedActivity());
        ListView list = count.findViewById(R.id.lv_count);
        Backend.await(() -> list.getAdapter() != null);
        View sport = list.getAdapter().getView(0, null, list);
        assertEquals("篮球", text(sport, R.id.tv_sport));
        assertEquals("剩余9课时", text(sport, R.id.tv_count));
    }

    @Test
    public void aCoachSchedulesAFreeSlotAtAGymAndItIsThenOpen() throws Exception {
        coach("13900081601", "排课教练");
        // isSelf 1 opens the signed-in coach's own timetable in region 101, whose first slot is
        // expected to be free.
        CoachLessonsActivity mine = start(CoachLessonsActivity.class, new Intent().putExtra("isSelf", 1).putExtra("atCityId", 101));
        ListView table = mine.findViewById(R.id.lv_coach_lessons);
        Backend.await(() -> table.getAdapter().getCount() > 0);
        assertEquals("空闲", text(cell(table, 0), R.id.tv_status));
        cell(table, 0).performClick();

        SetLessonActivity set = start(SetLessonActivity.class, shadowOf(mine).getNextStartedActivity());
        RadioGroup types = set.findViewById(R.id.rg_lessons);
        // A checked radio button signals that the lesson types have loaded, before OK is pressed.
        Backend.await(() -> types.getCheckedRadioButtonId() != -1);
        click(set.findViewById(R.id.btn_ok));
        // Without a chosen venue the form must refuse with this toast.
        assertEquals("请选择【场馆】", ShadowToast.getTextOfLatestToast());
        click(set.findViewById(R.id.av_gym));
        Intent toGym = shadowOf(set).getNextStartedActivityForResult().intent;
        ChooseGymActivity gym = start(ChooseGymActivity.class, toGym);
        ListView gyms = gym.findViewById(R.id.lv_gym);
        Backend.await(() -> gyms.getAdapter().getCount() > 0);
        // Only venue 1 lies in region 101, so the list must hold exactly one gym.
        assertEquals(1, gyms.getAdapter().getCount());
        gyms.performItemClick(null, 0, 0);
        // Robolectric does not pass results between activities started separately, so the gym
        // screen's result intent is delivered to the form by hand.
        shadowOf(set).receiveResult(toGym, Activity.RESULT_OK, shadowOf(gym).getResultIntent());
        click(set.findViewById(R.id.btn_ok));
        DialogUtil.getBn_yes().performClick();
        Backend.await(set::isFinishing);
        assertEquals("排课成功", ShadowToast.getTextOfLatestToast());
        // cell() builds a fresh row view each call, so polling sees the timetable once it reloads
        // after the form closes.
        Backend.await(() -> text(cell(table, 0), R.id.tv_status).equals("已报名0人"));
    }

    /** A new user whose coach application an administrator has approved. */
    private int coach(String phone, String name) throws Exception {
        int id = Backend.signIn(phone, name, "secret1");
        // Setting is_coach on the user's row stands in for the approval, without going through any
        // request.
        store.find("users", "userid", "" + id).addProperty("is_coach", 1);
        return id;
    }

    /** The coach schedules a lesson days ahead at 09:00 at a venue; returns its id. */
    private int schedule(int coach, int classItype, int sport, int venue, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        new LessonBiz().addCoachLesson("schedule", coach, classItype, sport, date + " 11:00:00", venue, "", 1,
                1, 101, date + " 09:00:00");
        assertTrue(new Backend.Events().take("schedule").isSuccess());
        List<JsonObject> rows = store.table("classRows");
        // Relies on the new lesson being appended as the last row of classRows.
        return rows.get(rows.size() - 1).get("id").getAsInt();
    }

    /** Books the lesson; returns the booking's id. */
    private int book(int user, int row) {
        new LessonBiz().setLesson("book", user, row);
        assertTrue(new Backend.Events().take("book").isSuccess());
        List<JsonObject> rows = store.table("classes");
        return rows.get(rows.size() - 1).get("id").getAsInt();
    }

    /** Time passes: the lesson took place yesterday. */
    private void passed(int row) {
        JsonObject lesson = store.find("classRows", "id", "" + row);
        // 86400000 ms is one day, so both times fall on the previous calendar day while keeping
        // the 09:00 to 11:00 slot that schedule() uses.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 86400000L);
        lesson.addProperty("openTime", yesterday + " 09:00:00");
        lesson.addProperty("endTime", yesterday + " 11:00:00");
    }

    /** The details of my booking of that status, opened from my lessons. */
    private LessonDetailActivity myLessonDetail(String status) {
        MyLessonsActivity mine = start(MyLessonsActivity.class, null);
        ListView table = mine.findViewById(R.id.lv_my_lessons);
        Backend.await(() -> table.getAdapter() != null);
        for (int i = 0; i < table.getAdapter().getCount(); i++) {
            View cell = cell(table, i);
            // Every row with that status is clicked. getNextStartedActivity then returns the first
            // intent queued.
            if (text(cell, R.id.tv_status).equals(status)) cell.performClick();
        }
        LessonDetailActivity detail = start(LessonDetailActivity.class, shadowOf(mine).getNextStartedActivity());
        // The coach name appears only once the details have loaded, so its presence marks the
        // screen as ready.
        Backend.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_coach).length() > 0);
        return detail;
    }

    private static View coachTab(HomeActivity home) {
        // The coach list is a fragment inside the second tab. It is reached by selecting that tab
        // and then the home_tv_yueren entry.
        home.findViewById(R.id.tab2).performClick();
        Backend.await(() -> true);
        home.findViewById(R.id.home_tv_yueren).performClick();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YueRenFragment) return fragment.getView();
        }
        // Fails the test outright when the fragment never attached, rather than returning null to
        // the caller.
        throw new AssertionError("YueRenFragment");
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The adapter is re-checked on every pass, giving an empty list when no adapter is set
        // yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_name));
        }
        return names;
    }

    private static View row(ListView list, String name) {
        // If the name is absent, indexOf gives -1 and getView fails, so callers first wait until
        // the name is listed.
        return list.getAdapter().getView(names(list).indexOf(name), null, list);
    }

    /** The first lesson cell of a row of a lesson table. */
    private static View cell(ListView table, int row) {
        // Each adapter row is a group of lesson cells, and child 0 is the first of them.
        return ((ViewGroup) table.getAdapter().getView(row, null, table)).getChildAt(0);
    }
}
