/*
 * Third and last form page for creating an event. It collects the fee, sign-up deadline, head
 * count and whether a phone number is required, then combines them with values from the earlier
 * pages that arrive in the intent. title_iv_right checks these inputs and submits them through
 * iactivity.createActivity. The reply arrives later on the Otto network bus, where networkEvent
 * matches this screen's request tag, shows the message, finishes every activity in the shared
 * activityList and requests the event list again. The deadline comes from a bottom popup holding a
 * DatePicker, built once in initPop and confirmed into jiezhiTime.
 */
package com.mimetia.shangyuansport.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IActivity;
import com.mimetia.shangyuansport.bizInterfaces.IHuoDong;
import com.mimetia.shangyuansport.bizs.ActivityBiz;
import com.mimetia.shangyuansport.bizs.HuoDongBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.MySlipSwitch;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 创建活动第3页
 */
public class CreateHuoDongThirdActivity extends BaseActivity implements View.OnFocusChangeListener {
    private Context context;
    private int displayWidth;
    private DatePicker dpPicker;
    private View view_pop_time;
    private PopupWindow  pop_time;
    private int year, month, day;

    private IActivity iactivity = new ActivityBiz();
    /**
     * Request tag passed with createActivity and compared in networkEvent to pick this screen's
     * reply out of every event on the bus.
     */
    private static final String CREATE_ACTION_THIRD = "62044af5-4360-4fd3-80ca-247121af1998";
    /**
     * Static list shared by every screen that adds itself. Each instance adds itself in onCreate
     * and removes itself in onDestroy, and a successful create finishes every entry.
     */
    public static List activityList = new LinkedList();//Activity队列
    private String startTime,endTime;//开始时间结束时间
    private String position;//地址
    private String title;//标题
    private String lat, lng;//纬度经度
    private String cityId;//城市ID
    private List<String> uriList;//图片地址集合
    private String actiondes;//活动介绍
    private int user_id;//用户ID
    private String money;//费用
    private String renshu;//人数
    /**
     * Set only by the popup's confirm button, as year-month-day with month and day not zero
     * padded.
     */
    private String jiezhiTime;//截至时间
    /**
     * 1 while the switch is on and 0 while it is off; it starts at 0 to match the initial off
     * state set in initView.
     */
    private int needPhone = 0;//是否需要显示电话
    private String itype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_huodong_third);

        // Registering lets networkEvent receive replies; it is paired with unregister in
        // onDestroy.
        EventBus.getInstance().getNetworkBus().register(this);
        // Views must be bound before initView and the focus listeners below, because they use the
        // bound fields.
        ButterKnife.bind(this);
        // context must be set before initView, because initPop inflates the popup layout with it.
        context = this;
        activityList.add(this);

        initView();
        et_feiyong.setOnFocusChangeListener(this);
        et_renshu.setOnFocusChangeListener(this);

        Intent intent = getIntent();
        itype = intent.getStringExtra("itype");
        startTime = intent.getStringExtra("startTime");
        position = intent.getStringExtra("position");
        title = intent.getStringExtra("title");//标题
        lat = intent.getStringExtra("lat");//纬度
        lng = intent.getStringExtra("lng");//经度
        cityId = intent.getStringExtra("cityId");//城市
        endTime = intent.getStringExtra("endTime");//结束时间
        uriList = (List<String>) intent.getSerializableExtra("uriList");//图片地址
        actiondes = intent.getStringExtra("actiondes");//活动介绍
        user_id = SettingValues.getInstance().getLoginUser(context).getUserid();

        // Keeps needPhone in step with the switch so that title_iv_right sends its current state.
        sw_phone.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                if (isSwitchOn) {
                    needPhone = 1;
                } else {
                    needPhone = 0;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Umeng session tracking; paired with the onPause call below.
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
        // Removing the entry stops the static list from holding this activity once it is
        // destroyed.
        activityList.remove(this);
    }

    /**
     * Bound fields are package-private so that the ViewBinder in the same package can assign them.
     */
    @Bind(R.id.et_feiyong)//费用
            EditText et_feiyong;
    @Bind(R.id.tv_baoming_end)//截止时间
            TextView tv_baoming_end;
    @Bind(R.id.et_renshu)//人数
            EditText et_renshu;
    @Bind(R.id.sw_phone)//是否要求显示电话
            MySlipSwitch sw_phone;

    private IHuoDong huoDong = new HuoDongBiz();

    private void initView() {
        sw_phone.setImageResource(R.mipmap.open_beijing, R.mipmap.close_beijing, R.mipmap.yuan);
        sw_phone.setSwitchState(false);

        // The screen width in pixels becomes the popup width in initPop, so the date popup spans
        // the full screen width.
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        displayWidth = metric.widthPixels;

        initPop();
    }

    /**
     * Otto delivers every NetworkEvent to every registered subscriber, so the tag filter below is
     * what limits handling to this screen's request. Failed events are ignored here.
     */
    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case CREATE_ACTION_THIRD: {
                    DialogUtil.showToast(event.getStrMsg(), context);
                    // Finishes every activity in the creation flow, including this one, once the
                    // server has accepted the event.
                    for (int i = 0; i < activityList.size(); i++) {
                        ((Activity) activityList.get(i)).finish();
                    }

                    // Requests the event list again under its own tag for the city held in
                    // HuoDongCentreActivity.city_id.
                    huoDong.getActionList("1ccc1122-6ec2-4eb3-ae13-50bbc61808ff", HuoDongCentreActivity.city_id, 3, 1, 10);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Checks run in order (fee, deadline text, head count, then a head count of exactly "0") and
     * only the first failure is shown. A value such as "00" passes the last check.
     */
    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View view) {
        // Hides the keyboard first so that the toast or the next screen is not covered by it.
        closeJianPan();
        // The fee may hold the text "免费" set by onFocusChange; it passes the empty check and is
        // sent unchanged.
        money = et_feiyong.getText().toString();
        renshu = et_renshu.getText().toString();
        String s = tv_baoming_end.getText().toString();

        if (StringUtil.isStringEmpty(money)) {
            DialogUtil.showToast("请选择【费用】", context);
        } else if (StringUtil.isStringEmpty(s)) {
            DialogUtil.showToast("请选择【截止时间】", context);
        } else if (StringUtil.isStringEmpty(renshu)) {
            DialogUtil.showToast("请输入【人数】", context);
        } else if ("0".equals(renshu)) {
            DialogUtil.showToast("【人数】最少一人", context);
        } else {
            uriList.size();

            // Each timestamp defaults to 0. If one parse throws, the timestamps not yet parsed
            // stay 0 and are still sent. For example, a failed deadline parse also leaves endChuo
            // at 0.
            long startChuo = 0, jeizhiChuo = 0, endChuo = 0;
            // Parsing with this pattern also accepts the unpadded month and day that jiezhiTime
            // holds, and each date becomes midnight local time in milliseconds.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date start = format.parse(startTime);
                Date jiezhi = format.parse(jiezhiTime);
                startChuo = start.getTime();
                jeizhiChuo = jiezhi.getTime();

                Date end = format.parse(endTime);
                endChuo = end.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Every value goes to the server as a string except the image list and needPhone; the
            // numbers are converted by string concatenation.
            iactivity.createActivity(CREATE_ACTION_THIRD, user_id + "", itype, startChuo + "", position, title
                    , lat, lng, actiondes, money, jeizhiChuo + "", renshu, uriList, needPhone, endChuo + "", cityId);
        }
    }

    /**
     * Each tap sets both popup button listeners again. setOnClickListener replaces the earlier
     * ones, so a button never has two handlers.
     */
    @OnClick(R.id.rl_endTime)
    public void rl_endTime(View view) {
        closeJianPan();
        // Shows the popup at the bottom of the ll_main view's window.
        pop_time.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
        view_pop_time.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_time.dismiss();
            }
        });

        view_pop_time.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DatePicker months are zero-based, hence the +1. For example, picker month 0
                // becomes "1" in the stored string.
                jiezhiTime = dpPicker.getYear() + "-" + (dpPicker.getMonth() + 1) +
                        "-" + dpPicker.getDayOfMonth();
                tv_baoming_end.setText(jiezhiTime);

                pop_time.dismiss();
            }
        });
    }

    private void closeJianPan() {
        hideInput(context, et_feiyong);
        hideInput(context, et_renshu);
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, with no flags.
     */
    private void hideInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void initPop() {
        view_pop_time = View.inflate(context, R.layout.pop_create_action_time, null);
        dpPicker = (DatePicker) view_pop_time.findViewById(R.id.dpPicker);

        // The picker opens on the current date. The listener copies later changes into the year,
        // month and day fields, but the confirm button reads the picker directly.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        dpPicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                year = selectedYear;
                month = selectedMonth;
                day = selectedDay;
            }
        });

        // initPop runs once per activity, from initView, so this always creates the window at full
        // screen width and content height.
        if (pop_time == null) {
            pop_time = new PopupWindow(view_pop_time, displayWidth, ActionBar.LayoutParams.WRAP_CONTENT);
        }
        // A focusable popup takes key and touch focus, so the back key and outside taps reach it.
        pop_time.setFocusable(true);
//        并不是点击Outside就会dismiss，还会有其他的条件
        pop_time.setBackgroundDrawable(new BitmapDrawable());
        // Together with the background drawable set above, this lets a tap outside the popup close
        // it.
        pop_time.setOutsideTouchable(true);
    }

    /**
     * Runs for both the fee and head-count fields. It hides the keyboard whenever either field
     * gains or loses focus. For the fee field only, a value of exactly "0" becomes "免费" when the
     * field loses focus, and "免费" is cleared when it gains focus so the user can type a number.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        if (view.getId() == R.id.et_feiyong) {
            if (!et_feiyong.isFocused()) {
                String s = et_feiyong.getText().toString();
                if ("0".equals(s)) {
                    et_feiyong.setText("免费");
                }
            } else {
                String s = et_feiyong.getText().toString();
                if ("免费".equals(s)) {
                    et_feiyong.setText("");
                }
            }
        }
    }
}
