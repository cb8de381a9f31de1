/*
 * Shows the logged-in user's identity and coach certification status, loaded through
 * IUserInfo.getCheckInfo and returned as a NetworkEvent on the shared network bus. onCreate
 * registers on the bus before sending the REQUEST_AUTH_INFO request. networkEvent routes each
 * reply by its request tag, and that reply fills the name, ID photo, status badges and up to five
 * certificate images. Tapping the ID photo opens AuthIDActivity with the last loaded photo URL.
 * Tapping the coach area sends the same check under REQUEST_IS_TO_AUTHINFO and opens
 * AuthCoachActivity only if that check succeeds, and onDestroy unregisters from the bus.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.AuthInfoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class AuthInfoActivity extends BaseActivity {
    @Bind(R.id.txt_person)
    TextView txt_person;
    @Bind(R.id.iv_id)
    ImageView iv_id;
    @Bind(R.id.iv_id_left_top)
    ImageView iv_id_left_top;
    @Bind(R.id.iv_certificate_1)
    ImageView iv_certificate_1;
    @Bind(R.id.iv_certificate_2)
    ImageView iv_certificate_2;
    @Bind(R.id.iv_certificate_3)
    ImageView iv_certificate_3;
    @Bind(R.id.iv_certificate_4)
    ImageView iv_certificate_4;
    @Bind(R.id.iv_certificate_5)
    ImageView iv_certificate_5;
    @Bind(R.id.tv_coach)
    TextView tv_coach;
    /**
     * stats and statsId are parallel four-entry tables indexed by a server status minus one.
     * Status 1 gives "已认证" (certified) and the first drawable, status 4 gives "审核失败" (review
     * failed) and the last, and only values 1 to 4 land inside them.
     */
    String[] stats = {"已认证", "未认证", "审核中", "审核失败"};
    int[] statsId = {R.mipmap.yirenzheng, R.mipmap.weirenzheng, R.mipmap.shenhezhong, R.mipmap.renzhengshibai};

    /**
     * Both tags are sent with requests and compared against event.getStrRequest(), which is how
     * replies to the two uses of getCheckInfo are told apart, so they must stay distinct.
     */
    public static final String REQUEST_IS_TO_AUTHINFO = "ae4244d7-4923-42ae-8930-a3e9b5241de0";
    public static final String REQUEST_AUTH_INFO = "73cc2df5-06a2-4310-af24-74afc41ef0b5";

    private IUserInfo userInfoBiz = new UserInfoBiz();
    private Context context;
    /**
     * Holds the ID photo URL from the latest successful REQUEST_AUTH_INFO reply. It starts empty,
     * so a tap before that reply opens AuthIDActivity without the extra.
     */
    private String strIdImgUrl ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_info);
        ButterKnife.bind(this);
        // Registration comes before the request below, so the reply finds this subscriber already
        // on the bus.
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;

        userInfoBiz.getCheckInfo(REQUEST_AUTH_INFO, SettingValues.getInstance().getLoginUser(context).getUserid());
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


    @OnClick({R.id.iv_id, R.id.ll_coach_imgs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_id:
                Intent intentId = new Intent(context, AuthIDActivity.class);
                if (!StringUtil.isStringEmpty(strIdImgUrl)) {
                    intentId.putExtra("strIdImgUrl", strIdImgUrl);
                }
                startActivity(intentId);
                break;
            case R.id.ll_coach_imgs:
                // The coach entry does not open its screen directly: it re-sends the check under
                // the other tag, and networkEvent decides whether to navigate.
                userInfoBiz.getCheckInfo(REQUEST_IS_TO_AUTHINFO, SettingValues.getInstance().getLoginUser(context).getUserid());
                break;
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Every NetworkEvent posted on the bus reaches this method while the activity is
        // registered. A tag matching neither case falls through the switch and is ignored.
        switch (event.getStrRequest()) {
            case REQUEST_AUTH_INFO:
                // A failed load is dropped silently and leaves the views as they were, unlike the
                // coach check below, which shows the server message.
                if (!event.isSuccess()) {
                    return;
                }
                AuthInfoEntity entity = (AuthInfoEntity) event.getData();
                if (null != entity.getCardInfo()) {
                    txt_person.setText(entity.getCardInfo().getRealName());
                    strIdImgUrl=entity.getCardInfo().getId_img();
                    ImageLoader.getInstance().displayImage(strIdImgUrl, iv_id);
                    // Status 1 maps to index 0 of statsId. For example, status 3 shows the third
                    // drawable, the one paired with "审核中" (under review).
                    int statusIndex = entity.getCardInfo().getIs_id_heck() - 1;
                    iv_id_left_top.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(), statsId[statusIndex]));
                }
                if (null != entity.getTeceherMap()) {
                    // The same minus-one mapping picks the coach status text from stats, so audit
                    // status 2 shows "未认证" (not certified).
                    tv_coach.setText(stats[entity.getTeceherMap().getAudit_istatus()-1]);
                    // Each certificate slot shows its URL, or is hidden when the URL is null or
                    // empty. A slot with a URL is shown again.
                    if(null!=entity.getTeceherMap().getCert_imga()&&!entity.getTeceherMap().getCert_imga().equals(""))
                    {
                        iv_certificate_1.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(entity.getTeceherMap().getCert_imga(),iv_certificate_1);
                    }else{
                        iv_certificate_1.setVisibility(View.GONE);
                    }
                    if(null!=entity.getTeceherMap().getCert_imgb()&&!entity.getTeceherMap().getCert_imgb().equals(""))
                    {
                        iv_certificate_2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(entity.getTeceherMap().getCert_imgb(),iv_certificate_2);
                    }else{
                        iv_certificate_2.setVisibility(View.GONE);
                    }
                    if(null!=entity.getTeceherMap().getCert_imgc()&&!entity.getTeceherMap().getCert_imgc().equals(""))
                    {
                        iv_certificate_3.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(entity.getTeceherMap().getCert_imgc(),iv_certificate_3);
                    }else{
                        iv_certificate_3.setVisibility(View.GONE);
                    }
                    if(null!=entity.getTeceherMap().getCert_imgd()&&!entity.getTeceherMap().getCert_imgd().equals(""))
                    {
                        iv_certificate_4.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(entity.getTeceherMap().getCert_imgd(),iv_certificate_4);
                    }else{
                        iv_certificate_4.setVisibility(View.GONE);
                    }
                    if(null!=entity.getTeceherMap().getCert_imge()&&!entity.getTeceherMap().getCert_imge().equals(""))
                    {
                        iv_certificate_5.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(entity.getTeceherMap().getCert_imge(),iv_certificate_5);
                    }else{
                        iv_certificate_5.setVisibility(View.GONE);
                    }
                }
                break;
            case REQUEST_IS_TO_AUTHINFO:
                if (!event.isSuccess()) {
                    // Only the server's message is shown and no screen opens, so the user stays on
                    // this one.
                    DialogUtil.showToast(event.getStrMsg(), context);
                    return;
                }
                Intent intent = new Intent(context, AuthCoachActivity.class);
                startActivity(intent);
                break;
        }
    }
}
