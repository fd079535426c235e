/*
 * Formats the current time or a given date as strings using the pattern fields below. It uses the
 * device's default time zone and locale, and makes a new SimpleDateFormat on each call.
 */
package com.briterel.heshanghui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LD_DateUtil {

    // 2位年-月份
    public static String FORMATYYYYMM = "yy年MM月";
    // 4位年-月份-日
    public static String FORMATYYYYMMDD = "yyyy-MM-dd";
    // 分：秒 毫秒
    public static String FORMATYYYYMMXXX = "mm:ss SSS";

    /**
     * 默认返回4位年-月份-日
     *
     * @return
     */
    public static String getCurDate() {
        return new SimpleDateFormat(FORMATYYYYMMDD).format(new Date());
    }

    /**
     * 返回 分:秒 毫秒
     *
     * @return
     */
    public static String getCurDatex() {
        return new SimpleDateFormat(FORMATYYYYMMXXX).format(new Date());
    }

    /**
     * 根据格式获取当前时间
     *
     * @param foramt
     * @return
     */
    public static String getCurDate(String foramt) {
        return new SimpleDateFormat(foramt).format(new Date());
    }

    /**
     * @param z Calendar 字段
     * @return
     */
    public static int getDateByType(int z) {
        Calendar calendar = Calendar.getInstance();
        // z is a Calendar field constant; for Calendar.MONTH the result is zero-based, so March
        // gives 2.
        int result = calendar.get(z);
        return result;
    }

    /**
     * @param date 2017-02-27 10:32:17
     * @return
     */
    public static String getyyyyMMddData(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date2 = null;
        try {
            date2 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input falls back to today, so "2017-02-27 10:32:17" gives "2017-02-27"
            // but "bad" gives the current date.
            date2 = new Date();
        }
        SimpleDateFormat r = new SimpleDateFormat(FORMATYYYYMMDD);
        return r.format(date2);
    }

    /**
     * @return 年月 yy年MM月
     */
    public static String getyyyyMMData(Calendar calendar) {
        // Two-digit year: a calendar in March 2017 gives "17年03月".
        SimpleDateFormat r = new SimpleDateFormat(FORMATYYYYMM);
        return r.format(calendar.getTime());
    }

}
