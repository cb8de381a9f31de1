/*
 * Runs a screen with a switch and a list of the user's matches. The switch state is sent with
 * updateYZStats and read back from the user's accept type. Two tab rows choose whether the adapter
 * shows unfinished or finished matches. onCreate requests the user info and the card list; the
 * card reply then triggers the match-list request, whose reply builds the adapter with the cards.
 * All replies arrive as NetworkEvents on the network bus and are told apart by request tag.
 * Replies to RQ_UPDATE_YZ_STATER and REQUESTMATCHEND trigger re-fetches under separate tags, which
 * refresh the existing adapter.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.MyMatchAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.MyInfoEntity;
import com.mimetia.shangyuansport.entities.MyMatchEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.MySlipSwitch;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YZActivity extends BaseActivity implements View.OnClickListener,MyMatchAdapter.Callback {
    /**
     * Each request tag is a fixed opaque string. Replies are routed by comparing their request tag
     * against these, and as switch case labels their values must all differ.
     */
    private static final String RQ_UPDATE_YZ_STATER = "7d583f4b-e2ef-4223-9111-91197bd37d33";


    private static final String REQUEST_MY_MATCH = "7f2c6834-2653-48c5-a24e-a1fb55897d3a";
    private static final String REQUEST_YZ_USERINFO = "27371b61-e9b7-4ae8-b765-7f2465bd4140";
    private static final String REQUEST_UPDATE_YZ_STATS = "098fed99-7ed9-4550-852f-91dadd82b9b7";
    private static final String REQUEST_YZ_UPDATE_USERINFO = "9241bb41-835f-4ce4-99fc-b62474bdc282";
    private static final String REQUEST_YZ_UPDATE_SHENGLI = "4a259cae-5490-491f-8b13-efeabf13c072";
    private static final String REQUESTMATCHEND="ab7deff5-504c-4ddc-9b32-d54fcd21027e";
    private static final String REQUEST_YZ_ALL_BALLS="4803c0f8-97e6-4c72-a249-cbc85af8fe7c";
    /**
     * Used as the tags of the list re-fetches started after REQUESTMATCHEND and
     * RQ_UPDATE_YZ_STATER replies. Their replies switch the adapter to finished and to unfinished
     * matches respectively.
     */
    public static final String RQ_BTN_WIN_DOWN="0a896abb-5f86-4120-96cb-f17b40822c37";
    public static final String RQ_BTN_QUXIAO_DOWN="0a896abb-5f86-isoa-96cb-f17b40822c37";

    MySlipSwitch switch_yz;
    /**
     * yuezhanBiz and yzBiz are separate YueZhan instances. Cancelling goes through yuezhanBiz, and
     * list fetches go through yzBiz.
     */
    IYueZhan yuezhanBiz = new YueZhan();
    private int userid;
    private Context context;
    private MyMatchAdapter adapter;
    private IYueZhan yzBiz = new YueZhan();
    private IUserInfo userBiz = new UserInfoBiz();
    private IGlobalParams globalParams = new GlobalParamsBiz();
    /**
     * These start empty and are replaced by the lists from the replies. The adapter receives these
     * references when it is built.
     */
    private List<MyMatchEntity.FinashEntity> finashEntities = new ArrayList<>();
    private List<MyMatchEntity.NoFinashEntity> noFinashEntities = new ArrayList<>();
    private List<LookCardEntity.CardInfo> cardListEntity=new ArrayList<>();

    View split_users;
    View split_comments;
    LinearLayout ll_users = null;
    LinearLayout ll_comments = null;
    ListView lv_listView;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yx);
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        // init must run before the switch listener is attached, because it is what assigns
        // switch_yz.
        init();

        // The stored login user's id is read once and reused for every request on this screen.
        userid = SettingValues.getInstance().getLoginUser(context).getUserid();
        switch_yz.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                if (isSwitchOn) {
                    // State 1 is sent for on and 2 for off. The REQUEST_YZ_USERINFO reply maps
                    // only an accept type of 1 back to on.
                    userBiz.updateYZStats(REQUEST_UPDATE_YZ_STATS, 1, userid);
                } else {
                    userBiz.updateYZStats(REQUEST_UPDATE_YZ_STATS, 2, userid);
                }
            }
        });
        userBiz.getMyInfoDetail(REQUEST_YZ_USERINFO, userid);
        globalParams.getCardInfos(REQUEST_YZ_ALL_BALLS);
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

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Failed replies to this screen's own requests show the server message; a failed switch
        // update re-reads the switch state.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_YZ_ALL_BALLS:
                    LookCardEntity lookCardEntity= (LookCardEntity) event.getData();
                   cardListEntity= lookCardEntity.getList();
                    yzBiz.getmMyMatch(REQUEST_MY_MATCH, userid);
                    break;
                case REQUEST_MY_MATCH:
                    MyMatchEntity myMatchEntity = (MyMatchEntity) event.getData();
                    finashEntities = myMatchEntity.getFinash();
                    noFinashEntities = myMatchEntity.getNoFinash();
                    // The adapter is null until this reply arrives; the later refresh cases
                    // dereference it and depend on this having run, and onClick skips it until then.
                    adapter = new MyMatchAdapter(context, finashEntities, noFinashEntities,cardListEntity,this);
                    adapter.setIsNoFinish(true);
                    lv_listView.setAdapter(adapter);
                    break;
                case REQUEST_YZ_USERINFO:
                    MyInfoEntity myInfoEntity = (MyInfoEntity) event.getData();
                    int type = myInfoEntity.getUserMap().getAccept_type();
                    // The switch is first reset to off and then moved to the server state. An
                    // accept type of 1 turns it on; any other value leaves it off.
                    switch_yz.setSwitchState(false);
                    switch_yz.updateSwitchState(type == 1 ? true : false);
                    break;

                case REQUEST_YZ_UPDATE_USERINFO:
                    DialogUtil.showToast(event.getStrMsg(),context);
                    break;
                case REQUEST_YZ_UPDATE_SHENGLI:
                    DialogUtil.showToast(event.getStrMsg(),context);
                    // The list is re-requested under REQUEST_MY_MATCH, whose reply builds a new
                    // adapter. The notify call here only redraws the old data.
                    yzBiz.getmMyMatch(REQUEST_MY_MATCH,userid);
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_UPDATE_YZ_STATS:
                    // A fixed success message is shown here instead of the server's text.
                    DialogUtil.showToast("修改成功！", context);
                    break;
                case RQ_UPDATE_YZ_STATER:
                    DialogUtil.showToast(event.getStrMsg(), context);
                    yzBiz.getmMyMatch(RQ_BTN_QUXIAO_DOWN,userid);
                    break;
                case REQUESTMATCHEND:
                    DialogUtil.showToast(event.getStrMsg(),context);
                    yzBiz.getmMyMatch(RQ_BTN_WIN_DOWN,userid);
                    break;
                case RQ_BTN_WIN_DOWN:
                    MyMatchEntity newData = (MyMatchEntity) event.getData();
                    // refreshAdapter swaps the new finished and unfinished lists into the existing
                    // adapter, which must already exist from a REQUEST_MY_MATCH reply. The adapter
                    // then shows finished matches.
                    adapter.refreshAdapter(newData.getFinash(), newData.getNoFinash());
                    adapter.setIsNoFinish(false);
                    adapter.notifyDataSetChanged();
                    break;
                case RQ_BTN_QUXIAO_DOWN:
                    MyMatchEntity newData2 = (MyMatchEntity) event.getData();
                    adapter.refreshAdapter(newData2.getFinash(), newData2.getNoFinash());
                    // Same refresh as above, but the adapter is left showing unfinished matches.
                    adapter.setIsNoFinish(true);
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (REQUEST_YZ_USERINFO.equals(event.getStrRequest()) || REQUEST_YZ_ALL_BALLS.equals(event.getStrRequest())
                || REQUEST_MY_MATCH.equals(event.getStrRequest()) || REQUEST_UPDATE_YZ_STATS.equals(event.getStrRequest())
                || RQ_UPDATE_YZ_STATER.equals(event.getStrRequest()) || RQ_BTN_QUXIAO_DOWN.equals(event.getStrRequest())) {
            // Only failures for these six tags are shown. Failures of REQUEST_YZ_UPDATE_USERINFO,
            // REQUEST_YZ_UPDATE_SHENGLI, REQUESTMATCHEND and RQ_BTN_WIN_DOWN pass without any
            // message.
            DialogUtil.showToast(event.getStrMsg(), context);
            if (REQUEST_UPDATE_YZ_STATS.equals(event.getStrRequest())) {
                userBiz.getMyInfoDetail(REQUEST_YZ_USERINFO, userid);
            } else if (REQUEST_YZ_ALL_BALLS.equals(event.getStrRequest())) {
                // A failed card request still fetches the match list, so the adapter is then built
                // with the empty card list.
                yzBiz.getmMyMatch(REQUEST_MY_MATCH, userid);
            }
        }
    }

    /**
     * Looks up the views by id and makes this activity the click handler for both tab rows. The
     * screen starts with the switch off and the first tab's marker shown.
     */
    private void init() {
        switch_yz = (MySlipSwitch) findViewById(R.id.switch_yz);

        split_users = findViewById(R.id.split_users);
        split_comments = findViewById(R.id.split_comments);

        lv_listView = (ListView) findViewById(R.id.lv_listView);

        ll_users = (LinearLayout) findViewById(R.id.ll_users);
        ll_comments = (LinearLayout) findViewById(R.id.ll_comments);

        ll_users.setOnClickListener(this);
        ll_comments.setOnClickListener(this);


        switch_yz.setImageResource(R.mipmap.open_beijing, R.mipmap.close_beijing, R.mipmap.yuan);
        switch_yz.setSwitchState(false);
        split_users.setVisibility(View.VISIBLE);
        split_comments.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The users row shows its marker and makes the adapter show unfinished matches; the
        // comments row does the reverse and shows finished ones.
        switch (v.getId()) {
            case R.id.ll_users:
                split_users.setVisibility(View.VISIBLE);
                split_comments.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    adapter.setIsNoFinish(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_comments:
                split_users.setVisibility(View.INVISIBLE);
                split_comments.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setIsNoFinish(false);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Status value 3 is sent with RQ_UPDATE_YZ_STATER when a match is cancelled from the list.
     */
    private int CANCEL_STATER = 3;

    /**
     * 取消约战
     */
    @Override
    public void click(View v) {
        // The clicked view must carry a NoFinashEntity as its tag; that entity's id names the
        // match in the request.
        final MyMatchEntity.NoFinashEntity noFinashEntity = (MyMatchEntity.NoFinashEntity) v.getTag();

        // The RQ_UPDATE_YZ_STATER reply shows the server message and re-fetches the list under
        // RQ_BTN_QUXIAO_DOWN, which leaves the adapter showing unfinished matches.
        yuezhanBiz.requestChangeMatch(RQ_UPDATE_YZ_STATER, noFinashEntity.getId(), CANCEL_STATER, userid);
    }

}
