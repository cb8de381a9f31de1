/*
 * Lets a user write a text post with up to nine local pictures and a place, then publish it.
 * Picked file paths live in the static selectedPicture list, which GridAdapter shows as thumbnails
 * plus a trailing add tile. Picker results arrive as GetPictureResultEvent on the bus and append
 * to that list. Location comes from address and coordinate lookups started in onCreate, where an
 * address reply triggers a city-id lookup, and a map pick overrides the label. A successful
 * PUBLICACTIVITY reply posts an ActivityEvent, deletes the image cache folder, clears the list and
 * closes.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IJiangHu;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.entities.BDMapReturnInfoEntity;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;
import com.mimetia.shangyuansport.events.ActivityEvent;
import com.mimetia.shangyuansport.events.GetPictureResultEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.ConstantValues;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 江湖发说说
 */

public class WriteShuoActivity extends BaseActivity {

    @Bind(R.id.write_gb_pic)
    GridView gridview;
    /**
     * Built fresh in each onCreate, but it reads the static list, so pictures picked in an earlier
     * visit still show.
     */
    GridAdapter gaAdapter;

    private static final int REQUEST_PICK = 0;
    /**
     * Set in onCreate and used by the adapter, intents and toasts, so nothing that needs it may
     * run before onCreate.
     */
    Context context;
    private DisplayImageOptions options;

    /**
     * Recomputed on every tap of the add tile as 9 minus the pictures already chosen.
     */
    int pic_num;

    /**
     * Static, so the chosen paths outlive this activity and every instance shares them. Only
     * getPictureEvent adds entries; the delete button removes them, and a successful post empties
     * the list along with the cached files.
     */
    private static ArrayList<String> selectedPicture = new ArrayList<>();

    @Bind(R.id.shuo_et_content)
    EditText et_content;

    /**
     * Tag passed to publicJiangHu and matched in networkEvent to recognise the reply to this
     * screen's publish request.
     */
    final String PUBLICACTIVITY="PUBLICACTIVITY";


    IJiangHu jiangHu;

    @Bind(R.id.item_jianghu_tv_location)
    TextView item_jianghu_tv_location;

    IGIS gisBiz;
    /**
     * latitude and longitude come from the RQ_GIS reply and iCityID from the REQUEST_CITY_ID
     * reply; until then they stay 0 and are sent as "0.0" and "0".
     */
    private double latitude;
    private double longitude;
    private int iCityID;
    /**
     * True from sending a post until a failed publish reply arrives, so repeated taps on send do
     * nothing; a success closes the screen instead of resetting it.
     */
    private boolean publishing;
    final String REQUEST_CITY_ID="REQUEST_CITY_ID";
    Intent in;
    /**
     * The biz objects are created here so gisBiz already exists when onCreate calls it.
     */
    public WriteShuoActivity() {
        jiangHu=new JiangHuBiz();
        gisBiz=new GISBiz();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_shuo);
        ButterKnife.bind(this);
        // Registered before the lookups below so their replies reach networkEvent; onDestroy
        // unregisters.
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        gaAdapter = new GridAdapter();
        gridview.setAdapter(gaAdapter);

        // networkEvent handles the answers under the tags RQ_GIS_ADDRESS and RQ_GIS.
        gisBiz.getAddressParticular();
        gisBiz.getLatLng();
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


    /**
     * Shows one cell per selected picture and, while fewer than nine are chosen, one extra add
     * cell at the end.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Example: 3 pictures give 4 cells, three thumbnails plus the add tile; 9 pictures
            // give exactly 9 cells and no add tile.
            return selectedPicture.size() < 9 ? selectedPicture.size() + 1 : 9;
        }

        @Override
        public Object getItem(int position) {
            return selectedPicture.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            ViewHolder vh = new ViewHolder();
            View view = View.inflate(context, R.layout.item_create_qun_photo, null);
            vh.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            vh.iv_del = (ImageView) view.findViewById(R.id.iv_del);
            vh.rl_del = (RelativeLayout) view.findViewById(R.id.rl_del);
            view.setTag(vh);

            vh.iv_del.setVisibility(View.VISIBLE);
            vh.rl_del.setVisibility(View.VISIBLE);

            // The cell's position is kept in the tag, and the cast to int below selects remove(int
            // index) rather than remove(Object).
            vh.rl_del.setTag(position);
            vh.rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing shifts later paths down one index; notifyDataSetChanged rebuilds
                    // every cell so the tags match the new order.
                    selectedPicture.remove((int) v.getTag());
                    gaAdapter.notifyDataSetChanged();
                }
            });
            // Only the last cell can equal the list size, and getCount shows it only while fewer
            // than nine are chosen, so this branch is the add tile.
            if (position == selectedPicture.size()) {
                vh.iv_del.setVisibility(View.GONE);
                vh.rl_del.setVisibility(View.GONE);
                vh.iv_photo.setImageResource(R.mipmap.more);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with 4 chosen, pic_num is 5 and is passed as "num" to limit how
                        // many more the picker returns.
                        pic_num = 9 - selectedPicture.size();
                        if (pic_num > 0) {
                            Intent intent = new Intent(context, GetPictureActivity.class);
                            intent.putExtra("num", pic_num);
                            startActivity(intent);
                        }else {
                            DialogUtil.showToast("图片最多只能选9张", context);
                        }


                    }
                });
            } else {
                ImageLoader.getInstance().displayImage("file://" + selectedPicture.get(position), vh.iv_photo, options);
                vh.iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        List<CoachInfoEntity.ImglistEntity> imglistEntity=new ArrayList<>();
                        for (int i=0;i<selectedPicture.size();i++) {
                            CoachInfoEntity.ImglistEntity entity=new CoachInfoEntity.ImglistEntity();
                            entity.setId(i);
                            entity.setImga("file://"+selectedPicture.get(i));
                            imglistEntity.add(entity);
                        }
                        in=new Intent(context,PhotoMagnificationActivity.class);
                        in.putExtra("entity", (Serializable)imglistEntity);
                        in.putExtra("position",position);
                        startActivity(in);
                    }
                });
            }

            return view;
        }

        class ViewHolder {

            ImageView iv_photo;
            ImageView iv_del;
            RelativeLayout rl_del;
        }
    }

    /**
     * Starts the picker without a "num" extra.
     */
    public void toLocalPhoto() {
        Intent intent = new Intent(context, GetPictureActivity.class);
        startActivity(intent);
    }

    public void commitContent(){
        if (publishing) {
            return;
        }
        // The text is escaped as typed, but the emptiness check trims it, so text of only spaces
        // is refused with a toast.
        String strCode= StringUtil.stringByAddingPercentEscapesUsingEncoding(et_content.getText().toString());
        if (et_content.getText().toString().trim().length()>0) {

            publishing = true;
            // Type "1" marks a picture post; the shared selectedPicture list is passed, and the
            // last argument is null where the video screen passes its file.
            jiangHu.publicJiangHu(PUBLICACTIVITY,
                    SettingValues.getInstance().getLoginUser(context).getUserid() + "",strCode, "1",
                    selectedPicture, item_jianghu_tv_location.getText().toString(), longitude+"", latitude+"",
                    iCityID+"", null);
        }else{
            DialogUtil.showToast("内容不能为空",context);
        }
    }

    @OnClick({R.id.title_tv_left, R.id.title_iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv_left:
                finish();
                break;
            case R.id.title_iv_right:
                commitContent();
                break;
        }
    }

    @OnClick(R.id.item_jianghu_ll_location)
    public void item_jianghu_tv_location_click(View view){
        // Opens the map at the current coordinates with request code 10.
        in=new Intent(this,BDMapActivity.class);
        in.putExtra("isShowMy",true);
        in.putExtra("isShowLineralayout",true);
        in.putExtra("lat",String.valueOf(latitude));
        in.putExtra("lng",String.valueOf(longitude));
        startActivityForResult(in,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as a map pick, since requestCode is not checked.
        if(resultCode==RESULT_OK){
            BDMapReturnInfoEntity entity=(BDMapReturnInfoEntity)data.getSerializableExtra("obj");
            // When address and title match after trimming, the address alone is shown; otherwise
            // they are joined with no separator, so address "A" and title "B" give "AB".
            if (entity.getAddress().toString().trim().equals(entity.getTitle().toString().trim())) {
                item_jianghu_tv_location.setText(entity.getAddress().toString());
            } else {
                item_jianghu_tv_location.setText(entity.getAddress().toString() + entity.getTitle());
            }
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Only successful replies are dispatched. A failure of any request on the shared bus shows
        // its message here, and a failed publish allows publishing again.
        if (event.isSuccess()) {

            switch (event.getStrRequest()) {
                case PUBLICACTIVITY:
                    DialogUtil.showToast(event.getStrMsg(),context);
                    if (event.isSuccess()) {

                        ActivityEvent activityEvent=new ActivityEvent();
                        activityEvent.setIsSuccess(true);
                        // Tells the opener which request succeeded, using the "code" extra it
                        // passed in.
                        activityEvent.setStrRequest(getIntent().getStringExtra("code"));
                        EventBus.getInstance().getNetworkBus().post(activityEvent);
                        // Clearing the cache folder and the static list here makes the next visit
                        // start with no pictures.
                        DeleteFile(new File(ConstantValues.IMAGECHCHEURL));
                        selectedPicture.clear();
                        finish();
                    }
                    break;
                //定位
                case "RQ_GIS_ADDRESS":
                    item_jianghu_tv_location.setText(event.getData().toString());

                    // The city-id lookup is tagged REQUEST_CITY_ID and handled in the case below.
                    gisBiz.getCityIdByAddress(REQUEST_CITY_ID,event.getData().toString());
                    break;
                case "RQ_GIS":
                    // The array holds longitude first and latitude second.
                    double[] pos = (double[]) event.getData();
                    longitude = pos[0];
                    latitude = pos[1];
                    break;
                case REQUEST_CITY_ID:
                    CitiyAndRegionsEntity entity=(CitiyAndRegionsEntity)event.getData();
                    iCityID =entity.getCityId();
                    break;
            }
        } else {
            DialogUtil.showToast(event.getStrMsg(), context);
            if (PUBLICACTIVITY.equals(event.getStrRequest())) {
                publishing = false;
            }
        }
    }

    @Subscribe
    public void getPictureEvent(GetPictureResultEvent event) {
        // Failed picker events are ignored; paths are appended as given, so picking the same file
        // twice yields two entries.
        if (event.isSuccess()) {
            for (String strUrl : event.getListPictureUrls()) {
                selectedPicture.add(strUrl);
            }
            gaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes a file, or a directory depth-first, because File.delete fails on a non-empty
     * directory. A null listFiles result is handled like an empty folder, and each delete's
     * boolean result is ignored.
     */
    public void DeleteFile(File file) {
        if (file.exists()){
            if (file.isFile()){
                file.delete();
            }else if (file.isDirectory()){
                File files[]=file.listFiles();
                if (files==null||files.length==0){
                    file.delete();
                }else {
                    for (File f:files){
                        DeleteFile(f);
                    }
                    file.delete();
                }
            }
        }
    }

}
