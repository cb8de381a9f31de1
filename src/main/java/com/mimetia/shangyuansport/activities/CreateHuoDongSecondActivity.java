/*
 * This screen is the second step of creating an activity: it collects a name, a details text and
 * up to six poster images, then passes these with the first step's values to the third step.
 * onCreate reads the earlier step's extras, seeds the grid list with an "add poster" placeholder
 * and registers on the event bus. Tapping the placeholder opens the picture picker. Picked paths
 * come back as a GetPictureResultEvent, and each one is decoded at reduced size and inserted
 * before the placeholder. The title icon calls checkForm and only forwards everything when the
 * name, at least one poster and the details are filled.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.CreateQunPhotoAdapter;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;
import com.mimetia.shangyuansport.entities.CreateQunPhoto;
import com.mimetia.shangyuansport.events.GetPictureResultEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.views.NoScrollGridView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateHuoDongSecondActivity extends BaseActivity {
    @Bind(R.id.gv_photo)//海报图片
    NoScrollGridView gv_photo;
    /**
     * The adapter holds this same list, so every change to list must be followed by
     * notifyDataSetChanged.
     */
    CreateQunPhotoAdapter createQunPhotoAdapter = null;
    /**
     * Photo entries come first, and while there is room the last entry is the placeholder with no
     * uri.
     */
    List<CreateQunPhoto> list = null;
    @Bind(R.id.et_huodong_name)//名称
            EditText et_huodong_name;
    @Bind(R.id.et_xiangqing)//详情
            EditText et_xiangqing;
    @Bind(R.id.sv_scorll)
    ScrollView sv_scorll;
    private static final int IMAGE_FROM_CAMERA = 1;
    private static final int IMAGE_FROM_ALBUM = 2;
    private Uri photoUri;
    private String TAG = "CREATEHUODONGSECONDACTIVITY";
    /**
     * Grid capacity including the placeholder slot, so at most five photos are shown while the
     * placeholder remains.
     */
    private int CREATE_QUN_PHOTO_MAX = 6;
    /**
     * Paths of every decoded pick in arrival order; this is what checkForm counts and what the
     * third step receives.
     */
    private List<String> uriList = new ArrayList<String>();
    /**
     * Reference copy of the placeholder image, used both to recognise a tap on the placeholder and
     * as the target size for decodeScaled.
     */
    private Bitmap yuanTu = null;

    private String itype;
    private String startTime;
    private String position;
    private String lat;
    private String lng;
    private String actiondes;
    private String title;
    private String endTime;
    private String cityId;

    /**
     * Static so the anonymous listeners and the image viewer launch can reach the current
     * instance; onDestroy clears it.
     */
    public static Context context;
    private Dialog dialog;
    private static final int MAX_PHOTO_NUM = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_huodong_second);
        // Needed for capturePictureEvent to receive results from the picker; it is paired with the
        // unregister in onDestroy.
        EventBus.getInstance().getNetworkBus().register(this);
        CreateHuoDongThirdActivity.activityList.add(this);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        itype = intent.getStringExtra("itype");
        startTime = intent.getStringExtra("startTime");
        position = intent.getStringExtra("position");
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        endTime = intent.getStringExtra("endTime");
        yuanTu = BitmapFactory.decodeResource(this.getResources(), R.mipmap.tianjiahuodonghaibao);
        cityId=intent.getStringExtra("cityId");
        // initData must run before the adapter is built because the adapter is given the list it
        // creates.
        initData();
        createQunPhotoAdapter = new CreateQunPhotoAdapter(list, context);
        gv_photo.setAdapter(createQunPhotoAdapter);

        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked cell's bitmap is compared pixel by pixel with yuanTu; the
                // placeholder entry is decoded from the same resource, so its pixels match.
                ImageView iv_content = (ImageView) view.findViewById(R.id.iv_photo);
                Drawable drawable = iv_content.getDrawable();
                BitmapDrawable bd = (BitmapDrawable) drawable;
                Bitmap bitmap = bd.getBitmap();
                // 点击的不是"添加海报"占位图时查看大图，否则去选择图片
                if (!CreateHuoDongSecondActivity.this.isEquals(bitmap, yuanTu)) {
                    List<CoachInfoEntity.ImglistEntity> imglistEntity = new ArrayList<>();
                    int size = CreateHuoDongSecondActivity.this.list.size();
                    if (size > 1) {
                        // Copies photo paths from the front and stops at the first entry without a
                        // uri, which is the placeholder when it is present.
                        for (int i = 0; i < size && list.get(i).getUri() != null; i++) {
                            CoachInfoEntity.ImglistEntity entity = new CoachInfoEntity.ImglistEntity();
                            entity.setId(i);
                            entity.setImga("file://" + list.get(i).getUri());
                            imglistEntity.add(entity);
                        }
                    }
                    Intent intent = new Intent(CreateHuoDongSecondActivity.context, PhotoMagnificationActivity.class);
                    intent.putExtra("entity", (Serializable) imglistEntity);
                    // The clicked grid index, so the viewer opens on the tapped photo.
                    intent.putExtra("position", position);
                    CreateHuoDongSecondActivity.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(CreateHuoDongSecondActivity.context, GetPictureActivity.class);
                    // The number of photos still allowed, for example a list of three entries, two
                    // photos plus the placeholder, gives 6 - 2 = 4.
                    intent.putExtra("num", MAX_PHOTO_NUM - (CreateHuoDongSecondActivity.this.list.size() - 1));
                    startActivity(intent);
                }

            }
        });
    }

    /*************************
     * 友盟
     ****************************/
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
        CreateHuoDongThirdActivity.activityList.remove(this);
        // An instance is cleared only if it is still the one stored, so a newer instance that set
        // context is not affected.
        if (context == this) {
            context = null;
        }
    }

    @Subscribe
    public void capturePictureEvent(GetPictureResultEvent event) {
        if (event.isSuccess()) {

            ArrayList<String> listURL = event.getListPictureUrls();
            Log.i("TAG", "size = " + listURL.size());


            // Appended, so checkForm and the third step see the paths of every batch.
            for (int i = 0; i < listURL.size(); i++) {
                // A path that cannot be decoded is skipped, so it is neither recorded nor shown.
                Bitmap photo = decodeScaled(listURL.get(i));
                if (photo == null) {
                    continue;
                }
                uriList.add(listURL.get(i));
                addListData(photo, listURL.get(i));
            }
        }

    }

    /**
     * Decodes an image file at a power-of-two reduction, keeping it at least as large as the
     * placeholder in both dimensions.
     */
    private Bitmap decodeScaled(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the width and height are read into opts and no pixels
        // are loaded.
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample while halving again still covers the placeholder; for a 4000×3000
        // photo and a 200×150 placeholder this gives 2, 4, 8 and then 16 (250×187), and 32 fails
        // because 125 < 200.
        while (opts.outWidth / (sample * 2) >= yuanTu.getWidth()
                && opts.outHeight / (sample * 2) >= yuanTu.getHeight()) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        // An unreadable file leaves outWidth negative, so the loop is skipped and this decode
        // returns null.
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * Returns true only for equal dimensions and identical pixels, stopping at the first pixel
     * that differs; the cost grows with the image area.
     */
    public boolean isEquals(Bitmap b1, Bitmap b2) {

        if (b1.getWidth() == b2.getWidth() && b1.getHeight() == b2.getHeight()) {
            int w = b1.getWidth();
            int h = b1.getHeight();
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    if (b1.getPixel(i, j) != b2.getPixel(i, j)) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Starts the grid with a single placeholder entry whose uri is never set, which is what the
     * loop in onItemClick relies on to stop.
     */
    private void initData() {
        list = new ArrayList<CreateQunPhoto>();
        CreateQunPhoto createQunPhoto = new CreateQunPhoto();
        createQunPhoto.setTouxiang(BitmapFactory.decodeResource(getResources(),
                R.mipmap.tianjiahuodonghaibao));
        list.add(createQunPhoto);
    }

    /**
     * 拍照/从相册选择图片
     */
    public void showDialog() {

        dialog = new Dialog(this);
        View contentView = View.inflate(context, R.layout.dialog_camera_or_loaction, null);
        // Each button dismisses the dialog first and then starts the matching picker for a result.
        contentView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(context, "camera", Toast.LENGTH_SHORT).show();
                getImageFromCamera();
            }
        });
        contentView.findViewById(R.id.btn_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(context, "location", Toast.LENGTH_SHORT).show();
                getImageFromAlbum();

            }
        });
        //去除标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(contentView);

        //手指触摸dialog以外区域Dialog会消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View v) {
        // checkForm also stores the current title and details in fields, so it must run before
        // they are put into the intent.
        if (checkForm()) {
            Intent intent = new Intent(context, CreateHuoDongThirdActivity.class);
            // String concatenation turns a missing itype into the text "null" rather than null.
            intent.putExtra("itype", "" + itype);
            intent.putExtra("startTime", startTime);
            intent.putExtra("position", position);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("actiondes", actiondes);
            intent.putExtra("title", title);
            intent.putExtra("endTime", endTime);
            intent.putExtra("cityId",cityId);
            Bundle bundle = new Bundle();
            // The path list is passed as a Serializable extra under "uriList".
            bundle.putSerializable("uriList", (Serializable) uriList);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private boolean checkForm() {
        boolean flag = false;
        actiondes = et_xiangqing.getText().toString();
        title = et_huodong_name.getText().toString();
        int size = uriList.size();
        // The checks run in a fixed order, name, then poster, then details, and only the first one
        // that fails is reported.
        if (StringUtil.isStringEmpty(title)) {
            DialogUtil.showToast("请填写活动名称", context);
        } else if (size == 0) {
            DialogUtil.showToast("请上传活动海报", context);
        } else if (StringUtil.isStringEmpty(actiondes)) {
            DialogUtil.showToast("请填写活动详情", context);
        } else {
            flag = true;
        }
        return flag;
    }

    /*******************
     * 添加图片处理
     *****************************************************************/
    private void addListData(Bitmap bitmap, String URL) {


        // While the list has up to five entries, the new photo goes in just before the
        // placeholder, which stays last.
        if (list.size() <= CREATE_QUN_PHOTO_MAX - 1) {
            CreateQunPhoto c = new CreateQunPhoto();
            c.setTouxiang(bitmap);
            c.setUri(URL);
            list.add(list.size() - 1, c);
            createQunPhotoAdapter.notifyDataSetChanged();
        } else if (list.size() == CREATE_QUN_PHOTO_MAX) {
            CreateQunPhoto c = new CreateQunPhoto();
            c.setTouxiang(bitmap);
            c.setUri(URL);
            list.remove(CREATE_QUN_PHOTO_MAX - 1);
            list.add(c);
            createQunPhotoAdapter.notifyDataSetChanged();
        }

    }

    // 从相册选择图片
    protected void getImageFromAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, IMAGE_FROM_ALBUM);
    }

    protected void getImageFromCamera() {
        String state = android.os.Environment.getExternalStorageState();
        // Camera capture is attempted only when external storage is mounted; otherwise the user is
        // told to insert an SD card.
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(getImageByCamera, IMAGE_FROM_CAMERA);

        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }

    }
}
