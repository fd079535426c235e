/*
 * Stores and reads values in the application's default SharedPreferences, fetched on each call
 * through BaseApplication.getInstance(). Primitive and string values go straight into the typed
 * preference slots. setObject Java-serializes an object, Base64-encodes it and stores it as a
 * string, and getObject reverses those steps. A key holds one kind of value at a time, and reading
 * it with another type's getter fails. Writes use apply, so later reads see the new value at once
 * while the disk write happens in the background.
 */
package com.briterel.heshanghui.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.briterel.heshanghui.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 封装sharedpreferences工具类,提供了对基本数据类型和 复杂类型的对象的存储
 */
public class LD_PreferencesUtil {

    // 存int数据
    public static void saveIntData(String key, int value) {
        // Each save takes a fresh Editor and applies a single change, so several saves are
        // separate writes.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value).apply();
    }

    // 存Boolean数据
    public static void saveBooleanData(String key, boolean b) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, b).apply();
    }

    // 存float数据
    public static void saveFloatData(String key, float f) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(key, f).apply();
    }

    // 删除数据
    public static void removeData(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removes any kind of value, including a serialized object stored by setObject.
        edit.remove(key).apply();
    }

    // 存Long数据
    public static void saveLongData(String key, long l) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, l).apply();
    }

    // 存String数据
    public static void saveStringData(String key, String data) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, data).apply();
    }

    // 取int数据
    public static int getIntData(String key, int defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        // defValue is returned when the key is absent. A key holding another type, such as a
        // string written by setObject, throws ClassCastException.
        return sharedPreferences.getInt(key, defValue);
    }

    // 取boolean数据
    public static boolean getBooleanData(String key, boolean defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return sharedPreferences.getBoolean(key, defValue);
    }

    // 取float数据
    public static float getFloatData(String key, float defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return sharedPreferences.getFloat(key, defValue);
    }

    // 取Long数据
    public static long getLongData(String key, long defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return sharedPreferences.getLong(key, defValue);
    }

    // 取String数据
    public static String getStringData(String key, String defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        // A null defValue lets callers tell a missing key from a stored empty string.
        return sharedPreferences.getString(key, defValue);
    }

    // 保存对象的方法
    public static void setObject(String key, Object object) {
        //获取sharedPreferences对象的方法
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        //把对象转换为byte数组输出流的方法
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Declared outside the try so the finally block can close it; it stays null if the stream
        // header cannot be written.
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(out);
            // The object and everything it references must be Serializable. Otherwise an
            // IOException is printed, nothing is stored, and any older value under the key stays.
            oos.writeObject(object);
            //把包含有序列化对象的byte数组转换为String字符串
            byte[] bytes = out.toByteArray();
            // Encoded with Base64.DEFAULT; getObject decodes with the same flag, so the string
            // round-trips.
            String byte2String = new String(Base64.encode(bytes, Base64.DEFAULT));
            //获取编辑器对象
            SharedPreferences.Editor edit = sharedPreferences.edit();
            //保存键值对
            edit.putString(key, byte2String);
            //提交键值对
            edit.apply();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    // 获取对象的方法
    public static <T> T getObject(String key, Class<T> clazz) {
        //获取sharedPreferences对象的方法
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        //判断该键值对是否存在
        T t = null;
        // A missing key returns null without touching the streams.
        if (sharedPreferences.contains(key)) {
            //取出该键对应的String字符串
            String stringData = sharedPreferences.getString(key, null);
            //把String字符串转换为byte数组
            byte[] decode = Base64.decode(stringData, Base64.DEFAULT);
            //把byte数组输入流的方法
            ByteArrayInputStream bis = new ByteArrayInputStream(decode);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bis);
                // The cast is unchecked and clazz only fixes T, so a stored object of another
                // class surfaces as ClassCastException at the caller's assignment.
                t = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                // Corrupt bytes, or a stored class that cannot be loaded, print the trace and
                // leave t null.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Both streams are closed whether or not reading succeeded; bis is never null
                    // here.
                    bis.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return t;
    }

    // 获取对象的方法
    public static <T> T getObject(String key) {
        // Same steps as getObject(key, clazz), but T comes from the call site. For example, User u
        // = getObject("user") fails only at that assignment if the stored object is not a User.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        //判断该键值对是否存在
        T t = null;
        if (sharedPreferences.contains(key)) {
            //取出该键对应的String字符串
            String stringData = sharedPreferences.getString(key, null);
            //把String字符串转换为byte数组
            byte[] decode = Base64.decode(stringData, Base64.DEFAULT);
            //把byte数组输入流的方法
            ByteArrayInputStream bis = new ByteArrayInputStream(decode);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bis);
                t = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bis.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return t;
    }

    /**
     * Picks the preference getter by the runtime type of a newly constructed clazz instance. If
     * that type cannot be built through a public no-argument constructor, the exception is logged.
     * Any unmatched or failed case logs the key and returns null.
     */
    private <T> T getValue(String key, Class<T> clazz, SharedPreferences mPreferences) {
        try {
            T t = clazz.newInstance();
            if (t instanceof Integer) {
                // Missing keys read as 0, "" or false, so a stored default cannot be told apart
                // from a missing key.
                return (T) Integer.valueOf(mPreferences.getInt(key, 0));
            } else if (t instanceof String) {
                return (T) mPreferences.getString(key, "");
            } else if (t instanceof Boolean) {
                return (T) Boolean.valueOf(mPreferences.getBoolean(key, false));
            } else if (t instanceof Long) {
                return (T) Long.valueOf(mPreferences.getLong(key, 0));
            } else if (t instanceof Float) {
                return (T) Float.valueOf(mPreferences.getFloat(key, 0));
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.e("system", "类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("system", "类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        }
        Log.e("system", "无法找到" + key + "对应的值");
        return null;
    }
}
