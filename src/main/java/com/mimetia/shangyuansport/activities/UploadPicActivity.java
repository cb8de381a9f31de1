/*
 * Listens on the network bus for the GetPictureResultEvent that arrives after GetPictureActivity,
 * which is opened with crop set when the image is tapped. The first path of a successful result is
 * kept in picUrl and shown in the image view. The next button requires picUrl, hands it to
 * CreateFlockActivity and then closes this screen. The unregister in onDestroy matches the
 * register in onCreate.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norbenix.utils.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.events.GetPictureResultEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * 建群第一步: 选择群头像, 然后进入CreateFlockActivity("picUrl"为图片路径)
 */
public class UploadPicActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_pic;
    /**
     * Local file path of the chosen picture; it is null until a successful picture event, and the
     * next button checks for that.
     */
    private String picUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_pic);
        EventBus.getInstance().getNetworkBus().register(this);
        iv_pic = (ImageView) findViewById(R.id.upload_pic_iv);
        iv_pic.setOnClickListener(this);
        findViewById(R.id.upload_pic_bn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_pic_iv:
                // Started without a result callback; the picture comes back later as a bus event.
                Intent intent = new Intent(this, GetPictureActivity.class);
                intent.putExtra("crop", true);
                startActivity(intent);
                break;
            case R.id.upload_pic_bn_next:
                if (picUrl == null) {
                    DialogUtil.showToast("请选择群头像", this);
                } else {
                    startActivity(new Intent(this, CreateFlockActivity.class).putExtra("picUrl", picUrl));
                    // Closing here means that pressing back in CreateFlockActivity skips this
                    // step.
                    finish();
                }
                break;
        }
    }

    @Subscribe
    public void getPictureEvent(GetPictureResultEvent event) {
        if (event.isSuccess()) {
            // Only the first path is used, and a later successful event replaces the earlier
            // choice.
            picUrl = event.getListPictureUrls().get(0);
            ImageLoader.getInstance().displayImage("file://" + picUrl, iv_pic);
        }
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
}
