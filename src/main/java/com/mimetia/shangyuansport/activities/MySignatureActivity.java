/*
 * Edits the user's signature, which comes in through the "strSignature" extra. A live counter
 * shows the text length against 30, and the title-bar button sends the text to the server. The
 * reply arrives on the network bus and is always shown as a toast. On success, a RefreshUserEvent
 * is posted and the screen closes.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.events.RefreshUserEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class MySignatureActivity extends BaseActivity {

    @Bind(R.id.et_my_signature)
    EditText et_my_signature;
    @Bind(R.id.tv_count)
    TextView tv_count;
    Context context;
    IUserInfo userInfoBiz = new UserInfoBiz();
    private final String REQUEST_UPDATE = "5d2361a3-d13e-4899-95c2-e6611ce162fb";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_signature);
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        String strSignature = getIntent().getStringExtra("strSignature");
        // With no starting signature, the counter keeps its layout text until the first edit fires
        // the watcher.
        if (!StringUtil.isStringEmpty(strSignature)) {
            et_my_signature.setText(strSignature);
            tv_count.setText(strSignature.length() + "/30");
        }
        // The watcher is added after setText, so the prefilled text does not pass through it,
        // which is why the counter was set by hand above.
        et_my_signature.addTextChangedListener(new EditTextChangedListener());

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

    @OnClick({R.id.title_iv_right})
    public void onClick(View view) {
        // The signed-in user's id comes from stored settings. The request carries the text exactly
        // as typed, with null as the last argument.
        int userid = SettingValues.getInstance().getLoginUser(context)
                .getUserid();
        userInfoBiz.updateHeadSign(REQUEST_UPDATE, userid, et_my_signature
                .getText().toString(), null);
    }

    @Subscribe
    public void NetworkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case REQUEST_UPDATE:
                // The server's message is shown on both success and failure, so a failed update
                // leaves the user on this screen with the text intact.
                DialogUtil.showToast(event.getStrMsg(), context);
                if (event.isSuccess()) {
                    EventBus.getInstance().getNetworkBus()
                            .post(new RefreshUserEvent());
                    finish();
                }
                break;
        }
    }

    private class EditTextChangedListener implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Counts the characters of the whole current text, so typing "hello" shows "5/30".
            tv_count.setText(s.length() + "/30");
        }

        public void afterTextChanged(Editable s) {
        }
    }
}
