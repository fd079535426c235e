/*
 * Static helpers for text checks, number and date formatting, a shared double-click guard, app and
 * keyboard handling, bitmap bytes and runtime permissions. The only shared state is lastClickTime,
 * which isFastDoubleClick reads and updates under the class lock.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

public class SomeUtil {

    /**
     * Format of the dates the server sends.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * Time in milliseconds of the last isFastDoubleClick call, shared by every caller; 0 until the
     * first call.
     */
    private static long lastClickTime;

    public static boolean isStrNull(String str) {
        // Whitespace-only text counts as empty: "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    /**
     * An amount with at most two decimals and no trailing zeros: 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String killzero(float value) {
        // DecimalFormat uses the default locale, so the decimal separator may be a comma, and it
        // rounds half-even.
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 text.
     */
    public static String getMD5ofStr(String str) {
        return LD_StringUtil.getMD5(str.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean isMobileNum(String tel) {
        return LD_StringUtil.isMobilePhone(tel);
    }

    /**
     * A count as shown in lists: 9999 stays "9999", 12345 becomes "1.2万".
     */
    public static String newCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // 12345 gives 1.2345 and shows "1.2万"; 19999 rounds to "2万".
        return new DecimalFormat("0.#").format(count / 10000f) + "万";
    }

    public static long dateToStamp(String date) throws ParseException {
        // A new SimpleDateFormat is made per call, as the class is not thread-safe; the text is
        // read in the default time zone, and ParseException reaches the caller when its start does
        // not match the pattern.
        return new SimpleDateFormat(SERVER_DATE).parse(date).getTime();
    }

    /**
     * Reformats a server date to the pattern; text that is not a server date is returned as it is.
     */
    public static String dateToStampToDate(String date, String pattern) throws ParseException {
        return dateToStampToDate(date, SERVER_DATE, pattern);
    }

    public static String dateToStampToDate(String date, String fromPattern, String toPattern) throws ParseException {
        return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
    }

    public static String stampToDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Digits only; the empty string counts.
     */
    public static boolean isInteger(String str) {
        // Signs, spaces and points fail: "-5" and "1.0" give false.
        return str.matches("[0-9]*");
    }

    /**
     * An amount as typed: digits, optionally a point and up to two decimals.
     */
    public static boolean isNumberDecimal(String str) {
        // "12." and "12.34" pass; ".5" and "1.234" fail.
        return str.matches("[0-9]+(\\.[0-9]{0,2})?");
    }

    /**
     * True when the previous call was less than a second ago.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // With calls at 0, 600 and 1600 ms the second is fast and the third is not, since each
        // call resets the time.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    public static boolean isInstalledOfApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the shop link with the app that handles it.
     */
    public static void gotoShop(Context context, String url) {
        // Throws ActivityNotFoundException when no installed app handles the link.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard whichever field in the window has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored; the bytes are copied out before any
        // recycle.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Bytes of pixel data, e.g. 100x100 ARGB_8888 gives 40000.
        return bitmap.getByteCount();
    }

    /**
     * Requests the permissions and reports whether all were granted.
     */
    public static void applyPermission(final applyPerListener listener, Activity activity, String... permissions) {
        RxPermissions.getInstance(activity).request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                listener.result(granted);
            }
        });
    }

    public interface applyPerListener {
        void result(boolean granted);
    }
}
