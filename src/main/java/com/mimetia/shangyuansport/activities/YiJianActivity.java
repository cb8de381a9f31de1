/*
 * Sends the text typed into one input box to the server for the logged-in user when the title's
 * right view is tapped. The request goes through ReleaseIdeaBiz with a fixed tag. The answer
 * returns on the Otto network bus, which the activity joins in onCreate and leaves in onDestroy. A
 * successful reply with that tag shows the server's message and closes the screen. Every failed
 * event shows a fixed failure toast.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IReleaseIdea;
import com.mimetia.shangyuansport.bizs.ReleaseIdeaBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class YiJianActivity extends BaseActivity {
	private Context context;
	/**
	 * This final String set from a literal is a compile-time constant even though it is not
	 * static, so it can label a switch case.
	 */
	private final String REQUEST_RELEASE_IDEA="8f620cfc-d934-43a1-b49c-c3db99caf408";
	private IReleaseIdea releaseIdeaBiz;
	@Bind(R.id.yijian_et) EditText yijian_et;
	public YiJianActivity() {
		releaseIdeaBiz = new ReleaseIdeaBiz ();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijian);
		ButterKnife.bind(this);
		context = this;
		EventBus.getInstance().getNetworkBus().register(this);
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().getNetworkBus().unregister(this);
	}
	
	@OnClick({R.id.title_iv_right})
	public void title_iv_right(View v){
		// With no stored login user the tap does nothing. Otherwise the text is sent exactly as
		// typed, even when it is empty.
		LoginEntity.Usermaps usermaps = SettingValues.getInstance().getLoginUser(context);
		if (usermaps!=null){
			int userid = usermaps.getUserid();
			releaseIdeaBiz.releaseIdea(REQUEST_RELEASE_IDEA,userid,yijian_et.getText().toString());
		}
	}

	@Subscribe public void networkEvent(NetworkEvent event) {
		// The failure toast is shown for every failed event, whatever its tag, so a failure from
		// another request posted on the same bus also shows it.
		if (event.isSuccess()) {
			switch(event.getStrRequest()){
				case REQUEST_RELEASE_IDEA:
					// finish() runs right after the toast, so the screen closes after one
					// successful submission.
					Toast.makeText(context,event.getStrMsg(),Toast.LENGTH_SHORT).show();
					finish();
				break;
			}
		} else {
			/*request error*/
			Toast.makeText(context,"意见反馈失败",Toast.LENGTH_SHORT).show();
		}
	}
}
