/*
 * Checks an EditText name: fewer than two characters focuses the field and sets an error on it,
 * and the method then returns true, meaning the check failed.
 */
package com.norbenix.utils;

import android.widget.EditText;

public class ValidateUtil {

    /**
     * 姓名检查
     */
    public static boolean validateName(EditText et_name) {
        boolean bFlag = false;
        String strData = et_name.getText().toString();
        if (strData.length() < 2) {
            et_name.requestFocus();
            et_name.setError("请输入正确的名字");
            bFlag = true;
        }
        return bFlag;
    }
}
