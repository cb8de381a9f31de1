/*
 * Builds and shows the app's small modal dialogs through a single static Dialog slot. Each init or
 * show method inflates a layout, stores the widgets a caller needs in static fields, registers a
 * dismiss hook and shows the dialog. The caller then fetches those widgets through the getters to
 * set text and click listeners. The dismiss hook clears the slot and every widget field, but only
 * while the dismissed dialog is still the current one, so widgets must be read after showing and
 * before dismissal.
 */
package com.mimetia.shangyuansport.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetia.shangyuansport.R;

public class DialogUtil {

    /**
     * The most recently created dialog, or null once that dialog is dismissed; each init method
     * replaces it and leaves any older dialog as it is.
     */
    static Dialog dialog = null;        //共用的Dialog

    /**
     * Shared by the exit, clear-cache, send-code and challenge dialogs, whose layouts all use the
     * alert_exit_no and alert_exit_yes ids.
     */
    static Button bn_no, bn_yes;        //退出系统的确定与取消按钮   //清除缓存的取消与确定
    static TextView tv_del_circle;        //退出提示

    static Button bn_apply_no, bn_apply_yes; //申请其他人约战
    static EditText et_apply_content;

    static Button bn_about_lesson;        //约战的课程介绍
    static ImageView iv_close;
    static TextView tv_lesson_content;

    //    回复留言 和  删除留言dialog
    static TextView tv_reply;
    static TextView tv_cancel;
    static TextView tv_del;

    static View v;

    int duration;

    /**
     * The getters and setters expose the static widget fields; they return null before the
     * matching dialog is built and after it is dismissed.
     */
    public static TextView getTv_lesson_content() {
        return tv_lesson_content;
    }

    public static void setTv_lesson_content(TextView tv_lesson_content) {
        DialogUtil.tv_lesson_content = tv_lesson_content;
    }

    public static Button getBn_about_lesson() {
        return bn_about_lesson;
    }

    public static void setBn_about_lesson(Button bn_about_lesson) {
        DialogUtil.bn_about_lesson = bn_about_lesson;
    }

    public static ImageView getIv_close() {
        return iv_close;
    }

    public static void setIv_close(ImageView iv_close) {
        DialogUtil.iv_close = iv_close;
    }

    public static TextView getTv_del_circle() {
        return tv_del_circle;
    }

    public static void setTv_del_circle(TextView tv_del_circle) {
        DialogUtil.tv_del_circle = tv_del_circle;
    }

    /**
     * Concatenating with an empty string turns a null msg into the text null rather than passing
     * null to makeText.
     */
    public static void showToast(String msg, Context context) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Exit confirmation: once this returns, getBn_no, getBn_yes and getTv_del_circle give the
     * dialog's buttons and message text for the caller to wire up.
     */
    public static void initExitDialog(final Context context) {
        dialog = new Dialog(context, R.style.dialog);
        // 获取Dialog布局
        View v = LayoutInflater.from(context).inflate(R.layout.alert_exit_dialog, null);
        // Registered before show, so any path that dismisses this dialog, including an outside
        // tap, clears the shared fields.
        clearOnDismiss(dialog);
        bn_no = (Button) v.findViewById(R.id.alert_exit_no);
        bn_yes = (Button) v.findViewById(R.id.alert_exit_yes);
        tv_del_circle = (TextView) v.findViewById(R.id.alert_exit_tv);
        // 设置Dialog布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Uses the same button ids as the exit dialog, so the same getBn_no and getBn_yes serve it;
     * tv_del_circle is not assigned here.
     */
    public static void initClearCacheDialog(final Context context) {
        dialog = new Dialog(context, R.style.dialog);
        // 获取Dialog布局
        View v = LayoutInflater.from(context).inflate(R.layout.alert_clear_cache_dialog, null);
        clearOnDismiss(dialog);
        bn_no = (Button) v.findViewById(R.id.alert_exit_no);
        bn_yes = (Button) v.findViewById(R.id.alert_exit_yes);
        // 设置Dialog布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //找回密码发送验证码
    public static void initSendCodeToPhoneDialog(final Context context) {
        // Only the two shared buttons are captured, so nothing else in this layout is reachable
        // through the getters.
        dialog = new Dialog(context, R.style.dialog);
        // 获取Dialog布局
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_send_msg, null);
        clearOnDismiss(dialog);
        bn_no = (Button) v.findViewById(R.id.alert_exit_no);
        bn_yes = (Button) v.findViewById(R.id.alert_exit_yes);
        // 设置Dialog布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Fills the same bn_no and bn_yes fields as the exit dialog, replacing whatever they held.
     */
    public static void initYueZhanDialog(final Context context) {
        dialog = new Dialog(context, R.style.dialog);
        // 获取Dialog布局
        View v = LayoutInflater.from(context).inflate(R.layout.alert_is_yuezhan_dialog, null);
        clearOnDismiss(dialog);
        bn_no = (Button) v.findViewById(R.id.alert_exit_no);
        bn_yes = (Button) v.findViewById(R.id.alert_exit_yes);
        // 设置Dialog布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Has its own button and text field slots, so bn_no and bn_yes are left untouched;
     * getEt_apply_content returns the input field.
     */
    public static void initApplyDialog(final Context context) {
        dialog = new Dialog(context, R.style.dialog);
        // 获取Dialog布局
        View v = LayoutInflater.from(context).inflate(R.layout.alert_apply_dialog, null);
        clearOnDismiss(dialog);
        bn_apply_no = (Button) v.findViewById(R.id.alert_apply_no);
        bn_apply_yes = (Button) v.findViewById(R.id.alert_apply_yes);
        et_apply_content = (EditText) v.findViewById(R.id.alert_appley_edit);
        // 设置Dialog布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Bottom-anchored reply sheet exposing tv_reply and tv_cancel.
     */
    public static void initReplyMessageDialog(Context context) {    //回复留言
        dialog = new Dialog(context, R.style.dialog);
        // 获取Dialog布局
        View v = LayoutInflater.from(context).inflate(R.layout.alert_reply_message, null);
        clearOnDismiss(dialog);
        tv_reply = (TextView) v.findViewById(R.id.alert_tv_reply);
        tv_cancel = (TextView) v.findViewById(R.id.alert_tv_cancel);
        // 设置Dialog布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y in the window attributes counts as an offset from the bottom
        // edge, here 100 pixels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.y = 100; // 新位置Y坐标
        dialog.show();
    }

    /**
     * Like initReplyMessageDialog plus a delete option in tv_del; both write the same tv_reply and
     * tv_cancel fields.
     */
    public static void initReplyMessageorDelDialog(Context context) {    //回复留言//删除留言
        dialog = new Dialog(context, R.style.dialog);
        // 获取Dialog布局
        View v = LayoutInflater.from(context).inflate(R.layout.alert_reply_del_message, null);
        clearOnDismiss(dialog);
        tv_reply = (TextView) v.findViewById(R.id.alert_tv_reply);
        tv_cancel = (TextView) v.findViewById(R.id.alert_tv_cancel);
        tv_del = (TextView) v.findViewById(R.id.alert_tv_del);
        // 设置Dialog布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.y = 100; // 新位置Y坐标
        dialog.show();
    }

    /**
     * Lesson info dialog: getBn_about_lesson, getIv_close and getTv_lesson_content return its
     * button, close icon and text.
     */
    public static void showAboutLessonDialog(Context context) {
        dialog = new Dialog(context, R.style.dialog);
        // 获取Dialog布局
        View v = LayoutInflater.from(context).inflate(R.layout.alert_about_lesson, null);
        clearOnDismiss(dialog);
        bn_about_lesson = (Button) v.findViewById(R.id.alert_about_lesson);
        iv_close = (ImageView) v.findViewById(R.id.alert_close);
        tv_lesson_content = (TextView) v.findViewById(R.id.alert_lesson);
        // 设置Dialog布局
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static TextView getTv_reply() {
        return tv_reply;
    }

    public static void setTv_reply(TextView tv_reply) {
        DialogUtil.tv_reply = tv_reply;
    }

    public static TextView getTv_cancel() {
        return tv_cancel;
    }

    public static void setTv_cancel(TextView tv_cancel) {
        DialogUtil.tv_cancel = tv_cancel;
    }

    public static TextView getTv_del() {
        return tv_del;
    }

    public static void setTv_del(TextView tv_del) {
        DialogUtil.tv_del = tv_del;
    }

    public static Button getBn_apply_no() {
        return bn_apply_no;
    }

    public static void setBn_apply_no(Button bn_apply_no) {
        DialogUtil.bn_apply_no = bn_apply_no;
    }

    public static Button getBn_apply_yes() {
        return bn_apply_yes;
    }

    public static void setBn_apply_yes(Button bn_apply_yes) {
        DialogUtil.bn_apply_yes = bn_apply_yes;
    }

    public static EditText getEt_apply_content() {
        return et_apply_content;
    }

    public static void setEt_apply_content(EditText et_apply_content) {
        DialogUtil.et_apply_content = et_apply_content;
    }

    /**
     * bn_no and bn_yes have getters only; they are set by the init methods and cleared by the
     * dismiss hook.
     */
    public static Button getBn_no() {
        return bn_no;
    }

    public static Button getBn_yes() {
        return bn_yes;
    }

    /**
     * Dismisses the current dialog if there is one; the hook then nulls dialog, so a second call
     * does nothing.
     */
    public static void dimissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Ties field cleanup to one dialog. Example: dialog A is showing and initApplyDialog makes B
     * the current dialog; when A is dismissed later, A differs from dialog, so the hook returns
     * and B's widgets stay set. Dismissing B then clears every field.
     */
    private static void clearOnDismiss(final Dialog d) {
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if (dialog != d) {
                    return;
                }
                dialog = null;
                bn_no = bn_yes = bn_apply_no = bn_apply_yes = bn_about_lesson = null;
                tv_del_circle = tv_lesson_content = tv_reply = tv_cancel = tv_del = null;
                et_apply_content = null;
                iv_close = null;
            }
        });
    }

    /**
     * Delegates to ActivityCollector.finishAll and touches no dialog state.
     */
    public static void exitAll() {
        ActivityCollector.finishAll();
    }
}
