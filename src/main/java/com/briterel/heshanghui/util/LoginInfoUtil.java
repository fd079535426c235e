/*
 * Stores and reads login-related values through LD_PreferencesUtil, each getter and setter pair
 * sharing one fixed key string. The login model goes through getObject and setObject with
 * LoginModel.class, the token and the various identifiers as strings, and the two binding flags as
 * booleans. String getters pass an empty string and boolean getters false as the default. A key
 * must be changed in both methods of its pair, or the getter will read a different entry than the
 * setter writes.
 */
package com.briterel.heshanghui.util;

import com.briterel.heshanghui.model.LoginModel;

public class LoginInfoUtil {
    public static LoginModel getLoginModel() {
        // No default is passed, so what comes back when no model was saved is up to
        // LD_PreferencesUtil.getObject.
        return LD_PreferencesUtil.getObject("loginModel", LoginModel.class);
    }

    public static void setLoginModel(LoginModel loginModel) {
        LD_PreferencesUtil.setObject("loginModel", loginModel);
    }

    public static String getToken() {
        return LD_PreferencesUtil.getStringData("Token", "");
    }

    public static void setToken(String token) {
        LD_PreferencesUtil.saveStringData("Token", token);
    }

    public static boolean getIsSsIdBindPhone() {
        return LD_PreferencesUtil.getBooleanData("isssidbindPhone", false);
    }

    public static void setIsSsIdBindPhone(boolean value) {
        LD_PreferencesUtil.saveBooleanData("isssidbindPhone", value);
    }

    public static String getFlowPreCiOuSid() {
        return LD_PreferencesUtil.getStringData("flowpreciousid", "");
    }

    public static void setFlowPreCiOuSid(String value) {
        LD_PreferencesUtil.saveStringData("flowpreciousid", value);
    }

    public static String getSsId() {
        return LD_PreferencesUtil.getStringData("ssid", "");
    }

    public static void setSsId(String value) {
        LD_PreferencesUtil.saveStringData("ssid", value);
    }

    public static boolean getPhoneNumBindPhone() {
        return LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false);
    }

    public static void setPhoneNumBindPhone(boolean value) {
        LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", value);
    }

    public static String getPhoneNum() {
        return LD_PreferencesUtil.getStringData("phoneNum", "");
    }

    public static void setPhoneNum(String value) {
        LD_PreferencesUtil.saveStringData("phoneNum", value);
    }

    public static String getLiuLiAngKaId() {
        return LD_PreferencesUtil.getStringData("liuliangkaid", "");
    }

    public static void setLiuLiAngKaId(String value) {
        LD_PreferencesUtil.saveStringData("liuliangkaid", value);
    }
}
