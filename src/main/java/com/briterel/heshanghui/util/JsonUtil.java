/*
 * Converts objects and maps to JSON, and parses JSON into a given class, with one Gson instance.
 * That instance is a static field set only by the private constructor. So getInstance must be
 * called once before any static method, or they fail on a null gson.
 */
package com.briterel.heshanghui.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

public class JsonUtil {
    private Map<String, Object> map;
    private static Gson gson;

    private JsonUtil() {
        gson = new Gson();
    }

    private static JsonUtil jsonUtil;

    public synchronized static JsonUtil getInstance() {
        if (jsonUtil == null) {
            jsonUtil = new JsonUtil();
        }
        return jsonUtil;
    }

    /**
     * 使用谷歌的方式转换json
     *
     * @param map
     * @return
     */
    public static String mapJsonString(Map map) {

        return gson.toJson(map);
    }

    public static String objJsonString(Object object) {

        return gson.toJson(object);
    }

    public static Object jsonObj(String str, Class clazz) {
        Object obj = null;
        try {
            obj = gson.fromJson(str, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    public static Object jsonObjWithEx(String str, Class clazz) throws Exception {
        Object obj = null;
        obj = gson.fromJson(str, clazz);
        return obj;
    }
}
