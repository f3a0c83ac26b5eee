/*
 * Shows short or long toasts through one shared Toast and view kept in static fields, always
 * passing the application context down, so the cached toast holds only that context. It also
 * parses API JSON replies: the "returnValue" field decides success, and the reply's "errorMessage"
 * or a caller's success text can be shown as a short toast. Parse errors are printed and
 * swallowed, so every check method still returns a verdict.
 */
package com.zalrara.lookforaccount.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: ToastUtil
 */

public class ToastUtil {

    /**
     * Single Toast reused for every message; it is created lazily on the first show and never
     * cleared, so later calls only change its text and duration.
     */
    private static Toast toast;
    /**
     * Default toast view borrowed from a throwaway makeText toast, since a Toast built with the
     * constructor has no view and setText needs one.
     */
    private static View view;


    private ToastUtil() {
    }

    @SuppressLint("ShowToast")
    private static void getToast(Context context) {
        if (toast == null) {
            toast = new Toast(context);
        }
        if (view == null) {
            view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
        }
        // Runs on every call, re-attaching the same cached view even when both fields already
        // existed.
        toast.setView(view);
    }


    /**
     * 显示Toast - 短时间
     *
     * @param context 上下文
     * @param msg     显示的内容—字符串String
     */
    public static void showShortToast(Context context, CharSequence msg) {
        showToast(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }


    /**
     * 显示Toast - 短时间
     *
     * @param context 上下文
     * @param resId   字符串资源Id
     */
    public static void showShortToast(Context context, int resId) {
        showToast(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
    }


    /**
     * 显示Toast - 长时间
     *
     * @param context 上下文
     * @param msg     显示的内容—字符串String
     */
    public static void showLongToast(Context context, CharSequence msg) {
        showToast(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
    }


    /**
     * 显示Toast - 长时间
     *
     * @param context 上下文
     * @param resId   字符串资源Id
     */
    public static void showLongToast(Context context, int resId) {
        showToast(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
    }


    private static void showToast(Context context, CharSequence msg, int time) {
        try {
            getToast(context);
            toast.setText(msg);
            toast.setDuration(time);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showToast(Context context, int resId, int time) {
        // A resource id of 0 is never valid, so nothing is shown for it.
        if (resId != 0) {
            try {
                getToast(context);
                toast.setText(resId);
                toast.setDuration(time);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 根据api,检查json是否成功获取结果以及是否显示toast
     */
    public static boolean checkJsonForToast(String jsonResult, boolean showToast, Context mContext) {
        // Stays false for malformed JSON, a missing key or any value other than 1. For example,
        // {"returnValue":0,"errorMessage":"x"} returns false and toasts "x" only when showToast is
        // true, while {"returnValue":1} returns true silently.
        boolean getSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            if (jsonObject.has("returnValue")) {
                // org.json getInt also accepts numeric strings; a non-numeric value throws, is
                // caught below, and yields false.
                if (jsonObject.getInt("returnValue") == 1) {
                    getSuccess = true;
                } else if (jsonObject.has("errorMessage")) {
                    if (showToast)
                        ToastUtil.showShortToast(mContext, jsonObject.getString("errorMessage"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getSuccess;
    }

    /**
     * 根据api,检查json是否成功获取结果以及是否显示toast
     */
    public static boolean checkJsonForToast2(String jsonResult, boolean showToast, Context mContext, String successMsg) {
        boolean getSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            if (jsonObject.has("returnValue")) {
                if (jsonObject.getInt("returnValue") == 1) {
                    getSuccess = true;
                    // The success toast needs both showToast and a success message that
                    // StringUtils.isEmpty does not reject.
                    if (showToast && !StringUtils.isEmpty(successMsg)) {
                        ToastUtil.showShortToast(mContext, successMsg);
                    }
                } else if (jsonObject.has("errorMessage")) {
                    if (showToast)
                        ToastUtil.showShortToast(mContext, jsonObject.getString("errorMessage"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getSuccess;
    }

    /**
     * 根据api,检查json是否成功获取结果以及是否显示toast
     *
     * @param jsonResult  json结果
     * @param showToast   是否显示提示信息
     * @param mContext    上下文
     * @param successMsg  成功信息
     * @return -1：解析json出错或没有returnValue，-2：不显示errorMessage，1：成功，其他值：失败并显示errorMessage
     */
    public static int checkJsonForToast3(String jsonResult, boolean showToast, Context mContext, String successMsg) {
        // Remains -1 when parsing fails, the key is absent or getInt throws before assignment.
        int returnCode = -1;
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            if (jsonObject.has("returnValue")) {
                returnCode = jsonObject.getInt("returnValue");
                if (returnCode == 1) {
                    if (showToast && !StringUtils.isEmpty(successMsg)) {
                        ToastUtil.showShortToast(mContext, successMsg);
                    }
                } else if (returnCode != -2 && jsonObject.has("errorMessage")) {
                    if (showToast)
                        ToastUtil.showShortToast(mContext, jsonObject.getString("errorMessage"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the raw server value, so callers distinguish 1, -1, -2 and other codes
        // themselves.
        return returnCode;
    }

}
