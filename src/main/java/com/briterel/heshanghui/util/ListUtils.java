/*
 * Tells whether a collection has at least one element, treating null like an empty collection.
 */
package com.briterel.heshanghui.util;

import java.util.Collection;

/**
 * list相关的辅助类
 */
public class ListUtils {
    /**
     * 判断集合是否不为null或者空
     *
     * @param list:要判断的集合
     * @return:是否不为null或者空的布尔值
     */
    public static boolean isNotNullAndEmpty(Collection list) {
        return list != null && !list.isEmpty();
    }
}
