/*
 * Holds app-wide switches: a compile-time Debug constant and six Boolean flags, each kept in a
 * static field behind a getter and setter pair. The flags live only in memory, so every process
 * starts from the initial values declared here.
 */
package com.briterel.heshanghui.constant;

/**
 * 类描述：配置类
 */
public class AppConfig {
    /**
     * Being static final, it is inlined into callers, so changing it means rebuilding them, and
     * code under if (Debug) is dropped while it is false.
     */
    public static final boolean Debug = false;//false关闭，true打开。
    /**
     * Boxed Boolean, so a setter may store null, and unboxing such a getter result into a boolean
     * throws NullPointerException.
     */
    private static Boolean isFlag = true;
    private static Boolean isCityFlag = false;
    private static Boolean isUpload = true;
    private static Boolean isAddrUpload = true;
    private static Boolean isShopCartUpload = false;
    private static Boolean isCommonUpload = true;




    public static Boolean getIsFlag() {
        return isFlag;
    }

    public static void setIsFlag(Boolean isFlag) {
        AppConfig.isFlag = isFlag;
    }

    public static Boolean getIsCityFlag() {
        return isCityFlag;
    }

    public static void setIsCityFlag(Boolean isCityFlag) {
        AppConfig.isCityFlag = isCityFlag;
    }

    public static Boolean getIsUpload() {
        return isUpload;
    }

    public static void setIsUpload(Boolean isUpload) {
        AppConfig.isUpload = isUpload;
    }

    public static Boolean getIsAddrUpload() {
        return isAddrUpload;
    }

    public static void setIsAddrUpload(Boolean isAddrUpload) {
        AppConfig.isAddrUpload = isAddrUpload;
    }

    public static Boolean getIsShopCartUpload() {
        return isShopCartUpload;
    }

    public static void setIsShopCartUpload(Boolean isShopCartUpload) {
        AppConfig.isShopCartUpload = isShopCartUpload;
    }

    public static Boolean getIsCommonUpload() {
        return isCommonUpload;
    }

    public static void setIsCommonUpload(Boolean isCommonUpload) {
        AppConfig.isCommonUpload = isCommonUpload;
    }
}
