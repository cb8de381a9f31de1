/*
 * Lists gyms page by page and returns the chosen one's id, address and name to the caller.
 * Requests go out through yueZhanBiz tagged with REQUEST_GYM. Replies arrive on the network bus in
 * networkEvent, which appends each venue to listGym and its name to listGymNames, the list that
 * backs the adapter. Pulling down clears both lists and restarts at page 1, and pulling up asks
 * for the next page.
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
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.FindVenueEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择场馆
 */
public class ChooseGymActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

	/**
	 * Tag compared with getStrRequest, so networkEvent acts only on replies to this screen's venue
	 * requests.
	 */
	private final String REQUEST_GYM = "f2662bc6-39a8-440a-8c29-376b8a2f258e";
	private ArrayAdapter<String> adapter;
	private Context context;
	@Bind(R.id.lv_gym)
	ListView lv_gym;
	/**
	 * Kept parallel to listGymNames: entry i here belongs to row i of the list, which is how a
	 * clicked position finds its venue.
	 */
	List<FindVenueEntity.VenuesEntity> listGym = new ArrayList<>();
	ArrayList<String> listGymNames = new ArrayList<>();
	private IYueZhan yueZhanBiz = new YueZhan();
	@Bind(R.id.swipyrefresh)
	SwipyRefreshLayout swipyrefresh;
	private int pageNo = 1;
	private int pageSize = 10;
	private int cityId;
	private int atCityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_gym);
		// Registering before the request below means the subscriber already exists when the
		// request is made.
		EventBus.getInstance().getNetworkBus().register(this);
		ButterKnife.bind(this);
		context = this;
		// initData uses context and lv_gym, so it must run after ButterKnife.bind and the context
		// assignment.
		initData();
		swipyrefresh.setOnRefreshListener(this);
		// Missing extras leave both ids at -1, and the request is sent with those values.
		cityId = getIntent().getIntExtra("cityID",-1);
		atCityId = getIntent().getIntExtra("iAtCityId",-1);
		yueZhanBiz.getFindVenues(REQUEST_GYM, -1, cityId, pageNo, pageSize, -1.0, -1.0,atCityId);

		lv_gym.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("gymID", listGym.get(position).getId());
				data.putExtra("gymAddress", listGym.get(position).getPosition());
				data.putExtra("gymName", listGym.get(position).getVen_name());
				setResult(RESULT_OK, data);
				finish();
			}
		});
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
	public void networkEvent(NetworkEvent event) {
		switch (event.getStrRequest()) {
			case REQUEST_GYM:
				// The refresh spinner is stopped on both success and failure.
				swipyrefresh.setRefreshing(false);
				if (event.isSuccess()) {
					FindVenueEntity entity = (FindVenueEntity) event.getData();
					for (FindVenueEntity.VenuesEntity venuesEntity : entity.getVenues()) {
						listGym.add(venuesEntity);
						listGymNames.add(venuesEntity.getVen_name());
					}
					adapter.notifyDataSetChanged();

				} else {
					// Undoes the pageNo++ from a bottom pull. If page 3 fails, pageNo returns to
					// 2, so the next pull asks for page 3 again; page 1 is never lowered.
					if (pageNo > 1) {
						pageNo--;
					}
					DialogUtil.showToast(event.getStrMsg(), context);
				}
				break;
		}
	}

	private void initData() {
		adapter = new ArrayAdapter<>(context,
				android.R.layout.simple_list_item_1, listGymNames);
		lv_gym.setAdapter(adapter);
	}

	@Override public void onRefresh(SwipyRefreshLayoutDirection direction) {
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			// Both lists are cleared together so positions stay aligned before page 1 is reloaded.
			listGym.clear();
			listGymNames.clear();
			adapter.notifyDataSetChanged();
			pageNo = 1;
		} else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
			// Raised before the request and lowered again if the request fails.
			pageNo++;
		}

		yueZhanBiz.getFindVenues(REQUEST_GYM, -1, cityId, pageNo, pageSize, -1.0, -1.0,atCityId);
	}

	@OnClick(R.id.iv_back) public void iv_back_click(View view) {
		finish();
	}
}
