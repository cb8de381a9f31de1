/*
 * Keeps the system InputMethodManager in a static field so the keyboard show and hide calls need
 * no Context; getInstance must run first, or both calls hit a null field.
 */
package com.mimetia.shangyuansport.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMetodUtil {

    public static InputMethodManager inputMethodManager = null;

    public static InputMethodManager getInstance(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMethodManager;
    }

    public static void showKeyBoard() {
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The view supplies the token of the window whose keyboard is hidden.
     */
    public static void dismissKeyBoard(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
