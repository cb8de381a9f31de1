/*
 * Collects the first step of creating an event, namely a type, a start date, an end date and a
 * place, and then passes them on to the second step. onCreate registers on the network bus, binds
 * the views and starts three asynchronous requests. Their results come back through
 * netWorkCallBackEvent, keyed by request tag, and the address result leads on to a city-id lookup.
 * The type and the place are picked in other activities and come back through onActivityResult,
 * while both dates share one popup date picker whose OK button is rewired on every opening. The
 * title button runs checkForm before it starts the next activity.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.BDMapReturnInfoEntity;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CreateHuoDongFirstActivity extends BaseActivity {
    @Bind(R.id.tv_leixing)
    TextView tv_leixing;
    @Bind(R.id.iv_to_leixing)
    ImageView iv_to_leixing;

    @Bind(R.id.tv_startTime)
    TextView tv_startTime;
    @Bind(R.id.iv_to_startTime)
    ImageView iv_to_startTime;


    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.iv_to_address)
    ImageView iv_to_address;

    @Bind(R.id.tv_endTime)
    TextView tv_endTime;


    /**
     * This tag is matched in netWorkCallBackEvent, and any message delivered under it is shown as
     * a toast.
     */
    private final String ACTIVITYREQUEST = "ACTIVITY_CREATE";

    private Context context;
    private View view_pop_time;
    private PopupWindow pop_time;
    private DatePicker dpPicker;
    /**
     * These are set only by the popup's OK button, so they stay null until a date is confirmed,
     * and they are passed on exactly as formatted.
     */
    private String startTime, endTime;
    /**
     * Request codes for startActivityForResult, which onActivityResult uses to tell the type
     * result from the place result.
     */
    private static final int RESULT_CODE = 100;
    private static final int RESULT_CODE_ADDRESS = 101;
    private static final String YZ_SELECT_EXERCISE = "YZ_SELECT_EXERCISE";
    /**
     * Holds the card id of the chosen type, and stays 0 until a card comes back.
     */
    private int itype;
    private int displayWidth;
    /**
     * Serves both as the tag passed to getCardInfos and as a switch label, so the reply is
     * recognised only while the two stay the same string.
     */
    private  final String REQUEST_GET_ALL_BALLS_BY_ACTION="a70a0746-9e10-4493-bdce-612a6c078374";
    private List<LookCardEntity.CardInfo> cardInfos;
    private IGIS igis = new GISBiz();
    private IGlobalParams globalParams = new GlobalParamsBiz();
    private  String position = "";
    /**
     * lng and lat stay empty until the map activity returns a place, and after that title_iv_right
     * prefers them over latLng.
     */
    private  String lng = "";
    private  String lat = "";
    /**
     * Index 0 is longitude and index 1 is latitude. Both are 0.0 until the RQ_GIS reply replaces
     * the whole array.
     */
    private double[] latLng = new double[2];
    private boolean isShowLineralayout=true;
    private boolean isShowMy=true; //在地图界面显示，我的位置
    private String cityId;//城市id


    /**
     * Shared by the picker listener (0-based month) and by checkForm, which overwrites them with
     * today's date and a 1-based month.
     */
    private int year;
    private int month;
    private int day;
    /**
     * The fields are separated by dashes, so this format parses both padded and unpadded numbers,
     * such as a day of "5" or "05".
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_huodong_first);
        // Registering before the requests below are fired means their replies cannot reach the bus
        // before this subscriber exists.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        // Added to a static list that onDestroy removes it from again.
        CreateHuoDongThirdActivity.activityList.add(this);
        //获取屏幕宽度
        DisplayMetrics metric = new DisplayMetrics();
        // The width is read before initPop, because the popup is created at full screen width.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        displayWidth = metric.widthPixels;
        // initPop must run before either date row is tapped, because those handlers use pop_time
        // and dpPicker without a null check.
        initPop();

        //获取坐标
        igis.getLatLng();
        //获取类型cardInfos
        globalParams.getCardInfos(REQUEST_GET_ALL_BALLS_BY_ACTION);
        //获取地址详情
        igis.getAddressParticular();
         }

    //返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, as when the user backs out, leaves the earlier selection unchanged.
        if (data != null) {
            if (requestCode == RESULT_CODE) {
                // The picked card is read from the "obj" extra, its id becomes itype and its value
                // is shown as the type text.
                LookCardEntity.CardInfo card = (LookCardEntity.CardInfo) data.getExtras().get("obj");
                itype = card.getCardId();
                tv_leixing.setText(card.getCardValue());
            }
            if (requestCode == RESULT_CODE_ADDRESS) {
                // The returned place supplies the coordinates later sent to the next step, and its
                // title becomes the address text.
                BDMapReturnInfoEntity entity = (BDMapReturnInfoEntity) data.getExtras().get("obj");
                lng = entity.getLng();
                lat = entity.getLat();
                tv_address.setText(entity.getTitle());
            }
        }
    }

    private void initPop() {
        //pop时间
        view_pop_time = View.inflate(context, R.layout.pop_create_action_time, null);
        dpPicker = (DatePicker) view_pop_time.findViewById(R.id.dpPicker);
        // The picker starts at today's date.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);
        // This listener only mirrors the date into the shared fields, while the OK buttons read
        // the picker itself.
        dpPicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                CreateHuoDongFirstActivity.this.year = year;
                month = monthOfYear;
                day = dayOfMonth;
            }
        });
        if (pop_time == null) {
            pop_time = new PopupWindow(view_pop_time, displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        pop_time.setFocusable(true);
        // A background drawable is set so that touching outside the popup can dismiss it.
        pop_time.setBackgroundDrawable(new BitmapDrawable());
        //设置允许在外点击消失
        pop_time.setOutsideTouchable(true);
    }

    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View v) {
        if (checkForm()) {
            Intent intent = new Intent(context, CreateHuoDongSecondActivity.class);
            // The numeric type id is sent as a string, for example "3" when the card id is 3.
            intent.putExtra("itype", itype + "");
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            // The position comes from the shown address text, not from the position field.
            intent.putExtra("position", tv_address.getText().toString());
            // The picked place's coordinates; latLng (as last set by the RQ_GIS event) until a place is picked.
            intent.putExtra("lat", StringUtil.isStringEmpty(lat) ? latLng[1] + "" : lat);                      //纬度
            intent.putExtra("lng", StringUtil.isStringEmpty(lng) ? latLng[0] + "" : lng);                  //经度
            // cityId stays null until the address reply and then the city-id reply have both
            // arrived, and it is sent as it is.
            intent.putExtra("cityId", cityId);                  //城市id
            startActivity(intent);
        }
    }

    private boolean checkForm() {
        // The result stays false unless every check passes, and the first failing check shows its
        // own toast and stops there.
        boolean temp = false;
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added to match the user-facing dates. Today is
        // built unpadded, for example month 3 and day 7 give "-3-7", which df still parses.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DATE);
        String tempToday = year+"-"+month+"-"+day;
        if (StringUtil.isStringEmpty(tv_leixing.getText().toString())) {
            DialogUtil.showToast("请选择【类型】", context);
        } else {
           String tempStart = tv_startTime.getText().toString();
            if (StringUtil.isStringEmpty(tempStart)) {
                DialogUtil.showToast("请选择【开始时间】", context);

            } else {
                try {
                    // The comparison is at whole-day level, so a start of today passes. If parsing
                    // throws, the error is only printed and validation goes on to the end date.
                    if (df.parse(tempStart).getTime()<df.parse(tempToday).getTime()){
                        DialogUtil.showToast("【开始时间】 必须大于【当前时间】 ！", context);
                        return temp;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String tempEnd = tv_endTime.getText().toString();
                if (StringUtil.isStringEmpty(tempEnd)) {
                    DialogUtil.showToast("请选择【结束时间】", context);
                } else {
                    try {
                        // The end date gets the same not-before-today check as the start date.
                        if (df.parse(tempEnd).getTime()<df.parse(tempToday).getTime()){
                            DialogUtil.showToast("【结束时间】 必须大于【当前时间】 ！", context);
                            return temp;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Only a start strictly after the end is rejected, so a start and end on
                        // the same day pass.
                        if (df.parse(tempStart).getTime()>df.parse(tempEnd).getTime()){
                            DialogUtil.showToast("【开始时间】 必须小于【结束时间】 ！", context);
                            return temp;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The address text is checked last, and only when it is non-empty does the
                    // method return true.
                    if (StringUtil.isStringEmpty(tv_address.getText().toString())) {
                        DialogUtil.showToast("请选择【活动地点】", context);
                    } else {
                        temp = true;
                    }

                }
            }
        }
        return temp;
    }

    @OnClick(R.id.rl_start_time)
    public void rl_start_time(View v) {
        // The shared popup is shown at the bottom of the main layout.
        pop_time.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
        // Both buttons are rewired on every opening, so OK writes to the start or end field
        // according to which row opened the popup last.
        view_pop_time.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_time.dismiss();
            }
        });
        view_pop_time.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month is padded and the day is not. For example, month index 2 and day 5
                // give "-03-5".
                int temp = dpPicker.getMonth() + 1;
                startTime = dpPicker.getYear() + "-" + (temp < 10 ? ("0" + temp) : temp) + "-" + dpPicker.getDayOfMonth();
                tv_startTime.setText(startTime);
                pop_time.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_end_time)
    public void rl_end_time(View v) {
        pop_time.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
        view_pop_time.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_time.dismiss();
            }
        });
        view_pop_time.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = dpPicker.getMonth() + 1;
                // This is the same formatting as for the start date, but it writes endTime and the
                // end text.
                endTime = dpPicker.getYear() + "-" + (temp < 10 ? ("0" + temp) : temp) + "-" + dpPicker.getDayOfMonth();
                tv_endTime.setText(endTime);
                pop_time.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_type)
    public void rl_type(View v) {
        Intent intent2 = new Intent(context, YueZhanSelectExercise.class);
        // The "type" extra tells the selection screen which mode to run in, and the chosen card
        // comes back under RESULT_CODE.
        intent2.putExtra("type", YZ_SELECT_EXERCISE);
        startActivityForResult(intent2, RESULT_CODE);
    }

    @OnClick(R.id.rl_address)
    public void rl_address(View v) {
        Intent intent = new Intent(context, BDMapActivity.class);
        // Both display flags are always true here, and they are passed on to the map screen.
        intent.putExtra("isShowLineralayout", isShowLineralayout);
        intent.putExtra("isShowMy",isShowMy);
        // The map is centred on the coordinates from RQ_GIS, which are 0.0 if that reply has not
        // arrived yet.
        intent.putExtra("lat", latLng[1] + "");                      //纬度
        intent.putExtra("lng", latLng[0] + "");                  //经度
        startActivityForResult(intent, RESULT_CODE_ADDRESS);
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Events are dispatched on their request tag, and tags not listed here are ignored.
        switch (event.getStrRequest()) {
            case "RQ_GIS_ADDRESS":
                String addressParticular=(String)event.getData();
                // The address reply only starts a second request, and its result returns under the
                // next case label.
                igis.getCityIdByAddress("RQ_GIS_Get_CityId_ByAddress",addressParticular);
                break;
            case "RQ_GIS_Get_CityId_ByAddress":
              CitiyAndRegionsEntity entity=(CitiyAndRegionsEntity)event.getData();
                // The city id is stored as a string so that it can be put straight into the
                // Intent.
                cityId=entity.getCityId()+"";
                break;
            case "RQ_GIS"://获取经纬度
                // This replaces the whole array, so it must keep index 0 as longitude and index 1
                // as latitude.
                latLng = (double[]) event.getData();
                break;
            case ACTIVITYREQUEST:
                DialogUtil.showToast(event.getStrMsg(), context);
                break;
            case  REQUEST_GET_ALL_BALLS_BY_ACTION://获取球类
                LookCardEntity lookCardEntity=(LookCardEntity)event.getData();
                cardInfos=lookCardEntity.getList();
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session for this screen, and onPause ends it.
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
        // Unregistering stops bus events from reaching a destroyed activity, and removing the
        // entry undoes the add made in onCreate.
        EventBus.getInstance().getNetworkBus().unregister(this);
        CreateHuoDongThirdActivity.activityList.remove(this);
    }
}
