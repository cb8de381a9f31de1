/*
 * Shows the person or group being challenged and lets the user propose a match against them.
 * onCreate fills the header from the intent extras and fires asynchronous requests for location,
 * city id, the user's own profile and the sport's time slots. Every reply comes back as a
 * NetworkEvent, which netWorkCallBackEvent routes by its request tag. The date row opens a popup
 * list used in two steps, first one of the next seven days and then a server time slot, with isYMD
 * tracking the step. The map screen returns the chosen place through onActivityResult, and
 * btn_yuezhan checks the form and sends a person-to-person or group-to-group request.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.ITime;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.TimeBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.BDMapReturnInfoEntity;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.LookTimesEntity;
import com.mimetia.shangyuansport.entities.MatchyesEntity;
import com.mimetia.shangyuansport.entities.MyInfoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.fragments.YueZhanFragment;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 约战详情信息(个人或群)
 */
public class YueZhanTeamOrPeoActivity extends BaseActivity {


    /**
     * Each outgoing request carries one of these tags so netWorkCallBackEvent can tell the replies
     * apart. They must stay distinct from each other and from the literal tags in that switch,
     * which would not compile with a duplicate case.
     */
    private static final String RQ_PEOTOPEO = "fda04a14-a0ff-4517-95fb-2397811dd558";
    private static final String RQ_QUNTOQUN = "ece6b58d-0a96-4b53-8795-1ac6ca810a97";
    private static final String RQ_MY_HEAD_PHOTO = "197eb043-38b3-4d62-8e20-c85968778c73";
    private static final String RQ_QINGQIUSHIJIAN = "2d5d956c-5bd6-42bc-8e83-49b066074264";


    /**
     * The view fields are filled by YueZhanTeamOrPeoActivity$$ViewBinder during ButterKnife.bind
     * and are null before that call and after unbind.
     */
    @Bind(R.id.iv_touxiang_big)
    ImageView iv_touxiang_big;

    @Bind(R.id.tv_name_ta_up)
    TextView tv_name_ta_up;

    @Bind(R.id.ll_huizhang)
    LinearLayout ll_huizhang;

    @Bind(R.id.tv_des)
    TextView tv_des;

    @Bind(R.id.iv_shoujirenzheng)
    ImageView iv_shoujirenzheng;

    @Bind(R.id.iv_shenfenrenzheng)
    ImageView iv_shenfenrenzheng;

    @Bind(R.id.iv_photo_ta_down)
    ImageView iv_photo_ta_down;

    @Bind(R.id.tv_name_ta_down)
    TextView tv_name_ta_down;

    @Bind(R.id.iv_photo_wo)
    ImageView iv_photo_wo;

    @Bind(R.id.tv_name_wo)
    TextView tv_name_wo;


    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.et_des)
    EditText et_des;

    private Context context;

    private int nowYear;

    /**
     * initUpView and btn_yuezhan take the person path whenever peoEntity is non-null and fall back
     * to qunEntity otherwise.
     */
    private MatchyesEntity.PeopleEntity peoEntity;
    private MatchyesEntity.QunEntity qunEntity;

    //定位获得的经度，纬度
    private double lat;
    /**
     * Both stay 0.0 until the RQ_GIS reply arrives, and iv_to_bdmap passes whatever they hold at
     * click time.
     */
    private double lng;

    private static final int CODE_SET_MOTH = 0x123;

    private final int MAX_HUIZHANG_NUM = 5;

    private ITime time = new TimeBiz();
    private IYueZhan yz = new YueZhan();
    private IGIS gisBiz = new GISBiz();
    private IUserInfo userInfoBiz = new UserInfoBiz();

    private LoginEntity.Usermaps loginUser;
    /**
     * city_id stays 0 until the address-to-city lookup replies, and it is sent as-is with a match
     * request.
     */
    private int city_id;
    /**
     * These are set by the two taps in the date popup. strYmd is the chosen day string as listed,
     * startTime and endTime come from the chosen slot, and selectTimeId is that slot's index in
     * the list.
     */
    private String strYmd;
    private String startTime;
    private String endTime;
    private int selectTimeId;

    /**
     * strHMSList holds each slot's show_time in the same order as timeList, so one popup position
     * indexes both lists.
     */
    private ArrayList<String> strYMDList = new ArrayList<>();
    private ArrayList<String> strHMSList = new ArrayList<>();

    private MyAdapter myAdapter;

    private ListView listView;
    /**
     * true while the popup shows days, false while it shows the time slots for the chosen day.
     */
    private boolean isYMD = true;
    private int sportId;

    private List<LookTimesEntity.TimesEntity> timeList;
    private boolean isQunEntity = false;
    private int zhudongGroupId;

    /**
     * Popup height in pixels, as passed to PopupWindow. The width is taken from tv_date when the
     * popup is first built.
     */
    private int popupWindowHeight = 300;

    private PopupWindow popupWindow;
    private BDMapReturnInfoEntity mBDMapReturnInfoEntity;

    /**
     * Request code for the map screen. onActivityResult reads the picked place only for this code.
     */
    private static final int RESULT_CODE_NEARBY_ADDRESS = 0x462;//结果   附近地点

    //收到设置日期的消息时更新显示的日期
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_SET_MOTH:
                    tv_date.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragement_yz_details);
        SelectTeamActivity.activityList.add(this);
        // Registration comes before any request below so each reply event can reach
        // netWorkCallBackEvent. onDestroy unregisters.
        EventBus.getInstance().getNetworkBus().register(this);

        // Must run before initUpView and the item listener, which write to bound views such as
        // tv_date.
        ButterKnife.bind(this);
        context = this;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Used as the year prefix when submitting: nowYear + "-" + "MM-dd" + " " + slot time. A
        // January day ("1-d", listed only in December) is sent with the next year.
        nowYear = calendar.get(Calendar.YEAR);

        //获得网络  定位的经纬度
        gisBiz.getLatLng();
        // The address reply (RQ_GIS_ADDRESS) chains the lookup that sets city_id.
        gisBiz.getAddressParticular();

        //获取登陆的用户信息
        loginUser = SettingValues.getInstance().getLoginUser(context);
        // When the RQ_MY_HEAD_PHOTO reply is handled, it sets the user's avatar and replaces the
        // name "我" that initUpView puts in tv_name_wo.
        userInfoBiz.getMyInfoDetail(RQ_MY_HEAD_PHOTO, loginUser.getUserid());

        // initYMDList fills strYMDList before initView hands that same list to the adapter as its
        // first content.
        initYMDList();

        initView();

        initUpView();

        sportId = YueZhanFragment.selectSportId;
        // The slot list for the sport picked in YueZhanFragment arrives as RQ_QINGQIUSHIJIAN.
        // Until then strHMSList is empty and rl_exercise refuses to open the popup.
        time.getTimes(RQ_QINGQIUSHIJIAN, sportId);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first tap stores the day and swaps the adapter to the slot list, keeping the
                // popup open. The second tap appends the slot's show_time to the day text, takes
                // start and end from the timeList entry at the same position, swaps back to days
                // and closes the popup. For example, picking "06-01" and then a slot shown as S
                // leaves tv_date as "06-01 S".
                if (isYMD) {
                    tv_date.setText(strYMDList.get(position));
                    strYmd = strYMDList.get(position);
                    myAdapter.setContent(strHMSList);
                    myAdapter.notifyDataSetChanged();
                    isYMD = false;
                } else {
                    String temp = tv_date.getText().toString() + " " + strHMSList.get(position);
                    startTime = timeList.get(position).getStart_time();
                    endTime = timeList.get(position).getEnd_time();
                    selectTimeId = position;
                    myAdapter.setContent(strYMDList);
                    myAdapter.notifyDataSetChanged();
                    tv_date.setText(temp);
                    popupWindow.dismiss();
                    isYMD = true;
                }
            }
        });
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
        // Balances the register call in onCreate, so the bus stops holding and calling this
        // activity once it is destroyed.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    /**
     * 初始化上面的View
     */
    private void initUpView() {
        // If neither extra is present, the header keeps its layout defaults.
        Intent intent = getIntent();
        peoEntity = (MatchyesEntity.PeopleEntity) intent.getSerializableExtra("peoEntity");
        qunEntity = (MatchyesEntity.QunEntity) intent.getSerializableExtra("qunEntity");

        if (peoEntity != null) {
            //加载被约战人信息
            ImageLoader.getInstance().displayImage(peoEntity.getHead_img(), iv_touxiang_big, ImageLoaderUtils.options);
            tv_name_ta_up.setText(peoEntity.getUsername());
            getHuiZhang(peoEntity.getBadgeNum(), ll_huizhang);
            tv_des.setText(peoEntity.getSignature());

            ImageLoader.getInstance().displayImage(peoEntity.getHead_img(), iv_photo_ta_down, ImageLoaderUtils.options);
            // The identity badge shows only when getIs_id_heck() returns 1. The phone badge shows
            // whenever the phone string is non-empty.
            if (peoEntity.getIs_id_heck() == 1) {
                iv_shenfenrenzheng.setVisibility(View.VISIBLE);
            } else {
                iv_shenfenrenzheng.setVisibility(View.GONE);
            }

            if (!StringUtil.isStringEmpty(peoEntity.getPhone())) {
                iv_shoujirenzheng.setVisibility(View.VISIBLE);
            } else {
                iv_shoujirenzheng.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(peoEntity.getHead_img(), iv_photo_ta_down, ImageLoaderUtils.options);
            tv_name_ta_down.setText(peoEntity.getUsername());
            tv_name_wo.setText("我");


            // This plain listener replaces the debounced one the binder attached, so tapping the
            // big avatar opens the person's detail page instead of the empty iv_touxiang_big
            // method.
            iv_touxiang_big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, YZPeoParticularActivity.class);
                    //跳转到被约战人详情页
                    intent.putExtra("userId", peoEntity.getUserId());
                    context.startActivity(intent);
                }
            });
        } else if (qunEntity != null) {
            // The initiating group's id is read only on the group path.
            zhudongGroupId = intent.getExtras().getInt("zhudongGroupId");

            //加载被约战群信息
            ImageLoader.getInstance().displayImage(qunEntity.getHead_img(), iv_touxiang_big, ImageLoaderUtils.options);
            tv_name_ta_up.setText(qunEntity.getUsername());
            getHuiZhang(qunEntity.getBadgeNum(), ll_huizhang);
            tv_des.setText(qunEntity.getContent());

            ImageLoader.getInstance().displayImage(qunEntity.getHead_img(), iv_photo_ta_down, ImageLoaderUtils.options);
            if (qunEntity.getIs_id_heck() == 1) {
                iv_shenfenrenzheng.setVisibility(View.VISIBLE);
            } else {
                iv_shenfenrenzheng.setVisibility(View.GONE);
            }

            if (!StringUtil.isStringEmpty(qunEntity.getPhone())) {
                iv_shoujirenzheng.setVisibility(View.VISIBLE);
            } else {
                iv_shoujirenzheng.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(qunEntity.getHead_img(), iv_photo_ta_down, ImageLoaderUtils.options);
            tv_name_ta_down.setText(qunEntity.getUsername());
            tv_name_wo.setText("我");


            iv_touxiang_big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, QunXiangQingActivity.class);
                    //跳转到被约战群详情页
                    intent.putExtra("groupId", qunEntity.getGroupId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Kept as the binder's click target. Actual tap handling comes from the listener initUpView
     * installs.
     */
    @OnClick(R.id.iv_touxiang_big)
    public void iv_touxiang_big(View view) {
    }

    @OnClick(R.id.iv_to_bdmap)
    public void iv_to_bdmap(View view) {
        // lat and lng are sent as strings built by concatenation, so 0.0 becomes "0.0" when no fix
        // has arrived yet. The picked place comes back to onActivityResult under
        // RESULT_CODE_NEARBY_ADDRESS.
        Intent intent = new Intent(context, BDMapActivity.class);
        intent.putExtra("isShowLineralayout", true);
        intent.putExtra("lat", "" + lat);
        intent.putExtra("lng", "" + lng);
        intent.putExtra("isShowMy", true);
        startActivityForResult(intent, RESULT_CODE_NEARBY_ADDRESS);
    }

    @OnClick(R.id.btn_yuezhan)
    public void btn_yuezhan(View view) {
        // A failed check only shows a toast, and nothing is sent.
        if (checkForm()) {
            // For example, in late December "12-31" keeps nowYear, while "1-2" uses nowYear + 1.
            final int year = strYmd.startsWith("1-") ? nowYear + 1 : nowYear;
            if (peoEntity != null) {
                // The person path asks for confirmation and sends only on the yes button. The
                // group path below sends at once with the initiating group id, the target group
                // and its user.
                DialogUtil.initYueZhanDialog(context);

                DialogUtil.getBn_no().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dimissDialog();
                    }
                });

                // On yes, the request sends longitude before latitude, both parsed from the map
                // result's strings. Start and end are built as year, "-", strYmd, a space and the
                // slot time, so year Y, strYmd "06-01" and start T give "Y-06-01 T". The reply
                // arrives as RQ_PEOTOPEO.
                DialogUtil.getBn_yes().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //个人对个人  发起约战
                        yz.peoToPeoYueZhan(RQ_PEOTOPEO, loginUser.getUserid(), peoEntity.getUserId(), et_des.getText().toString(), mBDMapReturnInfoEntity.getAddress(), Double.parseDouble(mBDMapReturnInfoEntity.getLng()), Double.parseDouble(mBDMapReturnInfoEntity.getLat()), year + "-" + strYmd + " " + startTime, year + "-" + strYmd + " " + endTime, city_id, selectTimeId, sportId);
                        DialogUtil.dimissDialog();
                    }
                });
            } else {
                //群   对群    发起约战
                yz.qunToQunYueZhan(RQ_QUNTOQUN, zhudongGroupId, qunEntity.getGroupId(), loginUser.getUserid(), qunEntity.getUserId(), et_des.getText().toString(), mBDMapReturnInfoEntity.getAddress(), Double.parseDouble(mBDMapReturnInfoEntity.getLng()), Double.parseDouble(mBDMapReturnInfoEntity.getLat()), year + "-" + strYmd + " " + startTime, year + "-" + strYmd + " " + endTime, city_id, selectTimeId, sportId);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null result for the map request is used. Its "obj" extra is cast to
        // BDMapReturnInfoEntity, which btn_yuezhan later reads for the address, longitude and
        // latitude.
        if(data!=null){
            if(requestCode==RESULT_CODE_NEARBY_ADDRESS){
                Object object = data.getExtras().get("obj");
                mBDMapReturnInfoEntity = (BDMapReturnInfoEntity) object;
                tv_address.setText(mBDMapReturnInfoEntity.getAddress());
            }
        }


    }

    @OnClick(R.id.rl_date)
    public void rl_exercise(View view) {
        // Refuses to open until the slot reply has filled strHMSList, because the second popup
        // step indexes it.
        if (strHMSList.size() == 0 || strHMSList == null) {
            DialogUtil.showToast("服务器返回数据有问题", context);
            return;
        }

        //弹出框宽度与日期栏一致
        int width = findViewById(R.id.tv_date).getWidth();

        // The popup is built once around the shared listView, so its width is fixed by tv_date's
        // width at the first open.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(listView, width, popupWindowHeight);
        }
        popupWindow.setFocusable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(tv_date, 0, 0);
        // Any dismissal, including one after only a day was picked, resets the popup to the day
        // step.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isYMD = true;
                myAdapter.setContent(strYMDList);
                myAdapter.notifyDataSetChanged();
            }
        });

        // Clearing the date forces a full day-and-slot pick again. checkForm rejects text shorter
        // than seven characters, and a bare day such as "06-01" is five.
        tv_date.setText("");
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // A failed request of any tag only shows the server message and changes no state.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {

                case RQ_PEOTOPEO:
                    DialogUtil.showToast("人人约战：" + event.getStrMsg(), context);
                    finish();
                    break;

                case RQ_QUNTOQUN:
                    DialogUtil.showToast("群约战：" + event.getStrMsg(), context);
                    finish();
                    break;

                case RQ_QINGQIUSHIJIAN:
                    LookTimesEntity lookTimesEntity = (LookTimesEntity) event.getData();
                    timeList = lookTimesEntity.getTimeList();
                    // Appends each slot's show_time in order, keeping strHMSList aligned with
                    // timeList by position.
                    for (int i = 0; i < timeList.size(); i++) {
                        strHMSList.add(timeList.get(i).getShow_time());
                    }
                    break;

                case "RQ_GIS":
                    // The location reply is read as longitude first, then latitude.
                    double[] data = (double[]) event.getData();
                    lng = data[0];
                    lat = data[1];
                    break;

                case "RQ_GIS_ADDRESS":
                    String addressParticular = (String) event.getData();
                    gisBiz.getCityIdByAddress("RQ_GIS_Get_CityId_ByAddress", addressParticular);

                    break;
                case "RQ_GIS_Get_CityId_ByAddress":
                    CitiyAndRegionsEntity entity = (CitiyAndRegionsEntity) event.getData();
                    city_id = entity.getCityId();
                    break;

                case RQ_MY_HEAD_PHOTO:
                    MyInfoEntity myInfo = (MyInfoEntity) event.getData();
                    ImageLoader.getInstance().displayImage(myInfo.getUserMap().getHead_img(), iv_photo_wo);
                    tv_name_wo.setText(myInfo.getUserMap().getUsername());
                    break;
            }
        } else {
            DialogUtil.showToast(event.getStrMsg(), context);
        }
    }

    /**
     * Draws one badge icon per badge, capped at five, after clearing any earlier icons so repeated
     * calls do not pile up. A count of 7 gives five icons, and 0 or a negative count gives none.
     * The bitmap is decoded once and shared by all the icons.
     */
    private void getHuiZhang(int badgeNum, LinearLayout ll_huizhang) {
        ll_huizhang.removeAllViews();

        if (badgeNum >= 5)
            badgeNum = 5;

        Bitmap huizhangBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_huizhang);
        for (int i = 0; i < badgeNum; i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(lp);
            iv.setImageBitmap(huizhangBmp);
            ll_huizhang.addView(iv);
        }
    }

    /**
     * Lists the seven days starting tomorrow as month-day strings. Days still in this month keep
     * an unpadded day, days that spill into the next month get a two-digit day, and in December
     * they become "1-d". On the 29th of a 31-day May, date is 30, giving "05-30" and "05-31"; then
     * temp is 2 and newDay runs 1 to 5 for "06-01" to "06-05". On a month's last day, date exceeds
     * maxDay from i=0, so all seven days fall in the next month.
     */
    private void initYMDList() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE) + 1;

        int maxDay = getMonthMaxDay(year, month);
        strYMDList.clear();
        int temp = -1;
        for (int i = 0; i < 7; i++) {
            if (date + i <= maxDay) {
                if (month < 10) {
                    strYMDList.add("0" + month + "-" + (date + i));
                } else {
                    strYMDList.add(month + "-" + (date + i));
                }
            } else if (date + i > maxDay) {
                if (temp == -1)
                    temp = i;
                if (month < 12) {
                    int newDay = i - temp + 1;
                    if (month + 1 < 10) {
                        strYMDList.add("0" + (month + 1) + "-" + (newDay < 10 ? "0" + newDay : newDay));
                    } else {
                        strYMDList.add((month + 1) + "-" + (newDay < 10 ? "0" + newDay : newDay));
                    }
                } else if (month == 12) {
                    strYMDList.add("1-" + (i - temp + 1));
                }
            }
        }
    }

    /**
     * The list is not part of the layout; rl_exercise puts it into the popup. It must exist before
     * onCreate sets its item listener.
     */
    private void initView() {
        listView = new ListView(this);

        listView.setVerticalScrollBarEnabled(false);

        myAdapter = new MyAdapter();
        myAdapter.setContent(strYMDList);
        listView.setAdapter(myAdapter);
    }

    //获取月的最大日期
    public int getMonthMaxDay(int year, int month) {
        // clear() drops the current time fields so only year and month decide the result. Month 2
        // in a leap year gives 29, and month 4 gives 30.
        Calendar time = Calendar.getInstance();
        //时间与日期分离
        time.clear();
        //给时间赋值
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);//注意,Calendar对象默认一月为0
        //获取月最大天数
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Checks the date, then the address, then the note, and stops at the first failure with a
     * toast. A date passes only once a slot has been appended, because a bare day string is at
     * most five characters.
     */
    private boolean checkForm() {
        String temp = tv_date.getText().toString();
        if (temp.length() < 7 || StringUtil.isStringEmpty(temp)) {
            DialogUtil.showToast("请选择时间", context);
            return false;
        }
        if (StringUtil.isStringEmpty(tv_address.getText().toString())) {
            DialogUtil.showToast("请选择地址", context);
            return false;
        }
        if (StringUtil.isStringEmpty(et_des.getText().toString())) {
            DialogUtil.showToast("请选择备注", context);
            return false;
        }
        return true;
    }

    /**
     * 时间的数据适配器
     */
    class MyAdapter extends BaseAdapter {

        /**
         * The adapter keeps a reference to the list, not a copy, so slots appended to strHMSList
         * later appear after notifyDataSetChanged.
         */
        private ArrayList<String> content;

        @Override
        public int getCount() {
            return content.size();
        }

        /**
         * Item clicks use only the position, so getItem and getItemId carry no data.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            View view = View.inflate(context, R.layout.item_yz_time, null);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_time);
            tv_number.setText(content.get(position));
            return view;
        }

        public void setContent(ArrayList<String> content) {
            this.content = content;
        }
    }


}
