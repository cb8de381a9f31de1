/*
 * Lists the logged-in user's system messages, ten to a page, with pull-to-refresh paging and
 * delete from a long-press menu. Requests go through MessageBiz tagged with the string constants.
 * Replies return on the network bus to networkEvent, which appends a page to sysMessage. After an
 * add-friend, add-group or delete reply, it instead shows the message and reloads from page 1.
 * sysMessage is the one list shared with SystemMsgAdapter, so every reset clears it and calls
 * refreshAdapter.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.SystemMsgAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IMessage;
import com.mimetia.shangyuansport.bizs.MessageBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.SysMsgEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class SystemMsgActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener{
    /**
     * Tags for each request kind, matched in networkEvent against the event's request string.
     * ADDFRIEND, ADDGROUNP and ADDGROUNPL are not sent from this class, but their replies are
     * handled here.
     */
    private static final String SYSMSG = "26ce35db-f8f1-4483-8019-51698674831a";
    private static final String ADDFRIEND = "c56b0901-3108-4264-af0a-599bb9593c07";
    private static final String ADDGROUNP = "ba7c6f0d-c157-4dd2-9959-c4a2c992751d";
    private static final String ADDGROUNPL = "e2e45689-c242-46f5-9def-2709505a67bc";
    private static final String DELMSG = "05abb589-ab37-4bbb-b300-f5dc994753ba";
    @Bind(R.id.system_msg_lv)
    ListView lv_system_msg;
    @Bind(R.id.sys_msg_wrl)
    SwipyRefreshLayout wrl_sys;
    Context context;
    SystemMsgAdapter smAdapter;
    IMessage message = new MessageBiz();
    /**
     * One-based page index sent with each query. It is reset to 1 on every reload.
     */
    int beginIndex = 1;
    int resultSize = 10;
    /**
     * Id of the message chosen in the context menu, set just before a delete request.
     */
    int msgID;
    List<SysMsgEntity.SystemEntity> sysMessage = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);

        context = this;
        smAdapter = new SystemMsgAdapter(context, sysMessage);
        lv_system_msg.setAdapter(smAdapter);
        requestNetWork();
        setControlListener();
        // A long-press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(lv_system_msg);

    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.delete_sys_meeage, menu);

    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean checkGp = false;
        // The long-pressed row's position indexes sysMessage to find the message and its id.
        msgID = sysMessage.get(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position).getMsgId();
        SysMsgEntity.SystemEntity smEntity = sysMessage.get(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        // Delete and cancel are both consumed by returning true. Only delete sends a request, and
        // the list reloads when its DELMSG reply arrives.
        if (item.getItemId() == R.id.menu_delete_message) {
            checkGp = true;
            message.requestDelMsg(DELMSG, msgID);

        } else if (item.getItemId() == R.id.menu_cacle) {
            checkGp = true;
        }
        if (checkGp) {
            return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onContextItemSelected(item);
    }

    private void setControlListener() {
        wrl_sys.setOnRefreshListener(this);
    }

    public void requestNetWork() {
        LoginEntity.Usermaps loginUser = SettingValues.getInstance().getLoginUser(context);
        // With no logged-in user, nothing is requested and the list stays as it is.
        if (loginUser != null) {
            message.querySysMsg(SYSMSG, loginUser.getUserid(), beginIndex, resultSize);
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent netEvent) {
        switch (netEvent.getStrRequest()) {
            case SYSMSG:
                // Each SYSMSG reply is one page, added after the messages already shown, so
                // earlier pages stay in the list.
                List<SysMsgEntity.SystemEntity> syss = (List<SysMsgEntity.SystemEntity>) netEvent.getData();
                for (SysMsgEntity.SystemEntity systemEntity : syss) {
                    sysMessage.add(systemEntity);
                }
                smAdapter.refreshAdapter(sysMessage);
                break;
            // Add-friend, add-group and delete replies all show the server's message and reload
            // from page 1, so the list reflects the server's current messages.
            case ADDFRIEND:
                DialogUtil.showToast(netEvent.getStrMsg(), context);
                sysMessage.clear();
                smAdapter.refreshAdapter(sysMessage);
                beginIndex = 1;
                requestNetWork();
                break;
            case ADDGROUNP:
                DialogUtil.showToast(netEvent.getStrMsg(), context);
                sysMessage.clear();
                smAdapter.refreshAdapter(sysMessage);
                beginIndex = 1;
                requestNetWork();
                break;
            case ADDGROUNPL:
                DialogUtil.showToast(netEvent.getStrMsg(), context);
                sysMessage.clear();
                smAdapter.refreshAdapter(sysMessage);
                beginIndex = 1;
                requestNetWork();
                break;
            case DELMSG:
                DialogUtil.showToast(netEvent.getStrMsg(), context);
                sysMessage.clear();
                smAdapter.refreshAdapter(sysMessage);
                beginIndex = 1;
                requestNetWork();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.title_iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull empties the list and asks for page 1 again.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            beginIndex = 1;
            sysMessage.clear();
            smAdapter.refreshAdapter(sysMessage);
            requestNetWork();
            // The spinner is stopped right after the request is sent, not when the reply arrives.
            isRefresh();
        }


        // A bottom pull asks for the next page. For example, beginIndex 1 becomes 2 and the second
        // ten messages are appended.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            beginIndex += 1;
            requestNetWork();
            isRefresh();
        }
    }

    public void isRefresh() {
        if (wrl_sys.isRefreshing()) {
            wrl_sys.setRefreshing(false);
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
        // Matches the registration in onCreate, so this activity receives no bus events after it
        // is destroyed.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
