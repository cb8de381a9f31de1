/*
 * Downloads the file attached to a chat message, shows the progress and opens the file once it is
 * complete. The FileMessageBody from the "msgbody" extra supplies the remote URL, the local path
 * and an optional secret. EMChatManager.downloadFile reports back through an EMCallBack, and each
 * callback runs its work on the UI thread. Success opens the file and finishes the activity; an
 * error deletes the file at the local path, shows a toast and finishes.
 */
package com.mimetia.shangyuansport.hxlib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载非图片，非语音的其他文件
 *
 */
public class ShowNormalFileActivity extends BaseActivity {
	private ProgressBar progressBar;
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		FileMessageBody fileMessageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		// Kept so that success can open the file and an error can delete it.
		file = new File(fileMessageBody.getLocalUrl());
		Map<String, String> maps = new HashMap<String, String>();
		// The share-secret header is sent only for a non-empty secret; otherwise the header map
		// goes out empty.
		if (!TextUtils.isEmpty(fileMessageBody.getSecret())) {
			maps.put("share-secret", fileMessageBody.getSecret());
		}
		EMChatManager.getInstance().downloadFile(fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(), maps,
				new EMCallBack() {

					@Override
					public void onSuccess() {

						// Runs on the UI thread because it starts another activity and finishes
						// this one.
						ShowNormalFileActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								FileUtils.openFile(file, ShowNormalFileActivity.this);
								finish();
							}
						});

					}

					@Override
					public void onProgress(final int progress,  String status) {
						ShowNormalFileActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressBar.setProgress(progress);
							}
						});

					}

					@Override
					public void onError(int error, final String msg) {
						ShowNormalFileActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Deletes whatever was written at the local path, so a failed
								// download leaves no file there.
								if (file != null && file.exists() && file.isFile())
									file.delete();
								// The message from the SDK is appended to the localized failure
								// text.
								Toast.makeText(
										ShowNormalFileActivity.this,
										ShowNormalFileActivity.this.getResources().getString(
												R.string.Failed_to_download_file)
												+ msg, Toast.LENGTH_SHORT).show();
								finish();
							}
						});

					}
				});

	}
}
