/*
 * Lets the user submit a real name, an ID number and one ID photo. An image URL passed in the
 * intent is shown at start. Tapping the capture area opens GetPictureActivity, whose
 * GetPictureResultEvent swaps the capture area for a preview and stores the picked paths in
 * listUrls; the delete icon reverses that swap. OK sends the fields through updateUserID, and a
 * successful reply fires a check-info request and closes the screen.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.events.GetPictureResultEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AuthIDActivity extends BaseActivity implements Validator.ValidationListener {

    private Context context;

    @Bind(R.id.et_name)
    EditText et_name;

    @Bind(R.id.et_id)
    EditText et_id;

    @Bind(R.id.rl_capture)
    RelativeLayout rl_capture;

    @Bind(R.id.rl_id)
    RelativeLayout rl_id;

    @Bind(R.id.iv_id)
    ImageView iv_id;


    private IUserInfo userInfoBiz =new UserInfoBiz();
    private String strIdImgUrl;
    private ArrayList<String> listUrls;
    private Validator validator;


    /**
     * Tags that netWorkEvent-style routing matches against getStrRequest. REQUEST_AUTH_INFO is the
     * same literal that AuthCoachActivity uses after its own submit.
     */
    private final String REQUEST_AUTH_ID = "8477640e-4436-4bdd-9c7f-5cee63dfb17d";
    private final String REQUEST_AUTH_INFO = "73cc2df5-06a2-4310-af24-74afc41ef0b5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_id);
        context=this;
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The optional extra is only displayed when non-empty. It is never put into listUrls, so a
        // submit sends it only if a new photo is picked.
        strIdImgUrl =getIntent().getStringExtra("strIdImgUrl");
        if(!StringUtil.isStringEmpty(strIdImgUrl)){
            ImageLoader.getInstance().displayImage(strIdImgUrl,iv_id);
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

    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Every failing EditText gets its error message, and focus ends on the last one in the
        // list.
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                view.requestFocus();
                ((EditText) view).setError(error.getCollatedErrorMessage(context));
            }
        }
    }

    @OnClick({R.id.rl_capture,R.id.iv_del,R.id.btn_ok})
    public void onBtn_ok_click(View view) {
        switch (view.getId()){
            case R.id.rl_capture://获取图片
                // No photo-count extra is passed, unlike the coach screen.
                Intent intent =new Intent(context, GetPictureActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_ok://提交

                int userId = SettingValues.getInstance().getLoginUser(context).getUserid();
                // listUrls is null until a photo is picked, and null again after a delete.
                userInfoBiz.updateUserID(REQUEST_AUTH_ID, userId,et_name.getText().toString(),et_id.getText().toString(), listUrls);

                break;
            case R.id.iv_del://图片删除
                // After this, the next submit sends a null photo list until another photo is
                // picked.
                listUrls=null;
                rl_id.setVisibility(View.GONE);
                rl_capture.setVisibility(View.VISIBLE);
                break;
        }

    }

    //获取图片回调
    @Subscribe
    public void getPictureEvent(GetPictureResultEvent event){
        if(event.isSuccess()){
            rl_id.setVisibility(View.VISIBLE);
            rl_capture.setVisibility(View.GONE);
            // Keeps the whole returned list but previews only the first path, so get(0) needs at
            // least one path.
            listUrls=event.getListPictureUrls();
            ImageLoader.getInstance().displayImage("file://" +event.getListPictureUrls().get(0),iv_id);

        }
    }

    //获取网络回调
    @Subscribe
    public void networkEvent(NetworkEvent event){
        switch (event.getStrRequest()){
            case REQUEST_AUTH_ID://身份认证回调
                DialogUtil.showToast(event.getStrMsg(),context);
                if(event.isSuccess()){
                    // Sends the follow-up check-info request, then closes without waiting for its
                    // reply.
                    userInfoBiz.getCheckInfo(REQUEST_AUTH_INFO, SettingValues.getInstance().getLoginUser(context).getUserid());
                    finish();
                }
                break;
        }
    }
}
