/*
 * Runs an activity hub with an auto-scrolling advert pager, a red dot that tracks the pager's
 * position, a paged list of same-city activities and a short list of other activities. onCreate
 * sends three requests and registers on the network bus, and each reply returns to
 * netWorkCallBackEvent as a NetworkEvent keyed by its request string. The address reply sets the
 * city name and starts the city-id lookup, and that reply requests both activity lists, so the
 * lists load only after the location resolves. A background scheduler advances currentItem every
 * three seconds and posts to the main-thread handler, which turns the pager; onDestroy stops the
 * scheduler and unregisters.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.HuoDongCentreADAdapter;
import com.mimetia.shangyuansport.adapters.SameCityActivityAdapter;
import com.mimetia.shangyuansport.adapters.ShangActivityAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IAdve;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.IHuoDong;
import com.mimetia.shangyuansport.bizs.AdveBiz;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.HuoDongBiz;
import com.mimetia.shangyuansport.entities.ActivityListEntity;
import com.mimetia.shangyuansport.entities.AdveListEntity;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.SameCityActivityEntity;
import com.mimetia.shangyuansport.entities.ShangActivityEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HuoDongCentreActivity extends BaseActivity {
    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.ll_point_group)
    LinearLayout llPointGroup;
    @Bind(R.id.view_red_point)
    View viewRedPoint;
    @Bind(R.id.lv_city_activit)
    ListView lv_city_activit;

    /**
     * Holds one advert image per page; it is null until the advert reply arrives, and ScrollTask
     * checks for that null.
     */
    private ArrayList<ImageView> mImageViewList;
    /**
     * Measured after layout as the left-edge distance between the first two dots; it stays 0 with
     * fewer than two adverts, so the red dot then never moves.
     */
    private int mPointWidth;// 圆点的间距
    /**
     * Written on the scheduler thread by ScrollTask and read on the main thread by the handler.
     */
    private int currentItem = 0;
    @Bind(R.id.tv_create_huodong)
    TextView tv_create_huodong;
    @Bind(R.id.lv_shang_activit)
    ListView lv_shang_activit;
    @Bind(R.id.tv_shanghuodong_more)
    TextView tv_shanghuodong_more;
    @Bind(R.id.tv_cityName)
    TextView tv_cityName;
    SwipyRefreshLayout swipyRefreshLayout;
    private Context context;

    private List<SameCityActivityEntity> sameCityActivityEntities;
    /**
     * This is the same list object the same-city adapter holds, so appending to it changes what
     * the list shows; it stays null until page 1 arrives.
     */
    private List<ActivityListEntity.UserActivityListEntity> userActivityList;
    private List<AdveListEntity.AdvertsEntity> adverts;
    /**
     * Passed to both list adapters and to ShangHuoDongActivity; it is still null if a list reply
     * arrives before the card reply.
     */
    private List<LookCardEntity.CardInfo> cardInfos;
    private SameCityActivityAdapter sameCityAdapter;
    private String cityName;
    private int at_city_id;
    /**
     * Static, so the last resolved city id is shared across instances of this activity and is used
     * by every list request.
     */
    public static int city_id;


    /**
     * Each outgoing call carries one of these keys and the matching NetworkEvent returns it, which
     * is how the switch tells replies apart.
     */
    private static final String REQUEST_GET_AVDE_LIST = "7de82d5f-0ce0-4daa-a72b-a8402dba70fd";
    private static final String REQUEST_GET_ALL_BALLS = "798adea2-a855-4fe9-a711-12f645855778";
    public static final String RQ_TONGCHENG = "1ccc1122-6ec2-4eb3-ae13-50bbc61808ff";
    private static final String RQ_SHANGHUODONG = "c632e731-1264-4c8d-a8e4-578093df239b";
    public static final int HUODONG_TONGCHENG_RELEASE=1;
    public static final int HUODONG_SHANGHUODONG_RELEASE=2;
    public static final int HUODONG_SHANGHUODONG_RELEASE_ALL=3;
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Created on the main thread during construction, so handleMessage runs there and can move the
     * pager, which the scheduler thread must not touch directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x123) {
                vpGuide.setCurrentItem(currentItem);
            }
        }
    };
    private IGIS gisBiz = new GISBiz();
    private IAdve avde = new AdveBiz();
    private IHuoDong huoDong = new HuoDongBiz();
    private IGlobalParams globalParams = new GlobalParamsBiz();
    /**
     * Same-city paging starts at page 1 with 10 rows per page; the other list asks only for page 1
     * with 2 rows.
     */
    private int tongcheng_page_no = 1;
    private int tongcheng_page_size = 10;
    private int shanghuodong_page_no = 1;
    private int shanghuodong_page_size = 2;
    /**
     * Starts at 1 and is replaced by the row count of the other-activity reply; a count below 2
     * shows the more link and 2 or more hides it.
     */
    private int shanghuodongSize=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_centre);
        ButterKnife.bind(this);
        // Registration comes before the requests below so that their replies can reach
        // netWorkCallBackEvent.
        EventBus.getInstance().getNetworkBus().register(this);
        context = HuoDongCentreActivity.this;
        avde.getAdve(REQUEST_GET_AVDE_LIST);
        // Its reply comes back under the key "RQ_GIS_ADDRESS", which starts the chain that leads
        // to both list requests.
        gisBiz.getAddressParticular();
        globalParams.getCardInfos(REQUEST_GET_ALL_BALLS);
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after 1 second and later ticks every 3 seconds; ticks that run
        // before the adverts load return without doing anything.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS);
        tv_shanghuodong_more.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llPointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The visibility is decided from shanghuodongSize at layout time; with the initial
                // value of 1, the link starts out visible.
                if(shanghuodongSize<2){
                    tv_shanghuodong_more.setVisibility(View.VISIBLE);
                }else{
                    tv_shanghuodong_more.setVisibility(View.INVISIBLE);
                }
            }
        });
        swipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefresh);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // Going back to page 1 makes the reply handler replace the list and adapter
                    // instead of appending.
                    tongcheng_page_no = 1;
                    huoDong.getActionList(RQ_TONGCHENG, city_id, 3, tongcheng_page_no, tongcheng_page_size);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // BOTTOM waits for page 1, then advances the page before sending the request.
                    // The handler then appends the result to the existing list.
                    if (userActivityList == null) {
                        swipyRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // The pre-increment means that after page 1 this call asks for page 2; a
                    // failed reply steps the counter back.
                    huoDong.getActionList(RQ_TONGCHENG, city_id, 3, ++tongcheng_page_no, tongcheng_page_size);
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
        // shutdown stops any further ScrollTask runs from starting, so no more scroll messages are
        // posted after the activity ends.
        scheduledExecutorService.shutdown();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Failed events are ignored, except that a failed same-city request stops the spinner and
        // restores the page number. Each case casts getData() to the type its request returns.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_GET_AVDE_LIST:
                    adverts = ((AdveListEntity) event.getData()).getAdverts();
                    // initViewPage must run first because it builds the mImageViewList that the
                    // adapter receives.
                    initViewPage();
                    vpGuide.setAdapter(new HuoDongCentreADAdapter(HuoDongCentreActivity.this, mImageViewList, adverts));
                    vpGuide.setOnPageChangeListener(new GuidePageListener());
                    break;
                //获取所有卡的
                case REQUEST_GET_ALL_BALLS:
                    cardInfos = ((LookCardEntity) event.getData()).getList();
                    break;
                case "RQ_GIS_ADDRESS":
                    String addressParticular = (String) event.getData();
                    // The city name is the text from index 2 up to the first "市". For example, if
                    // the first "市" is at index 5, the name is characters 2 to 4. If there is no
                    // "市" from index 2 on, the whole address is used.
                    int cityEnd = addressParticular.indexOf("市");
                    cityName = cityEnd >= 2 ? addressParticular.substring(2, cityEnd) : addressParticular;
                    tv_cityName.setText("同城活动【" + cityName + "】");
                    // The full address, not the trimmed city name, is sent to the city-id lookup.
                    gisBiz.getCityIdByAddress("RQ_GIS_Get_CityId_ByAddress", addressParticular);
                    break;
                case "RQ_GIS_Get_CityId_ByAddress":
                    CitiyAndRegionsEntity entity = (CitiyAndRegionsEntity) event.getData();
                    at_city_id = entity.getAtCityId();
                    city_id = entity.getCityId();
                    // The city id arrives only here, so both lists are first requested at this
                    // point, with the same-city page still at 1.
                    huoDong.getActionList(RQ_TONGCHENG, city_id, 3, tongcheng_page_no, tongcheng_page_size);
                    huoDong.getShangActionList(RQ_SHANGHUODONG, city_id, 2, shanghuodong_page_no, shanghuodong_page_size);
                    break;
                case RQ_TONGCHENG:
                    swipyRefreshLayout.setRefreshing(false);
                    ActivityListEntity activityListEntity = (ActivityListEntity) event.getData();
                    // Later pages are appended to the list the adapter already holds; for example,
                    // a page 2 of 10 rows grows the list from 10 to 20 before the notify.
                    if (tongcheng_page_no == 1) {
                        userActivityList = activityListEntity.getUserActivityList();
                        sameCityAdapter = new SameCityActivityAdapter(context, userActivityList, cardInfos);
                        lv_city_activit.setAdapter(sameCityAdapter);
                    } else {
                        List<ActivityListEntity.UserActivityListEntity> list = activityListEntity.getUserActivityList();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            userActivityList.add(list.get(i));
                        }
                        sameCityAdapter.notifyDataSetChanged();
                    }
                    break;
                case RQ_SHANGHUODONG:
                    ShangActivityEntity shangActivityEntity = (ShangActivityEntity) event.getData();
                    List<ShangActivityEntity.AdminActivityListEntity> adminActivityListEntityList = shangActivityEntity.getAdminActivityList();
                    // When the list is null the count keeps its earlier value, and the null list
                    // is still handed to the adapter.
                    if(adminActivityListEntityList!=null){
                        shanghuodongSize=adminActivityListEntityList.size();
                    }
                    ShangActivityAdapter shangActivityAdapter = new ShangActivityAdapter(context, adminActivityListEntityList, cardInfos);
                    lv_shang_activit.setAdapter(shangActivityAdapter);
                    break;
            }
        } else if (RQ_TONGCHENG.equals(event.getStrRequest())) {
            swipyRefreshLayout.setRefreshing(false);
            // Undoes the increment from a bottom pull so that the next pull asks for the same page
            // again; the counter never drops below 1.
            if (tongcheng_page_no > 1) {
                tongcheng_page_no--;
            }
        }
    }

    private void initViewPage() {
        // Each advert gets a CENTER_CROP image, and ImageLoader fills it from the advert's image
        // URL in the background.
        mImageViewList = new ArrayList<>();
        int size = adverts.size();
        for (int i = 0; i < size; i++) {
            AdveListEntity.AdvertsEntity adve = adverts.get(i);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(adve.getImagea(), image);
            mImageViewList.add(image);
        }
        //初始化 灰色圆点
        for (int i = 0; i < size; i++) {
            View point = new View(context);
            point.setBackgroundResource(R.drawable.shape_point_gray);
            // Dots are 16 by 16 pixels with a 10-pixel gap before each dot after the first, so the
            // measured spacing would be 16 + 10 = 26 pixels when the dots sit side by side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            if (i > 0)
                params.leftMargin = 10;
            point.setLayoutParams(params);
            llPointGroup.addView(point);
        }
        // 为LinearLayout添加layout listener 获得视图完成后动作
        llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听
                llPointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 获取视图树两点之间的距离
                if (llPointGroup.getChildCount() > 1) {
                    mPointWidth = llPointGroup.getChildAt(1).getLeft() - llPointGroup.getChildAt(0).getLeft();
                }
            }
        });
    }

    @OnClick(R.id.tv_shanghuodong_more)
    public void tv_shanghuodong_more(View v) {
        Intent intent = new Intent(context, ShangHuoDongActivity.class);
        // city_id is sent as a string built by concatenation, so a value of 0 travels as "0".
        intent.putExtra("city_id", city_id + "");
        // The cast requires the list object to implement Serializable so it can travel in the
        // Intent.
        intent.putExtra("cardInfos", (Serializable) cardInfos);
        startActivity(intent);
    }


    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View v) {
        Intent intent = new Intent(context, MyHuoDongActivity.class);
        startActivity(intent);
    }

    /**
     * Moves the red dot in step with the swipe instead of on page selection, which is why the
     * other two callbacks are empty.
     */
    class GuidePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The fractional product is truncated before the page offset is added; for example,
            // with a spacing of 26, position 1 and an offset of 0.5, the result is 13 + 26 = 39
            // pixels.
            int len = (int) (mPointWidth * positionOffset) + position * mPointWidth;
            // The cast requires viewRedPoint's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();// 获取当前红点的布局对象
            params.leftMargin = len;// 设置左边距
            viewRedPoint.setLayoutParams(params);// 重新给小红点设置布局参数
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Runs on the scheduler thread; it only computes the next page and hands the pager change to
     * the main-thread handler.
     */
    private class ScrollTask implements Runnable {
        public void run() {
            synchronized (vpGuide) {
                // 广告尚未加载时跳过，避免异常终止定时任务
                if (mImageViewList == null) {
                    return;
                }
                // With 3 adverts, currentItem steps 1, 2, 0, 1, and so on, wrapping to 0 when it
                // reaches the list size.
                currentItem = (currentItem + 1);
                if (currentItem == mImageViewList.size()) {
                    currentItem = 0;
                }
                handler.sendEmptyMessage(0x123);
            }
        }

    }

    @OnClick(R.id.tv_create_huodong)
    public void tv_create_huodong(View v) {
        // Opens the first screen for creating an activity and leaves this screen on the back
        // stack.
        startActivity(new Intent(context, CreateHuoDongFirstActivity.class));
    }
}
