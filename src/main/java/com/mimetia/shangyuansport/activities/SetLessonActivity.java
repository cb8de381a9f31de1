/*
 * Lets a coach schedule a lesson by choosing a class type, a project, a gym, and a date with a
 * time slot, then confirming to send addCoachLesson. The class-type radio buttons are built from a
 * server reply. The project and gym come back from chooser activities, and the date and slot come
 * from a two-wheel popup. Requests go out through the biz objects, and their replies return as
 * NetworkEvents on the network bus, where networkEvent routes them by request key into listTimes,
 * iCityId and the type buttons. The popup's wheels and buttons write strLessonDate, strStartTime,
 * strEndTime, strShowTime and iTimeId, which btn_ok_click later reads. With lesState 2 the project
 * and time come from the launching intent and cannot be changed.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.DateUtil;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.ILesson;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.LessonBiz;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.LessonTypeEntity;
import com.mimetia.shangyuansport.entities.LookTimeEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.fragments.YueRenFragment;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.AuthenticationView;
import com.mimetia.shangyuansport.views.WheelView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetLessonActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    @Bind(R.id.rg_lessons)
    RadioGroup rg_lessons;
    @Bind(R.id.av_address)
    AuthenticationView av_address;
    @Bind(R.id.av_gym)
    AuthenticationView av_gym;
    @Bind(R.id.av_project)
    AuthenticationView av_project;
    @Bind(R.id.ll_begin_time)
    LinearLayout ll_begin_time;
    @Bind(R.id.tv_date)
    TextView tv_date;
    Context context;
    WindowManager.LayoutParams lp;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * the sport result from the gym result.
     */
    private final int REQUEST_SPORT = 1, REQUEST_GYM = 2;
    //课类型id
    private final String REQUEST_lESSON_TYPE = "6a990bb4-6092-4191-9569-70efa09c42e1";
    /**
     * These strings are request keys, and the same constants are case labels in networkEvent, so
     * each reply reaches the branch for the request that produced it.
     */
    private final String REQUEST_LIST_TIME = "a5101ba9-f3ec-460f-a53d-e299bc451366";
    // 排课id
    private final String REQUEEST_ADD_LESSON = "5948e414-9c0c-4efd-a193-7e96a106d5cb";
    private IGlobalParams globalParamsBiz = new GlobalParamsBiz();
    private IGIS gisBiz = new GISBiz();
    private ILesson lessonBiz = new LessonBiz();
    /**
     * -1 means no choice yet. ll_begin_time_click refuses to open the time picker while iSportId
     * is still -1.
     */
    private int iSportId = -1;//项目id
    private int iCityId = -1;//城市id
    private int iGymId = -1;//场馆id
    private String gymAddress = "";//场馆地址
    /**
     * When lesState is 1 the date is concatenated with strStartTime and strEndTime into the
     * timestamps sent by addCoachLesson. That is why the two times carry a leading space and a
     * trailing ":00".
     */
    private String strLessonDate = "";//课的日期
    private String strStartTime = "";// 开课时间
    private String strEndTime = "";// 结课时间
    private String strShowTime = "";// 要显示的时间段
    private int iTimeId = -1;// 排课时间段
    private int iUserId = -1;// 教练id
    private int iAtCityId = -1;// 所在城市id
    /**
     * Null until the REQUEST_LIST_TIME reply arrives, and set back to null whenever a new project
     * is picked. The time wheel's selection is mapped back into this list to find the slot id.
     */
    private List<LookTimeEntity.TimeEntity> listTimes;
    private int lesState = 1;//为2时项目和时间由上一页带入，不可修改
    /**
     * Passed through to the getCoachLessons refresh that follows a successful add.
     */
    private int isSelf = 1;
    /**
     * Filled only for lesState 2 and sent unchanged in place of the date plus slot times.
     */
    private String openTime = "";
    private String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lesson);
        // Registration comes before the lesson-type and address requests below, so their replies
        // can reach networkEvent.
        EventBus.getInstance().getNetworkBus().register(this);
        // Binding must happen before the lesState 2 branch, which writes to av_project, tv_date
        // and ll_begin_time.
        ButterKnife.bind(this);
        context = this;

        isSelf = getIntent().getIntExtra("isSelf",1);
        lesState = getIntent().getIntExtra("lesState", 1);
        // In mode 2 the project, the displayed time, the raw start and end, and the slot id are
        // taken from the intent. The project view and time row are disabled so the user cannot
        // replace them.
        if(lesState == 2){
            iSportId=getIntent().getIntExtra("sportItypeNum",-1);
            av_project.set_student_tv_text(getIntent().getStringExtra("sportItype"));
            av_project.setEnabled(false);
            tv_date.setText(getIntent().getStringExtra("dateStr")+" "+getIntent().getStringExtra("showTime"));
            ll_begin_time.setEnabled(false);
            openTime=getIntent().getStringExtra("openTime");
            endTime=getIntent().getStringExtra("endTime");
            iTimeId = getIntent().getIntExtra("timeId",-1);
        }

        globalParamsBiz.getAllLessonType(REQUEST_lESSON_TYPE);
        gisBiz.getAddressParticular();
        iUserId = SettingValues.getInstance().getLoginUser(context).getUserid();

        // The current city id comes from the intent, while iCityId is filled later by the address
        // reply in networkEvent.
        iAtCityId = getIntent().getIntExtra("atCityId",-1);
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
        // Pairs with the register call in onCreate, so events stop arriving once the activity is
        // gone.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @OnClick(R.id.av_gym)
    public void av_gym_click(View view) {
        // The gym chooser gets both city ids. iCityId is still -1 if the address reply has not
        // arrived yet.
        Intent intent = new Intent(context, ChooseGymActivity.class);
        intent.putExtra("cityID", this.iCityId);
        intent.putExtra("iAtCityId",iAtCityId);
        startActivityForResult(intent,REQUEST_GYM);
    }

    @OnClick(R.id.av_project)
    public void av_project_click(View view) {
        Intent intent = new Intent(context, ChooseSportActivity.class);
        startActivityForResult(intent,REQUEST_SPORT);
    }

    @OnClick(R.id.ll_begin_time)
    public void ll_begin_time_click(View view) {
        if(iSportId==-1){
            DialogUtil.showToast("请先选择项目",context);
        }
        else{
            String[] strDate = new String[7];

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            int i;
            // calendar.add runs before each read, so strDate[0] is tomorrow and strDate[6] is
            // seven days ahead; today is not offered.
            for(i=0; i<7; i++){
                calendar.add(Calendar.DATE, 1);
                strDate[i] = DateUtil.date2string(calendar.getTime(), "yyyy-MM-dd");
            }
            // Preselects tomorrow, so confirming without turning the date wheel still leaves a
            // date.
            strLessonDate = strDate[0];

            // 时间段可能尚未加载
            String[] strTime = new String[listTimes == null ? 0 : listTimes.size()];
            // When the slots are not loaded the array stays empty. The first loaded slot is
            // preselected so that confirming without turning the time wheel keeps its id, label
            // and times.
            if (strTime.length > 0) {
                for (i=0; i<listTimes.size();i++) {
                    strTime[i] = listTimes.get(i).getShow_time();
                    if(i==0){
                        strShowTime = strTime[0];
                        iTimeId = listTimes.get(i).getId();
                        strStartTime = listTimes.get(i).getStart_time();
                        strEndTime = listTimes.get(i).getEnd_time();
                    }
                }
            }

            // Both initial values are null, so each wheel starts on its first item.
            showPopuWindow(view, view.getId(), strDate, strTime,null,null);
        }
    }

    @OnClick(R.id.btn_ok)
    public void btn_ok_click(View view) {
        // The confirm dialog only opens when checkForm passes. The lesson is sent from the
        // dialog's yes button, not here.
        if(checkForm()){
            DialogUtil.initExitDialog(context);
            DialogUtil.getTv_del_circle().setText("确定要排课?");
            DialogUtil.getBn_no().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dimissDialog();
                }
            });

            DialogUtil.getBn_yes().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the class type id set in networkEvent. Until the lesson types
                    // arrive no button is checked, and the user is asked to choose one.
                    int iCheckedId = rg_lessons.getCheckedRadioButtonId();
                    if (iCheckedId == -1) {
                        DialogUtil.dimissDialog();
                        DialogUtil.showToast("请选择【类型】", context);
                        return;
                    }
                    int iClasstype = (int)findViewById(iCheckedId).getTag();
                    // In mode 1 each timestamp is the chosen date plus the slot time, for example
                    // the date followed by " 9:00" for a slot "9-10". The end time comes before
                    // the gym id and the start time is the last argument.
                    if(lesState==1){
                        lessonBiz.addCoachLesson(REQUEEST_ADD_LESSON, iUserId, iClasstype, iSportId,strLessonDate+strEndTime, iGymId, gymAddress, iTimeId, iCityId, iAtCityId,strLessonDate+strStartTime);
                    }
                    else if(lesState==2){
                        // In mode 2 the preset openTime and endTime are sent as given, with the
                        // slot id taken from the intent.
                        lessonBiz.addCoachLesson(REQUEEST_ADD_LESSON, iUserId, iClasstype, iSportId,endTime, iGymId, gymAddress, iTimeId, iCityId, iAtCityId,openTime);
                    }
                    DialogUtil.dimissDialog();
                }
            });
        }
    }

    /**
     * Checks project, then time, then gym, and stops at the first empty one with a toast naming
     * it. It reads the text shown in each view rather than the ids, so a project name set from the
     * intent in mode 2 passes.
     */
    private boolean checkForm(){
        boolean bFlag = true;

        String str = ((TextView) av_project.findViewById(R.id.item_data_tv_student)).getText()
                .toString();
        if (StringUtil.isStringEmpty(str)) {
            DialogUtil.showToast("请选择【项目】", context);
            bFlag = false;
        }
        else{
            //"开课时间"
            str = tv_date.getText().toString();
            if (StringUtil.isStringEmpty(str)) {
                DialogUtil.showToast("请选择【时间】", context);
                bFlag = false;
            }
            else{
                //"上课地点"
                str = ((TextView) av_gym.findViewById(R.id.item_data_tv_student)).getText().toString();
                if(StringUtil.isStringEmpty(str)){
                    DialogUtil.showToast("请选择【场馆】", context);
                    bFlag = false;
                }
            }
        }
        return bFlag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_SPORT:
                if(resultCode == Activity.RESULT_OK){
                    // A cancelled chooser falls outside these RESULT_OK checks and leaves the
                    // earlier choice in place.
                    iSportId = data.getIntExtra("sportID", -1);
                    // Reloads the slots for the new project. Until they arrive, listTimes is
                    // null.
                    listTimes = null;
                    // The reply fills listTimes in networkEvent; until then the time picker shows
                    // no slots.
                    globalParamsBiz.getListTimes(REQUEST_LIST_TIME, iSportId);
                    av_project.set_student_tv_text(data.getStringExtra("sportName"));
                }
                break;
            case REQUEST_GYM:
                if(resultCode == Activity.RESULT_OK){
                    // The gym address is kept both for display and for the addCoachLesson call.
                    iGymId = data.getIntExtra("gymID", -1);
                    gymAddress = data.getStringExtra("gymAddress");
                    av_address.set_student_tv_text(gymAddress);
                    av_gym.set_student_tv_text(data.getStringExtra("gymName"));
                }
                break;
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent networkEvent) {
        switch (networkEvent.getStrRequest()){
            case REQUEST_lESSON_TYPE:
                if(networkEvent.isSuccess()){
                    LessonTypeEntity lessonTypeEntity = (LessonTypeEntity) networkEvent.getData();
                    //循环添加类型
                    for(int i=0; i< lessonTypeEntity.getList().size(); i++){
                        LessonTypeEntity.LessonTypeListEntity item = lessonTypeEntity.getList().get(i);

                        // Each class type becomes a radio button whose tag carries its type id,
                        // which btn_ok_click reads from the checked button.
                        RadioButton radioButton = new RadioButton(context);
                        radioButton.setBackgroundResource(R.drawable.radiobtn_kecheeng_bg);
                        radioButton.setButtonDrawable(android.R.color.transparent);
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setText(item.getClassItypeValue());
                        radioButton.setTag(item.getClassItypeId());
                        radioButton.setTextColor(Color.parseColor("#8ac33e"));
                        rg_lessons.addView(radioButton);
                        // The first type is checked by default, so the empty-selection branch in
                        // btn_ok_click applies only while no types have loaded.
                        if(i==0){
                            radioButton.setChecked(true);
                        }
                        else{
                            //设置外边距
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)radioButton.getLayoutParams();
                            layoutParams.setMargins(30, 0, 0, 0);
                            radioButton.setLayoutParams(layoutParams);
                        }
                    }
                }
                break;
            case "RQ_GIS_Get_CityId_ByAddress":
                if(networkEvent.isSuccess()){
                    CitiyAndRegionsEntity citiyAndRegionsEntity = (CitiyAndRegionsEntity)networkEvent.getData();
                    // This city id is what the gym chooser and addCoachLesson receive.
                    iCityId = citiyAndRegionsEntity.getCityId();
                }
                break;
            case REQUEST_LIST_TIME:
                if(networkEvent.isSuccess()){
                    LookTimeEntity lookTimeEntity = (LookTimeEntity)networkEvent.getData();
                    // A failed reply leaves listTimes as it was, which is null after a project
                    // change.
                    listTimes = lookTimeEntity.getTimeList();
                }
                break;
            case REQUEEST_ADD_LESSON:
                // The server message is shown whether or not the add succeeded. Only on success
                // does the screen close and both lesson lists get refreshed, the second using
                // CoachLessonsActivity's paging values.
                DialogUtil.showToast(networkEvent.getStrMsg(), context);
                if(networkEvent.isSuccess()){
                    finish();
                    YueRenFragment.netWork();
                    lessonBiz.getCoachLessons("ab2a997b-3c62-4f06-90c9-4a2ef9f5c63a",-1, iUserId,-1, CoachLessonsActivity.pageNow,CoachLessonsActivity.rowsNum,isSelf);
                }
                break;
        }
    }

    View pop;
    WheelView wv1, wv2;
    private PopupWindow popupWindow;

    /**
     * @param view
     * @param viewId      点击的控件id
     * @param dateItems   日期数组
     * @param timeItems   时间段数组
     * @param initValue1  默认选中的值，null 则选第一项
     * @param Value2      不为 null 时查找时间段默认项
     */
    public void showPopuWindow(View view, int viewId, String[] dateItems, String[] timeItems, String initValue1, String Value2) {

        List<String> timeList = new ArrayList<String>();
        // lp is captured here, and setWinowBackgound relies on it, so it can only be used after
        // this method has run.
        lp = this.getWindow().getAttributes();
        popupWindow = new PopupWindow(this);
        //设置需要引用的布局
        pop = LayoutInflater.from(this).inflate(R.layout.alert_wheel_pick_date_view, null);
        wv1 = (WheelView) pop.findViewById(R.id.wheel_view_wv1);
        wv2 = (WheelView) pop.findViewById(R.id.wheel_view_wv2);
        wv2.setOffset(1);
        // The time wheel lists the slot labels with an offset of 1.
        wv2.setItems(Arrays.asList(timeItems));


        int iDefault2 = 0;
        if (Value2 != null) {
            for (int i = 0; i < timeItems.length; i++) {
                if (timeItems[i].equals(initValue1)) {
                    iDefault2 = i;
                    break;
                }
            }
        }


        wv2.setSeletion(iDefault2);

        // A label such as "9-10" gives strStartTime " 9:00" and strEndTime " 10:00". This splits
        // at the first "-" and appends seconds, matching the wheel's first item.
        if (timeItems.length > 0) {
            strStartTime = " "+timeItems[0].substring(0, timeItems[0].indexOf("-"))+":00";

            strEndTime = " "+timeItems[0].substring(timeItems[0].indexOf("-")+1)+":00";
        }

        wv2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Subtracts one from the wheel's selected index to find the slot in listTimes. The
                // slot id, label and parsed times all update together.
                iTimeId = listTimes.get(selectedIndex-1).getId();
                strShowTime = item;
                strStartTime = " "+item.substring(0, item.indexOf("-"))+":00";

                strEndTime = " "+item.substring(item.indexOf("-")+1)+":00";
                Log.i("aaaa","===选择==startTime:"+strStartTime+"=====strEndTime;"+strEndTime);
            }
        });
        /**
         * * 事件监听*
         */
        TextView tv_no = (TextView) pop.findViewById(R.id.wv_no);
        TextView tv_yes = (TextView) pop.findViewById(R.id.wv_yes);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);

        wv1.setOffset(1);
        wv1.setItems(Arrays.asList(dateItems));

        int iDefault1 = 0;

        // initValue1 is matched against the date items, and with no match or null the first date
        // stays selected.
        if (initValue1 != null) {
            for (int i = 0; i < dateItems.length; i++) {
                if (dateItems[i].equals(initValue1)) {
                    iDefault1 = i;
                    break;
                }
            }
        }
        wv1.setSeletion(iDefault1);
        wv1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only the date is stored. The time fields are left to the other wheel's listener.
                strLessonDate = item;
            }
        });
        //设置PopupWindow的宽和高
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, 600);
        //设置点击外部可销毁
        popupWindow.setFocusable(true);
        // Dims the activity window to half opacity while the popup is open; onDismiss restores it.
        setWinowBackgound(0.5f);
        //需要添加以下代码才能在最外层销毁
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7A000000")));
        popupWindow.setContentView(pop);
        // The popup is anchored to the bottom of the window that holds the tapped view.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //添加销毁时的事件监听
        popupWindow.setOnDismissListener(this);

    }

    public void setWinowBackgound(float f) {
        // Changing alpha on the window attributes and reapplying them is what fades the screen
        // behind the popup.
        lp.alpha = f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * * 弹窗取消与确定按钮的事件监听*
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wv_no:
                // Cancel discards the chosen date and slot id and clears the tv_date text.
                strLessonDate = "";
                iTimeId = -1;
                tv_date.setText("");
                popupWindow.dismiss();
                break;
            case R.id.wv_yes:
                // The start and end times were already set by the time wheel or the preset, so
                // only the display text is built here once the slots have loaded.
                if (listTimes == null || listTimes.isEmpty()) {
                    tv_date.setText("");
                    DialogUtil.showToast("请选择【时间】", context);
                } else {
                    tv_date.setText(strLessonDate+" "+strShowTime);
                }
                popupWindow.dismiss();
                break;
        }

    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether by the buttons or by a tap outside, so the window
        // always returns to full opacity.
        setWinowBackgound(1);
    }


}
