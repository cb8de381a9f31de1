/*
 * Lets the logged-in user edit their profile: name, sex, age, height, weight, city, interest cards
 * and avatar. Initial values come from the launching intent. Edits arrive either from wheel
 * pickers in a popup, whose confirm button feeds a shared Message to the handler, or from child
 * activities through onActivityResult. Network replies and captured pictures come back as Otto
 * events on the network bus and are matched by request tag. Tapping the title's right button sends
 * every field to the server, and a successful reply renames the stored hx record and closes the
 * screen.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.db.DbManager;
import com.mimetia.shangyuansport.entities.CityEntity;
import com.mimetia.shangyuansport.entities.HxEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.RegionEntity;
import com.mimetia.shangyuansport.entities.UserInfoEntity;
import com.mimetia.shangyuansport.events.GetPictureResultEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.events.RefreshUserEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.CiraleImageView;
import com.mimetia.shangyuansport.views.InfomationView;
import com.mimetia.shangyuansport.views.WheelView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class UpdateInformationActivity extends BaseActivity implements PopupWindow.OnDismissListener, View.OnClickListener {

    /**
     * Bound by the generated ViewBinder, so these fields are null until ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.information_tv_content)
    EditText information_tv_content;
    @Bind(R.id.information_sex)
    InfomationView iv_sex;
    @Bind(R.id.information_age)
    InfomationView iv_age;
    @Bind(R.id.information_height)
    InfomationView iv_height;
    @Bind(R.id.information_weight)
    InfomationView iv_weight;
    @Bind(R.id.information_city)
    InfomationView iv_city;
    @Bind(R.id.information_love)
    InfomationView iv_love;
    @Bind(R.id.iv_avatar)
	CiraleImageView iv_avatar;

    /**
     * Inner text views of the InfomationView rows, filled in by BindControl; they display what the
     * string fields below hold.
     */
    TextView tv_sex;

    TextView tv_age;

    TextView tv_height;

    TextView tv_weight;

    TextView tv_city;

    TextView et_name;

    TextView tv_love;


    /**
     * Values that requestNetwork sends, kept as strings; age, height and weight must parse as
     * numbers when the update is sent.
     */
    private String age, height, weight, sex,loves;
    private UserInfoEntity.UsermapEntity user;

    PopupWindow popupWindow;
    WindowManager.LayoutParams lp;

    /**
     * PLANETS holds the main wheel's options and is rebuilt by initSexData, initheightData or
     * initWeightData before each picker opens; WEIGHT holds the decimal digits for the second
     * weight wheel.
     */
    private String[] PLANETS;
    private String[] WEIGHT;

    View  pop;

    WheelView wv1,wv2;

    /**
     * Copied from the logged-in user in initUserInfo and used for the avatar upload; it stays -1
     * until then.
     */
    private int userId = -1;

    /**
     * Request tags passed to the biz calls and echoed back in NetworkEvent, where networkEvent
     * switches on them; each must stay distinct.
     */
    private final String REQUEST_UPDATEINFO = "add952cb-e68c-4e6e-904b-fa9087cab850";
    private final String REQUEST_UPDATEAVATAR = "3ca6daaf-cbb2-484b-9bca-6a21c8729c27";
    private final String REQUEST_ALL_CITYS="1a2fa9ea-f433-4aa0-ba22-0ee08d915f44";
    private final String REQUEST_ALL_REGION="8cc92d00-1c2e-44f5-9857-b3d066a7fd74";
    /**
     * Request code for RegionSelectActivity; LoveActivity uses the literal 10, so the two codes
     * must differ.
     */
    private final int REQUEST_ACTIVITY_CITY=17;

    Context context;
    DbManager dbManager;
    /**
     * Options for the sex picker; requestNetwork sends 1 when the row text equals the first entry
     * and 2 otherwise.
     */
    private String[] SEXS = new String[]{"男", "女"};

    private IUserInfo userInfoBiz = new UserInfoBiz();

    Intent in;
    HxEntity hxEntity;

    /**
     * The bus is registered before the city request so the reply finds this subscriber, and
     * ButterKnife.bind must come before BindControl, which reads the bound rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_information);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        dbManager=new DbManager(this);
        ButterKnife.bind(this);
		BindControl();
        globalParamsBiz.getListCitys(REQUEST_ALL_CITYS);
        initUserInfo();
    }

    private void initUserInfo() {
        userId = SettingValues.getInstance().getLoginUser(context).getUserid();
        // The form is filled only when a "user" extra is present; otherwise every field keeps its
        // default.
        if (getIntent().getExtras().getSerializable("user") != null) {
            ArrayList<UserInfoEntity.CardlistEntity> listCards = (ArrayList<UserInfoEntity.CardlistEntity>) getIntent().getExtras().getSerializable("cardList");
            String strCards = "";
            for (UserInfoEntity.CardlistEntity cardEntity : listCards) {
            	// A comma goes before every name except the first, e.g. cards A and B give "A,B";
            	// the ids collected in cards are later handed to LoveActivity.
            	strCards +=StringUtil.isStringEmpty(strCards)?cardEntity.getName():","+cardEntity.getName();
                cards.add(cardEntity.getCard_id());
            }
            iv_love.setTv_content_Text(strCards);
            user = (UserInfoEntity.UsermapEntity) getIntent().getExtras().getSerializable("user");
            ImageLoader.getInstance().displayImage(user.getHead_img(),iv_avatar,ImageLoaderUtils.options);
            information_tv_content.setText(user.getUsername());
            sex = user.getSex();
            tv_sex.setText(user.getSex() + "");
            age = user.getAge() != null ? user.getAge() : "";
            // Only the value to be sent defaults to 18; tv_age below still shows the user's
            // original age.
            if(StringUtil.isStringEmpty(age))
            {
                age="18";
            }
            tv_age.setText(user.getAge() + "");
            height = user.getHeight() + "";
            tv_height.setText(user.getHeight() + " cm");
            weight = user.getWeight() + "";
            tv_weight.setText(user.getWeight() + " kg");
            // These ids are matched against the city and region lists in networkEvent to build the
            // displayed city name.
            city_id = user.getCity_id();
            at_city_id = user.getAt_city_id();
        }
    }

    /**
     * Sends the whole form in one update, and sends nothing when no user is logged in. Age and
     * height go through Integer.parseInt and weight through Double.parseDouble, so a non-numeric
     * value throws here. loves stays null unless LoveActivity has returned a result.
     */
    private void requestNetwork() {
        LoginEntity.Usermaps loginUser = SettingValues.getInstance().getLoginUser(context);
        if (loginUser != null) {
            userInfoBiz.updateInfo(REQUEST_UPDATEINFO, loginUser.getUserid(), information_tv_content.getText().toString(), tv_sex.getText().equals("男") ? 1 : 2,
                    Integer.parseInt(age), city_id, at_city_id, Integer.parseInt(height), Double.parseDouble(weight),loves, "1");
        }
    }

    /**
     * Every reply on the network bus lands here and is told apart by its request tag; tags that
     * match no case are ignored.
     */
    @Subscribe
	public void networkEvent(NetworkEvent event) {
		switch (event.getStrRequest()) {
		case REQUEST_UPDATEINFO:
            DialogUtil.showToast(event.getStrMsg(), context);
			// On success the locally stored hx record for the current hx id takes the new name
			// before the screen closes, so the local copy matches what was sent.
			if (event.isSuccess()) {
                hxEntity=new HxEntity();
                hxEntity=dbManager.selectHXidbySQLite( SettingValues.getInstance().hx_id);
                hxEntity.setHx_name(information_tv_content.getText().toString());
                dbManager.updateHx(hxEntity);
                finish();
			}
			break;
		case REQUEST_UPDATEAVATAR:
			Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_SHORT).show();
			// The stored hx record takes pic_url, the local file URI set in capturePictureEvent,
			// and RefreshUserEvent tells other subscribers to reload the user.
			if (event.isSuccess()) {
                hxEntity=new HxEntity();
                hxEntity=dbManager.selectHXidbySQLite( SettingValues.getInstance().hx_id);
                hxEntity.setHx_picUrl(pic_url);
                dbManager.updateHx(hxEntity);
                EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
			}
			break;
		case REQUEST_ALL_CITYS:
			if(event.isSuccess()){
				CityEntity entity=(CityEntity)event.getData();
				// Finds the name for city_id and then asks for that city's regions by name; the
				// loop stops at the first match, and when nothing matches no region request is
				// made.
				for (CityEntity.ListCityEntity city:entity.getListCity()) {
					if(city.getCityId()==city_id)
					{
						city_name=city.getCityName();
						globalParamsBiz.getRegionByCityId(REQUEST_ALL_REGION, city_name, null);
						break;
					}
				}
			}
			break;
		case REQUEST_ALL_REGION:
			if(event.isSuccess()){
				RegionEntity entity=(RegionEntity)event.getData();
				for (RegionEntity.CityListEntity region:entity.getCityList()) {
					// The region name is appended to the city name, e.g. city "A" and region "B"
					// show as "AB"; only the first matching region is used.
					if(region.getSubCityId()==at_city_id)
					{
						city_name+=region.getSubCityName();
						tv_city.setText(city_name);
						break;
					}
				}
			}
		}
	}

    private String pic_url;
    /**
     * Shows the first picked picture right away as a file URI and uploads the whole list; pic_url
     * keeps that URI so the avatar reply can store it.
     */
    @Subscribe
    public void capturePictureEvent(GetPictureResultEvent event) {
        if (event.isSuccess()) {
            ArrayList<String> listURL = event.getListPictureUrls();
            ImageLoader.getInstance().displayImage("file://" + listURL.get(0), iv_avatar);
            pic_url=("file://" + listURL.get(0));
            userInfoBiz.updateHeadSign(REQUEST_UPDATEAVATAR, userId, null, listURL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking; this call and the one in onPause must stay paired.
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
        // Unregisters so the bus stops delivering events to a destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    /**
     * Each row has a child TextView with the id information_tv_content, and these lookups fetch
     * it; for the EditText, findViewById returns the view itself because it carries that id.
     */
    public void BindControl()
    {
        et_name=(TextView)information_tv_content.findViewById(R.id.information_tv_content);
        tv_sex=(TextView)iv_sex.findViewById(R.id.information_tv_content);
        tv_age=(TextView)iv_age.findViewById(R.id.information_tv_content);
        tv_city=(TextView)iv_city.findViewById(R.id.information_tv_content);
        tv_height=(TextView)iv_height.findViewById(R.id.information_tv_content);
        tv_love=(TextView)iv_love.findViewById(R.id.information_tv_content);
        tv_weight=(TextView)iv_weight.findViewById(R.id.information_tv_content);
    }

    /**
     * Handles both the bound layout views and the popup's yes and no buttons, which showPopuWindow
     * registers with this listener. Each picker case first rebuilds PLANETS, then passes the
     * current value so the wheel opens on it.
     */
    @Override
    @OnClick({R.id.information_tv_content, R.id.information_sex, R.id.information_age, R.id.information_height, R.id.information_weight, R.id.information_city,
            R.id.information_love, R.id.title_iv_right,R.id.rl_capture})
    public void onClick( View v) {	
    	switch (v.getId()) {
		case R.id.rl_capture:
            Intent intentCapture = new Intent(context, GetPictureActivity.class);
            intentCapture.putExtra("crop", true);
            startActivity(intentCapture);
			break;
		case R.id.information_sex:
			showPopuWindow(v,1,SEXS,null,user.getSex(),null);
			break;
		case R.id.information_age:
			initSexData();
            showPopuWindow(v,2,PLANETS,null,user.getAge(),null);
			break;
		case R.id.information_height:
			initheightData();
            showPopuWindow(v,3,PLANETS,null,user.getHeight()+"",null);
			break;
		case R.id.information_weight:
			initWeightData();
			// The stored weight is split at the dot, e.g. "65.5" preselects 65 on the first wheel
			// and 5 on the second; a weight without a fraction gives no second value, so that
			// wheel starts on its first digit.
			String[] weightParts = weight != null ? weight.split("\\.") : new String[0];
			showPopuWindow(v,4,PLANETS,WEIGHT,weightParts.length > 0 ? weightParts[0] : null,
					weightParts.length > 1 && weightParts[1].length() > 0 ? weightParts[1].substring(0, 1) : null);
			break;
		case R.id.information_city:
            in=new Intent(context,RegionSelectActivity.class);
            startActivityForResult(in,REQUEST_ACTIVITY_CITY);
			break;
		case R.id.information_love:
            in=new Intent(context,LoveActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("cards",cards);
            in.putExtras(bundle);
            // Request code 10 is handled by the first case of onActivityResult.
            startActivityForResult(in,10);
			break;
		case R.id.wv_no:
			popupWindow.dismiss();
			break;
		case R.id.wv_yes:
			// Runs the handler synchronously with the popup's message, whose what names the picker
			// and whose obj and arg2 hold the current wheel choices, and then closes the popup.
			handler.handleMessage(message);
			popupWindow.dismiss();
			break;
		case R.id.title_iv_right:
            requestNetwork();
			break;
		default:
			break;
		}
    }

    /**
     * Shared by showPopuWindow, its wheel listeners and the yes button; a new one is created for
     * each popup.
     */
    Message message;
    String wheelStr;

    /**
     * num1 picks the handler case: 1 sex, 2 age, 3 height, 4 weight. With data1 null a
     * single-wheel layout is inflated; otherwise a two-wheel layout whose second wheel fills arg2.
     * Each wheel starts on the entry equal to its initial value, or on index 0 when that value is
     * null or has no match. The message is seeded with that entry, so confirming without scrolling
     * keeps it.
     */
    public void showPopuWindow(View v,final int num1,String[] data,String[] data1,String initValue1,String initValue2) {
        ArrayList<String> data2=new ArrayList<>();
        lp = getWindow().getAttributes();
		popupWindow = new PopupWindow(this);
		message = new Message();
		int iDefault;
		if(data1 == null){
			pop = LayoutInflater.from(this).inflate(R.layout.alert_wheel_view, null);
			wv1 = (WheelView)pop.findViewById(R.id.wheel_view_wv);
			  Log.i("aaaa", "======1111");
		}else {
			Log.i("aaaa", "======2222");
			pop = LayoutInflater.from(this).inflate(R.layout.alert_wheel_height_view, null);
			wv1 = (WheelView)pop.findViewById(R.id.wheel_view_wv1);
			wv2 = (WheelView)pop.findViewById(R.id.wheel_view_wv2);
			wv2.setOffset(1);
			wv2.setItems(Arrays.asList(data1));
	         iDefault=0;
	         if (initValue2!=null) {
	    		
	        	 for (int i = 0; i < data1.length; i++) {
						if (data1[i].equals(initValue2)) {
							iDefault=i;
							break;
						}
					}

			}

	        	 wv2.setSeletion(iDefault);
	        	 // arg2 is an int, so every string in data1 must parse as an integer.
	        	 message.arg2 = Integer.valueOf(data1[iDefault]);
				 wv2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                     @Override
                     public void onSelected(int selectedIndex, String item) {
                         message.what = num1;
                         message.arg2 = Integer.valueOf(item);
                     }
                 });
			
		}
		
		TextView tv_no = (TextView)pop.findViewById(R.id.wv_no);
		TextView tv_yes= (TextView)pop.findViewById(R.id.wv_yes);
		
		tv_no.setOnClickListener(this);
		tv_yes.setOnClickListener(this);
		
		
			
		wv1.setOffset(1);
		wv1.setItems(Arrays.asList(data));
		iDefault=0;
		if (initValue1!=null) {
			
			 for (int i = 0; i < data.length; i++) {
				if (data[i].equals(initValue1)) {
					iDefault=i;
					break;
				}
			}
		}

         wv1.setSeletion(iDefault);
		message.what = num1;
		message.obj=data[iDefault];
		 wv1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
             @Override
             public void onSelected(int selectedIndex, String item) {
                 message.what = num1;
                 message.obj = item;
             }
         });
		// This second PopupWindow is the one shown: full width, 600 pixels tall, focusable and on
		// a translucent background. The activity window is dimmed to half alpha until onDismiss
		// restores it.
		popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, 600);
	        popupWindow.setFocusable(true);
	        setWinowBackgound(0.5f);
	        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7A000000")));
	        popupWindow.setContentView(pop);
	        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
         popupWindow.setOnDismissListener(this);
	    
	 
	}
    
    /**
     * Sets the alpha on the activity's own window; lp is fetched in showPopuWindow, so this needs
     * a popup to have been opened first.
     */
    public void setWinowBackgound(float f) {
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }
	
	/**
	 * Fills PLANETS with the age options: 90 strings, "10" through "99".
	 */
	private void initSexData() {
        PLANETS = new String[90];
        for (int i = 0; i < PLANETS.length; i++) {
            PLANETS[i] = String.valueOf(i + 10);
        }
    }
	
	   /**
	    * Height options: 170 strings, "50" through "219".
	    */
	   private void initheightData() {
	        PLANETS = new String[170];
	        for (int i = 0; i < PLANETS.length; i++) {
	            PLANETS[i] = String.valueOf(i + 50);
	        }
	    }
	   
	   /**
	    * Whole values 20 through 219 (200 entries) for the first wheel, and the digits 0 through 9
	    * for the decimal wheel.
	    */
	   private void initWeightData() {
	        PLANETS = new String[200];
	        for (int i = 0; i < PLANETS.length; i++) {
	            PLANETS[i] = String.valueOf(i +20);
	        }
		   WEIGHT=new String[10];
		   for(int i=0;i<WEIGHT.length;i++)
		   {
			   WEIGHT[i]=String.valueOf(i);
		   }
	    }

    /**
     * -1 means no city has been chosen; onActivityResult also falls back to -1 when the extras are
     * missing.
     */
    private int city_id = -1;
    private int at_city_id = -1;
    private String  city_name="";
    private ArrayList<Integer> cards=new ArrayList<Integer>();
    private  IGlobalParams globalParamsBiz=new GlobalParamsBiz();
    /**
     * A result other than RESULT_OK leaves the fields unchanged. From LoveActivity, "cards"
     * becomes the loves value sent to the server and "lables" is only displayed; the region result
     * updates both ids and the row text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                	loves=data.getStringExtra("cards");
                    iv_love.setTv_content_Text(data.getStringExtra("lables"));
                }
                break;
            case REQUEST_ACTIVITY_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    city_id = data.getIntExtra("city_id", -1);
                    at_city_id = data.getIntExtra("at_city_id", -1);
                    iv_city.setTv_content_Text(data.getStringExtra("city_name"));
                }
                break;
        }
    }

    /**
     * Created on the main thread and called directly by the yes button. Each case stores the
     * chosen value and updates its row; case 4 joins the two wheels, e.g. obj "65" and arg2 5 give
     * weight "65.5" and the text "65.5 kg".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    sex=msg.obj.toString();
                    tv_sex.setText(msg.obj.toString());
                    break;
                case 2:
                    age=msg.obj.toString();
                    tv_age.setText(msg.obj.toString());
                    break;
                case 3:
                    height=msg.obj.toString();
                    tv_height.setText(msg.obj.toString() + " cm");
                    break;
                case 4:
                    weight=msg.obj.toString() + "." + msg.arg2;
                    tv_weight.setText(msg.obj.toString() + "." + msg.arg2 + " kg");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDismiss() {
        setWinowBackgound(1f);

    }
}
