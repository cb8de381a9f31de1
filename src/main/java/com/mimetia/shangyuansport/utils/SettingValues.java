/*
 * Process-wide settings singleton that persists itself by serializing to setting.dat under
 * FinalValues.SettingPath through FileUtil. getInstance loads the saved object on first use or, if
 * none is found, builds a new one with a random uuid and writes it at once. Later field changes
 * reach the file only when saveInstance is called. getLoginUser also acts as a login gate: when no
 * user is set, it shows a prompt that offers the login screen.
 */
package com.mimetia.shangyuansport.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbenix.utils.FileUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.LoginActivity;
import com.mimetia.shangyuansport.entities.LoginEntity;

import java.io.Serializable;
import java.util.UUID;

public class SettingValues implements Serializable {

    static private SettingValues instance;
    /**
     * Static fields are never serialized; this is false while a login prompt is open, so repeated
     * getLoginUser calls show at most one prompt.
     */
    public transient static boolean canOpenLogin = true;//控制是否弹错登陆提示
    public String uuid = "";
    public String loginId = "";
    public String loginPassword = "";
    public String qqOpenId = "";
    public String weixinOpenId = "";
    public String xgToken = "";
    public String hx_id = "";//环信ID
    private LoginEntity.Usermaps loginUser;

    /**
     * Field initializers run first, so uuid is always empty here and every fresh instance gets a
     * new random UUID; deserialization does not call this constructor, so a loaded uuid is kept.
     */
    private SettingValues() {
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
        }
        saveInstance();
    }

    /**
     * Only the first call reads the file; the result is cached in instance for later calls.
     */
    static public SettingValues getInstance() {
        if (instance == null) {
            Object obj = FileUtil.getObjectFromFile(FinalValues.SettingPath, "setting.dat");
            if (obj == null) {
                instance = new SettingValues();
            } else {
                instance = (SettingValues) obj;
            }
        }
        instance.uuid = instance.uuid.toString();

        return instance;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public boolean isLogined() {
        return loginUser != null;
    }


    /**
     * 此处传入的是包含Activity的Context
     *
     * @param context
     * @return
     */
    public LoginEntity.Usermaps getLoginUser(final Context context) {
        // The prompt's no button and a cancel, such as back or an outside tap, set canOpenLogin
        // back to true.
        if (loginUser == null && canOpenLogin) {
            canOpenLogin = false;
            final Dialog dialog = new Dialog(context, R.style.dialog);
            // 获取Dialog布局
            View v = LayoutInflater.from(context).inflate(R.layout.alert_exit_dialog, null);
            TextView t = (TextView) v.findViewById(R.id.alert_exit_tv);
            t.setText("该功能需要，是否登陆？");
            final Button bn_no = (Button) v.findViewById(R.id.alert_exit_no);
            final Button bn_yes = (Button) v.findViewById(R.id.alert_exit_yes);
            // 设置Dialog布局
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(true);
            bn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    dialog.dismiss();
                }
            });
            bn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canOpenLogin = true;
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SettingValues.canOpenLogin = true;
                }
            });
            dialog.show();
        }
        // Returns at once without waiting for the prompt, so a caller gets null when no user is
        // logged in.
        return loginUser;
    }

    public void setLoginUser(LoginEntity.Usermaps loginUser) {
        this.loginUser = loginUser;
    }

    public void saveInstance() {
        FileUtil.saveObjectToFile(FinalValues.SettingPath, "setting.dat", this);
    }
}
