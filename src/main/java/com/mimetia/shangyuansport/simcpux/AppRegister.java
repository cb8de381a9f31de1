/*
 * Broadcast receiver that, for any intent delivered to it, creates an IWXAPI through WXAPIFactory
 * and registers it under APP_ID from this package's own Constants class.
 */
package com.mimetia.shangyuansport.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册
 *
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

		msgApi.registerApp(Constants.APP_ID);
	}
}
