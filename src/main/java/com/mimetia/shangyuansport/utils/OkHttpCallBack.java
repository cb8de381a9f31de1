/*
 * HTTP callback base that shows a shared progress dialog on start and hides it on success, failure
 * or connection error. The connection error toast shows once, then stays silent until a later
 * request succeeds or fails, because canShow is a single static flag shared by every instance.
 */
package com.mimetia.shangyuansport.utils;

import com.norbenix.utils.DialogTools;
import com.norbenix.utils.HttpUtil;
import com.mimetia.shangyuansport.MyApplication;
import com.squareup.okhttp.Response;

public class OkHttpCallBack extends HttpUtil.CallBack {
    private static DialogTools dialog = new DialogTools();
    private static boolean canShow = true;

    @Override
    public void onConnctError() {
        super.onConnctError();
        dialog.hideDialog();
        if (canShow) {
            DialogUtil.showToast("网络连接失败，请检查是否有网络", MyApplication.nowContext);
            canShow = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.showDialog(MyApplication.nowContext, "");
    }

    @Override
    public void onSuccess(String body) {
        dialog.hideDialog();
        canShow = true;
    }

    @Override
    public void onFailure(Response response) {
        dialog.hideDialog();
        canShow = true;
    }
}
