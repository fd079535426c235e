/*
 * Adds or multiplies two floats, on API 24 and up through android.icu BigDecimal, below that with
 * plain float arithmetic.
 */
package com.briterel.heshanghui.util;

import android.icu.math.BigDecimal;
import android.os.Build;

/**
 * 计算相关的辅助类
 */
public class MathUtils {

    /**
     * 加法计算,解决计算结果有小数的情况
     */
    public static float add(float v1, float v2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each float goes in as its shortest decimal string, so add(0.1f, 0.2f) computes 0.1 +
            // 0.2 = 0.3 exactly before converting back to float.
            return new BigDecimal(String.valueOf(v1))
                    .add(new BigDecimal(String.valueOf(v2))).floatValue();//结果有小数的情况
        } else {
            return (v1 + v2);
        }
    }

    /**
     * 乘法计算,解决计算结果有小数的情况
     */
    public static float multiply(float v1, float v2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new BigDecimal(String.valueOf(v1))
                    .multiply(new BigDecimal(String.valueOf(v2))).floatValue();//结果有小数的情况
        } else {
            return (v1 * v2);
        }
    }
}
