/*
 * Base for the app's screens. Each one is locked to portrait, drawn without a title bar, recorded
 * in ActivityCollector from creation until destruction, and stored in MyApplication.nowContext on
 * creation and on every resume. Each pause posts an ActivityFinishingEvent on the network bus, and
 * each resume resets the HXSDKHelper notifier.
 */
package com.mimetia.shangyuansport.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.norbenix.events.ActivityFinishingEvent;
import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.hxlib.controller.HXSDKHelper;
import com.mimetia.shangyuansport.utils.ActivityCollector;

public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature must be called before content is set. That holds because subclasses
        // call super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.nowContext = this;
        ActivityCollector.addActivity(this);
        Log.i("aaaa", "===activity==" + this.getLocalClassName());
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getInstance().getNetworkBus().post(new ActivityFinishingEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActiviy(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.nowContext = this;

        HXSDKHelper.getInstance().getNotifier().reset();
    }
}
