/*
 * Shows the logged-in user's remaining lesson hours for the lesson type passed in the launching
 * intent. onCreate binds the views, registers on the network bus, sets the title from the type and
 * asks LessonBiz for the counts, tagging the request with REQUEST_COUNT. The reply arrives as a
 * NetworkEvent, and networkEvent turns that tagged reply into the rows of the ListView. The bus
 * registration made in onCreate is undone in onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.ILesson;
import com.mimetia.shangyuansport.bizs.LessonBiz;
import com.mimetia.shangyuansport.entities.LessonCountEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.TitleView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求课程剩余数量页面
 */

public class LessonCountActivity extends BaseActivity {
    //request:剩余课时
    private final String REQUEST_COUNT = "3008f2cd-92ca-48a1-9f6d-fd6b9fc39ca7";

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.lv_count)
    ListView lv_count;

    private Context context;

    private ILesson lessonBiz = new LessonBiz();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_count);
        context = this;
        ButterKnife.bind(this);
        // Registration comes before getLessonCount is called, so networkEvent is already
        // subscribed when a reply is posted.
        EventBus.getInstance().getNetworkBus().register(this);

        // The default of -1 marks a missing "type" extra, and such a launch closes the activity
        // without sending any request.
        int iType = getIntent().getIntExtra("type", -1);
        int iUserId = SettingValues.getInstance().getLoginUser(this).getUserid();

        if (iType == -1) {
            finish();
            return;
        }
        // Types 1 to 3 set the centre title, while any other value keeps the layout's title and
        // still sends the request with that type.
        switch (iType) {
            case 1:
                title.setTv_center("班课室内");
                break;
            case 2:
                title.setTv_center("班课室外");
                break;
            case 3:
                title.setTv_center("私教");
                break;
        }
        // The request id is carried back on the reply event, which is how networkEvent tells this
        // answer apart from other traffic on the shared bus.
        lessonBiz.getLessonCount(REQUEST_COUNT, iUserId,
                -1, iType);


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
        // This mirrors the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }


    @Subscribe
    public void networkEvent(NetworkEvent event) {

        // Events carrying any other request id fall through to default and are ignored.
        switch (event.getStrRequest()) {
            case REQUEST_COUNT:
                LessonCountEntity entity = (LessonCountEntity) event.getData();
                // A null payload leaves the list unchanged.
                if (entity != null) {
                    List<Map<String, Object>> sumList = new ArrayList<>();
                    for (LessonCountEntity.ListEntity listEntity : entity.getList()) {
                        Map<String, Object> map = new HashMap<>();
                        // Each ListEntity becomes one row, and the keys "sport" and "count" map by
                        // position to tv_sport and tv_count in item_lesson_count; for example, a
                        // class_num of 5 displays "剩余5课时".
                        map.put("sport", listEntity.getSport_itype());
                        map.put("count","剩余"+listEntity.getClass_num()+"课时");
                        sumList.add(map);
                    }
                    SimpleAdapter simpleAdapter = new SimpleAdapter(context,sumList,
                            R.layout.item_lesson_count,new String[]{"sport","count"},
                            new int[]{R.id.tv_sport,R.id.tv_count});
                    // Each matching reply builds a new adapter that replaces any earlier one, so
                    // the list shows only the latest result.
                    lv_count.setAdapter(simpleAdapter);
                }
                break;
            default:
                break;
        }
    }


}
