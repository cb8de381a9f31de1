/*
 * Shows the logged-in user's lesson table. onCreate asks LessonBiz for the first page of ten.
 * networkEvent writes the three class counts into the labels and binds two list views to the same
 * MyLessonEntity. Tapping a count opens LessonCountActivity with that count's type. Replies are
 * matched by request tag on the network bus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.LessonDateAdapter;
import com.mimetia.shangyuansport.adapters.MyLessonsAdapter;
import com.mimetia.shangyuansport.bizInterfaces.ILesson;
import com.mimetia.shangyuansport.bizs.LessonBiz;
import com.mimetia.shangyuansport.entities.MyLessonEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * The logged-in user's lesson table: a date column beside the rows of booked lessons. The three
 * counts on top open LessonCountActivity for indoor classes (type 1), outdoor classes (type 2)
 * and private lessons (type 3).
 */
public class MyLessonsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag compared in networkEvent so only this screen's lesson reply is handled.
     */
    private static final String REQUEST_MY_LESSONS = "86f0509a-7538-40dc-972b-54a4112d97e7";
    private Context context;
    private ILesson lessonBiz = new LessonBiz();
    /**
     * Kept as fields so onClick can tell which count was tapped by comparing the clicked view with
     * each of them.
     */
    private TextView tv_in, tv_out, tv_pri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lessons);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        tv_in = (TextView) findViewById(R.id.tv_my_lessons_in);
        tv_out = (TextView) findViewById(R.id.tv_my_lessons_out);
        tv_pri = (TextView) findViewById(R.id.tv_my_lessons_pri);
        tv_in.setOnClickListener(this);
        tv_out.setOnClickListener(this);
        tv_pri.setOnClickListener(this);
        // Requires a logged-in user. The first page of the table, as YueLessonActivity asks it.
        lessonBiz.getMyLessons(REQUEST_MY_LESSONS, SettingValues.getInstance().getLoginUser(context).getUserid(), 1, 10);
    }

    @Override
    public void onClick(View v) {
        // The indoor count gives 1 and the outdoor count 2; any other view, which is only the
        // private count here, gives 3.
        int iType = v == tv_in ? 1 : v == tv_out ? 2 : 3;
        startActivity(new Intent(context, LessonCountActivity.class).putExtra("type", iType));
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (REQUEST_MY_LESSONS.equals(event.getStrRequest())) {
            MyLessonEntity entity = (MyLessonEntity) event.getData();
            // A successful reply without an out list is treated like a failure: the labels and
            // lists keep their previous contents.
            if (!event.isSuccess() || entity.getOutList() == null) {
                // A network failure comes without a message.
                if (event.getStrMsg() != null) {
                    DialogUtil.showToast(event.getStrMsg(), context);
                }
                return;
            }
            // Each label joins its name and count, for example "私教 3".
            tv_in.setText("班课室内 " + entity.getInClassNum());
            tv_out.setText("班课室外 " + entity.getOutClassNum());
            tv_pri.setText("私教 " + entity.getPriClassNum());
            MyLessonsAdapter adapter = new MyLessonsAdapter(context, entity);
            ((ListView) findViewById(R.id.lv_my_lessons)).setAdapter(adapter);
            // notifyDataSetChanged works out the widest row, which sets the rows' minimum width.
            adapter.notifyDataSetChanged();
            ((ListView) findViewById(R.id.lv_my_lessons_date)).setAdapter(new LessonDateAdapter(context, entity));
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
