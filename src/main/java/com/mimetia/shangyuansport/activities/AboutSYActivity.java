/*
 * Shows a static text page fetched from the server. onCreate finds the text view, registers on the
 * network bus and then requests page type 1 through GlobalParamsBiz. networkEvent puts the page
 * content into the text view when a successful reply with the REQUEST_GET_STATIC key arrives.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.GetStaticEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class AboutSYActivity extends BaseActivity {
    private Context context;
    TextView about_sy_tv;
    private final String REQUEST_GET_STATIC = "REQUEST_GET_STATIC";
    private final String REQUEST_GET_SaaaC = "REQUEST_GET_STATIC";
    private IGlobalParams paramsBiz = new GlobalParamsBiz();
    /**
     * The page type sent with the getStatic request, fixed at 1.
     */
    private final int itype = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_sy);
        ButterKnife.bind(this);
        context = this;
        about_sy_tv = (TextView) findViewById(R.id.about_sy_tv);
        // Registration happens before the request is sent, so a reply posted to the bus is not
        // missed.
        EventBus.getInstance().getNetworkBus().register(this);
        paramsBiz.getStatic(REQUEST_GET_STATIC, itype);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Failed replies are ignored, and the text view keeps its layout content.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_GET_STATIC:
                    // The cast assumes a successful reply under this key always carries a
                    // GetStaticEntity.
                    GetStaticEntity entity = (GetStaticEntity) event.getData();
                    String content = entity.getStaticPage().getContent();
                    about_sy_tv.setText(content);
                    break;
            }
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
}
