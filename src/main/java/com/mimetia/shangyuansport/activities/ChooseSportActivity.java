/*
 * Requests card packages through globalParamsBiz and, when the tagged reply arrives on the network
 * bus, shows each card's value in a list. Tapping a row returns that card's id as sportID and its
 * value as sportName with RESULT_OK. datas and iIndex are parallel arrays filled from the same
 * reply, so a row position indexes both.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户卡套餐选择
 */
public class ChooseSportActivity extends BaseActivity{

	@Bind(R.id.lv_sports)
	ListView lv_sports;
	Context context;
	private final String  REQUEST_SPORTS="beff6448-9794-4c79-ab5d-65b34dc88308";
	private IGlobalParams globalParamsBiz = new GlobalParamsBiz();
	/**
	 * Both arrays stay null until a successful reply. The list has no adapter before then, so no
	 * row can be tapped.
	 */
	private String[] datas;
	private int[] iIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_sport);
		ButterKnife.bind(this);
		EventBus.getInstance().getNetworkBus().register(this);
		context = this;
		globalParamsBiz.getCardInfos(REQUEST_SPORTS);
		lv_sports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position p maps to iIndex[p] and datas[p]; with a reply of three cards, tapping
				// the second row returns iIndex[1] and datas[1].
				int iSportId = iIndex[position];
				Intent data = new Intent();
				data.putExtra("sportID",iSportId);
				data.putExtra("sportName",datas[position]);
				setResult(RESULT_OK,data);
				finish();
			}
		});
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().getNetworkBus().unregister(this);
	}
	@Subscribe
	public void networkEvent(NetworkEvent event) {
		switch (event.getStrRequest()){
			case REQUEST_SPORTS:
				// A failed reply is ignored here: no message is shown and the list keeps its
				// current contents.
				if(event.isSuccess()){
					LookCardEntity entity = (LookCardEntity) event.getData();
					// Both arrays are rebuilt at the reply's list length each time, so a later
					// reply replaces the list rather than appending to it.
					datas = new String[entity.getList().size()];
					iIndex = new int[entity.getList().size()];
					int i=0;
					for (LookCardEntity.CardInfo cardInfo : entity.getList()) {
						datas[i] = cardInfo.getCardValue();
						iIndex[i]=cardInfo.getCardId();
						i++;
					}
					initTestData(datas);
				}
				break;
		}
	}
	private void initTestData(String[] strDatas) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, strDatas);
		// Assign adapter to ListView
		lv_sports.setAdapter(adapter);
	}

	@OnClick(R.id.iv_back) public void iv_back_click(View view) {
		finish();
	}
}
