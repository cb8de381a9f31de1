/*
 * Hosts the three 约 tabs in one container, an auto-scrolling advert carousel with a moving page
 * dot, and a first-time lookup of a default area and sport. onCreateView binds the views,
 * registers with the network bus and adds the tabs, then fires an address lookup and an advert
 * request. The answers arrive in netWorkCallBackEvent. The location chain runs from address to
 * city and area ids to the card list, storing each result in static fields. A single-thread
 * executor bumps the carousel index every 3 seconds and hands the page change to a main-thread
 * Handler.
 */
package com.mimetia.shangyuansport.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.BDMapActivity;
import com.mimetia.shangyuansport.adapters.GuideAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IAdve;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.AdveBiz;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.AdveListEntity;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 约约界面的具体逻辑
 */
public class YueBaseFragment extends Fragment {
    /**
     * Request codes for startActivityForResult; YueAddressFragment matches 3 and 6 as number
     * literals in onActivityResult.
     */
    public static final int Yue_REN_EXERCISE =1; //选择约人页面的项目id
    public static final int Yue_ZHAN_EXERCISE =2; //选择约战页面的项目id
    public static final int  Yue_ADDRESS_EXERCISE =3; //选择约吧页面的项目id
    public static final int  Yue_REN_ADDRESS =4; //选择约人地址id
    public static final int  Yue_ZHAN_ADDRESS =5; //选择约战场id
    public static final int  Yue_ADDRESS_ADDRESS =6; //选择约吧场id

    public static final String YZ_SELECT_EXERCISE ="YZ_SELECT_EXERCISE" ;  //选择运动项目
    public static final String YZ_SELECT_ADDRESS ="YZ_SELECT_ADDRESS" ;  //选择地址
    /**
     * Request keys tag each bus event, letting netWorkCallBackEvent tell which answer arrived.
     */
    private static final String REQUEST_GET_AVDE_LIST_ON_BASEFRAGMENT="9d5d4515-2d4e-4c3d-9ea8-82e103950558";
    public static final String REQUEST_YUE_BASE_SELECT_BALLS="084cda91-7dfc-4a99-9ce2-81d348283e12";

    /**
     * Updated by the show methods and passed to BDMapActivity so the map knows which tab was open.
     */
    public static int showFragmentIndex=1; //默认显示的是约人

    /**
     * These four are static so YueAddressFragment can read them; netWorkCallBackEvent fills them
     * during the first location chain.
     */
    public static int selectCityId; //之前选择好的城市id
    public static int selectAtCityId; //之前选择好的区域id
    public static String selectAddress; //之前选择好的地址
    public static LookCardEntity.CardInfo selectCardInfo; //之前选择好的球种

    /**
     * Static, which lets the static isLogin read it; onCreateView overwrites it with getContext()
     * on every view creation.
     */
    private static Context context;

    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.ll_point_group)
    LinearLayout llPointGroup;
    @Bind(R.id.view_red_point)
    View viewRedPoint;

    @Bind(R.id.fl_yue_main)
    FrameLayout fl_yue_main;

    /**
     * Null until the first advert answer arrives, which is what ScrollTask checks before
     * advancing.
     */
    private ArrayList<ImageView> mImageViewList;
    private ScheduledExecutorService scheduledExecutorService;
    private IGlobalParams globalParams=new GlobalParamsBiz();
    private IGIS gisBiz = new GISBiz();
    private IAdve avde = new AdveBiz();
    private List<AdveListEntity.AdvertsEntity> adverts; //挑战界面上展示的图片
    private boolean firstLoaded; //默认的地址和球种已加载, 之后的定位回复不再覆盖用户的选择

    public YueBaseFragment() {
    }

    public YueBaseFragment(Context context){
        this.context = context;
    }

    /**
     * 显示底下三个界面的实例
     */
    private Fragment[] fragment = new Fragment[3];
    /**
     * Carousel page index, changed on the executor thread and read by the Handler on the main
     * thread.
     */
    private int currentItem = 0;

    // 分页的小红点移动距离
    private int mPointWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view =View.inflate(context, R.layout.fragement_yu_main,null);
        ButterKnife.bind(this,view);
        // Unregistered in onDestroyView, so events arrive only while this view exists.
        EventBus.getInstance().getNetworkBus().register(this);
        initFragment();
        gisBiz.getAddressParticular();
        avde.getAdve(REQUEST_GET_AVDE_LIST_ON_BASEFRAGMENT); //获取约战界面上展示的广告

        // The first tick comes after 1 second, then one every 3 seconds until onDestroyView shuts
        // the executor down.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //同样的， 如果你使用的是Fragment或者support.v4中的Fragment的话，你可以这么做：
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses never create the executor.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            synchronized (vpGuide) {
                // 广告还没加载完成时跳过
                if (mImageViewList == null) {
                    return;
                }
                // Wraps to the first page; e.g. with three adverts the index runs 1, 2, 0, 1.
                currentItem++;
                if (currentItem == mImageViewList.size()) {
                    currentItem = 0;
                }
                // The Handler, built without a Looper argument, belongs to the thread that created
                // the fragment, so setCurrentItem runs there instead of on the executor thread.
                handler.sendEmptyMessage(0x123);
            }
        }
    }

    private void initListener() {

        // Needs mImageViewList, so it runs only after initViewPage.
        vpGuide.setAdapter(new GuideAdapter(context,mImageViewList,adverts));
        vpGuide.setOnPageChangeListener(new GuidePageListener());
    }


    /**
     * Moves the red dot with the pager: on each scroll step its left margin becomes
     * position*mPointWidth plus the part of mPointWidth already scrolled.
     */
    class GuidePageListener implements ViewPager.OnPageChangeListener {

        // 滑动中
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 两点间移动距离
            int len = (int) (mPointWidth * positionOffset) + position * mPointWidth;

            // params.leftMargin = 起点 + 移动距离

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();
            // E.g. mPointWidth 27, position 1 and offset 0.5 give 13 + 27 = 40 pixels; the cast
            // needs viewRedPoint to sit in a RelativeLayout.
            params.leftMargin = len;

            viewRedPoint.setLayoutParams(params);
        }

        // 某个页面被选中
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // Logged in means SettingValues returns a non-null user for the static context.
        LoginEntity.Usermaps user = SettingValues.getInstance().getLoginUser(context);
        if (user != null)
            return true;
        return false;
    }
    public String getQu(String str){
        // Returns the text after 市 up to and including 区, e.g. "A市B区C路" gives "B区"; without 市 the
        // result starts at index 0.
        int start1 = str.indexOf("市");
        int start2 = str.indexOf("区");
        return str.substring(start1+1,start2+1);
    }
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Failed events are ignored, so a failed step in the location chain stops the chain there.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                /************************约约界面第一次进入加载******************************/
                case REQUEST_GET_AVDE_LIST_ON_BASEFRAGMENT: //获取广告
                    AdveListEntity adveListEntity = (AdveListEntity) event.getData();
                    adverts = adveListEntity.getAdverts();
                    // initViewPage builds the image list that initListener hands to the adapter,
                    // so this order is needed.
                    initViewPage();
                    initListener();
                    break;
                case "RQ_GIS_ADDRESS":
                    if (firstLoaded) break;
                    selectAddress= (String) event.getData();
                    // The city lookup is skipped for an empty address, leaving the chain at this
                    // step.
                    if(!StringUtil.isStringEmpty(selectAddress))
                    gisBiz.getCityIdByAddress("RQ_GIS_Get_CityId_ByAddress",selectAddress);
                    break;
                case "RQ_GIS_Get_CityId_ByAddress":
                    if (firstLoaded) break;
                    // Set before the card request so repeated location answers cannot restart the
                    // chain.
                    firstLoaded = true;
                    CitiyAndRegionsEntity citiyAndRegionsEntity = (CitiyAndRegionsEntity)event.getData();
                    selectAtCityId = citiyAndRegionsEntity.getAtCityId();
                    selectCityId = citiyAndRegionsEntity.getCityId();
                    globalParams.getCardInfos(REQUEST_YUE_BASE_SELECT_BALLS);//获取默认的球种

                    break;
                case REQUEST_YUE_BASE_SELECT_BALLS: //获取球种
                    LookCardEntity lookCardEntity = (LookCardEntity) event.getData();
                    // The first card becomes the default sport, so the list must hold at least one
                    // card.
                    selectCardInfo = (LookCardEntity.CardInfo) lookCardEntity.getList().get(0);
                    break;
            }
        }
    }

    private void initViewPage() {

        // Builds one cropped ImageView per advert, with ImageLoader loading each advert's image
        // into it, and then one gray dot per advert.
        mImageViewList = new ArrayList<>();

        int size = adverts.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(adverts.get(i).getImagea(), imageView);
            mImageViewList.add(imageView);
        }


        for (int i = 0; i < size; i++) {
            View point = new View(context); // 创建点
            // 设置背景
            point.setBackgroundResource(R.drawable.shape_point_gray);
            // Dots are 16 by 16 pixels with an 11 pixel gap before every dot after the first, so
            // neighbouring dots start 27 pixels apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            if (i > 0) {
                // 设置左边距
                params.leftMargin = 11;
            }
            point.setLayoutParams(params);
            llPointGroup.addView(point);
        }
        // Waits for layout because getLeft is 0 before it, and the listener removes itself so the
        // gap is measured once; with fewer than two dots mPointWidth stays 0 and the red dot does
        // not move.
        llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout() {
                        // 系统回调时调用
                        llPointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        //获取两点之间的距离
                        if(llPointGroup.getChildCount()>1){
                            mPointWidth = llPointGroup.getChildAt(1).getLeft() - llPointGroup.getChildAt(0).getLeft();
                        }
                    }
                }

        );
    }

    private void initFragment() {
        // All three tabs are added once per view and then only hidden or shown, so each keeps its
        // own state. The default is 1 (约人), matching showFragmentIndex.
        if (fragment[0] != null) {
            // Removes tabs left over from an earlier view of this fragment before new ones are
            // added.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(fragment[0])
                    .remove(fragment[1])
                    .remove(fragment[2])
                    .commit();
        }
        fragment[0] = new YueZhanFragment(context);//0约战
        fragment[1] = new YueRenFragment(context);//1约人
        fragment[2] = new YueAddressFragment(context);//2约吧
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_yue_main, fragment[0])
                .add(R.id.fl_yue_main, fragment[1])
                .add(R.id.fl_yue_main, fragment[2])
                .commit();
        showSecondFragment();
    }
    /**
     * Each show method hides the other two tabs in one transaction, shows its own and records its
     * index.
     */
    public void showFirstFragment(){ //约战界面显示
        getActivity().getSupportFragmentManager().beginTransaction().hide(fragment[1])
                .hide(fragment[2]).show(fragment[0]).commit();
        showFragmentIndex=0;
    }
    public void showSecondFragment(){ //约人界面显示
        getActivity().getSupportFragmentManager().beginTransaction().hide(fragment[0])
                .hide(fragment[2]).show(fragment[1]).commit();
        showFragmentIndex=1;
    }
    public void showThirdFragment(){ //约吧界面显示
        getActivity().getSupportFragmentManager().beginTransaction().hide(fragment[1])
                .hide(fragment[0]).show(fragment[2]).commit();
        showFragmentIndex=2;
    }

    @OnClick(R.id.rl_right)
    public void title_iv_pic(View view) {
        // Opens the map screen with the isShowLineralayout flag set and the current tab index.
        Intent intent = new Intent(context, BDMapActivity.class);
        intent.putExtra("isShowLineralayout",true);
        intent.putExtra("showFragmentIndex",showFragmentIndex);
        startActivity(intent);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0x123 is the message code ScrollTask sends; any other code is ignored.
            if (msg.what == 0x123) {
                vpGuide.setCurrentItem(currentItem);
            }
        }
    };
}
