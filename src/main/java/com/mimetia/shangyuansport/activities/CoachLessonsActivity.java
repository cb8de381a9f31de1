/*
 * Shows the logged-in coach's lesson table as two side-by-side lists built from the same entity.
 * onCreate creates both adapters over one empty entity, so both lists start blank. It then asks
 * for the lessons of the logged-in user. networkEvent gives each usable reply to both adapters,
 * which keeps the date column and the lesson rows in step. The paging values are static, so every
 * request that reads them sees the same page and size.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.CoachLessonsAdapter;
import com.mimetia.shangyuansport.adapters.LessonDateAdapter;
import com.mimetia.shangyuansport.bizInterfaces.ILesson;
import com.mimetia.shangyuansport.bizs.LessonBiz;
import com.mimetia.shangyuansport.entities.CoachLessonEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in coach's own lesson table: a date column beside the rows of lessons. Free slots
 * open SetLessonActivity, which sends the same request after saving, so its reply redraws this
 * table.
 */
public class CoachLessonsActivity extends BaseActivity {
    /**
     * Compared in networkEvent; a reply with any other tag is ignored.
     */
    private static final String REQUEST_COACH_LESSONS = "ab2a997b-3c62-4f06-90c9-4a2ef9f5c63a";
    /**
     * Read by SetLessonActivity for its refresh request.
     */
    public static int pageNow = 1;
    /**
     * Static and public like pageNow, so changing it changes every later request that reads it.
     */
    public static int rowsNum = 10;
    private Context context;
    private ILesson lessonBiz = new LessonBiz();
    private CoachLessonsAdapter adapter_lessons;
    private LessonDateAdapter adapter_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_lessons);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        // Defaults to 1 when absent. It goes both to the lesson adapter and to the request.
        int isSelf = getIntent().getIntExtra("isSelf", 1);
        CoachLessonEntity entity = new CoachLessonEntity();
        // The entity starts with an empty outer list, so the adapters are built over data that
        // exists but holds no rows.
        entity.setOutList(new ArrayList<List<CoachLessonEntity.LessonListEntity>>());
        // A missing "atCityId" becomes -1.
        adapter_lessons = new CoachLessonsAdapter(context, entity, getIntent().getIntExtra("atCityId", -1), isSelf);
        adapter_date = new LessonDateAdapter(context, entity);
        ((ListView) findViewById(R.id.lv_coach_lessons)).setAdapter(adapter_lessons);
        ((ListView) findViewById(R.id.lv_coach_date)).setAdapter(adapter_date);
        // Requires a logged-in user, who is the coach here.
        lessonBiz.getCoachLessons(REQUEST_COACH_LESSONS, -1, SettingValues.getInstance().getLoginUser(context).getUserid(),
                -1, pageNow, rowsNum, isSelf);
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (REQUEST_COACH_LESSONS.equals(event.getStrRequest())) {
            // A reply whose outer list is null is handled like a failure and leaves both tables as
            // they were.
            if (event.isSuccess() && ((CoachLessonEntity) event.getData()).getOutList() != null) {
                // Both adapters get the same entity, which keeps the date column lined up with the
                // lesson rows.
                adapter_lessons.refreshAdapter((CoachLessonEntity) event.getData());
                adapter_date.refreshAdapter((CoachLessonEntity) event.getData());
            } else if (event.getStrMsg() != null) {
                DialogUtil.showToast(event.getStrMsg(), context);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
