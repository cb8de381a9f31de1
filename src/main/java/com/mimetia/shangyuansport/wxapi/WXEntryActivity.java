/*
 * Has no code of its own, so all of its behavior comes from the Umeng WeChat callback base class.
 */
package com.mimetia.shangyuansport.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
