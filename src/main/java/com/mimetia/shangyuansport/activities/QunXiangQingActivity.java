/*
 * Shows one group's header details and its match list. onCreate reads an int groupId extra and,
 * when it is present, asks YueZhan for the group's data under a fixed tag. The bus callback
 * matches that tag, fills the header views from the reply's group object and hands the reply's
 * list to a new adapter. A tap on the member row opens YZQunPeopleActivity with the group id as a
 * string extra. The activity is registered on the network bus from onCreate until onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.GroupMessageMatchListAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.GroupMessageMatchEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class QunXiangQingActivity extends BaseActivity {
    /**
     * The callback compares each reply's tag with this value to pick out the answer to the request
     * made in onCreate.
     */
    private static final String RQ_GROUP_MESSAGE_MATCH = "6f342a74-90a9-4b5f-8247-4d690925cd70";
    @Bind(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_qunhao)
    TextView tv_qunhao;
    @Bind(R.id.tv_qun_content)
    TextView tv_qun_content;
    @Bind(R.id.tv_qun_time)
    TextView tv_qun_time;
    @Bind(R.id.tv_qun_peoNum)
    TextView tv_qun_peoNum;
    @Bind(R.id.lv_listView)
    ListView lv_listView;
    GroupMessageMatchListAdapter adapter;
    private Context context;
    private IYueZhan yz = new YueZhan();
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_xiangqing);
        // Registration comes before the request, so the subscriber is in place when the reply is
        // posted.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        // -1 is the default when the extra is absent; then no request is sent and the views keep
        // their layout contents.
        groupId = getIntent().getIntExtra("groupId", -1);
        if (groupId != -1) {
            // Both ids are sent as strings, the group id 42 as "42", with the user id taken from
            // the saved login user.
            yz.getGroupMessageMatch(RQ_GROUP_MESSAGE_MATCH, groupId + "", SettingValues.getInstance().getLoginUser(context).getUserid() + "");
        }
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

    @OnClick(R.id.rl_to_qunchengyuan)
    public void rl_to_qunchengyuan(View view) {
        Intent intent = new Intent(context, YZQunPeopleActivity.class);
        // The int id travels as a String extra under the key group_id, e.g. 42 as "42".
        intent.putExtra("group_id", groupId + "");
        startActivity(intent);
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent networkEvent) {
        // A failed reply changes no view and shows no message.
        if (networkEvent.isSuccess()) {
            switch (networkEvent.getStrRequest()) {
                case RQ_GROUP_MESSAGE_MATCH:
                    GroupMessageMatchEntity groupMessageMatchEntity = (GroupMessageMatchEntity) networkEvent.getData();
                    GroupMessageMatchEntity.GroupEntity group = groupMessageMatchEntity.getGroup();
                    ImageLoader.getInstance().displayImage(group.getHead_img(), iv_touxiang);
                    tv_qun_content.setText(group.getContent());
                    tv_qunhao.setText(group.getId() + "");
                    tv_qun_time.setText(group.getCreate_time());
                    tv_name.setText(group.getTitle());
                    tv_qun_peoNum.setText(group.getGroup_list_count() + "");
                    List<GroupMessageMatchEntity.ListEntity> list = groupMessageMatchEntity.getList();
                    // Each matching reply replaces the adapter with one over the reply's list.
                    adapter = new GroupMessageMatchListAdapter(context,list);
                    lv_listView.setAdapter(adapter);
                    break;

            }
        }

        //print
        for (int i = 0; i < 9; i++) {
            //print
            for (int j = 0; j < 9; j++) {
                System.out.print(i + " * " + j + " = " + i * j + "\t");
            }
            //print new line
            System.out.println(""); }
    }
}
