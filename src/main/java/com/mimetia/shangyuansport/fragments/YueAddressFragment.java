/*
 * Shows a paged list of venues filtered by sport, city area and device position, reloaded by
 * pulling down and extended by pulling up. Requests go through the IYueZhan biz under the
 * RQ_YZ_ADDRESS key. Answers come back on the shared network bus in netWorkCallBackEvent, which
 * replaces the list on page 1 and appends to it otherwise. The sport and area pickers return
 * through onActivityResult and restart at page 1. The starting sport and area are copied from the
 * static selections kept by YueBaseFragment.
 */
package com.mimetia.shangyuansport.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.YueZhanSelectExercise;
import com.mimetia.shangyuansport.adapters.YueAddressFAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.FindVenueEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.YueAddressF;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YueAddressFragment extends YueBaseFragment {
    /**
     * Set only by the one-argument constructor and used for the intents and the adapter; the
     * no-argument constructor leaves it null.
     */
    Context context;

    private static final String RQ_YZ_ADDRESS="RQ_YZ_ADDRESS";
    private IYueZhan yueZhanBiz = new YueZhan();
    private IGIS gisBiz = new GISBiz();
    private TextView tv_address;
    private TextView tv_exercise;
    SwipyRefreshLayout swipyRefreshLayout;
    /**
     * page_no is the page last requested, and the RQ_YZ_ADDRESS handler reads it to choose between
     * replacing and appending, so it must be set before each request is sent.
     */
    private int page_no = 1;
    private int page_size = 10;
    /**
     * Stays 0 until a sport is picked here or copied from the base fragment's default card.
     */
    private int sportId=0;
    private int cityId;
    private int atCityId;
    private double log;
    private double lat;
    /**
     * Static, so getVenues hands the same list to other classes; it is also the list the adapter
     * shows, which is why appending to it and notifying refreshes the view.
     */
    private static List<FindVenueEntity.VenuesEntity> venues;

    public static List<FindVenueEntity.VenuesEntity> getVenues() {
        return venues;
    }

    ListView lv_listView;
    List<YueAddressF> list;
    YueAddressFAdapter yueAddressFAdapter;

    public YueAddressFragment() {
    }

    public YueAddressFragment(Context context){
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_yue_address, container, false);
        initView(view);

        //下拉刷新
        swipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefresh);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top reloads page 1; a pull from the bottom asks for the next
                // page, e.g. page_no goes from 2 to 3.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page_no=1;
                    yueZhanBiz.getFindVenues(RQ_YZ_ADDRESS,sportId,cityId,page_no,page_size,log,lat,atCityId);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page_no++;
                    yueZhanBiz.getFindVenues(RQ_YZ_ADDRESS,sportId,cityId,page_no,page_size,log,lat,atCityId);
                }
            }
        });
        // Requests the device position; the RQ_GIS case of the handler stores the coordinates in
        // log and lat, which every later venue request sends.
        gisBiz.getLatLng();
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored, leaving the current filters and list unchanged.
        if(data!=null){
            // 3 is Yue_ADDRESS_EXERCISE, the code used when the sport row starts the picker.
            if(requestCode==3){
                LookCardEntity.CardInfo card = (LookCardEntity.CardInfo)data.getExtras().get("obj");
                sportId=card.getCardId();
                tv_exercise.setText(card.getCardValue());
                tv_exercise.setTag(card.getCardId());
                // Restarts at page 1, so the response replaces the current list.
                page_no=1;
                // With page_no at 1 the size argument is 1*10 = 10, one normal page.
                yueZhanBiz.getFindVenues(RQ_YZ_ADDRESS,sportId,cityId,1,page_no*page_size,log,lat,atCityId);
            }
            // 6 is Yue_ADDRESS_ADDRESS; only atCityId and the label change here, and cityId keeps
            // its earlier value.
            if(requestCode==6){
                CitiyAndRegionsEntity.CityListEntity city = (CitiyAndRegionsEntity.CityListEntity)data.getExtras().get("obj");
                tv_address.setText(city.getSubCityName());
                atCityId = city.getSubCityId();
                page_no=1;
                yueZhanBiz.getFindVenues(RQ_YZ_ADDRESS,sportId,cityId,1,page_no*page_size,log,lat,atCityId);
            }
        }
    }
    private void initView(View view) {

        tv_exercise = (TextView) view.findViewById(R.id.tv_exercise);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        // Registers for network events on the bus; this class's netWorkCallBackEvent overrides the
        // base handler to add its own request keys.
        EventBus.getInstance().getNetworkBus().register(this);
        lv_listView = (ListView) view.findViewById(R.id.lv_listView);
        list = new ArrayList<YueAddressF>();

        view.findViewById(R.id.rl_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows open the same picker activity; the type extra selects sport or address
                // mode, and the request code decides which branch of onActivityResult handles the
                // answer.
                Intent intent = new Intent(context, YueZhanSelectExercise.class);
                intent.putExtra("type", YZ_SELECT_EXERCISE);
                startActivityForResult(intent, Yue_ADDRESS_EXERCISE);
            }
        });
        view.findViewById(R.id.rl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, YueZhanSelectExercise.class);
                intent.putExtra("type", YZ_SELECT_ADDRESS);
                startActivityForResult(intent, Yue_ADDRESS_ADDRESS);
            }
        });
    }

    @Override
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Runs for every event, failed or not and whatever its request key, so the spinner stops
        // whatever the outcome.
        swipyRefreshLayout.setRefreshing(false);
        if (event.isSuccess()){
            switch (event.getStrRequest()){
                // Copies the static selections made by YueBaseFragment into this fragment's
                // filters and labels, then loads venues with the current page_no.
                case REQUEST_YUE_BASE_SELECT_BALLS:
                    tv_exercise.setText(selectCardInfo.getCardValue());
                    tv_address.setText(getQu(selectAddress));
                    cityId = selectCityId;
                    atCityId = selectAtCityId;
                    sportId = selectCardInfo.getCardId();
                    yueZhanBiz.getFindVenues(RQ_YZ_ADDRESS,sportId,cityId,page_no,page_size,log,lat,atCityId);
                    break;
                case "RQ_GIS":
                    // The first value goes to log and the second to lat.
                    double[] data2 = (double[]) event.getData();
                    log = data2[0];
                    lat = data2[1];
                    break;
                case RQ_YZ_ADDRESS:
                    FindVenueEntity findVenueEntity = (FindVenueEntity)event.getData();
                    // Page 1 swaps in a new list and a new adapter; later pages append to venues
                    // in place and notify the existing adapter.
                    if(page_no==1){
                        venues= findVenueEntity.getVenues();

                        yueAddressFAdapter = new YueAddressFAdapter(context, venues);
                        lv_listView.setAdapter(yueAddressFAdapter);
                    }else{
                        List<FindVenueEntity.VenuesEntity> list = findVenueEntity.getVenues();
                        int len=list.size();
                        for (int i = 0;i < len;i++){
                            venues.add(list.get(i));
                        }
                        yueAddressFAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
