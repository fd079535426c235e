/*
 * Names two SharedPreferences files, a general one and a login one, plus keys for the tokens, user
 * id, mobile number, first-launch and OAuth entries.
 */
package com.briterel.heshanghui.constant;

/**
 * 类描述：SharePreference参数配置类
 */
public class PreferenceConstants {
    public static final String FILE_NAME = "SHARE_DATE";
    public static final String FILE_NAME_LOGIN = "LOGIN";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String IS_FIRST_IN = "is_first_in";
    public static final String USER_ID = "user_id";
    public static final String MOBILE = "mobile";
    public static final String OAUTH = "OAUTH";
}
