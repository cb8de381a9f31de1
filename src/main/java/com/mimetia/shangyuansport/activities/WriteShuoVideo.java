/*
 * Lets a user add a caption and place to a recorded video and publish it. onCreate reads the
 * video's URI from the "public_video" extra, plays it in a loop and starts the address and
 * coordinate lookups. Replies reach requestNetwrok on the shared bus, keyed by request tag.
 * Tapping the video opens it in another app, the location row opens the map, and send publishes
 * with tag PUBLICVIDEO, guarded by publishing. A successful publish posts an ActivityEvent
 * carrying the caller's "code" and finishes.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IJiangHu;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.entities.BDMapReturnInfoEntity;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.events.ActivityEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class WriteShuoVideo extends BaseActivity {

    private Context context;
    @Bind(R.id.vv_write_video)
    VideoView vv;
    @Bind(R.id.et_video_say)
    EditText et_content;

    /**
     * Fixed tags for this screen's city-id and publish requests, so their replies can be told
     * apart from other traffic on the shared bus.
     */
    private static final String LOCATION="b3972f0b-594e-4bb4-a572-7a1c2c60a374";
    private static final String PUBLICVIDEO="7616e9f7-4262-4072-a05c-8fbe852e3c01";
    Bundle bundle;
    private String video_file;



    IJiangHu jiangHu;
    IGIS gisBiz;
    Intent in;

    public WriteShuoVideo() {
        jiangHu=new JiangHuBiz();

        gisBiz=new GISBiz();
    }

    @Bind(R.id.item_jianghu_tv_location)
    TextView item_jianghu_tv_location;
    private double latitude;
    private double longitude;
    private int iCityID;
    /**
     * Set when sending and cleared only by a failed PUBLICVIDEO reply.
     */
    private boolean publishing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_video);
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        gisBiz.getAddressParticular();
        gisBiz.getLatLng();

        bundle = getIntent().getExtras();
        // The same string is used for playback, the external viewer and the upload, so the extra
        // must hold a parseable URI.
        video_file = getIntent().getStringExtra("public_video");

        vv.setVideoURI(Uri.parse(video_file));

        vv.start();
        vv.setFocusable(true);
        // Restarting on completion loops the preview for as long as the screen is open.
        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完成事件
            @Override
            public void onCompletion(MediaPlayer mp) {

                vv.start();
            }
        });
    }

    @OnClick({R.id.title_tv_left, R.id.title_iv_right, R.id.vv_write_video})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv_left:
                finish();
                break;
            case R.id.vv_write_video:

                // If no installed app handles video/mp4 for this URI, startActivity throws
                // ActivityNotFoundException.
                Intent in = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(video_file);
                in.setDataAndType(uri, "video/mp4");
                context.startActivity(in);

                break;
            case R.id.title_iv_right:
                // A second send is ignored until a failed reply resets the flag.
                if (publishing) {
                    break;
                }
                publishing = true;

                String strCode= StringUtil.stringByAddingPercentEscapesUsingEncoding(et_content.getText().toString());
                // Type "2" marks a video post, with no picture list and video_file as the last
                // argument.
                jiangHu.publicJiangHu(PUBLICVIDEO,SettingValues.getInstance().getLoginUser(context).getUserid() + "", strCode,
                        "2",null, item_jianghu_tv_location.getText().toString()
                        , longitude+"", latitude+"", iCityID+"", video_file);
                break;

        }
    }

    @OnClick(R.id.item_jianghu_ll_location)
    public void item_jianghu_tv_location_click(View view){
        in=new Intent(this,BDMapActivity.class);
        in.putExtra("isShowMy",true);
        in.putExtra("isShowLineralayout",true);
        in.putExtra("lat",String.valueOf(latitude));
        in.putExtra("lng",String.valueOf(longitude));
        startActivityForResult(in, 10);
    }
    @Subscribe
    public void requestNetwrok(NetworkEvent networkEvent) {
        // Replies are switched on their tag without checking success first; only the PUBLICVIDEO
        // case reads isSuccess.
        switch (networkEvent.getStrRequest()) {
            case "RQ_GIS":
                double[] pos = (double[]) networkEvent.getData();
                longitude = pos[0];
                latitude = pos[1];
                break;
            case "RQ_GIS_ADDRESS":
                item_jianghu_tv_location.setText(networkEvent.getData().toString());
                // The city-id lookup is tagged LOCATION and answered in the case below.
                gisBiz.getCityIdByAddress(LOCATION, networkEvent.getData().toString());
                break;
            case LOCATION:
                CitiyAndRegionsEntity entity=(CitiyAndRegionsEntity)networkEvent.getData();
                iCityID =entity.getCityId();
                break;

            case PUBLICVIDEO:
                DialogUtil.showToast(networkEvent.getStrMsg(),context);
                if (networkEvent.isSuccess()) {
                    ActivityEvent activityEvent=new ActivityEvent();
                    activityEvent.setIsSuccess(true);
                    activityEvent.setStrRequest(getIntent().getStringExtra("code"));
                    EventBus.getInstance().getNetworkBus().post(activityEvent);
                    finish();
                } else {
                    publishing = false;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            BDMapReturnInfoEntity entity=(BDMapReturnInfoEntity)data.getSerializableExtra("obj");
            if(entity.getAddress().toString().trim().equals(entity.getTitle().toString().trim())){
                item_jianghu_tv_location.setText(entity.getAddress().toString());
            }else {
                item_jianghu_tv_location.setText(entity.getAddress().toString() + entity.getTitle());
            }
            // Playback resumes once a place has been picked.
            vv.start();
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
