/*
 * Reference-counted loading dialog: each showDialog raises a count and each hideDialog lowers it,
 * so the dialog closes only once every show has a matching hide. The dialog is rebuilt when the
 * caller's Context differs from the last one. An Otto ActivityFinishingEvent subscriber dismisses
 * it and zeroes the count, whatever shows are still pending.
 */
package com.norbenix.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbenix.events.ActivityFinishingEvent;
import com.squareup.otto.Subscribe;

    public class DialogTools {

        private Context contextLast;
        private int iShowCount = 0;
        private Dialog alertDialog;

        /**
         * 显示等待窗口
         *
         * @param context
         * @param msg
         */
        public void showDialog(Context context, String msg) {

            // A null or empty msg falls back to the default loading text.
            String sMsg = "正在加载";
            if (msg != null && !msg.equals("")) {
                sMsg = msg;
            }
            // With the same Context the existing dialog is reused, and a new msg is not applied to
            // it.
            if (alertDialog == null || context != contextLast) {
                // The old dialog belongs to another Context, so its pending shows are discarded
                // with it.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    iShowCount = 0;
                }
                alertDialog = new Dialog(context, R.style.dialog);
                alertDialog.setContentView(R.layout.dialog_layout);
                alertDialog.setCanceledOnTouchOutside(false);
                Window window = alertDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                int width = ScreenUtils.getScreenWidth(context);
                TextView tvContent = (TextView) alertDialog.findViewById(R.id.tv_content);
                tvContent.setText(sMsg);
                // Sixty percent of the screen width, truncated: a width of 1080 gives 648.
                lp.width = (int) (0.6 * width);
            }
            // Repeated shows keep a single window, while the count still grows with each call.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
            contextLast = context;
            iShowCount++;
        }

        /**
         * 隐藏等待窗口
         */
        public void hideDialog() {
            // The count never goes below zero, so a hide with no matching show leaves it at zero.
            if (iShowCount > 0) {
                iShowCount--;
            }
            if (alertDialog != null && alertDialog.isShowing()) {
                // Two shows followed by one hide leave the dialog up; a second hide dismisses it.
                if (iShowCount <= 0) {
                    try {
                        iShowCount = 0;
                        alertDialog.dismiss();
                    } catch (Exception e) {
                        Log.i("aaaa", "====错误信息:" + e);
                    }
                }
            }
        }

        /**
         * Otto calls this for each posted ActivityFinishingEvent once the instance is registered
         * on a Bus.
         */
        @Subscribe
        public void activityFinishingEvent(ActivityFinishingEvent aEvent) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            iShowCount = 0;
        }
    }
