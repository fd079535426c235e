/*
 * Gathers project-wide values: the push notification channel id, channel name and notification id,
 * integer message codes, the app display name, and identifiers for third-party login, sharing and
 * ad SDKs.
 */
package com.briterel.heshanghui.constant;

/**
 * 类描述：整个工程用到的一些常量参数类
 */
public class Constants {
    //消息推送通道id
    public static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    //推送通道名称
    public static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    public static final int PUSH_NOTIFICATION_ID = (0x001);
    public static final int LOGINRESULT = 100;
    public static final int HANDLE_ERROR = 1001;
    public static final int HANDLE_PRODUCT = 1002;
    public static final int HANDLE_PRODUCT_1 = 1003;
    public static final int HANDLE_PAGE = 1004;
    public static final int HANDLE_SLEEP = 1005;
    public static final int HANDLE_AD = 1006;
    public static final int HANDLE_SCROLLTASK = 1007;
    /**
     * 1101 sits outside the 1001–1020 run of the other HANDLE codes. No two codes here share a
     * value, which matters when one handler switches on several of them.
     */
    public static final int HANDLE_ERROR_1 = 1101;
    public static final int HANDLE_AUTHCODE = 1008;
    public static final int HANDLE_TIMESTAMP = 1009;
    public static final int HANDLE_ISLOGIN = 1010;

    /**
     * The SDK identifiers and APPNAME are non-final statics, so they are read at each use rather
     * than inlined, and any code can reassign them at runtime.
     */
    public static String SHANYAN_APPID = "YOUR_SHANYAN_APP_ID";

    public static final int HANDLE_RECORD = 1017;

    public static final int HANDLE_SET = 1016;

    public static final int HANDLE_END = 1020;

    public static final int HANDLE_UPLOAD = 3000;

    public static final int HANDLE_SHARE = 3001;

    public static String APPKEY_WEIXIN = "YOUR_WEIXIN_APP_KEY";

    public static String AppID_WEIXIN = "YOUR_WEIXIN_APP_ID";
    //小程序AppID
    public static String AppID_MINI = "YOUR_MINI_PROGRAM_APP_ID";

    public static String APPKEY_QQ = "YOUR_QQ_APP_KEY";

    public static String AppID_QQ = "YOUR_QQ_APP_ID";

    public static String APPNAME = "流量达人";

    public static String CLIENTKEY = "YOUR_CLIENT_KEY";

    /**
     * 头条广告应用ID
     */
    public static String APPID_TTAD = "YOUR_TTAD_APP_ID";
}
