/*
 * Shows the user's score, total score and level name from intent extras, and loads descriptive
 * text for the page from the server. The request goes out in onCreate, and its reply comes back on
 * the network bus, where networkEvent puts the text into tv_content.
 */
package com.mimetia.shangyuansport.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.GetStaticEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class MyLevelActivity extends BaseActivity {

    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_current_score)
    TextView tv_current_score;
    @Bind(R.id.tv_total_score)
    TextView tv_total_score;
    @Bind(R.id.tv_call_name)
    TextView tv_call_name;

    private IGlobalParams paramsBiz = new GlobalParamsBiz();
    /**
     * Tag matched in networkEvent to pick out the reply to getStatic.
     */
    private final String REQUEST_GET_STATIC = "2c542c88-63d2-41f7-aeb9-7457da080832";
    private final int itype = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        paramsBiz.getStatic(REQUEST_GET_STATIC, itype);
        // A missing score extra shows as "0". Adding "" turns the int into text, so setText does
        // not treat the number as a resource id.
        tv_current_score.setText(getIntent().getIntExtra("intScore", 0) + "");
        tv_total_score.setText(getIntent().getIntExtra("intTotalScore", 0) + "");
        tv_call_name.setText(getIntent().getStringExtra("strLevel"));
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
    public void networkEvent(NetworkEvent event) {
        // Failed replies are dropped without any message, and tv_content keeps whatever the layout
        // gave it.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_GET_STATIC:
                    GetStaticEntity gsEntity = (GetStaticEntity) event.getData();
                    tv_content.setText(gsEntity.getStaticPage().getContent());
                    break;
            }
        }
    }
}
