package com.zalrara.lookforaccount.utils;

import android.content.Context;
import android.os.Bundle;

import com.zalrara.lookforaccount.config.BasicSetting;
import com.zalrara.lookforaccount.ui.activity.web.CommonWebActivity;

/**
 * Title: IntentUtils
 * 跳转及登录状态工具类
 */
public class IntentUtils {

    /**
     * 跳转到通用网页
     *
     * @param mContext 上下文
     * @param webUrl   webUrl
     */
    public static void goCommonWebActivity(Context mContext, String webUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        Utils.startActivity(mContext, CommonWebActivity.class, bundle);
    }


    /**
     * 判断用户是否登录
     *
     * @param mContext 上下文
     * @return true:登录 false:未登录
     */
    public static boolean isUserLogin(Context mContext) {
        // An account id of 0 means logged out; any other value, negative included, counts as
        // logged in.
        return BasicSetting.getInstance(mContext).getAccountid() != 0;
    }

}
