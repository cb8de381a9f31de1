/*
 * Shows the details of one venue. onCreate reads the venue id from the launching intent's "id"
 * extra and asks YueZhan for the details under the RQ_YADDRESS_PARTICULAR tag. The reply arrives
 * as a NetworkEvent on the network bus, and netWorkCallBackEvent fills the text views and loads
 * the picture into iv_photo. Tapping the phone view starts a call to the number it shows at that
 * moment.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.LookVenueEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class YAddressParticularActivity extends BaseActivity {
    private Context context;

    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_money)
    TextView tv_money;

    private static final String RQ_YADDRESS_PARTICULAR="RQ_YADDRESS_PARTICULAR";

    private IYueZhan yz = new YueZhan();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yue_address_particular);
        ButterKnife.bind(this);
        // The bus registration happens before the request below is sent, so the activity is
        // already listening when the reply comes.
        EventBus.getInstance().getNetworkBus().register(this);
        context=this;
        // This is null when the intent carries no "id" extra; it is passed on unchanged.
        String venue_id=getIntent().getStringExtra("id");
        yz.getYueAddressParticular(RQ_YADDRESS_PARTICULAR,venue_id);

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so before the details arrive it is whatever the
                // layout holds.
                String number = tv_phone.getText().toString();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent);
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
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Any failed event, whatever its request tag, shows its message as a long toast.
        // Successful events with other tags are ignored.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case RQ_YADDRESS_PARTICULAR:
                    LookVenueEntity lookVenueEntity= (LookVenueEntity) event.getData();
                    LookVenueEntity.VenueEntity entity=lookVenueEntity.getVenue();
                    tv_content.setText(entity.getContent());
                    tv_address.setText(entity.getPosition());
                    tv_phone.setText(entity.getPhone());
                    // Appending an empty string turns the cost into text; a bare int passed to
                    // setText would be read as a resource id.
                    tv_money.setText(entity.getCost() + "");
                    ImageLoader.getInstance().displayImage(entity.getImg(), iv_photo);
                    break;
            }
        }else{
            Toast.makeText(context,event.getStrMsg(),Toast.LENGTH_LONG).show();
        }
    }


}
