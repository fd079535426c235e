/*
 * Static helpers for strings: an emptiness test, an eleven-digit phone pattern check that runs the
 * emptiness test first so null never reaches String.matches, lowercase hex MD5 of a byte array,
 * regex-based coloring of matched text, and color parsing.
 */
package com.briterel.heshanghui.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符类型相关的辅助类
 */
public class LD_StringUtil {
    /**
     * 判断字符串是否为null或空字符串("")
     */
    public static boolean ischeckEmpty(String isEmpty) {
        // Null is tested first so the later checks only see real strings; whitespace such as " "
        // counts as not empty.
        if (isEmpty == null || isEmpty == "" || "".equals(isEmpty)) {
            return true;
        }
        return false;
    }

    /**
     * 利用java正则表达式方法检查字符串是否为手机号码
     */
    public static boolean isMobilePhone(String phone) {
        if (!ischeckEmpty(phone)) {
            // matches() needs the whole string to fit: 1, then one of 3-9, then nine digits;
            // 13812345678 passes, 12812345678 fails.
            String regEx = "[1][3456789]\\d{9}";
            return phone.matches(regEx);
        }
        return false;
    }

    /**
     * 获取字节数组的MD5值（小写十六进制）
     */
    public static String getMD5(byte[] source) {
        StringBuilder sb = new StringBuilder();
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(source);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] messageDigest = digest.digest(); // 结果
        for (byte aMessageDigest : messageDigest) {
            // %02X writes two zero-padded hex digits per byte (0x0A gives 0A), so the 16 digest
            // bytes give 32 characters.
            sb.append(String.format("%02X", aMessageDigest));
        }
        return sb.toString().toLowerCase();
    }


    /**
     * 获取搜索内容中含有特殊颜色
     *
     * @param origin_text 高亮颜色
     * @param target_text 原始文本
     * @param content     要匹配的正则
     */
    public static SpannableString matcherSearchText(int origin_text, String target_text, String content) {
        SpannableString ss = new SpannableString(target_text);
        // content is used as a regex, not literal text: a dot matches any character, and an
        // invalid pattern throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(content);
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(origin_text), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 根据十六进制颜色值获取int颜色值。
     */
    public static int hex2Int(String colorString) {
        return Color.parseColor(colorString);
    }
}
