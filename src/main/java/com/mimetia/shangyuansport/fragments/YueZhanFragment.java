/*
 * Shows a paged list of people and groups for a challenge match, filtered by a sport card and a
 * sub-city and ordered by three sort toggles. Picker results, sort taps, swipe refreshes and login
 * events each call yz.getYZQunAndPeople with the current filter, sort and page fields. The answer
 * arrives later on the network bus at netWorkCallBackEvent, matched by the RQ_MATCHYES tag.
 * page_no then decides whether the response replaces the rows (page 1) or is appended to them. The
 * row lists and sort flags are static, so every instance shares them, and the lists are exposed
 * through the static getters.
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
import com.mimetia.shangyuansport.adapters.YueZhanTeamOrPeoAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.MatchyesEntity;
import com.mimetia.shangyuansport.events.LoginEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class YueZhanFragment extends YueBaseFragment {

    private ListView lv_listView;

    /**
     * Every list request goes through yz, and its results come back as bus events rather than as
     * return values.
     */
    private IYueZhan yz = new YueZhan();
    private MatchyesEntity matchyesEntity;
    /**
     * A page-1 response replaces both lists, which are then handed to the adapter. Later pages add
     * to them in place before notifyDataSetChanged is called.
     */
    private static List<MatchyesEntity.PeopleEntity> peopleList;
    private static List<MatchyesEntity.QunEntity> qunList;

    /**
     * One-based page of the last request. While it is 1, the next RQ_MATCHYES response replaces
     * the rows; any other value means the response is appended.
     */
    private int page_no = 1;
    private int page_size = 10;
    /**
     * Each sort flag holds 1 or 2 and flips on a header tap. Being static, the flags outlive this
     * view and apply to every instance.
     */
    private static int TOTALMATCH_UP_OR_DOWN_SORT = 1;
    private static int REPUPATION_UP_OR_DOWN_SORT = 1;
    private static int KILLS_UP_OR_DOWN_SORT = 1;
    /**
     * Sent as the sport filter. It starts at 1 and is replaced by the exercise picker or the
     * tagged event. cityId changes only in the tagged event, and atCityId changes through the
     * address picker or the tagged event.
     */
    private int cardId = 1;
    private int cityId = 0;
    private int atCityId = 0;
    /**
     * Stays -1 until getLoginUser finds a logged-in user, and is sent with every request.
     */
    private int userid = -1;
    SwipyRefreshLayout swipyRefreshLayout;

    /**
     * Passed with each list request so that netWorkCallBackEvent can pick out the responses to it.
     */
    private static final String RQ_MATCHYES = "RQ_MATCHYES";

    private TextView tv_exercise;
    private TextView tv_address;
    /**
     * Public static copy of the chosen card id, set both by the exercise picker and by the tagged
     * event.
     */
    public static int selectSportId = 0;

    private Context context;

    private YueZhanTeamOrPeoAdapter adapter;

    /**
     * The context given here is used for the picker Intents, the list adapter and the login
     * lookup. The no-argument constructor leaves it unset until the view is created.
     */
    public YueZhanFragment(Context context) {
        this.context = context;
    }

    public YueZhanFragment() {
    }

    public static List<MatchyesEntity.PeopleEntity> getPeopleList() {
        return peopleList;
    }

    public static List<MatchyesEntity.QunEntity> getQunList() {
        return qunList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragement_yue_zhan, container, false);
        // Registers on the network bus so the @Subscribe methods receive its events. Registration
        // comes before any request in this class is made.
        EventBus.getInstance().getNetworkBus().register(this);
        matchyesEntity = new MatchyesEntity();
        lv_listView = (ListView) view.findViewById(R.id.lv_listView);
        // context is null when the no-argument constructor was used, so it falls back to the
        // hosting activity before getLoginUser and the click listeners use it.
        if (context == null) {
            context = getActivity();
        }
        getLoginUser();
        initListener(view);
        swipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefresh);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // A pull from the top goes back to page 1 and replaces the loaded rows.
                    page_no = 1;
                    yz.getYZQunAndPeople(RQ_MATCHYES, cardId, cityId, REPUPATION_UP_OR_DOWN_SORT, TOTALMATCH_UP_OR_DOWN_SORT,
                            page_no, page_size, KILLS_UP_OR_DOWN_SORT, atCityId, userid);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Pre-increments the page, so after page 1 a pull from the bottom asks for
                    // page 2, and netWorkCallBackEvent appends that response.
                    yz.getYZQunAndPeople(RQ_MATCHYES, cardId, cityId, REPUPATION_UP_OR_DOWN_SORT, TOTALMATCH_UP_OR_DOWN_SORT,
                            ++page_no, page_size, KILLS_UP_OR_DOWN_SORT, atCityId, userid);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session, which the matching onPause call ends.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Leaves userid unchanged when nobody is logged in or no stored user is found, so a later call
     * can keep an earlier id.
     */
    private void getLoginUser() {
        if (SettingValues.getInstance().isLogined()) {
            LoginEntity.Usermaps loginUser = SettingValues.getInstance().getLoginUser(context);
            if (loginUser != null) {
                this.userid = loginUser.getUserid();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 comes from the exercise picker and 5 from the address picker; each
        // returns its choice under the "obj" extra. resultCode is not checked, so any result that
        // carries data is applied, and the list is reloaded from page 1.
        if (data != null) {
            if (requestCode == 2) {
                LookCardEntity.CardInfo cardinfo = (LookCardEntity.CardInfo) data.getExtras().get("obj");
                cardId = cardinfo.getCardId();
                tv_exercise.setText(cardinfo.getCardValue());
                this.selectSportId = cardId;
                paixuNetWork();
            }
            if (requestCode == 5) {
                CitiyAndRegionsEntity.CityListEntity cityListEntity = (CitiyAndRegionsEntity.CityListEntity) data.getExtras().get("obj");
                // The address picker sets only atCityId and leaves cityId as it was.
                atCityId = cityListEntity.getSubCityId();
                tv_address.setText(cityListEntity.getSubCityName());
                paixuNetWork();
            }
        }

    }


    /**
     * Also binds tv_exercise and tv_address, which onActivityResult and the tagged event write to,
     * so it has to run during onCreateView.
     */
    private void initListener(View view) {
        tv_exercise = (TextView) view.findViewById(R.id.tv_exercise);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        //选择约战运动项目
        view.findViewById(R.id.rl_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent target = new Intent(context, YueZhanSelectExercise.class);
                target.putExtra("type", "YZ_SELECT_EXERCISE");
                // Request code 2 has to match the check in onActivityResult.
                startActivityForResult(target, 2);
            }
        });

        //选择约战地址
        view.findViewById(R.id.rl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent target = new Intent(context, YueZhanSelectExercise.class);
                target.putExtra("type", "YZ_SELECT_ADDRESS");
                // Request code 5 has to match the check in onActivityResult.
                startActivityForResult(target, 5);
            }
        });

        view.findViewById(R.id.rl_chengxin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips 1 to 2 or 2 to 1 and leaves any other value as it is. paixuNetWork then
                // reloads page 1 in the new order.
                if (REPUPATION_UP_OR_DOWN_SORT == 1) {
                    REPUPATION_UP_OR_DOWN_SORT = 2;
                } else if (REPUPATION_UP_OR_DOWN_SORT == 2) {
                    REPUPATION_UP_OR_DOWN_SORT = 1;
                }
                paixuNetWork();
            }
        });
        view.findViewById(R.id.rl_yuezhannum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 1/2 toggle, applied to the total-match sort.
                if (TOTALMATCH_UP_OR_DOWN_SORT == 1) {
                    TOTALMATCH_UP_OR_DOWN_SORT = 2;
                } else if (TOTALMATCH_UP_OR_DOWN_SORT == 2) {
                    TOTALMATCH_UP_OR_DOWN_SORT = 1;
                }
                paixuNetWork();
            }
        });
        view.findViewById(R.id.rl_jineng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 1/2 toggle, applied to the kills sort.
                if (KILLS_UP_OR_DOWN_SORT == 1) {
                    KILLS_UP_OR_DOWN_SORT = 2;
                } else if (KILLS_UP_OR_DOWN_SORT == 2) {
                    KILLS_UP_OR_DOWN_SORT = 1;
                }
                paixuNetWork();
            }
        });
    }

    private void paixuNetWork() {
        // Refetches from the first page, so the new order replaces the rows loaded so far and
        // later pages follow on from it.
        page_no = 1;
        yz.getYZQunAndPeople(RQ_MATCHYES, cardId, cityId, REPUPATION_UP_OR_DOWN_SORT, TOTALMATCH_UP_OR_DOWN_SORT, 1, page_size, KILLS_UP_OR_DOWN_SORT, atCityId, userid);
    }


    @Override
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Stops the refresh spinner for every event, including failures and other tags.
        swipyRefreshLayout.setRefreshing(false);
        if (event.isSuccess()) {
            String strRequest = event.getStrRequest();
            switch (strRequest) {
                case RQ_MATCHYES:
                    matchyesEntity = (MatchyesEntity) event.getData();
                    // On the first page the static lists are replaced. When no user is logged in,
                    // it returns before building an adapter, so the list view keeps whatever
                    // adapter it already had.
                    if (page_no == 1) {
                        peopleList = matchyesEntity.getPeopleList();
                        qunList = matchyesEntity.getQunList();
                        if (SettingValues.getInstance().getLoginUser(context) == null) {
                            return;
                        }
                        adapter = new YueZhanTeamOrPeoAdapter(peopleList, qunList, context);
                        lv_listView.setAdapter(adapter);
                    } else {
                        // Appending relies on the lists set up by an earlier first-page
                        // response; the adapter is only there when a user was logged in.
                        int i = 0;
                        // Copies each row of the response onto the end of the list; for example,
                        // 10 rows already shown plus 10 from page 2 gives 20.
                        for (i = 0; i < matchyesEntity.getPeopleList().size(); i++) {
                            peopleList.add(matchyesEntity.getPeopleList().get(i));
                        }
                        for (i = 0; i < matchyesEntity.getQunList().size(); i++) {
                            qunList.add(matchyesEntity.getQunList().get(i));
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // The tagged event copies selectCardInfo, selectAddress (through getQu),
                // selectAtCityId and selectCityId into the labels and filter fields. It then
                // requests with the current page_no instead of resetting it to 1. cardId is not
                // updated here, even though the request uses the card id from selectCardInfo.
                case "084cda91-7dfc-4a99-9ce2-81d348283e12":
                    tv_exercise.setText(selectCardInfo.getCardValue());
                    this.selectSportId = selectCardInfo.getCardId();
                    tv_address.setText(getQu(selectAddress));
                    this.atCityId = selectAtCityId;
                    this.cityId = selectCityId;
                    yz.getYZQunAndPeople(RQ_MATCHYES, selectCardInfo.getCardId(), cityId,
                            REPUPATION_UP_OR_DOWN_SORT, TOTALMATCH_UP_OR_DOWN_SORT,
                            page_no, page_size, KILLS_UP_OR_DOWN_SORT, atCityId, userid);
                    break;

            }
        }
    }

    @Subscribe
    public void loginEvent(LoginEvent event) {
        // Refreshes userid and reloads with the current page_no, so the response replaces the rows
        // only when page_no is 1.
        getLoginUser();
        yz.getYZQunAndPeople(RQ_MATCHYES, cardId, cityId, REPUPATION_UP_OR_DOWN_SORT, TOTALMATCH_UP_OR_DOWN_SORT,
                page_no, page_size, KILLS_UP_OR_DOWN_SORT, atCityId, userid);
    }

}
