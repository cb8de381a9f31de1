/*
 * Lets the user pick pictures from a gallery chooser or take one with the camera, and posts the
 * resulting file paths on the network bus as a GetPictureResultEvent before closing. onClick
 * starts the chosen activity. onActivityResult gathers the returned uris, taking at most "num"
 * from a multi-selection. Each uri is then cropped by cropToFile, copied by copyToFile, or, for an
 * uncropped camera shot, used as the camera file itself. cameraFile links onClick to
 * onActivityResult and is carried across recreation through the saved instance state.
 */
package com.mimetia.shangyuansport.activities;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.events.GetPictureResultEvent;
import com.mimetia.shangyuansport.utils.ConstantValues;
import com.mimetia.shangyuansport.utils.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 获取图片: 从相册选择或拍照, 图片复制到 ConstantValues.IMAGECHCHEURL 下,
 * 路径通过 GetPictureResultEvent 发到总线上后关闭。
 * extras: "num" 最多可选的张数(默认1), "crop" 为true时裁成正方形(头像)
 */
public class GetPictureActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    private int num;
    private boolean crop;
    /**
     * Target file of the camera capture. It is set in onClick and read in onActivityResult, so it
     * has to survive the activity being recreated while the camera app is in front.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_picture);
        num = getIntent().getIntExtra("num", 1);
        crop = getIntent().getBooleanExtra("crop", false);
        findViewById(R.id.get_picture_bn_gallery).setOnClickListener(this);
        findViewById(R.id.get_picture_bn_camera).setOnClickListener(this);
        // Restores the camera target after recreation; without it a camera result would have no
        // file to point at.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_picture_bn_gallery:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Multi-selection is requested only when more than one picture is allowed;
                // onActivityResult still cuts the result down to num.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, num > 1);
                startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_GALLERY);
                break;
            case R.id.get_picture_bn_camera:
                // The camera writes straight into this new cache file through EXTRA_OUTPUT, so the
                // camera branch below reads cameraFile, not the result intent.
                cameraFile = newFile(".jpg");
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(camera, REQUEST_CAMERA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot posts nothing and leaves the screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            uris.add(Uri.fromFile(cameraFile));
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // A multi-selection arrives as ClipData and only the first num items are kept. For
                // example, 5 chosen with num 3 gives the first 3.
                for (int i = 0; i < clip.getItemCount() && i < num; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                // With crop set, every picture, camera shots included, becomes a new square file.
                // Otherwise gallery content is copied into the cache directory so a plain file
                // path can be posted.
                if (crop) {
                    paths.add(cropToFile(uri));
                } else if (requestCode == REQUEST_CAMERA) {
                    paths.add(cameraFile.getAbsolutePath());
                } else {
                    paths.add(copyToFile(this, uri, ".jpg").getAbsolutePath());
                }
            }
        } catch (IOException e) {
            DialogUtil.showToast("读取图片失败", this);
            return;
        }
        // An empty list, for example a gallery result with no data, posts nothing and keeps the
        // screen open.
        if (!paths.isEmpty()) {
            EventBus.getInstance().getNetworkBus().post(new GetPictureResultEvent(true, paths));
            finish();
        }
    }

    /**
     * A new file in the image cache directory, which WriteShuoActivity empties after posting.
     */
    static File newFile(String suffix) {
        File dir = new File(ConstantValues.IMAGECHCHEURL);
        // Creates the cache directory on first use; an existing one is left as it is.
        dir.mkdirs();
        // The name is the current time in milliseconds, an underscore and a random number below
        // 10000, for example 123456_4821.jpg.
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + suffix);
    }

    /**
     * Copies what the uri points at (a picture, a video) into a new cache file.
     */
    static File copyToFile(Context context, Uri uri, String suffix) throws IOException {
        File file = newFile(suffix);
        // A null stream from the resolver becomes an IOException, so callers handle it like any
        // other read failure.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream: " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    // 头像: 取中间的正方形, 边长最多640像素
    private String cropToFile(Uri uri) throws IOException {
        // Decodes in two passes: the first reads only the size, the second decodes with a
        // power-of-two sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the sampled short side would still be at least 640. For a
        // 3000x2000 picture: 2000/2=1000 gives 2, then 2000/4=500 stops, so it decodes at about
        // 1500x1000.
        while (side / (options.inSampleSize * 2) >= 640) {
            options.inSampleSize *= 2;
        }
        in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // decodeStream returns null for content that is not an image, and that is reported as an
        // IOException.
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        // Takes the centred square of the decoded bitmap. For 1500x1000 it starts at x 250, y 0
        // with side 1000, and is then scaled down to 640x640.
        side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        if (side > 640) {
            square = Bitmap.createScaledBitmap(square, 640, 640, true);
        }
        File file = newFile(".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            // Saved as JPEG at quality 90.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
