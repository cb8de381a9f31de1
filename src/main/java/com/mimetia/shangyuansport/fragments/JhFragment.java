/*
 * Shows a paged feed of posts that the user refreshes by swiping down or extends by swiping up,
 * and lets a logged-in user start a picture or video post from a dialog. Requests go out through
 * IJiangHu with a request code. Replies return as NetworkEvents on the shared bus, where
 * networkEvent maps the code to an action: append a page, show a like message, or reload after a
 * delete. Posting screens are given REFRESHPAGE, and an ActivityEvent with that code reloads page
 * 1. A result for request 0x001 replaces or removes a single row.
 */
package com.mimetia.shangyuansport.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.VideoReordActivity;
import com.mimetia.shangyuansport.activities.WriteShuoActivity;
import com.mimetia.shangyuansport.adapters.JianghuAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IJiangHu;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.entities.JiangHuEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.ActivityEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class JhFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    @Bind(R.id.title_iv_back)
    ImageView iv_back;
    @Bind(R.id.title_iv_pic)
    ImageView iv_public;
    @Bind(R.id.jianghu_lv)
    ListView lv_content;
    @Bind(R.id.swipyLayout)
    SwipyRefreshLayout swipyLayout;

    TextView tv_piv, tv_video;
    DisplayMetrics displayMetrics;
    JiangHuEntity jianghuList;
    JianghuAdapter jhAdapter;
    Dialog dialog;
    Context context;
    //每页显示条数
    final int page_size = 10;
    //code 用于区分接口
    private final String QUERYJIANGHU = "004afba0-539d-403d-8593-697d4a7ebe3f";
    private final String CLICKPRAISE = "46b119da-5f1c-4001-9770-acc279e74fe0";
    private final String DELJIANGHU = "fae577c2-6107-49a2-8951-0c52254adf45";
    private final String REFRESHPAGE = "cc9a97d8-e6d5-480a-b73f-03b9c741d69d";
    View v;
    IJiangHu jiangHu = new JiangHuBiz();
    /**
     * This is the 1-based feed page. A bottom swipe raises it, and a failed page request rolls it
     * back by one, so the next swipe asks for the same page again.
     */
    int page_no = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_jianghu, container, false);
        ButterKnife.bind(this, v);
        context = getContext();
        EventBus.getInstance().getNetworkBus().register(this);
        displayMetrics = new DisplayMetrics();
        swipyLayout.setOnRefreshListener(this);
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        //设置适配器
        jianghuList = new JiangHuEntity();
        // The adapter is built over this entity. Later changes go through jianghuList.getCircles()
        // and are followed by notifyDataSetChanged.
        jianghuList.setCircles(new ArrayList<>());
        jhAdapter = new JianghuAdapter(context, jianghuList, displayMetrics, this);
        lv_content.setAdapter(jhAdapter);
        queryJianghu();
        return v;
    }

    public JhFragment() {
    }

    /**
     * Builds a new dialog on each call and shows it at once. Both text options share the onClick
     * listener below, which dismisses the dialog before starting the chosen screen.
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.alert_jianghu_public, null);
        tv_piv = (TextView) view.findViewById(R.id.alert_jianghu_pic);
        tv_video = (TextView) view.findViewById(R.id.alert_jianghu_video);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tv_piv.setOnClickListener(onClick);
        tv_video.setOnClickListener(onClick);
    }

    @OnClick({R.id.title_iv_back, R.id.rl_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                // Only a logged-in user gets the post dialog; other ids bound to this method, such
                // as the back image, reach no action here.
                if(SettingValues.getInstance().getLoginUser(context)!=null) {
                    initDialog();
                }
                break;
        }
    }

    //监听网络请求
    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // The indicator is stopped for every event on the bus, including ones for other request
        // codes, before the code is examined.
        swipyLayout.setRefreshing(false);
        // Each code is first mapped to a small int so the next switch can branch on it. Unknown
        // codes map to -1 and reach no case.
        int index = 0;
        switch (event.getStrRequest()) {
            case QUERYJIANGHU:          //查询列表
                index = 0;
                break;
            case CLICKPRAISE:           //点赞
                index = 1;
                break;
            case DELJIANGHU:            //删除
                index = 2;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                if (event.isSuccess()) {
                    JiangHuEntity tempList ;
                    tempList = (JiangHuEntity) event.getData();
                    for (JiangHuEntity.JiangHu jhNet : tempList.getCircles()) {
                        jianghuList.getCircles().add(jhNet);
                    }
                    //通知适配器刷新
                    jhAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showToast(event.getStrMsg().toString(), context);
                    // A failed page request undoes the raise from a bottom swipe, e.g. page_no 3
                    // falls back to 2. Page 1 is never lowered.
                    if (page_no > 1) {
                        page_no--;
                    }

                }
                break;
            case 1:
                if (event.isSuccess()) {
                    DialogUtil.showToast(event.getStrMsg().toString(), context);
                }
                break;
            case 2:
                // The delete message is shown whether or not the delete succeeded. Only success
                // clears the feed and reloads page 1 with the logged-in user's id.
                DialogUtil.showToast(event.getStrMsg().toString(), context);
                if (event.isSuccess()) {
                    jianghuList.getCircles().clear();
                    jhAdapter.notifyDataSetChanged();
                    page_no = 1;
                    LoginEntity.Usermaps usermaps = SettingValues.getInstance()
                            .getLoginUser(context);
                    jiangHu.queryJiangHu(QUERYJIANGHU, page_no, page_size, usermaps.getUserid());
                }

                break;
        }
    }

    //刷新页面
    @Subscribe
    public void refreshPage(ActivityEvent activityEvent) {
        switch (activityEvent.getStrRequest()) {
            // REFRESHPAGE is the code passed to the posting screens in onClick, and a successful
            // event with it restarts the feed from page 1.
            case REFRESHPAGE:
                if (activityEvent.isSuccess()) {
                    jianghuList.getCircles().clear();
                    jhAdapter.notifyDataSetChanged();
                    page_no = 1;
                    LoginEntity.Usermaps usermaps = SettingValues.getInstance()
                            .getLoginUser(context);
                    jiangHu.queryJiangHu(QUERYJIANGHU, page_no, page_size, usermaps.getUserid());
                }
        }
    }

    //询问列表
    public void queryJianghu() {
        //判断是否登录
        if (SettingValues.getInstance().isLogined()) {
            LoginEntity.Usermaps usermaps = SettingValues.getInstance()
                    .getLoginUser(context);
            jiangHu.queryJiangHu(QUERYJIANGHU, page_no, page_size, usermaps.getUserid());
        } else {
            jiangHu.queryJiangHu(QUERYJIANGHU, page_no, page_size, -1);
        }
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //图文发布
            switch (v.getId()) {
                case R.id.alert_jianghu_pic:
                    dialog.dismiss();
                    //图文
                    Intent in = new Intent(getContext(), WriteShuoActivity.class);
                    in.putExtra("code", REFRESHPAGE);
                    startActivity(in);
                    break;
                //视频发布
                case R.id.alert_jianghu_video:
                    dialog.dismiss();
                    Intent it = new Intent(getContext(), VideoReordActivity.class);
                    it.putExtra("code", REFRESHPAGE);
                    startActivity(it);
                    break;
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 0x002 for request 0x001 is handled, and the index extra names the row,
        // defaulting to 0. A returned entity replaces that row, and a missing one removes it; e.g.
        // index 4 with no jh_entity drops the fifth row.
        if (requestCode == 0x001 && resultCode == 0x002) {
            int index = data.getIntExtra("index", 0);
            JiangHuEntity.JiangHu jiangHu = (JiangHuEntity.JiangHu) data.getSerializableExtra
                    ("jh_entity");
            if (jiangHu != null) {
                jianghuList.getCircles().set(index, jiangHu);
            } else {
                jianghuList.getCircles().remove(index);
            }
            jhAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; once the view is gone, neither networkEvent nor
        // refreshPage receives events.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // TOP empties the feed and asks for page 1. BOTTOM keeps the rows and asks for the next
        // page, e.g. page_no 2 becomes 3, and networkEvent appends that page's rows.
        if (direction == SwipyRefreshLayoutDirection.TOP) {     //刷新
            page_no = 1;
            jianghuList.getCircles().clear();
            jhAdapter.notifyDataSetChanged();
            queryJianghu();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) { //加载
            page_no++;
            queryJianghu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the analytics agent, paired with the onPause call below.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
