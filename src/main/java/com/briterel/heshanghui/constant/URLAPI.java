/*
 * Builds web-page URLs from one base read at class load from the backend.web system property, with
 * a default when it is unset. Each page URL is joined once during class initialization, so
 * reassigning COMMONURL later leaves them unchanged. BUYVIP and VIPCENTER end in customerid=, so
 * callers must append an id.
 */
package com.briterel.heshanghui.constant;

/**
 * 类描述：URL表
 */
public class URLAPI {
    public static String COMMONURL = System.getProperty("backend.web", "https://appapi.service.example/");
    public static String BUYVIP = URLAPI.COMMONURL + "vip/vippage?customerid=";
    public static String YINSI = URLAPI.COMMONURL + "System/zhuce2";
    public static String ZHUCE = URLAPI.COMMONURL + "System/zhuce";
    public static String ABOUTUS = URLAPI.COMMONURL + "System/AboutUs";
    public static String VIPCENTER = URLAPI.COMMONURL + "vip/VipIndex?customerid=";
    public static String SHAREINFO = URLAPI.COMMONURL + "system/shareinfo";
    public static String TIXIANSHUOMING = URLAPI.COMMONURL + "System/WithdrawalExplain";
    public static String RUHEFENXIANG = URLAPI.COMMONURL + "System/RuHeFenXiang";
}
