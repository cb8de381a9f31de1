/*
 * Both buttons start an activity for result under the same request code: the camera's video
 * capture, or a content picker limited to video types. The returned content Uri is copied to a
 * local .mp4 file by GetPictureActivity.copyToFile. The file's absolute path and the incoming
 * "code" extra then go to WriteShuoVideo, and this screen closes.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.utils.DialogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 江湖视频: 用系统相机录制或从相册选择一段视频, 复制到本地文件后交给WriteShuoVideo发布
 * ("public_video" 为文件路径, "code" 原样传递)
 */
public class VideoReordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The only request code in use; onActivityResult ignores any other.
     */
    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        findViewById(R.id.video_record_bn_record).setOnClickListener(this);
        findViewById(R.id.video_record_bn_pick).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.video_record_bn_record) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
        }
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, returns without any message.
        if (requestCode != REQUEST_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // If the copy fails, a toast is shown and this screen stays open, so the user can try
            // again.
            File video = GetPictureActivity.copyToFile(this, data.getData(), ".mp4");
            Intent intent = new Intent(this, WriteShuoVideo.class);
            intent.putExtra("public_video", video.getAbsolutePath());
            intent.putExtra("code", getIntent().getStringExtra("code"));
            startActivity(intent);
            finish();
        } catch (IOException e) {
            DialogUtil.showToast("读取视频失败", this);
        }
    }
}
