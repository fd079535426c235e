/*
 * Holds key strings for the card service and the FAQ page URL, all as mutable statics.
 * CHANGJIANWENTI is built once at class load from the backend.web system property, or from a
 * default base when that property is unset.
 */
package com.briterel.heshanghui.constant;

/**
 * 类描述：流量卡相关密钥常量
 */
public class LiuliangkaConstant {
    public static String thirdkey = "YOUR_THIRD_KEY";
    public static String secondKey = "YOUR_SECOND_KEY";
    public static String firstKey = "YOUR_FIRST_KEY";
    public static String MD5KEY = "YOUR_MD5_KEY";
    public static String secret = "YOUR_SECRET";
    public static String firstKeyLiuliangka = "YOUR_FIRST_KEY_LIULIANGKA";
    public static String thirdkeyLiuliangka = "YOUR_THIRD_KEY_LIULIANGKA";
    public static String secondKeyLiuliangka = "YOUR_SECOND_KEY_LIULIANGKA";
    public static String CHANGJIANWENTI = System.getProperty("backend.web", "https://appapi.service.example/") + "System/Changjianwenti";
}
