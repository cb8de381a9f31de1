/*
 * Collects a coach's bank card details, up to five certificate photos and a set of project
 * checkboxes, then submits them. onCreate asks for the card list. When that reply arrives,
 * netWorkEvent adds one CheckBox per card to ll_cards and, after the next layout pass, requests
 * the user's existing auth info, which initView uses to prefill the fields, photos and checked
 * boxes. New photos come from GetPictureActivity as a GetPictureResultEvent; num counts the photo
 * rows shown, and listUrls holds the picked local paths that get submitted. OK runs Saripaar
 * validation, and on success onValidationSucceeded sends the form; a successful reply triggers a
 * check-info request and closes the screen.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.annotates.BankCard;
import com.norbenix.utils.EventBus;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.AuthInfoEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.events.GetPictureResultEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练入驻认证
 */
public class AuthCoachActivity extends BaseActivity implements Validator.ValidationListener{


    /**
     * These three annotated fields are what validator.validate() checks: the custom BankCard rule
     * on the card number and NotEmpty on the other two.
     */
    @BankCard
    @Bind(R.id.et_card_num)
    EditText et_card_num;

    @NotEmpty(messageResId = R.string.valid_notnull_error)
    @Bind(R.id.et_bank)
    EditText et_bank;

    @NotEmpty(messageResId = R.string.valid_notnull_error)
    @Bind(R.id.et_card_user)
    EditText et_card_user;


    /**
     * Request tags: replies come back on the shared network bus carrying this string in
     * getStrRequest, and netWorkEvent switches on it to pick out its own replies.
     */
    private final String REQUEST_CARDS = "a81f1398-0cd1-463b-9bf0-727d48e5c4b2";
    private final String REQUEST_AUTH_COACH ="96175bb4-5c87-4b04-a4b7-964c840c060e";
    private final String REQUEST_AUTH_INFO = "6b774d93-2ac1-4672-9ea0-153db4fa65c0";

    /**
     * initView drops any server photo path that contains this substring, so that path is neither
     * shown nor counted in num.
     */
    private final String DEFAULT_PHOTO_PATH= "image/default";



    @Bind(R.id.ll_photos)
    LinearLayout ll_photos;

    @Bind(R.id.ll_cards)
    LinearLayout ll_cards;

    /**
     * onClick compares num against this cap and passes the remaining room to GetPictureActivity.
     * For example, with 3 photos shown it asks for at most 2.
     */
    private final int MAX_PHOTO=5;

    private ArrayList<String> listUrls =new ArrayList<>();
    private Context context;
    private IGlobalParams globalBiz = new GlobalParamsBiz();
    private Validator validator;
    private IUserInfo userinfoBiz = new UserInfoBiz();

    /**
     * Number of photo rows currently in ll_photos. It rises with each added picture and falls with
     * each delete tap.
     */
    private int num=0;
    /**
     * Gates the auth-info fetch in the layout callback; it starts true.
     */
    private boolean isShow=true;
    private AuthInfoEntity authInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_coach);
        ButterKnife.bind(this);
        // Registers on the bus before any request goes out, so the @Subscribe methods can receive
        // the replies; onDestroy unregisters.
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        // Starts the chain: the card list reply builds the checkboxes, and that in turn triggers
        // the auth-info fetch.
        globalBiz.getCardInfos(REQUEST_CARDS);
        // The Validator reads the annotated fields of this activity and reports back through the
        // listener methods below.
        validator = new Validator(this);
        validator.setValidationListener(this);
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
        // Otto keeps a reference to each registered subscriber, so unregistering stops events
        // reaching a destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }


    @OnClick({R.id.rl_capture,R.id.btn_ok})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_capture://获取认证图片
                // With num at 5 the picker is not opened and only the toast appears.
                if(num <MAX_PHOTO) {
                    Intent intentGetPic = new Intent(context, GetPictureActivity.class);
                    intentGetPic.putExtra("num",MAX_PHOTO-num);//传入允许的获取图片的数量
                    startActivity(intentGetPic);
                }
                else {
                    DialogUtil.showToast("认证图片不得超过"+MAX_PHOTO+"张",context);
                }
                break;
            case R.id.btn_ok://提交
                // validate() calls back onValidationSucceeded or onValidationFailed; nothing is
                // sent from here directly.
                validator.validate();
                break;
            default:break;
        }
    }

    @Subscribe
    public void getPictureEvent(GetPictureResultEvent event){
        if(event.isSuccess()){
            setPictures(event.getListPictureUrls());//动态添加相册的图片
            // num grows by the number of paths returned. For example, 2 shown plus 3 picked makes
            // 5, which then blocks further capture.
            num+=event.getListPictureUrls().size();
        }
    }


    //网络请求回调
    @Subscribe
    public void netWorkEvent(NetworkEvent event){
        // A String switch compares with equals; tags not listed here are ignored.
        switch (event.getStrRequest()){
            case REQUEST_CARDS://查询项目信息回调
                if(event.isSuccess()){
                    LookCardEntity entity= (LookCardEntity) event.getData();
                    for (LookCardEntity.CardInfo info:entity.getList()){
                        CheckBox chkCard =new CheckBox(context);
                        chkCard.setText(" "+info.getCardValue());
                        // The tag holds the card id as an Integer, so initView can match it
                        // against getSport() ids with equals, and onValidationSucceeded can join
                        // the ids.
                        chkCard.setTag(Integer.valueOf(info.getCardId()));
                        chkCard.setButtonDrawable(R.drawable.selector_authcoach_chk_project);
                        chkCard.setChecked(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 40, 0);
                        ll_cards.addView(chkCard,params);
                    }
                    // The auth-info fetch waits until ll_cards has laid out the new checkboxes, so
                    // initView can find them. The listener removes itself first so it fires only
                    // once.
                    ll_cards.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ll_cards.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            if(isShow) {
                                userinfoBiz.getCheckInfo(REQUEST_AUTH_INFO, SettingValues.getInstance().getLoginUser(context).getUserid());
                            }
                        }
                    });
                }
                break;
            case REQUEST_AUTH_INFO://获取认证信息回调
                // This case runs whether or not the request succeeded, and initView runs only
                // when non-null data came back.
                if(event.isSuccess() && event.getData()!=null) {
                    // Reached only when the reply succeeded with non-null data.
                    authInfoEntity =(AuthInfoEntity)event.getData();
                    initView();
                }
                break;
            case REQUEST_AUTH_COACH://教练认证回调
                // The server message is shown whether or not the request succeeded.
                DialogUtil.showToast(event.getStrMsg(),context);
                if(event.isSuccess()){
                    // This literal is the same string as AuthIDActivity's REQUEST_AUTH_INFO, not
                    // this class's REQUEST_AUTH_INFO, so this class's switch has no case for its
                    // reply.
                    userinfoBiz.getCheckInfo("73cc2df5-06a2-4310-af24-74afc41ef0b5",SettingValues.getInstance().getLoginUser(context).getUserid());
                    finish();
                }
                break;
        }
    }


    /**
     * 初始化服务端返回的认证信息
     */
    private void initView() {


        //添加图片
        if(authInfoEntity.getTeceherMap()!=null) {
            // Prefills the three inputs from the server's teacher map.
            et_card_num.setText(authInfoEntity.getTeceherMap().getCard_no());
            et_bank.setText(authInfoEntity.getTeceherMap().getOpen_bank());
            et_card_user.setText(authInfoEntity.getTeceherMap().getCard_holder());


            // Five certificate slots are gathered, and any path containing DEFAULT_PHOTO_PATH is
            // skipped. For example, two real paths give a listPics of size 2, and num rises by 2.
            String[] photoPathTemp = {authInfoEntity.getTeceherMap().getCert_imga(),authInfoEntity.getTeceherMap().getCert_imgb(),
                    authInfoEntity.getTeceherMap().getCert_imgc(),authInfoEntity.getTeceherMap().getCert_imgd(),authInfoEntity.getTeceherMap().getCert_imge()};

            ArrayList<String> listPics = new ArrayList<>();
            for(int i=0;i<photoPathTemp.length;i++) {
                if(photoPathTemp[i].indexOf(DEFAULT_PHOTO_PATH)==-1){
                    listPics.add(photoPathTemp[i]);
                }
            }
            setNetToPictures(listPics);
        }

       // Checks every checkbox whose tag equals any id in sport, skipping null ids. Boxes that are
       // already checked are never cleared.
       if(authInfoEntity.getSport()!=null){//加载项目
           List<Integer> sport =authInfoEntity.getSport();
           int childCount=ll_cards.getChildCount();
           for(int i=0;i<childCount;i++){
               CheckBox childAt = (CheckBox)ll_cards.getChildAt(i);
               for(int j=0;j<sport.size();j++){
                   Integer sportId = sport.get(j);
                   if(sportId != null && sportId.equals(childAt.getTag())){
                       childAt.setChecked(true);
                   }
               }
           }
       }
    }

    /**
     * Works like setPictures, but loads each URL as given and increments num per picture. Each
     * pass adds the URL and then clears listUrls, so after the loop these server photos are
     * displayed and counted but are not in the submitted list.
     */
    private void setNetToPictures(ArrayList<String> listPics) {
        for(String strUrl:listPics){
            listUrls.add(strUrl);
            num++;
            final RelativeLayout rl_image = (RelativeLayout) View.inflate(context,R.layout.item_iamge,null);
            rl_image.setTag(strUrl);
            ImageView iv_img = (ImageView) rl_image.findViewById(R.id.iv_auth);
            ImageView iv_del= (ImageView) rl_image.findViewById(R.id.iv_del);
            // The delete icon carries its row as its tag, so the listener can remove that row and
            // the list entry matching the row's URL tag.
            iv_del.setTag(rl_image);
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View layout = (View) v.getTag();
                    ll_photos.removeView(layout);//移除图片
                    listUrls.remove(layout.getTag());
                    num--;
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 40, 0);
            rl_image.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(strUrl, iv_img);
            // Index 0 puts the newest photo first in the row.
            ll_photos.addView(rl_image, 0);
            listUrls.clear();
        }
    }


    /**
     * 设置图片
     * @param listPics
     */
    private void setPictures(ArrayList<String> listPics) {
        for(String strUrl:listPics){
            listUrls.add(strUrl);
            final RelativeLayout rl_image = (RelativeLayout) View.inflate(context,R.layout.item_iamge,null);
            rl_image.setTag(strUrl);
            ImageView iv_img = (ImageView) rl_image.findViewById(R.id.iv_auth);
            ImageView iv_del= (ImageView) rl_image.findViewById(R.id.iv_del);
            iv_del.setTag(rl_image);
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View layout = (View) v.getTag();
                    ll_photos.removeView(layout);//移除图片
                    listUrls.remove(layout.getTag());
                    num--;
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 40, 0);
            rl_image.setLayoutParams(params);
            ImageLoader.getInstance().displayImage("file://" +strUrl, iv_img);
            ll_photos.addView(rl_image, 0);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Joins the tags of checked boxes with commas. For example, boxes tagged 3 and 7 give
        // "3,7", and no checked box gives an empty string.
        String strSport ="";
        for(int i=0;i<ll_cards.getChildCount();i++){
            CheckBox chkSport= (CheckBox) ll_cards.getChildAt(i);
            if(chkSport.isChecked()){
                strSport+=strSport.equals("")?chkSport.getTag().toString():","+chkSport.getTag().toString();
            }
        }
        int userId = SettingValues.getInstance().getLoginUser(context).getUserid();
        // listUrls is sent as the photo list alongside the text fields and joined ids.
        userinfoBiz.authCoachInfo(REQUEST_AUTH_COACH,userId,et_card_num.getText().toString(),et_bank.getText().toString(),et_card_user.getText().toString(),strSport,listUrls);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error is shown. The cast holds because all three validated fields are
        // EditTexts.
        EditText etError = (EditText)errors.get(0).getView();
        etError.requestFocus();
        etError.setError(errors.get(0).getCollatedErrorMessage(context));
    }
}
