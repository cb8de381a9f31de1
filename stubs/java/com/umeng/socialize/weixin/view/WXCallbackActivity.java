// Stand-in for the Umeng social SDK: the screen WeChat returns sign-in results to. WeChat is
// not on this device, so no result ever arrives and the screen closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
