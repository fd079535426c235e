/*
 * Answers whether the static BaseApplication.loginModel is set and whether its WXOpenID, QQOpenID
 * and CustomerID hold text. Each field check calls checkLoginModelIsNotEmpty first, so the field
 * is never read from a null model, and counts null and empty strings alike as missing. getWXOpenId
 * reuses the WXOpenID check and gives an empty string instead of null.
 */
package com.briterel.heshanghui.util;

import com.briterel.heshanghui.base.BaseApplication;

/**
 * 检查登陆信息相关的辅助类
 */
public class LoginModelUtils {
    /**
     * 判断登陆model是否不为空
     *
     * @return true为不为空，否则为false
     */
    public static boolean checkLoginModelIsNotEmpty() {
        return BaseApplication.loginModel != null;
    }

    /**
     * 判断微信OpenID是否不为空
     *
     * @return true为不为空，否则为false
     */
    public static boolean checkWXOpenIDIsNotEmpty() {
        return checkLoginModelIsNotEmpty() && BaseApplication.loginModel.WXOpenID != null && !BaseApplication.loginModel.WXOpenID.isEmpty();
    }

    /**
     * 判断QQ的OpenID是否不为空
     *
     * @return true为不为空，否则为false
     */
    public static boolean checkQQOpenIdIsNotEmpty() {
        return checkLoginModelIsNotEmpty() && BaseApplication.loginModel.QQOpenID != null && !BaseApplication.loginModel.QQOpenID.isEmpty();
    }

    /**
     * 判断登陆model的CustomerID是否不为空
     *
     * @return true为不为空，否则为false
     */
    public static boolean checkCustomerIDIsNotEmpty() {
        return checkLoginModelIsNotEmpty() && BaseApplication.loginModel.CustomerID != null && !BaseApplication.loginModel.CustomerID.isEmpty();
    }

    /**
     * 获取微信OpenID
     *
     * @return 微信OpenID
     */
    public static String getWXOpenId() {
        if (checkWXOpenIDIsNotEmpty()) {
            return BaseApplication.loginModel.WXOpenID;
        }
        // Callers can therefore test the result with isEmpty() without a null check.
        return "";
    }
}
