/*
 * Lets the user create a group: they enter a name, toggle a verification switch, and choose a
 * location and labels on other screens, then submit. onCreate registers the activity on the
 * network bus and starts the address and coordinate lookups. Those replies come back to
 * requestNetwork as NetworkEvents and are told apart by their request string. The create call uses
 * CREATEGROPU as its key, so its reply is matched the same way. The fields longitude, latitude,
 * yzType and the two label strings hold state between these callbacks and the final submit.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.BDMapReturnInfoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.MySlipSwitch;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 建群
 * 
 */
public class CreateFlockActivity extends BaseActivity {

	@Bind(R.id.create_flock_et_name)
	EditText et_flock_name;
	@Bind(R.id.create_flock_switch_yz)
	MySlipSwitch sw_yz;
	@Bind(R.id.create_flock_tv_location)
	TextView tv_position;
	@Bind(R.id.create_flock_tv)
	TextView tv_length;

	/**
	 * Request key passed to requestCreateGroup; requestNetwork compares each event's request
	 * string against it to find the create reply.
	 */
	private static final String CREATEGROPU = "7e2c0473-b4ec-4eec-b3fb-14f0f9bb60de";
	Context context;

	/**
	 * Boxed and null until an RQ_GIS event arrives. Before that, the map intent gets the text
	 * "null", because String.valueOf(Object) turns null into "null".
	 */
	Double longitude;
	Double latitude;

	IQun groupBiz = new QunBiz();
	IGIS gisBiz = new GISBiz();
	
	Intent in;

	/**
	 * Request code for the label screen; the map screen is started with 10 instead.
	 */
	int requetCode = 1;

	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Shows the current length over a fixed 12, for example 5 characters gives "5/12". The
			// counter only displays the length and does not limit input.
			tv_length.setText(s.length() + "/" + "12");
		}
	};
	private String sysLabeStr = "";
	private String myLabeStr = "";
	private String headUrl = "";
	/**
	 * Verification mode sent on create: 1 when the switch is on, 2 when off. It starts at 1 to
	 * match the switch, which setSwitchInfo turns on.
	 */
	private int yzType = 1;
	private IQun qunBiz = new QunBiz();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_flock);
		context = this;
		ButterKnife.bind(this);
		// Registering before the lookups below lets their result events reach requestNetwork.
		EventBus.getInstance().getNetworkBus().register(this);
		headUrl = getIntent().getStringExtra("picUrl");
		gisBiz.getAddressParticular();
		gisBiz.getLatLng();
		setSwitchInfo();
		et_flock_name.addTextChangedListener(watcher);

	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void setSwitchInfo() {
		sw_yz.setImageResource(R.mipmap.open_beijing,
				R.mipmap.close_beijing, R.mipmap.yuan);
		sw_yz.setSwitchState(true);
		sw_yz.updateSwitchState(true);

		sw_yz.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

			@Override
			public void onSwitched(boolean isSwitchOn) {
				if (isSwitchOn) {
					yzType = 1;
				} else {
					yzType = 2;
				}
			}

		});

	}

	@OnClick({ R.id.title_iv_back, R.id.title_iv_right,
			R.id.create_flock_rl_location, R.id.create_flock_rl_label })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_flock_rl_location:
			in = new Intent(this, BDMapActivity.class);
			in.putExtra("isShowMy", true);
			in.putExtra("isShowLineralayout", true);
			in.putExtra("lat",String.valueOf(latitude));
			in.putExtra("lng", String.valueOf(longitude));
			startActivityForResult(in, 10);
			break;

		case R.id.create_flock_rl_label:
			in = new Intent(this, AddBiaoQianActivity.class);
			in.putExtra("groupType",1);
			startActivityForResult(in, requetCode);
			break;
		case R.id.title_iv_back:
			finish();
			break;
		case R.id.title_iv_right:
					// Checks run on the trimmed name: empty gives one toast, a single character
					// gives the other, and two or more submits. For example " a " trims to "a",
					// length 1, so it is rejected.
					if (et_flock_name.getText() != null
							&& et_flock_name.getText().toString().trim().length() != 0) {
						if (et_flock_name.getText().toString().trim().length() < 2) {
							DialogUtil.showToast("群名称不能为null并且字数不能少于2个字", context);
							return;
						} else {
							// The untrimmed name is sent, and the coordinates may still be null if
							// no RQ_GIS event has come yet.
							groupBiz.requestCreateGroup(CreateFlockActivity.CREATEGROPU, new File(headUrl), SettingValues
									.getInstance().getLoginUser(context).getUserid(), yzType, et_flock_name.getText().toString(), tv_position.getText().toString(), sysLabeStr,
									myLabeStr, longitude, latitude);
						}

					} else {
						DialogUtil.showToast("群名称不能为null", context);
						return;
					}
			

			break;
		default:

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Label results are taken only for this request code and result code 2.
		if (requestCode == requetCode && resultCode == 2) {
			sysLabeStr = data.getStringExtra("sysLabeStr");
			myLabeStr = data.getStringExtra("myLabeStr");
		}
		//此处为地图返回data的判断
		if (resultCode==RESULT_OK) {
			BDMapReturnInfoEntity entity = (BDMapReturnInfoEntity) data.getSerializableExtra("obj");
			// When address and title are equal after trimming, the address is shown once;
			// otherwise they are joined, e.g. "X" and "Y" give "XY".
			if (entity.getAddress().toString().trim().equals(entity.getTitle().toString().trim())) {
				tv_position.setText(entity.getAddress().toString());
			}else {
				tv_position.setText(entity.getAddress().toString()+entity.getTitle());
			}
			
		}
		
	}

	@Subscribe
	public void requestNetwork(NetworkEvent event) {
		switch (event.getStrRequest()) {
		case "RQ_GIS":
			// Longitude is read from index 0 and latitude from index 1.
			double[] latLng = (double[]) event.getData();
			longitude = latLng[0];
			latitude = latLng[1];
			Log.i("aaaa", "==longitude==="+longitude+"=latitude=="+latitude);
			break;
		case "RQ_GIS_ADDRESS":
			// A late address reply overwrites tv_position, including a location already chosen on
			// the map.
			this.tv_position.setText(event.getData().toString());
			break;

		case CREATEGROPU:
			// The server message is shown on both success and failure; only success refreshes the
			// group list, opens AddActivity and closes this screen.
			DialogUtil.showToast(event.getStrMsg(), context);
			if (event.isSuccess()) {
				qunBiz.requestGroupList("bd7418f2-7964-4f48-8d26-d2301aead7f0", 
						SettingValues.getInstance().getLoginUser(context).getUserid(), 1, 10);	
				startActivity(new Intent(this,AddActivity.class));
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so events stop arriving after the activity is
		// gone.
		EventBus.getInstance().getNetworkBus().unregister(this);
	}

}
