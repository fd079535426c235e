/*
 * Exposes the usual log levels as static methods whose bodies are empty, so every call ignores its
 * tag and message.
 */
package com.briterel.heshanghui.util;

/**
 * 自定义log工具类，当前不输出任何日志。
 */
public class LogUtil {

    /**
     * d: 是debug调试
     * i：information
     * e：error
     * v：verbose详细信息
     */
    public static void i(String TAG, String msg) {
    }

    public static void d(String TAG, String msg) {
    }

    public static void e(String TAG, String msg) {
    }

    public static void v(String TAG, String msg) {
    }
}
