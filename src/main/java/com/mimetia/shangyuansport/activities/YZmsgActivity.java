/*
 * Lists messages for the logged-in user in pages of ten, and lets the user delete one through a
 * long-press context menu. onCreate attaches an adapter to the shared yzMsgs list and requests
 * page 1. Pulling down empties the list and reloads page 1, and pulling up requests the next page.
 * Every reply arrives as a NetworkEvent on the Otto bus and is matched to its request by a string
 * tag. Query results are appended to yzMsgs, and a successful delete empties the list and reloads
 * from page 1.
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
import com.mimetia.shangyuansport.adapters.YZmsgAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IMessage;
import com.mimetia.shangyuansport.bizs.MessageBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.YZMsgEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YZmsgActivity extends BaseActivity {
	private static final String YUEZHANCODE = "YUEZHANCODE";
	private static final String DELYZ = "0e88f07a-27db-42de-ac33-8318ed272674";
	Context context;
	YZmsgAdapter adapter;

	int msgId;
	@Bind(R.id.yz_lv) ListView lv_yz;
	@Bind(R.id.yz_msg_wrl) SwipyRefreshLayout swl_refresh;
	/**
	 * This is the 1-based page number sent with each query. It resets to 1 on a top pull and after
	 * a delete, and goes up by 1 on each bottom pull. For example, two pulls up from the start
	 * request pages 2 and 3.
	 */
	int beginIndex = 1;
	int resultSize = 10;

	IMessage message = new MessageBiz();

	/**
	 * The adapter reads this list directly. It is only cleared or added to, never replaced, so
	 * each change just needs notifyDataSetChanged.
	 */
	List<YZMsgEntity.YZMsg> yzMsgs = new ArrayList<>();

	SwipyRefreshLayout.OnRefreshListener onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(SwipyRefreshLayoutDirection direction) {
			if (direction == SwipyRefreshLayoutDirection.TOP) {
				beginIndex = 1;
				// Emptying the list before page 1 is requested means the reply's items land in an
				// empty list and are not duplicated.
				yzMsgs.clear();
				adapter.notifyDataSetChanged();
				requestNetWork();
			}
			if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
				beginIndex=beginIndex+1;
				requestNetWork();
			}
		}
	};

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yz_msg);
		ButterKnife.bind(this);
		context = this;
		EventBus.getInstance().getNetworkBus().register(this);
		adapter = new YZmsgAdapter(yzMsgs, context);
		lv_yz.setAdapter(adapter);
		requestNetWork();
		swl_refresh.setOnRefreshListener(onRefreshListener);
		// A long press on a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(lv_yz);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
									ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.delete_sys_meeage, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean flag = false;
		// The pressed row's position indexes yzMsgs directly, so the adapter must show yzMsgs in
		// the same order.
		msgId = yzMsgs.get(((AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo()).position).getMsgId();
		YZMsgEntity.YZMsg yzMsg = yzMsgs.get(((AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo()).position);

		if (item.getItemId() == R.id.menu_delete_message) {
			flag = true;
			message.requestDelMsg(DELYZ,msgId);
		} else if (item.getItemId() == R.id.menu_cacle) {
			flag = true;
		}

		// Both delete and cancel count as handled. Any other item goes to the superclass.
		return flag ? flag : super.onContextItemSelected(item);
	}

	private void requestNetWork() {
		// No query is sent when no login user is stored.
		LoginEntity.Usermaps user = SettingValues.getInstance().getLoginUser(context);
		if (user!=null){
			message.queryYZMsg(YUEZHANCODE,user.getUserid(),beginIndex,resultSize);
		}
	}
	/*handle back from server*/
	@Subscribe public void networkEvent(NetworkEvent event) {
		// The spinner stops on every reply, including failures and replies to other tags.
		swl_refresh.setRefreshing(false);
		if (event.isSuccess()) {

			switch(event.getStrRequest()){
				case YUEZHANCODE:
					// Results are appended rather than replacing the list, which is how bottom
					// pulls build up several pages. A null payload leaves the list as it is.
					List<YZMsgEntity.YZMsg> yzs = (List<YZMsgEntity.YZMsg>) event.getData();
					if (yzs != null) {
						for (YZMsgEntity.YZMsg yzMsg : yzs) {
							yzMsgs.add(yzMsg);
						}
						adapter.notifyDataSetChanged();
					}
					break;
				case "37c9d923-b5b0-4d1c-9e39-ef42e609ae9c":
				case "6b0c22d4-b04f-4903-aac6-825ce2fa1f92":
					DialogUtil.showToast(event.getStrMsg(),context);
					if (event.isSuccess()){
						adapter.refreshAdapter();
					}
					break;
				// A successful delete reloads everything from page 1 instead of removing one row,
				// so any later pages already loaded are dropped until the user pulls up again.
				case DELYZ:/*成功删除*/
					DialogUtil.showToast(event.getStrMsg(),context);
					if (event.isSuccess()){
						yzMsgs.clear();
						adapter.notifyDataSetChanged();
						beginIndex = 1;
						requestNetWork();
					}
					break;
			}

		}
	}

	@OnClick({R.id.title_iv_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_iv_back:
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().getNetworkBus().unregister(this);
	}
}
