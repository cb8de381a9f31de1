/*
 * Receives WeChat SDK responses and moves the user on according to the result code. onCreate
 * builds the API object and passes it the launching intent. onNewIntent stores the new intent and
 * passes it on as well, so an activity that is reused still gets its result. The SDK then calls
 * onResp, which opens the home screen or the purchase screen, or finishes this activity.
 * Separately, an Otto-subscribed method opens the home screen and closes this activity when a
 * matching network request succeeds.
 */
package com.mimetia.shangyuansport.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mimetia.shangyuansport.activities.BaseActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.PurchaseActivity;
import com.mimetia.shangyuansport.bizInterfaces.CallBack;
import com.mimetia.shangyuansport.bizs.CallBackBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
    private IWXAPI api;
    private CallBack callBack = new CallBackBiz();
	private static final String REQUEST_CARDS = "acd71929-6387-464f-8da4-a827250c0317";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		
		// errCode is compared as text. Code 0 opens the home screen, 2 closes this activity, -2
		// opens the purchase screen, and any other code is only logged below.
		if(String.valueOf(resp.errCode).equals("0")){
			
			startActivity(new Intent(this, HomeActivity.class));
		}
		if(String.valueOf(resp.errCode).equals("2")){
			
			finish();
		}
		if(String.valueOf(resp.errCode).equals("-2")){
			
			startActivity(new Intent(WXPayEntryActivity.this,PurchaseActivity.class));
		}

		Log.i("aaaa","====String.valueOf(resp.errCode)=="+String.valueOf(resp.errCode));

	}
	@Subscribe
	public void netWorkEvent(NetworkEvent event) {
		// Only successful events tagged REQUEST_CARDS lead anywhere. Other tags and failed
		// requests are ignored.
		switch (event.getStrRequest()) {
			case REQUEST_CARDS:
				if(event.isSuccess()) {
					startActivity(new Intent(this, HomeActivity.class));
					finish();
				}
				break;

		}
	}
}
