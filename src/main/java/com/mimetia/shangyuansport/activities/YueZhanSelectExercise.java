/*
 * Lets the user pick either a sub-city or a sport, chosen by the "type" extra, and returns the
 * pick to the caller with RESULT_OK under "obj". Address mode chains two bus requests: first the
 * current address, then the sub-cities for it. Their names become pinyin-sorted entries shown by
 * SortAdapter. Sport mode requests card infos and shows them in SelectBallAdapter. The list's tag
 * records the mode, so onItemClick knows how to map a tapped row back to its data.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.SelectBallAdapter;
import com.mimetia.shangyuansport.adapters.SortAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.SortEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.CharacterParser;
import com.mimetia.shangyuansport.utils.PinyinComparator;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 约战 选择地址 选择球
 */
public class YueZhanSelectExercise extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listView)
    ListView listView;
    // ButterKnife
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    private Context context;
    private String type;
    private SortAdapter adapter;
    private SelectBallAdapter selectBallAdapter;
    private List<SortEntity> sourceDateList;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * strs and strIds are index-aligned with cityList: element i of each comes from cityList entry
     * i.
     */
    private String[] strs = null;
    private int[] strIds = null;
    private List<CitiyAndRegionsEntity.CityListEntity> cityList;
    private List<LookCardEntity.CardInfo> cardEntity;

    private IGIS gisBiz = new GISBiz();
    private IGlobalParams globalParams = new GlobalParamsBiz();

    /**
     * These tag values mark the list's mode. onItemClick compares them by reference, so the tag
     * must be set from these same constants.
     */
    private static final String LISTVIEW_TAg_ADDRESS = "76d1d523-ecde-489f-9217-5e29445ebab2";
    private static final String REQUEST_YUE_SELECT_BALLS = "b501c22e-222b-491f-abaf-d22e6e3ae77a";
    private static final String LISTVIEW_TAg_BALLS = "8e440209-b2b4-4d4f-8032-b99aab0d4963";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yz_select_exercise);
        // init binds the views and registers on the bus before either request below is sent.
        init();
        type = getIntent().getStringExtra("type");
        // The "type" extra must be present, since switching on a null String throws. Any other
        // value sets no title, tag or request.
        switch (type) {
            case "YZ_SELECT_ADDRESS":
                tv_title.setText("选择地址");
                gisBiz.getAddressParticular();
                listView.setTag(LISTVIEW_TAg_ADDRESS);
                break;

            case "YZ_SELECT_EXERCISE":
                tv_title.setText("选择运动");
                listView.setTag(LISTVIEW_TAg_BALLS);
                // 得到球种
                globalParams.getCardInfos(REQUEST_YUE_SELECT_BALLS);
                break;
        }
        // Rows can be tapped before any adapter is set; the list is simply empty until a reply
        // arrives.
        listView.setOnItemClickListener(this);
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

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Failed responses to this screen's requests show a short message to the user.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {

                // This is the first step of the address chain. The address string feeds the city
                // lookup, whose reply comes back under "RQ_GIS_Get_CityId_ByAddress".
                case "RQ_GIS_ADDRESS":
                    String addressParticular = (String) event.getData();
                    gisBiz.getCityIdByAddress("RQ_GIS_Get_CityId_ByAddress", addressParticular);

                    break;

                case REQUEST_YUE_SELECT_BALLS:
                    LookCardEntity lookCardEntity = (LookCardEntity)event.getData();
                    cardEntity = lookCardEntity.getList();
                    // context was set in init, which runs before any request is sent.
                    selectBallAdapter = new SelectBallAdapter(context, cardEntity);
                    listView.setAdapter(selectBallAdapter);
                    break;

                case "RQ_GIS_Get_CityId_ByAddress":
                    CitiyAndRegionsEntity entity = (CitiyAndRegionsEntity) event.getData();
                    cityList = entity.getCityList();

                    // Builds the parallel name and id arrays from cityList, keeping cityList's
                    // order.
                    int cityListSize = cityList.size();
                    strs = new String[cityListSize];
                    strIds = new int[cityListSize];

                    for (int i = 0; i < cityListSize; i++) {
                        CitiyAndRegionsEntity.CityListEntity cityListEntity = cityList.get(i);
                        int subCityId = cityListEntity.getSubCityId();
                        String subCityName = cityListEntity.getSubCityName();
                        strs[i] = subCityName;
                        strIds[i] = subCityId;
                    }

                    // 设置索引列表的adapter
                    sourceDateList = filledData(strs);
                    // 排序
                    Collections.sort(sourceDateList, pinyinComparator);
                    // Sorting reorders sourceDateList, so adapter positions no longer match
                    // cityList indices. onItemClick maps back by name instead.
                    adapter = new SortAdapter(this, sourceDateList);
                    listView.setAdapter(adapter);
                    break;
            }
        } else if ("RQ_GIS_ADDRESS".equals(event.getStrRequest())
                || REQUEST_YUE_SELECT_BALLS.equals(event.getStrRequest())
                || "RQ_GIS_Get_CityId_ByAddress".equals(event.getStrRequest())) {
            // Only this screen's three request keys trigger the toast; failures of other requests
            // on the shared bus are ignored.
            Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in init.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }


    /**
     * Must run after setContentView, because ButterKnife.bind looks up views in the layout.
     */
    private void init() {
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    /**
     * 为listview填充数据
     */
    private List<SortEntity> filledData(String[] date) {
        // For each name, the first letter of its pinyin, upper-cased, becomes the sort letter, or
        // "#" if it is not A–Z. A name whose pinyin starts with "bei" gets "B". getSelling must
        // return at least one character, as substring(0, 1) throws on an empty string.
        List<SortEntity> mSortList = new ArrayList<SortEntity>();

        for (int i = 0; i < date.length; i++) {
            SortEntity sortModel = new SortEntity();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // 如果是地址列表点击的
        String str = (String) listView.getTag();
        // Address mode finds the tapped name in strs and returns the cityList entry at the
        // matching index.
        if (str == LISTVIEW_TAg_ADDRESS) {
            String name = ((SortEntity) adapter.getItem(position)).getName();
            for (int i = 0, length = strs.length; i < length; i++) {
                if (name.equals(strs[i])) {
                    Intent intent = new Intent();
                    intent.putExtra("obj", cityList.get(i));
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                }
            }
        } else if (str == LISTVIEW_TAg_BALLS) {
            // Sport mode maps positions straight to cardEntity, since that list is shown unsorted.
            Intent intent = new Intent();
            intent.putExtra("obj", cardEntity.get(position));
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    /**
     * Finishes without setResult, so the caller receives the default RESULT_CANCELED and no "obj".
     */
    @OnClick(R.id.iv_back)
    public void iv_back(View v) {
        this.finish();
    }
}
